/*
 * Ties one participant to subscriber audio level callbacks and to a matching predicate over call
 * participants.
 */
package app.call;

import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.model.remote.call.CallParticipant;

import app.calls2.CallParticipantHolder;
import app.calls2.SpeakingStateUpdater;
import app.support.Matcher2;

public final class ParticipantAudioListener implements Matcher2, SubscriberKit.AudioLevelListener {
    public final CallParticipantHolder participant;

    public ParticipantAudioListener(CallParticipantHolder participant, int variant) {
        this.participant = participant;
    }

    @Override
    public final boolean matches(Object item) {
        // Matches a CallParticipant by user id; any other item type fails the cast.
        return ((CallParticipant) item).getUserID().equals(this.participant.getUserId());
    }

    @Override
    public final void onAudioLevelUpdated(SubscriberKit subscriber, float vol) {
        CallParticipantHolder p = this.participant;
        boolean talking = false;
        // Levels above 0.1 count as talking and add one to pendingState, which SpeakerCheckTask
        // reads and resets each tick to find the loudest speaker. The speaking-state update runs
        // on the participant listener's default executor.
        if (vol > 0.1) {
            talking = true;
        }
        if (talking) p.pendingState++;

        p.participantListener.defaultExecutor.execute(new SpeakingStateUpdater(p, talking));
    }
}

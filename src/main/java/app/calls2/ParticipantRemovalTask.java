/*
 * Sets a group call participant to stage 3 with a fresh timestamp, and detaches the fragment from
 * that participant's speaking state. It refreshes the one-to-one layout when the participant is
 * shown there.
 */
package app.calls2;

import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;

import app.callbacks2.TimeUtil;

public final class ParticipantRemovalTask implements Runnable {

    public final UnlimitedGroupCallFragment $fragment;
    public final CallParticipantHolder $participant;
    public final long $startTime;

    public ParticipantRemovalTask(UnlimitedGroupCallFragment fragment, CallParticipantHolder participant, long startTime) {
        $fragment = fragment;
        $participant = participant;
        $startTime = startTime;
    }

    @Override
    public final void run() {
        // A stage-1 participant stamped later than startTime is left untouched.
        if (($participant.stage == 1) && ($participant.timestamp > $startTime)) {
            return;
        }

        $participant.stage = 3;
        $participant.timestamp = TimeUtil.now();

        // Blocked users still get stage 3 and a new timestamp, but they keep their observers and
        // layout.
        if ($participant.isBlockedUser()) {
            return;
        }

        $participant.isSpeakingLive.removeObservers($fragment);
        if ($fragment.isOneToOneLayout($participant)) {
            $fragment.selectDefaultParticipant();
            $fragment.updateParticipantLayout($participant);
        }
    }

}

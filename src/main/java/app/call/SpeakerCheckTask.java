package app.call;

import app.callbacks2.BoundTask;
import app.calls2.CallParticipantHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

/**
 * Timer tick that collects speaking-state changes and the loudest participant, then hands both to
 * the executor rather than working on the timer thread.
 */
public class SpeakerCheckTask extends TimerTask {
    public static final int ZERO_LEVEL = 0;

    public final SpeakerTracker tracker;

    public SpeakerCheckTask(SpeakerTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        Set<CallParticipantHolder> result = new HashSet<>();
        List<CallParticipantHolder> all = new ArrayList<>();
        int max = ZERO_LEVEL;
        for (CallParticipantHolder p : tracker.participants) {
            // A participant is included if its border is already shown or it has been silent for
            // over a second, e.g. last update 1500 ms ago.
            if (p.showSpeakingBorder || System.currentTimeMillis() - p.lastChangeSpeaking > 1000L) {
                result.add(p);
            }

            // A bare read of a level-sample list the holder does not keep was dropped here.
            // The comparison is strictly greater, so ties keep the earlier participant.
            if (p.pendingState > max) {
                max = p.pendingState;
                if (!p.isBlockedUser()) {
                    all.clear();
                    all.add(p);
                }
            }

            // Reset every tick, so pendingState counts samples per interval only.
            p.pendingState = ZERO_LEVEL;
        }

        tracker.executors.defaultExecutor.execute(new BoundTask(this, result, all));
    }
}

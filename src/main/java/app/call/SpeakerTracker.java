/*
 * Keeps the call's participants for speaker detection and chooses which one to show as the active
 * speaker. SpeakerCheckTask reads the same participants on each timer tick and hands its results
 * back through the tracker's executors.
 */
package app.call;

import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.calls2.CallParticipantHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SpeakerTracker {
    public static final int INITIAL_INDEX = 0;

    public EventLiveData<Collection<CallParticipantHolder>> participantsLiveData = new EventLiveData<>();
    public Set<CallParticipantHolder> pendingParticipants = new HashSet<>();
    public EventLiveData<CallParticipantHolder> activeSpeakerLiveData = new EventLiveData<>();
    /**
     * Must be set before updateActiveSpeaker or a speaker check runs.
     */
    public Collection<CallParticipantHolder> participants;

    public TimerTask timerTask;
    public Timer timer;
    public ExecutorHolder executors;

    public SpeakerTracker(ExecutorHolder dispatcher) {
        this.executors = dispatcher;
    }

    /** Forgets the participants published before, so the first tick after a start publishes again. */
    public void reset() {
        pendingParticipants.clear();
    }

    /**
     * Makes three passes in falling order of preference: an unblocked active participant with a
     * video view, then any unblocked active participant, then any unblocked participant. The first
     * match is posted; if every participant is blocked or the collection is empty, nothing is
     * posted.
     */
    public final void updateActiveSpeaker() {
        boolean hasActive = false;
        for (CallParticipantHolder p : participants) {
            if (!p.isBlockedUser() && p.getVideoView() != null && p.isActive()) {
                activeSpeakerLiveData.postValueAsync(p);
                hasActive = true;
                break;
            }
        }

        if (!hasActive) {
            for (CallParticipantHolder p : participants) {
                if (!p.isBlockedUser() && p.isActive()) {
                    activeSpeakerLiveData.postValueAsync(p);
                    hasActive = true;
                    break;
                }
            }
        }

        if (!hasActive) {
            for (CallParticipantHolder p : participants) {
                if (!p.isBlockedUser()) {
                    activeSpeakerLiveData.postValueAsync(p);
                    break;
                }
            }
        }
    }
}

package app.calls2;

/**
 * Applies one speaking sample to a participant when run.
 */
public final class SpeakingStateUpdater implements Runnable {
    public final CallRouter participant;
    public final boolean speaking;

    public SpeakingStateUpdater(CallRouter callRouter, boolean isTeacher) {
        participant = callRouter;
        speaking = isTeacher;
    }

    @Override
    public final void run() {
        if (speaking) {
            // This is refreshed on every speaking sample, even when the state does not change.
            participant.lastSpeakingTime = System.currentTimeMillis();
        }
        // Notify only when the speaking state actually changes
        if (participant.speaking != speaking) {
            participant.speaking = speaking;
            // speakingListener must be set whenever a change can occur.
            participant.speakingChangedTime = System.currentTimeMillis();
            participant.speakingListener.onSpeakingChanged(speaking);
        }
    }
}

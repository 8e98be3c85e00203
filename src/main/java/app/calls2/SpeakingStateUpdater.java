/*
 * Runnable that applies one speaking report to a participant. It updates the speaking border flag,
 * the timestamps and the live value only when the state flips.
 */
package app.calls2;

public final class SpeakingStateUpdater implements Runnable {
    public final CallParticipantHolder participant;
    public final boolean speaking;

    public SpeakingStateUpdater(CallParticipantHolder callRouter, boolean isTeacher) {
        participant = callRouter;
        speaking = isTeacher;
    }

    @Override
    public final void run() {
        if (speaking) {
            // lastChangeSpeaking is refreshed on every speaking report, even when the state does
            // not change.
            participant.lastChangeSpeaking = System.currentTimeMillis();
        }
        // Notify only when the speaking state actually changes
        if (participant.showSpeakingBorder != speaking) {
            participant.showSpeakingBorder = speaking;
            participant.lastChangeTime = System.currentTimeMillis();
            // postValue hands the value to observers on the main thread, so run can be called from
            // a background thread.
            participant.isSpeakingLive.postValue(speaking);
        }
    }
}

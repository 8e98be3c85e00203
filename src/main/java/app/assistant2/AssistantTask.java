/*
 * Runnable that rebuilds the assistant's recognizer: mode 0 first posts true to processing, and
 * any other mode first calls finishInforming.
 */
package app.assistant2;

public final class AssistantTask implements Runnable {

    public final VoiceAssistant assistant;
    public final int mode;

    public AssistantTask(VoiceAssistant voiceAssistant, int mode) {
        this.mode = mode;
        assistant = voiceAssistant;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            assistant.finishInforming();
            assistant.createRecognizer();
            return;
        }
        VoiceAssistant voiceAssistant = assistant;
        voiceAssistant.processing.postValueAsync(true);
        voiceAssistant.createRecognizer();
    }
}

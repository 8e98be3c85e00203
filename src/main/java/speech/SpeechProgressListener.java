package speech;

import android.speech.tts.UtteranceProgressListener;

/**
 * Subclass of UtteranceProgressListener which is set on the TextToSpeech
 * engine of the SpeechManager class once the engine is ready.
 * <p>
 * When an utterance is done, the playback is started again if the manager
 * is set to do so, otherwise the manager is shut down.
 */
public class SpeechProgressListener extends UtteranceProgressListener {
    
    public final SpeechManager manager;
    
    public SpeechProgressListener(SpeechManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onDone(String utteranceId) {
        // Despite its name, stopOnDone set to true replays the utterance after a delay; set to
        // false, it shuts the manager down.
        if (manager.stopOnDone) {
            // onDone is not called on the main thread, so the step moves to the main executor,
            // where the Handler in DelayedSpeechRunnable finds a Looper.
            manager.executors.mainThread.execute(
                new DelayedSpeechRunnable(this, 0)
            );
        } else {
            manager.shutdown();
        }
    }
    
    @Override
    public void onError(final String utteranceID) {
    }
    
    @Override
    public void onStart(final String utteranceID) {
    }
}

/*
 * Runs one step of SpeechManager's life, chosen by action. Step 0 is the timeout posted by initTts
 * and step 1 follows engine init. Any other step, as posted by PlaybackCompletionListener, speaks
 * the text.
 */
package speech;

import android.speech.tts.TextToSpeech;

import app.launcher.SoundPlayer;

/**
 * Step 0 handles the timeout, step 1 continues after the engine init,
 * any other step speaks the text.
 */
public final class SpeechStepRunnable implements Runnable {
    
    public final int action;
    
    public final SpeechManager manager;
    
    public SpeechStepRunnable(SpeechManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        switch (this.action) {
            
            case 0 -> {
                // This check stops a timeout from calling onTimeout on a manager that has already
                // finished and shut down.
                if (!manager.isShutdown) {
                    manager.onTimeout();
                    manager.shutdown();
                }
            }
            
            case 1 -> {
                if (!manager.isReady) {
                    // When the engine is not ready, only the sound is created, with no completion
                    // listener, so no speech follows it.
                    if (manager.playOnComplete) {
                        manager.tone = new SoundPlayer(
                            manager.context, 0, true
                        );
                    }
                } else {
                    TextToSpeech tts = manager.tts;
                    if (tts != null) {
                        tts.setOnUtteranceProgressListener(
                            new SpeechProgressListener(manager)
                        );
                    }
                    manager.startPlayback();
                }
            }
            
            default -> {
                manager.speak();
            }
        }
    }
}

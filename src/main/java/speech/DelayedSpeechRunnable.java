package speech;

import android.os.Handler;

/**
 * Restarts the playback of the SpeechManager instance after a short delay
 * once an utterance is done.
 */
public final class DelayedSpeechRunnable implements Runnable {
    
    public final int action;
    
    public final SpeechProgressListener listener;
    
    public DelayedSpeechRunnable(SpeechProgressListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        switch (this.action) {
            
            case 0 -> {
                // Runs on the main thread and schedules the restart 500 ms later on that same
                // Looper.
                Handler handler = new Handler();
                handler.postDelayed(
                    new DelayedSpeechRunnable(listener, 1), 500L
                );
            }
            
            default -> {
                // Restarts the whole sequence, including the tone when playOnComplete is set.
                listener.manager.startPlayback();
            }
        }
    }
}

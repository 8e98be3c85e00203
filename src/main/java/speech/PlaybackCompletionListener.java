/*
 * When the sound played before speech finishes, waits 500 ms on a new Handler and then runs
 * SpeechStepRunnable step 2, which speaks the manager's text.
 */
package speech;

import android.media.MediaPlayer;
import android.os.Handler;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    
    public final SpeechManager manager;
    
    public PlaybackCompletionListener(SpeechManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onCompletion(MediaPlayer player) {
        Handler handler = new Handler();
        handler.postDelayed(
            new SpeechStepRunnable(manager, 2), 500L
        );
    }
}

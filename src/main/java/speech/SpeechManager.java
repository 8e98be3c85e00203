/*
 * Drives a TextToSpeech engine around one text. initTts creates the engine, and TtsInitListener
 * and SpeechStepRunnable step 1 carry on once it reports. startPlayback either speaks at once or
 * first plays a sound whose completion leads to speech 500 ms later. After each utterance,
 * SpeechProgressListener either restarts playback or calls shutdown, which releases everything and
 * posts shutdownSignal.
 */
package speech;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.launcher.SoundPlayer;

import java.util.Locale;
import java.util.UUID;

/**
 * This class talks to the Android TTS engine: it speaks a text, optionally
 * after playing a sound, can repeat it when done and can shut itself down
 * after a timeout.
 */
public class SpeechManager {
    
    public static final int DEFAULT_STATE = 0;
    
    public Context context;
    
    public ExecutorHolder executors;
    
    public SoundPlayer tone;
    
    public CharSequence text;
    
    public boolean playOnComplete;
    
    /**
     * When true, SpeechProgressListener replays the text 500 ms after each utterance; when false,
     * the first finished utterance shuts the manager down.
     */
    public boolean stopOnDone;
    
    public boolean isShutdown;
    
    public boolean hasTimeout;
    
    public boolean isReady;
    
    public TextToSpeech tts;
    
    public String language;
    
    public EventLiveData<Boolean> shutdownSignal;
    
    public SpeechManager(Context context, ExecutorHolder executors, CharSequence text, boolean playOnComplete, boolean stopOnDone, boolean hasTimeout) {
        this.shutdownSignal = new EventLiveData<>();
        this.language = Locale.getDefault()
                .getLanguage();
        this.context = context;
        this.executors = executors;
        this.text = text;
        this.playOnComplete = playOnComplete;
        this.stopOnDone = stopOnDone;
        this.hasTimeout = hasTimeout;
    }
    
    public final void speak() {
        if (isReady && tts != null) {
            // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so each call replaces any queued speech,
            // and every call gets a fresh random utterance id.
            tts.speak(text, DEFAULT_STATE, null, UUID.randomUUID()
                    .toString());
        }
    }
    
    public void initTts() {
        tts = new TextToSpeech(
            context, new TtsInitListener(this), "com.google.android.tts"
        );
        // Handler() binds to the calling thread's looper. After 30 s, step 0 calls onTimeout and
        // shutdown unless shutdown has already run.
        if (hasTimeout) {
            Handler handler = new Handler();
            handler.postDelayed(
                new SpeechStepRunnable(this, 0), 30000L
            );
        }
    }
    
    public final void startPlayback() {
        // The previous sound is released first, so repeated playbacks don't keep older players
        // alive.
        if (tone != null) {
            tone.release();
        }
        if (playOnComplete) {
            tone = new SoundPlayer(
                context, 0, true
            );
            tone.player.setOnCompletionListener(
                new PlaybackCompletionListener(this)
            );
        } else {
            speak();
        }
    }
    
    public void shutdown() {
        if (tone != null) {
            tone.release();
        }
        isShutdown = true;
        if (tts != null) {
            tts.shutdown();
            // With the engine set to null, later speak calls do nothing.
            tts = null;
        }
        onShutdown();
        shutdownSignal.postValueAsync(true);
    }
    
    public void onShutdown() {
    }
    
    public void onTimeout() {
    }
}

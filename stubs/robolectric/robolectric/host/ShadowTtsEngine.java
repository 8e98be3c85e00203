package robolectric.host;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's text-to-speech engine: as a bound engine does, it answers a new
 * TextToSpeech's init listener with SUCCESS on the main thread (Robolectric's shadow never calls
 * it), so the app's prompts are spoken; the shadow then reports each utterance started and done.
 */
@Implements(TextToSpeech.class)
public class ShadowTtsEngine extends ShadowTextToSpeech {
    @RealObject TextToSpeech engine;

    @Implementation
    @Override
    protected int initTts() {
        TextToSpeech.OnInitListener listener = ReflectionHelpers.getField(engine, "mInitListener");
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
        return super.initTts();
    }
}

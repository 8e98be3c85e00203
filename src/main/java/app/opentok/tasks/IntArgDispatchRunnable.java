/*
 * Bundles a target object and one int into a Runnable so the call can be handed off and carried
 * out later. Each constructor fixes kind from the target's static type, 0 through 5. run switches
 * on kind, casts target back and passes value to the matching static method. Kind 1 is handled
 * inline: value is read as a text-to-speech init status, and the SpeechManager's engine is set up
 * from it.
 */
package app.opentok.tasks;

import com.opentok.android.Publisher;

import java.util.Locale;
import java.util.Objects;

import org.amazon.chime.webrtc.HardwareVideoEncoder;
import org.amazon.chime.webrtc.SurfaceTextureHelper;

import speech.SpeechManager;

public final class IntArgDispatchRunnable implements Runnable {

    /**
     * Set only by the constructors, so it always matches the runtime type of target; the casts in
     * run rely on this.
     */
    public final int kind;
    /**
     * Typed as Object because six unrelated classes share this one field; kind says which cast is
     * valid.
     */
    public final Object target;
    public final int value;

    public IntArgDispatchRunnable(Publisher target, int value) {
        this.kind = 0;
        this.target = target;
        this.value = value;
    }

    public IntArgDispatchRunnable(SpeechManager target, int value) {
        this.kind = 1;
        this.target = target;
        this.value = value;
    }

    public IntArgDispatchRunnable(HardwareVideoEncoder target, int value) {
        this.kind = 2;
        this.target = target;
        this.value = value;
    }

    public IntArgDispatchRunnable(SurfaceTextureHelper target, int value) {
        this.kind = 3;
        this.target = target;
        this.value = value;
    }

    public IntArgDispatchRunnable(org.otwebrtc.HardwareVideoEncoder target, int value) {
        this.kind = 4;
        this.target = target;
        this.value = value;
    }

    public IntArgDispatchRunnable(org.otwebrtc.SurfaceTextureHelper target, int value) {
        this.kind = 5;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Publisher.t((Publisher) target, value);
                break;
            }
            case 1: {
                // Text-to-speech init result: 0 is success, -1 is error.
                SpeechManager speechManager = (SpeechManager) target;
                int status = value;
                // Throws NullPointerException here, before any field is touched, when the target
                // is null.
                Objects.requireNonNull(speechManager);
                if (status == 0 && speechManager.tts != null) {
                    Locale locale = new Locale(speechManager.language);
                    // Only a result of exactly 0 keeps the requested locale; any other result,
                    // such as 1 or -2, switches to Locale.US.
                    if (speechManager.tts.isLanguageAvailable(locale) == 0) {
                        speechManager.tts.setLanguage(locale);
                    } else {
                        speechManager.tts.setLanguage(Locale.US);
                    }
                    // 0.8 is below the normal rate of 1.0, so speech comes out a little slower.
                    speechManager.tts.setSpeechRate(0.8f);
                    speechManager.isReady = true;
                } else if (status == -1) {
                    speechManager.isReady = false;
                }
                break;
            }
            case 2: {
                HardwareVideoEncoder.a((HardwareVideoEncoder) target, value);
                break;
            }
            case 3: {
                SurfaceTextureHelper.f((SurfaceTextureHelper) target, value);
                break;
            }
            case 4: {
                org.otwebrtc.HardwareVideoEncoder.a((org.otwebrtc.HardwareVideoEncoder) target, value);
                break;
            }
            // Only kind 5 gets here, because the constructors set no other value.
            default: {
                org.otwebrtc.SurfaceTextureHelper.f((org.otwebrtc.SurfaceTextureHelper) target, value);
            }
        }
    }
}

package robolectric.host;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Stand-in for the device's audio manager stepping a stream's volume (adjustStreamVolume, the volume
 * keys' and the volume tiles' call): Robolectric's audio manager leaves a raise from 0 undone, stops a
 * lowering at 1 and sets every stream at once; a device moves the named stream one step, between its
 * minimum and maximum. Mute directions stay Robolectric's.
 */
@Implements(value = AudioManager.class)
public class ShadowStepAudioManager extends ShadowAudioManager {
    @Implementation
    @Override
    protected void adjustStreamVolume(int streamType, int direction, int flags) {
        if (Math.abs(direction) > 1) {
            super.adjustStreamVolume(streamType, direction, flags);
            return;
        }
        int volume = getStreamVolume(streamType) + direction;
        setStreamVolume(streamType, Math.max(getStreamMinVolume(streamType), Math.min(getStreamMaxVolume(streamType), volume)), flags);
    }
}

package app.launcher;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Applies the device settings that the settings screens and the remote "settings:change" socket
 * event carry: a volume as a fraction of the stream's maximum, and the screen timeout as the
 * fraction the ten-step slider gives (progress / 10).
 */
public final class DeviceSettingsController {
    /** The slider's ten steps are minutes; a zero step keeps the system minimum of 15 s. */
    public static final int MINUTE_MS = 60000;
    public static final int MIN_TIMEOUT_MS = 15000;

    private DeviceSettingsController() {}

    /**
     * Sets the volume of the stream the option names (the settings sliders send 11, read against
     * the music stream) to fraction × the stream's maximum, showing the system volume UI when asked.
     */
    public static void setVolume(Context context, float fraction, boolean showUi, int option) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int stream = streamFor(option);
        int volume = Math.round(fraction * audioManager.getStreamMaxVolume(stream));
        audioManager.setStreamVolume(stream, volume, showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }

    /** Options of the settings:change event: 4 ring, 5 notification, 9 alarm, 11 music. */
    public static int streamFor(int option) {
        switch (option) {
            case 4:
                return AudioManager.STREAM_RING;
            case 5:
                return AudioManager.STREAM_NOTIFICATION;
            case 9:
                return AudioManager.STREAM_ALARM;
            default:
                return AudioManager.STREAM_MUSIC;
        }
    }

    /** Writes the system screen-off timeout; needs the WRITE_SETTINGS grant the callers ask for. */
    public static void setScreenTimeout(Context context, float fraction) {
        int timeout = Math.max(MIN_TIMEOUT_MS, Math.round(fraction * 10 * MINUTE_MS));
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    }
}

package app.launcher;

import android.content.Context;
import android.media.AudioManager;

import com.lanlenex.oscar.model.remote.FullUser;

import app.executor.ExecutorHolder;

/**
 * The volume-up and volume-down apps: once the user has been read, the media volume moves one step
 * in the given direction and, when asked, the new level (in percent) is shown.
 */
public final class VolumeAdjustTask implements ExecutorHolder.ResultCallback<FullUser> {
    public final UserBinder session;
    public final Context context;
    public final int direction;
    public final boolean showVolume;
    public final VolumeServiceCallback callback;

    public VolumeAdjustTask(UserBinder session, Context context, int direction, boolean showVolume, VolumeServiceCallback callback) {
        this.session = session;
        this.context = context;
        this.direction = direction;
        this.showVolume = showVolume;
        this.callback = callback;
    }

    @Override
    public void onResult(FullUser user) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        if (showVolume) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            callback.onResult(max == 0 ? 0 : volume * 100 / max);
        }
    }
}

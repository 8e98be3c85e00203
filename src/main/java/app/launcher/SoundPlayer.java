package app.launcher;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import app.imaging.Logger;

import java.io.IOException;

/**
 * Plays the device's sound on the given audio stream: the ringtone on the music stream (incoming
 * calls), the notification sound otherwise (the tones before speech, after actions). With play the
 * sound starts as soon as it is prepared.
 */
public class SoundPlayer {
    public final MediaPlayer player = new MediaPlayer();
    public volatile boolean prepared;

    public SoundPlayer(Context context, int streamType, final boolean play) {
        Uri uri = RingtoneManager.getDefaultUri(streamType == AudioManager.STREAM_MUSIC
                ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
        player.setAudioStreamType(streamType);
        player.setOnPreparedListener(mediaPlayer -> {
            prepared = true;
            if (play) {
                mediaPlayer.start();
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    public void release() {
        prepared = false;
        player.release();
    }
}

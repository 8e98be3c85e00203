package app.launcher;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;

/** Rings the device's ringtone, looping, until stopped; used while an incoming call waits. */
public class RingtonePlayer {
    public final Ringtone ringtone;

    public RingtonePlayer(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    public static RingtonePlayer create(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // A device without a ringtone set gives none; the player then stays silent.
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            ringtone.setLooping(true);
        }
        return new RingtonePlayer(ringtone);
    }

    public void start() {
        if (ringtone != null && !ringtone.isPlaying()) ringtone.play();
    }

    public void stop() {
        if (ringtone != null) ringtone.stop();
    }
}

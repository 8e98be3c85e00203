/*
 * Maps the int "state" extra of a received broadcast to an audio route. It sets the OpenTok device
 * output mode when a device exists, and it always posts the matching AudioOutputMode to the call
 * session store.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calls.CallSessionStore;
import app.di2.AppComponent;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;

import java.util.Objects;

public class AudioRouteReceiver extends BroadcastReceiver {
    public CallSessionStore audioController;

    public void onReceive(Context context, Intent extra) {
        // The store is looked up again from the application component on every broadcast, and the
        // field is overwritten each time.
        audioController = ((AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent).workerProvider.get();

        // A missing extra gives -100, which selects the speakerphone like any value other than 1.
        final int n = extra.getIntExtra("state", -100);
        final BaseAudioDevice audioDevice = AudioDeviceManager.getAudioDevice();
        if (audioDevice != null) {
            BaseAudioDevice.OutputMode speakerPhone;
            // State 1 sets Handset on the device but is reported to the store as
            // OUTPUT_MODE_HEADSET.
            if (n == 1) {
                speakerPhone = BaseAudioDevice.OutputMode.Handset;
            } else {
                speakerPhone = BaseAudioDevice.OutputMode.SpeakerPhone;
            }
            audioDevice.setOutputMode(speakerPhone);
            Objects.toString(speakerPhone);
        }
        AudioOutputMode value;
        if (n == 1) {
            value = AudioOutputMode.OUTPUT_MODE_HEADSET;
        } else {
            value = AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE;
        }
        // postValue may be called from any thread, and observers receive the value later on the
        // main thread.
        audioController.outputMode.postValue(value);
    }
}

/*
 * Runnable that defers a call into DefaultAudioDevice: run() passes the stored device to the
 * static method b when kind is 0, and to a for any other kind.
 */
package app.opentok.tasks;

import com.opentok.android.DefaultAudioDevice;

public final class AudioDeviceTask implements Runnable {

    public final int kind;
    public final DefaultAudioDevice device;

    public AudioDeviceTask(DefaultAudioDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DefaultAudioDevice.b(device);
                break;
            default:
                DefaultAudioDevice.a(device);
                break;
        }
    }
}

/*
 * Sends a volume value for a remote senior over the socket. The creator builds it with either a
 * DeviceSettingsFragment or a SettingsFragment, and the constructor records which in mode. invoke
 * then casts the stored fragment to match, reads its senior id and emits the value with the
 * constant 11.
 */
package app.settings.ui;

import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;

import app.socket.SocketConnection;
import app.support.ValueCallback;

public final class DeviceSettingsApplyCallback implements ValueCallback {
    /**
     * 0 means a DeviceSettingsFragment and 1 means a SettingsFragment. Only the constructors set
     * it, so the default branch serves mode 1.
     */
    public final int mode;
    public final Object fragment;
    public final float volume;

    @Override
    public final void invoke(Object socketConnection) {
        switch (this.mode) {
            case 0:
                ((SocketConnection) socketConnection).emitScored(((DeviceSettingsFragment) this.fragment).seniorId, this.volume, 11);
                return;
            default:
                ((SocketConnection) socketConnection).emitScored(((SettingsFragment) this.fragment).seniorId, this.volume, 11);
                return;
        }
    }

    public DeviceSettingsApplyCallback(DeviceSettingsFragment fragment, float volume) {
        mode = 0;
        this.fragment = fragment;
        this.volume = volume;
    }

    public DeviceSettingsApplyCallback(SettingsFragment fragment, float volume) {
        mode = 1;
        this.fragment = fragment;
        this.volume = volume;
    }
}

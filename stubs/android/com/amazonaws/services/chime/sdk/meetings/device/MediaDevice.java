// Stands in for the Amazon Chime SDK's MediaDevice.
package com.amazonaws.services.chime.sdk.meetings.device;

public class MediaDevice {
    public final String label;
    public final MediaDeviceType type;

    public MediaDevice(String label, MediaDeviceType type) {
        this.label = label;
        this.type = type;
    }

    @Override
    public String toString() { return label + " (" + type + ")"; }
}

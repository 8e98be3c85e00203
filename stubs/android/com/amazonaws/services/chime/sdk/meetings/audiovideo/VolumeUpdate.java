// Stands in for the Amazon Chime SDK's VolumeUpdate.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

public class VolumeUpdate {
    public final AttendeeInfo attendeeInfo;
    public final int volumeLevel;

    public VolumeUpdate(AttendeeInfo attendeeInfo, int volumeLevel) {
        this.attendeeInfo = attendeeInfo;
        this.volumeLevel = volumeLevel;
    }
}

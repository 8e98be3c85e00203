// Stands in for the Amazon Chime SDK's SignalUpdate.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

public class SignalUpdate {
    public final AttendeeInfo attendeeInfo;
    public final int signalStrength;

    public SignalUpdate(AttendeeInfo attendeeInfo, int signalStrength) {
        this.attendeeInfo = attendeeInfo;
        this.signalStrength = signalStrength;
    }
}

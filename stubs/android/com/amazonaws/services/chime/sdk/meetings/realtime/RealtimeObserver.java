// Stands in for the Amazon Chime SDK's RealtimeObserver.
package com.amazonaws.services.chime.sdk.meetings.realtime;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate;

public interface RealtimeObserver {
    void onVolumeChanged(VolumeUpdate[] volumeUpdates);

    void onSignalStrengthChanged(SignalUpdate[] signalUpdates);

    void onAttendeesJoined(AttendeeInfo[] attendeeInfo);

    void onAttendeesLeft(AttendeeInfo[] attendeeInfo);

    void onAttendeesDropped(AttendeeInfo[] attendeeInfo);

    void onAttendeesMuted(AttendeeInfo[] attendeeInfo);

    void onAttendeesUnmuted(AttendeeInfo[] attendeeInfo);
}

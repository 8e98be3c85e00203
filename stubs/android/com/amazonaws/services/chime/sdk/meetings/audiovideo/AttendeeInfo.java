// Stands in for the Amazon Chime SDK's AttendeeInfo.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import java.util.Objects;

public class AttendeeInfo {
    public final String attendeeId;
    public final String externalUserId;

    public AttendeeInfo(String attendeeId, String externalUserId) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttendeeInfo && Objects.equals(attendeeId, ((AttendeeInfo) o).attendeeId) && Objects.equals(externalUserId, ((AttendeeInfo) o).externalUserId);
    }

    @Override
    public int hashCode() { return Objects.hash(attendeeId, externalUserId); }

    @Override
    public String toString() { return "AttendeeInfo(" + attendeeId + ", " + externalUserId + ")"; }
}

// Stands in for the Amazon Chime SDK's MeetingSessionCredentials (the SDK's media runs in native code that can't load here).
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionCredentials {
    public final String attendeeId;
    public final String externalUserId;
    public final String joinToken;

    public MeetingSessionCredentials(String attendeeId, String externalUserId, String joinToken) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
        this.joinToken = joinToken;
    }

    public String getAttendeeId() { return attendeeId; }

    public String getExternalUserId() { return externalUserId; }

    public String getJoinToken() { return joinToken; }
}

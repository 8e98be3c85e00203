// Stands in for the Amazon Chime SDK's MeetingSessionStatus (the SDK's media runs in native code that can't load here).
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionStatus {
    private final MeetingSessionStatusCode statusCode;

    public MeetingSessionStatus(MeetingSessionStatusCode statusCode) { this.statusCode = statusCode; }

    public MeetingSessionStatusCode getStatusCode() { return statusCode; }

    @Override
    public String toString() { return "MeetingSessionStatus(" + statusCode + ")"; }
}

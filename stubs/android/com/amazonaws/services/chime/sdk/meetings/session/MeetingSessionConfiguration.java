// Stands in for the Amazon Chime SDK's MeetingSessionConfiguration (the SDK's media runs in native code that can't load here).
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionConfiguration {
    private final String meetingId;
    private final MeetingSessionCredentials credentials;
    private final MeetingSessionURLs urls;

    public MeetingSessionConfiguration(String meetingId, MeetingSessionCredentials credentials, MeetingSessionURLs urls) {
        this.meetingId = meetingId;
        this.credentials = credentials;
        this.urls = urls;
    }

    public String getMeetingId() { return meetingId; }

    public MeetingSessionCredentials getCredentials() { return credentials; }

    public MeetingSessionURLs getUrls() { return urls; }
}

// Stands in for the Amazon Chime SDK's MeetingSessionStatusCode (the SDK's media runs in native code that can't load here).
package com.amazonaws.services.chime.sdk.meetings.session;

public enum MeetingSessionStatusCode { OK, Left, AudioJoinedFromAnotherDevice, AudioDisconnectAudio, AudioAuthenticationRejected, AudioCallAtCapacity, AudioCallEnded, AudioInternalServerError, AudioServiceUnavailable, AudioDisconnected, ConnectionHealthReconnect, NetworkBecamePoor, VideoServiceFailed }

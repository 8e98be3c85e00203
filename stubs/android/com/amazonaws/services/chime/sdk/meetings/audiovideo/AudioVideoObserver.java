// Stands in for the Amazon Chime SDK's AudioVideoObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

public interface AudioVideoObserver {
    void onAudioSessionStartedConnecting(boolean reconnecting);

    void onAudioSessionStarted(boolean reconnecting);

    void onAudioSessionStopped(MeetingSessionStatus status);

    void onAudioSessionDropped();

    void onConnectionRecovered();

    void onConnectionBecamePoor();

    void onVideoSessionStartedConnecting();

    void onVideoSessionStarted(MeetingSessionStatus status);

    void onVideoSessionStopped(MeetingSessionStatus status);
}

// Stands in for the Amazon Chime SDK's CaptureSourceObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public interface CaptureSourceObserver {
    void onCaptureStarted();

    void onCaptureStopped();

    void onCaptureFailed(CaptureSourceError error);
}

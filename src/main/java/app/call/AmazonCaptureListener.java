/*
 * Follows the content-share capture source. When capture starts, it starts sharing
 * session.screenShareSession through the meeting's audio-video facade. When capture fails, it
 * stops content sharing.
 */
package app.call;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver;

public class AmazonCaptureListener implements CaptureSourceObserver {
  public final ChimeMeetingCall session;

  public AmazonCaptureListener(final ChimeMeetingCall session) {
    this.session = session;
  }

  @Override
  public void onCaptureStopped() {
  }

  @Override
  public void onCaptureFailed(final CaptureSourceError error) {
    new StringBuilder().append("Capture failed: ").append(error);
    new StringBuilder().append("AmazonSession. On capture failed ").append(error);
    // The share is stopped on failure so the meeting's share state follows the capture source.
    session.meetingSession.getAudioVideo().stopContentShare();
  }

  @Override
  public void onCaptureStarted() {
    session.meetingSession.getAudioVideo().startContentShare(session.screenShareSession); // the share being captured (was read as meetingStats, which nothing sets)
  }
}

/*
 * Turns each batch of Chime metrics into one AudioMetrics and one VideoMetrics object and passes
 * both to the call reporter under the current user's id. Entries are sorted by the ordinal of
 * their ObservableMetric key. Ordinals 0 and 1 fill the audio object; 2 to 5, 8 and 9 fill the
 * video object; any other ordinal is dropped. A field with no matching entry keeps its default.
 */
package app.call;

import java.util.Map;

import app.analytics.AudioMetrics;
import app.analytics.VideoMetrics;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric;

public class MetricsListener implements MetricsObserver {
  public final ChimeMeetingCall session;

  public MetricsListener(final ChimeMeetingCall session) {
    this.session = session;
  }

  @Override
  public void onMetricsReceive(Map<ObservableMetric, ?> metrics) {
    metrics.toString();
    AudioMetrics audio = new AudioMetrics();
    VideoMetrics video = new VideoMetrics();
    for (Map.Entry<ObservableMetric, ?> e : metrics.entrySet()) {
      // metric kinds are told apart by their position in the enum
      switch (e.getKey().ordinal()) {
        case 0:
          // Each value is cast to Double, so a value of any other type throws ClassCastException
          // and the whole batch goes unreported.
          audio.rtt = (Double) e.getValue();
          break;
        case 1:
          audio.jitter = (Double) e.getValue();
          break;
        case 2:
          video.packetLoss = (Double) e.getValue();
          break;
        case 3:
          video.frameRate = (Double) e.getValue();
          break;
        case 4:
          video.bitrate = (Double) e.getValue();
          break;
        case 5:
          video.jitterBuffer = (Double) e.getValue();
          break;
        case 8:
          video.height = (Double) e.getValue();
          break;
        case 9:
          video.width = (Double) e.getValue();
          break;
        default:
          break;
      }
    }
    session.callReporter.reportAudioMetrics(audio, session.userSession.getUserId());
    session.callReporter.reportVideoMetrics(video, session.userSession.getUserId());
  }
}

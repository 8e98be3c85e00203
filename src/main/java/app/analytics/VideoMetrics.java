package app.analytics;

/** Video figures of one metrics report of a meeting call. */
public class VideoMetrics {
    public Double packetLoss;
    public Double frameRate;
    public Double bitrate;
    public Double jitterBuffer;
    public Double height;
    public Double width;
}

package app.analytics;

/** Audio figures of one metrics report of a meeting call. */
public class AudioMetrics {
    public Double rtt;
    public Double jitter;
}

package app.analytics;

import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.launcher.AppPreferences;
import app.socket.ApiRepository;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Collects one call's report: the timed events of the call and the stats series the session
 * listeners add. BaseCall uploads it when the call ends.
 */
public class AnalyticsTracker {
    public static final int DEFAULT_ID = 0;

    public final AppPreferences userSession;
    public final ApiRepository apiRepository;
    public final CallReportPayload report = new CallReportPayload(), callReport = report;
    public CallResponse callResponse;
    /** Disposed with the call (VideoCallViewModel); nothing in the tree sets it yet. */
    public Disposable subscription;

    public AnalyticsTracker(AppPreferences userSession, ApiRepository apiRepository) {
        this.userSession = userSession;
        this.apiRepository = apiRepository;
    }

    /** Logs an event of this user, with an optional description. */
    public void logEvent(String type, String description) {
        addEvent(userSession.getUserId(), type, description);
    }

    public void trackEvent(String type, String description) {
        logEvent(type, description);
    }

    /** Logs an event about another participant of the call. */
    public void trackParticipant(String type, String userId) {
        addEvent(userId, type, null);
    }

    private void addEvent(String userId, String type, String description) {
        CallReportPayload.EventLog event = new CallReportPayload.EventLog();
        event.userId = userId;
        event.type = type;
        event.description = description;
        event.timestamp = System.currentTimeMillis();
        report.eventLog.add(event);
    }

    /** Turns a counter's running totals into the amount counted in each interval. */
    public void recordStat(List<CallReportPayload.Value> counter) {
        for (int i = counter.size() - 1; i > 0; i--) {
            counter.get(i).value -= counter.get(i - 1).value;
        }
    }

    /** Adds a sample of a stream's audio counters to the user's series. */
    public void trackAudioStats(AudioStatsReport stats, String userId) {
        CallReportPayload.UserData data = userData(stats.published, userId);
        data.audioBytesTransmitted.add(new CallReportPayload.Value(stats.time, stats.bytes));
        data.audioPacketsTransmitted.add(new CallReportPayload.Value(stats.time, stats.packets));
        data.audioPacketsLost.add(new CallReportPayload.Value(stats.time, stats.packetsLost));
    }

    public void addAudioStats(AudioStatsReport stats, String userId) {
        trackAudioStats(stats, userId);
    }

    /** Adds a sample of a stream's video counters to the user's series. */
    public void trackVideoStats(VideoStatsReport stats, String userId) {
        CallReportPayload.UserData data = userData(stats.published, userId);
        data.videoBytesTransmitted.add(new CallReportPayload.Value(stats.time, stats.bytes));
        data.videoPacketsTransmitted.add(new CallReportPayload.Value(stats.time, stats.packets));
        data.videoPacketsLost.add(new CallReportPayload.Value(stats.time, stats.packetsLost));
    }

    public void addVideoStats(VideoStatsReport stats, String userId) {
        trackVideoStats(stats, userId);
    }

    /** A meeting metrics report's audio figures: round trip and jitter (ms) go to the connection's latency log. */
    public void reportAudioMetrics(AudioMetrics audio, String userId) {
        addLatency(audio.rtt, "audioRtt");
        addLatency(audio.jitter, "audioJitter");
    }

    /** A meeting metrics report's video figures: the sent packet loss and bitrate go to this user's publisher series. */
    public void reportVideoMetrics(VideoMetrics video, String userId) {
        CallReportPayload.UserData data = userData(true, userId);
        long now = System.currentTimeMillis();
        if (video.packetLoss != null) {
            data.videoSendPacketLossPercent.add(new CallReportPayload.Value(now, video.packetLoss.intValue()));
        }
        if (video.bitrate != null) {
            data.videoSendBitrate.add(new CallReportPayload.Value(now, video.bitrate.intValue()));
        }
    }

    private void addLatency(Double value, String description) {
        if (value != null) {
            CallReportPayload.Latency latency = new CallReportPayload.Latency();
            latency.timestamp = System.currentTimeMillis();
            latency.value = value.intValue();
            latency.description = description;
            report.dataAnalytics.connection.latency.add(latency);
        }
    }

    /** The user's entry among the publishers or the subscribers, added on its first sample. */
    private CallReportPayload.UserData userData(boolean published, String userId) {
        List<CallReportPayload.UserData> entries =
                published ? report.dataAnalytics.publisher : report.dataAnalytics.subscribers;
        for (CallReportPayload.UserData data : entries) {
            if (userId != null && userId.equals(data.userId)) {
                return data;
            }
        }
        CallReportPayload.UserData data = new CallReportPayload.UserData();
        data.userId = userId;
        entries.add(data);
        return data;
    }

    /** The stats of a subscribed participant, or null when the report holds none for them. */
    public CallReportPayload.UserData getUserData(String userId) {
        for (CallReportPayload.UserData data : report.dataAnalytics.subscribers) {
            if (userId != null && userId.equals(data.userId)) {
                return data;
            }
        }
        return null;
    }

    public CallReportPayload.UserData findUserData(String userId) {
        return getUserData(userId);
    }
}

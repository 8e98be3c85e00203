/*
 * Records OpenTok subscriber stats for the owner's stream, looked up by stream name. Audio samples
 * are appended straight into that stream's CallReportPayload.UserData lists. Video stats go to
 * AnalyticsTracker.addVideoStats as a VideoStatsReport.
 */
package app.session;

import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;

import app.analytics.AnalyticsTracker;
import app.analytics.VideoStatsReport;

public final class SubscriberStatsForwarder
        implements SubscriberKit.AudioStatsListener,
        SubscriberKit.VideoStatsListener {

    public final OpenTokSubscriberListener owner;

    @Override
    public void onAudioStats(SubscriberKit subscriberKit,
                             SubscriberKit.SubscriberAudioStats subscriberAudioStats) {

        AnalyticsTracker callbacks = owner.callbacks;
        double timeStamp = subscriberAudioStats.timeStamp;
        int audioBytesReceived = subscriberAudioStats.audioBytesReceived;
        int audioPacketsLost = subscriberAudioStats.audioPacketsLost;
        int audioPacketsReceived = subscriberAudioStats.audioPacketsReceived;
        // When no UserData matches the stream name, the audio sample is dropped.
        CallReportPayload.UserData userData = callbacks.findUserData(owner.stream.getName());
        if (userData != null) {
            // The timestamp is truncated to a long, so 1712.9 becomes 1712, and all five samples
            // from one callback share it.
            long time = (long) timeStamp;
            CallReportPayload.Value bytesValue = new CallReportPayload.Value(time, audioBytesReceived);
            CallReportPayload.Value lostValue = new CallReportPayload.Value(time, audioPacketsLost);
            CallReportPayload.Value receivedValue = new CallReportPayload.Value(time, audioPacketsReceived);
            // Loss percentages are recorded as zero
            int lossPercent = (int) 0.0;
            CallReportPayload.Value receiveLossValue = new CallReportPayload.Value(time, lossPercent);
            CallReportPayload.Value sendLossValue = new CallReportPayload.Value(time, lossPercent);
            // The received byte and packet counts go into the Transmitted lists and lost packets
            // into audioPacketsLost; each of the five lists grows by one entry per callback.
            userData.audioPacketsLost.add(lostValue);
            userData.audioBytesTransmitted.add(bytesValue);
            userData.audioPacketsTransmitted.add(receivedValue);
            userData.audioReceivePacketLossPercent.add(receiveLossValue);
            userData.audioSendPacketLossPercent.add(sendLossValue);
        }
    }

    @Override
    public void onVideoStats(SubscriberKit subscriberKit,
                             SubscriberKit.SubscriberVideoStats subscriberVideoStats) {

        owner.callbacks.addVideoStats(
                new VideoStatsReport(subscriberVideoStats),
                owner.stream.getName());
    }

    /**
     * The type argument is not stored; registration alone decides whether audio or video callbacks
     * arrive.
     */
    public SubscriberStatsForwarder(OpenTokSubscriberListener owner, int type) {
        this.owner = owner;
    }
}

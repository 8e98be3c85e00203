/*
 * Records statistics for one remote participant's subscriber. Video stats go through the call
 * reporter's trackVideoStats under that participant's id, while audio stats are written straight
 * into the reporter's per-user report data as timestamped values.
 */
package app.call;

import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;

import app.calls2.CallParticipantHolder;

import app.analytics.AnalyticsTracker;
import app.analytics.VideoStatsReport;

public final class SubscriberStatsListener implements SubscriberKit.VideoStatsListener, SubscriberKit.AudioStatsListener {
    public final OpenTokCallSession callSession;
    public final CallParticipantHolder participant;

    public SubscriberStatsListener(OpenTokCallSession session, CallParticipantHolder holder, int a) {
        this.callSession = session;
        this.participant = holder;
    }

    @Override
    public void onAudioStats(SubscriberKit subscriber, SubscriberKit.SubscriberAudioStats stats) {
        OpenTokCallSession session = callSession;
        CallParticipantHolder participant = this.participant;
        AnalyticsTracker tracker = session.callReporter;
        double timeStamp = stats.timeStamp;
        int audioBytesReceived = stats.audioBytesReceived;
        int audioPacketsLost = stats.audioPacketsLost;
        int audioPacketsReceived = stats.audioPacketsReceived;
        // Samples are dropped when the reporter holds no data for this participant's user id.
        CallReportPayload.UserData data = tracker.getUserData(participant.getUserId());
        if (data != null) {
            // The timestamp is truncated toward zero, so 1234.9 becomes 1234; all five values
            // share it.
            long time = (long) timeStamp;
            CallReportPayload.Value bytesValue = new CallReportPayload.Value(time, audioBytesReceived);
            CallReportPayload.Value lostValue = new CallReportPayload.Value(time, audioPacketsLost);
            CallReportPayload.Value receivedValue = new CallReportPayload.Value(time, audioPacketsReceived);
            // Both loss-percent series receive 0 at this timestamp.
            int lossPercent = 0;
            CallReportPayload.Value receiveLossValue = new CallReportPayload.Value(time, lossPercent);
            CallReportPayload.Value sendLossValue = new CallReportPayload.Value(time, lossPercent);
            // Received bytes and packets go into the transmitted series; each callback appends one
            // value to each of the five lists.
            data.audioPacketsLost.add(lostValue);
            data.audioBytesTransmitted.add(bytesValue);
            data.audioPacketsTransmitted.add(receivedValue);
            data.audioReceivePacketLossPercent.add(receiveLossValue);
            data.audioSendPacketLossPercent.add(sendLossValue);
        }
    }

    @Override
    public void onVideoStats(SubscriberKit subscriber, SubscriberKit.SubscriberVideoStats stats) {
        OpenTokCallSession session = callSession;
        CallParticipantHolder participant = this.participant;
        // Unlike the publisher side, reports here are tagged with the remote participant's id, not
        // the current user's.
        session.callReporter.trackVideoStats(new VideoStatsReport(stats), participant.getUserId());
    }
}

/*
 * Forwards the local publisher's audio and video statistics to the call session's reporter,
 * tagging each report with the current user's id. It also serves as a predicate that accepts a
 * participant holder only when the holder belongs to someone other than the current user.
 */
package app.call;

import com.opentok.android.PublisherKit;

import app.support.Matcher2;

import app.calls2.CallParticipantHolder;

import app.analytics.AudioStatsReport;
import app.analytics.VideoStatsReport;

public final class PublisherStatsListener implements Matcher2, PublisherKit.AudioStatsListener, PublisherKit.VideoStatsListener {
    public final OpenTokCallSession callSession;

    @Override
    public boolean matches(Object object) {
        // The argument must be a CallParticipantHolder; any other type throws ClassCastException
        // at the cast.
        return !callSession.userSession.isCurrentUser(((CallParticipantHolder) object).getUserId());
    }

    public PublisherStatsListener(OpenTokCallSession session, int a) {
        this.callSession = session;
    }

    @Override
    public void onAudioStats(PublisherKit publisher, PublisherKit.PublisherAudioStats[] stats) {
        callSession.callReporter.trackAudioStats(new AudioStatsReport(stats), callSession.userSession.getUserId());
    }

    @Override
    public void onVideoStats(PublisherKit publisher, PublisherKit.PublisherVideoStats[] stats) {
        callSession.callReporter.trackVideoStats(new VideoStatsReport(stats), callSession.userSession.getUserId());
    }
}

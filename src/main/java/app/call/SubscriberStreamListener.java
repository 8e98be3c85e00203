/*
 * Forwards a subscriber's stream connection changes to the call session. A disconnect posts this
 * participant's holder to mutedLiveData, and a reconnect posts it to localParticipantLiveData. The
 * holder is fixed at construction.
 */
package app.call;

import com.opentok.android.SubscriberKit;

import app.calls2.CallParticipantHolder;

public class SubscriberStreamListener implements SubscriberKit.StreamListener {

    public final OpenTokCallSession session;
    public final CallParticipantHolder streamInfo;

    public SubscriberStreamListener(OpenTokCallSession session, CallParticipantHolder streamInfo) {
        this.session = session;
        this.streamInfo = streamInfo;
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        session.mutedLiveData.postValueAsync(streamInfo);
    }

    @Override
    public void onReconnected(SubscriberKit subscriberKit) {
        session.localParticipantLiveData.postValueAsync(streamInfo);
    }

}

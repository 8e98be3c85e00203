package com.lanlenex.oscar.apps.calls;

import android.view.View;
import android.view.ViewGroup;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanlenex.silvertech.R;
import com.opentok.android.Session;

import app.call.OpenTokCallSession;
import app.calls2.BaseCallFragment;
import app.calls2.CallParticipantHolder;
import app.calls2.CallViewHolders;
import app.ui.CallObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Group call screen of OpenTok calls, on the group call layout. Each participant's tile is
 * subscribed on demand (DispatchTask kind 17, once the participant is heard speaking); in speaker
 * mode only the active speaker's tile shows (CallObserver tag 1). The first commit names this
 * screen without holding it: it has the members those classes use.
 */
public class GroupCallFragment extends BaseCallFragment {

    /** Tile layout of the screen: mode 1 is speaker mode; videoTiles are the video views by user id. */
    public class CallLayout {
        public int layoutMode;
        public final Map<String, View> videoTiles = new HashMap<>();

        public boolean isSpeakerMode() {
            return layoutMode == 1;
        }

        /** The call has started once the first remote participant connected. */
        public boolean isStarted() {
            return hasStartedTimers;
        }
    }

    public final CallLayout callManager = new CallLayout(), callSession = callManager;
    /** The OpenTok session participants are subscribed on, taken when a participant connects. */
    public Session session;
    public CallParticipantHolder activeSpeaker;
    public ViewGroup participantsContainer;
    public View participantOverlay;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unlimited_group_call;
    }

    @Override
    public CallViewHolders createCallViews(View rootView) {
        CallViewHolders vh = new CallViewHolders();
        // As in UnlimitedGroupCallFragment: the publisher has no avatar, so null keeps the lists aligned.
        vh.imageViews.add(null);
        vh.containers.add((ViewGroup) rootView.findViewById(R.id.publisherview));
        vh.colors.add(R.id.publisherview);
        vh.loadingViews.add((SpinKitView) rootView.findViewById(R.id.publisher_loader));
        vh.rootLayout = participantsContainer = rootView.findViewById(R.id.subscriberview);
        vh.imageView = rootView.findViewById(R.id.subscriber_fullscreen_avatar);
        vh.textView = rootView.findViewById(R.id.subscriber_fullscreen_name);
        participantOverlay = vh.imageView;
        return vh;
    }

    @Override
    public void onParticipantConnected(CallParticipantHolder holder) {
        super.onParticipantConnected(holder);
        if (callViewModel.callSession instanceof OpenTokCallSession) {
            session = ((OpenTokCallSession) callViewModel.callSession).session;
        }
        // As UnlimitedGroupCallFragment does: the participant's speaking state drives the tiles.
        holder.isSpeakingLive.removeObservers(this);
        holder.isSpeakingLive.observe(this, new CallObserver(this, holder));
    }

    @Override
    public void onParticipantVideoReady(CallParticipantHolder holder) {
        callManager.videoTiles.put(holder.getUserId(), holder.getVideoView());
        refreshParticipantViews();
    }

    /** The participant's tile, or null before its views are bound. */
    public View getParticipantView(CallParticipantHolder participant) {
        return participant.subscriberContainerView;
    }

    /** Whether the participant's tile is on screen now, so its video is worth receiving. */
    public boolean isVisible(CallParticipantHolder participant) {
        View view = getParticipantView(participant);
        return view != null && view.isShown();
    }

    /** Speaker mode: only the active speaker's tile is shown. */
    public void showActiveSpeaker() {
        for (CallParticipantHolder participant : callViewModel.getParticipants2()) {
            View view = getParticipantView(participant);
            if (view != null) {
                view.setVisibility(participant.isSameParticipant(activeSpeaker) ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void refreshParticipantViews() {
        refreshAllParticipants();
        if (callManager.isSpeakerMode() && activeSpeaker != null) {
            showActiveSpeaker();
        }
    }
}

/*
 * Two-party call screen on top of BaseCallFragment. It supplies the layout and the publisher and
 * subscriber views, and shows the other party's avatar pulsing until the call connects. onCreate
 * marks the shared view model as one-to-one. Participant updates load the avatar, and a video type
 * change on a connected call stops the pulse and records the subscriber container's layout.
 */
package com.lanlenex.oscar.apps.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanlenex.silvertech.R;

import app.calls2.BaseCallFragment;
import app.calls2.CallParticipantHolder;
import app.calls2.CallViewHolders;
import app.launcher.DisplayOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OneToOneCallFragment extends BaseCallFragment {
    public DisplayImageOptions imageOptions;
    public ImageView avatarView;

    @Override
    public CallViewHolders createCallViews(final View root) {
        // The lists are parallel by position: index 0 is the local publisher, which has no avatar
        // or loader, so null fills those slots, and index 1 is the subscriber. colors holds the
        // container view IDs.
        CallViewHolders result = new CallViewHolders();

        result.imageViews.add(null);
        ImageView avatarImage = root.findViewById(R.id.in_call_user_avatar);
        result.imageViews.add(avatarImage);
        ViewGroup publisherViewContainer = root.findViewById(R.id.publisherview);
        result.containers.add(publisherViewContainer);
        FrameLayout subscriberViewContainer = root.findViewById(R.id.subscriberview);
        result.containers.add(subscriberViewContainer);
        result.colors.add(R.id.publisherview);
        result.colors.add(R.id.subscriberview);
        result.loadingViews.add(null);
        SpinKitView loader = root.findViewById(R.id.subscriber_loader);
        result.loadingViews.add(loader);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callViewModel.oneToOne = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built once and then reused, so avatarView and imageOptions are set only
        // on the first call.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            avatarView = rootView.findViewById(R.id.in_call_user_avatar);
            imageOptions = DisplayOptionsFactory.create();
        }

        return rootView;
    }

    @Override
    public void onParticipantUpdate(final CallParticipantHolder participantHolder) {
        // Only another user's update loads the avatar; the current user's own updates are ignored.
        if (!userSession.isCurrentUser(participantHolder.getUserId())) {
            ImageLoader.getInstance().displayImage(participantHolder.user.getAvatarUrl(), avatarView, imageOptions);

            // The animation is skipped when the fragment has no activity; it reverses each cycle
            // and runs until cleared, because the repeat count is -1.
            if (getActivity() != null) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_anim);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(-1);
                avatarView.startAnimation(animation);
            }
        }
    }

    @Override
    public void onParticipantVideoTypeChanged(CallParticipantHolder callParticipantHolder) {
        super.onParticipantVideoTypeChanged(callParticipantHolder);
        // Once connected, the pulse stops and the call state becomes 3. After the refresh, the
        // subscriber's current layout params are saved as its base layout.
        if (callViewModel.isConnected()) {
            avatarView.clearAnimation();
            callViewModel.callState = 3;
            callParticipantHolder.setSecondaryAvatarShown(true);
            refreshAllParticipants();
            CallParticipantHolder subscriberHolder = callViewModel.getSubscriberParticipant();
            //noinspection ConstantConditions
            subscriberHolder.subscriberViewContainerBaseLayoutParams = subscriberHolder.subscriberViewContainer.getLayoutParams();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_to_one_call;
    }
}

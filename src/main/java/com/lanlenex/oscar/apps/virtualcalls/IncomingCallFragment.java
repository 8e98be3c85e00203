/*
 * Shows an incoming call with the caller's name and avatar, a ringtone, and accept and decline
 * buttons. onCreateView reads the three required arguments, loads the call into the
 * activity-scoped CallViewModel and routes button taps and call-status events to their listeners.
 * The ringtone plays from onResume until onStop or onDestroy. If the fragment is destroyed while
 * the accept button is missing or still enabled, the view model's active call is hung up.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obrenor.client.NexmoCall;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.actions.TouchUtils;

import app.viewmodel.CallDeclineListener;
import app.viewmodel.CallViewModel;

import app.launcher.RingtonePlayer;
import app.launcher.CircleBorder;

import app.ui2.BundleKeyChecker;

import app.call.incoming.CallButtonListener;
import app.call.incoming.IncomingCallFragmentArgs;

import app.core.event.EventObserver;

import app.callbacks2.DispatchRunnable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.colorchooser.CallbackDispatcher;

import app.di2.AppComponent;

public class IncomingCallFragment extends BaseFragment {

  public ImageView avatarImage;
  public TextView userNameText;
  public TextView groupNameText;
  public View acceptButton;
  public View declineButton;
  public DisplayImageOptions imageOptions;
  public RingtonePlayer ringtonePlayer;
  public CallViewModel callViewModel;

  public IncomingCallFragmentArgs args;

  @Override
  public void onAttach(Context context) {
    // inject(this) filled only BaseFragment's fields, which super.onAttach now sets from the
    // component's providers (AppComponent has no members-injector).
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Taken from the activity, so any fragment of the same activity that asks for CallViewModel
    // shares this instance and its call.
    callViewModel = new ViewModelProvider(getActivity()).get(CallViewModel.class);
    // Created once per fragment; onResume starts it, and onStop and onDestroy stop it.
    ringtonePlayer = RingtonePlayer.create(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Avatars are cached in memory and on disk, follow EXIF orientation, show the default profile
    // on failure and nothing while loading, and are drawn with a thin white circular border.
    DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
    optionsBuilder.cacheInMemory(true);
    optionsBuilder.cacheOnDisk(true);
    optionsBuilder.considerExifParams(true);
    optionsBuilder.showImageOnFail(R.drawable.default_profile);
    optionsBuilder.showImageOnLoading(R.drawable.transparent);
    optionsBuilder.displayer(new CircleBorder(Color.WHITE, 1.0F));
    imageOptions = optionsBuilder.build();

    View rootView = inflater.inflate(R.layout.fragment_incoming_call, container,
      false);

      userNameText = rootView.findViewById(R.id.user_name);
      avatarImage = rootView.findViewById(R.id.user_image);
      groupNameText = rootView.findViewById(R.id.group_name);
      acceptButton = rootView.findViewById(R.id.accept_btn);
      declineButton = rootView.findViewById(R.id.decline_btn);

      // Setup layout and animate its elements
      avatarImage.setAlpha(0f);
      // Starting state for the entry animation: the avatar is fully transparent and the name is
      // shifted 150 px up.
      userNameText.setTranslationY(-150f);
      userNameText.setAlpha(1f);
      // Posted to the root view so it runs on the UI thread after this method has returned the
      // view.
      rootView.post(new DispatchRunnable(this));

      Bundle arguments = getArguments();
      IncomingCallFragmentArgs callArgs = new IncomingCallFragmentArgs();
      // Every argument is required: a missing "callHash", "calleeName" or "calleeAvatar" throws
      // IllegalArgumentException, and the values read are copied into args.
      if (!BundleKeyChecker.hasBundleKey(IncomingCallFragmentArgs.class, arguments, "callHash")) {
        throw new IllegalArgumentException("Required argument \"callHash\" is missing and does not have an android:defaultValue");
      }
      int callHash = arguments.getInt("callHash");
      callArgs.arguments.put("callHash", callHash);
      if (!arguments.containsKey("calleeName")) {
        throw new IllegalArgumentException("Required argument \"calleeName\" is missing and does not have an android:defaultValue");
      }
      String calleeName = arguments.getString("calleeName");
      callArgs.arguments.put("calleeName", calleeName);
      if (!arguments.containsKey("calleeAvatar")) {
        throw new IllegalArgumentException("Required argument \"calleeAvatar\" is missing and does not have an android:defaultValue");
      }
      String calleeAvatar = arguments.getString("calleeAvatar");
      callArgs.arguments.put("calleeAvatar", calleeAvatar);
      args = callArgs;
      // The call is looked up by its hash, then placeCall gets no number and only the callee's
      // name.
      callViewModel.loadCall(args.getCallHash());
      callViewModel.placeCall(null, args.getCalleeName());
      observeViewModel(callViewModel);

      // Read once here, so a later change to contactName does not update the label.
      groupNameText.setText(callViewModel.contactName);
      userNameText.setVisibility(View.GONE);
    // A null or empty avatar URL shows the default profile image instead of loading anything.
    if (args.getCalleeAvatar() != null && !args.getCalleeAvatar().isEmpty()) {
      ImageLoader.getInstance().displayImage(
        args.getCalleeAvatar(),
        avatarImage,
        imageOptions);
    } else {
      avatarImage.setImageDrawable(
        getResources().getDrawable(R.drawable.default_profile));
    }

    TouchUtils.blockTouch(acceptButton);
    TouchUtils.blockTouch(declineButton);

    // Both buttons share CallButtonListener, told apart by mode 0 for accept and 1 for decline.
    acceptButton.setOnClickListener(new CallButtonListener(this, 0));
    declineButton.setOnClickListener(new CallButtonListener(this, 1));

    // Observe call status changes
    callViewModel.callStatus.observe(getViewLifecycleOwner(),
      new EventObserver<>(new CallbackDispatcher(this))
    );

    return rootView;
  }

  @Override
  public void onDestroy() {
    if (ringtonePlayer != null) {
      ringtonePlayer.stop();
    }

    // The hang-up is skipped only when the accept button exists and has been disabled; a null
    // button means the view was never created.
    if (acceptButton == null || acceptButton.isEnabled()) {
      // Hangup the call
      final NexmoCall activeCall = callViewModel.activeCall;
      if (activeCall != null) {
        activeCall.hangup(
          new CallDeclineListener(callViewModel));
      }
    }

    super.onDestroy();
  }

  @Override
  public void navigateBack() {
    // Back closes the whole hosting activity; getActivity is null once the fragment is detached,
    // so nothing happens then.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Started on every resume and stopped in onStop, so it rings only while the screen is in the
    // foreground.
    ringtonePlayer.start();
  }

  @Override
  public void onStop() {
    super.onStop();

    if (ringtonePlayer != null) {
      ringtonePlayer.stop();
    }
  }
}

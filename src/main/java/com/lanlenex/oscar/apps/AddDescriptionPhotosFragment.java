/*
 * Shows the photos chosen for sending in a swipeable pager, with a count label, and hands done and
 * back taps to AddDescriptionPhotosClickListener. onCreate requires a non-null "imagePayloads"
 * parcelable array in the arguments and copies it into imagePayloads; otherwise it throws
 * IllegalArgumentException. It also gets the activity-scoped ImageSendViewModel, so that state is
 * shared with other fragments of the same activity. The window is set to resize for the keyboard
 * in onResume, and the keyboard is hidden in onStop.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.actions.ImagePagerAdapter;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.silvertech.R;
import app.di2.AppComponent;
import app.ui2.AddDescriptionPhotosArgs;
import app.ui2.AddDescriptionPhotosClickListener;
import app.ui2.BundleKeyChecker;
import app.ui2.ViewModels;
import app.viewmodel.ImageSendViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AddDescriptionPhotosFragment extends BaseFragment {
    public account.AccountService appController;
    public app.events2.AppEventLogger mediaHelper;
    public app.calls.CallManager callManager;
    public app.calls2.CallFetcher deviceManager;
    public app.calls.CallSessionStore syncManager;
    public app.data.BroadcastHelper eventManager;
    public app.launcher.AppPreferences appPreferences;

    public View rootView;
    public ImageSendViewModel photosViewModel;
    /**
     * Filled in onCreate; ImagePagerAdapter is built on this list.
     */
    public ArrayList<ImagePayload> imagePayloads = new ArrayList<>();
    public ViewPager photoPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().component;
        appController = component.appControllerProvider.get();
        audioPermissionRequest = component.apiRepositoryProvider.get();
        mediaHelper = component.mediaHelper();
        callManager = component.callManagerProvider.get();
        deviceManager = component.deviceManager();
        syncManager = component.syncManagerProvider.get();
        eventManager = component.eventManagerProvider.get();
        configManager = component.configManagerProvider.get();
        appPreferences = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        HashMap map = new HashMap<>();
        // A missing key and a null value are reported with separate messages.
        if (!BundleKeyChecker.hasBundleKey(AddDescriptionPhotosArgs.class, arguments, "imagePayloads")) {
            throw new IllegalArgumentException("Required argument \"imagePayloads\" is missing and does not have an android:defaultValue");
        }
        // getParcelableArray returns Parcelable[], which cannot be cast to ImagePayload[], so the
        // elements are copied into a typed array. System.arraycopy throws ArrayStoreException if
        // any element is not an ImagePayload.
        Parcelable[] parcelableArray = arguments.getParcelableArray("imagePayloads");
        ImagePayload[] payloads;
        if (parcelableArray != null) {
            payloads = new ImagePayload[parcelableArray.length];
            System.arraycopy(parcelableArray, 0, payloads, 0, parcelableArray.length);
        } else {
            payloads = null;
        }
        if (payloads == null) {
            throw new IllegalArgumentException("Argument \"imagePayloads\" is marked as non-null but was passed a null value.");
        }
        // The map only stages the value before it is added to the list.
        map.put("imagePayloads", payloads);

        Collections.addAll(imagePayloads, (ImagePayload[]) map.get("imagePayloads"));

        photosViewModel = (ImageSendViewModel) ViewModels.getViewModel(getActivity(), ImageSendViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_description_photos, container, false);
        photoPager = (ViewPager) view.findViewById(R.id.view_pager);
        TextView textView = (TextView) view.findViewById(R.id.tvDescription);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivDone);
        // The "%d" placeholder is stripped from the string and the count appended, so three
        // payloads give the label followed by ": 3".
        textView.setText(getString(R.string.selected).replace("%d", "") + ": " + Integer.toString(imagePayloads != null ? imagePayloads.size() : 0));

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), imagePayloads);
        photoPager.setAdapter(imagePagerAdapter);
        // Opens on the first photo.
        photoPager.setCurrentItem(0);

        // Mode 0 handles done and mode 1 handles back.
        imageView.setOnClickListener(new AddDescriptionPhotosClickListener(this, 0));
        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new AddDescriptionPhotosClickListener(this, 1));

        rootView = view;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resize mode lets the layout shrink above the keyboard while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onStop() {
        // Hides the keyboard using the root view's window token before calling super; rootView was
        // set in onCreateView.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        super.onStop();
    }

}

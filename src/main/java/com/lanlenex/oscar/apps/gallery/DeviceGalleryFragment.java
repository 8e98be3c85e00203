/*
 * Shows the device photo grid. onCreateView sets up a GridLayoutManager with GallerySpanSizeLookup
 * and attaches a DeviceGalleryAdapter whose listener is GalleryCallback with tag 0. It then asks
 * the host BaseActivity for read-storage permission through GalleryCallback with tag 2. Finally it
 * requests messages from the activity's GroupChatViewModel, with the result arriving through an
 * observed LiveData. onAttach fills the service fields from AppComponent, including
 * galleryViewModel from importerProvider.
 */
package com.lanlenex.oscar.apps.gallery;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickHandler;
import app.callbacks2.DispatchRunnable;
import app.data.ChatSyncWiring;
import app.di2.AppComponent;
import app.events2.AnalyticsTracker;
import app.gallery.GalleryCallback;
import app.gallery.GallerySpanSizeLookup;
import app.gallery.SharedViewModel;
import app.groupchat.GroupChatViewModel;
import app.ui.UiChangeObserver;
import app.ui2.TouchFeedbackUtil;
import app.ui2.ViewModels;
import app.viewmodel.HistoryViewModel;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

public class DeviceGalleryFragment extends BaseFragment {
    public account.AccountService apiService;
    public app.data.UserRepository userRepository;
    public app.events2.AppEventLogger contactRepository;
    public app.launcher.ActionHandler socketManager;
    public app.calls2.CallFetcher navigator;
    public app.calls.CallManager callManager;
    public app.launcher.ActionHandler notificationManager;
    public app.launcher.AppPreferences preferences;
    public static final int DEFAULT_INDEX = 0;

    public TextView emptyView;
    public RecyclerView imagesList;
    public ImageButton closeButton;
    public DeviceGalleryAdapter adapter;
    public ChatSyncWiring galleryViewModel;
    public SharedViewModel sharedViewModel;
    public HistoryViewModel loader;

    @Override
    public String getScreenName() {
        return "Photos";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_gallery, container, false);
        imagesList = (RecyclerView) view.findViewById(R.id.images_list);
        emptyView = (TextView) view.findViewById(R.id.empty_gallery);

        closeButton = (ImageButton) view.findViewById(R.id.close);
        TouchFeedbackUtil.attachTouchFeedback(closeButton);

        closeButton.setOnClickListener(new ClickHandler(this));

        // The grid uses 3 columns when OscarApplication.inForeground is true and 5 otherwise. The
        // span lookup receives both this fragment and the layout manager.
        int columnCount = OscarApplication.inForeground ? 3 : 5;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        layoutManager.setSpanSizeLookup(new GallerySpanSizeLookup(this, layoutManager));
        imagesList.setLayoutManager(layoutManager);
        adapter = new DeviceGalleryAdapter(new GalleryCallback(this,0));
        imagesList.setAdapter(adapter);

        requestPermission();

        //@formatter:off
        GroupChatViewModel groupChatViewModel = (GroupChatViewModel) ViewModels.getViewModel(getActivity(), GroupChatViewModel.class);
        // A new LiveData is created each time the view is built. DispatchRunnable hands the loaded
        // messages into it.
        MutableLiveData liveData = new MutableLiveData<>();
        // Requests up to 100 messages; results reach this fragment through liveData, observed with
        // the fragment's view lifecycle.
        groupChatViewModel.loadMessages(100, null, null, new DispatchRunnable(liveData));
        liveData.observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        sharedViewModel = (SharedViewModel) ViewModels.getViewModel(getActivity(), SharedViewModel.class);
        return view;
    }

    public final void requestPermission() {
        BaseActivity baseActivity=getActivityAs(BaseActivity.class);
        // The callback is stored on the activity before the request is made, with request code 5.
        // This requires the host activity to be a BaseActivity.
        baseActivity.permissionCallback = new GalleryCallback(this, 2);
        baseActivity.requestPermission(baseActivity.permissionCallback,5, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public final void showCount(TextView counter, int position, int size) {
        // The position is formatted as given, with no +1 added. For example, position 3 and size
        // 10 fill count_progress with 3 and 10.
        counter.setText(getString(R.string.count_progress, position, size));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate and onCreateView, so these fields are set before the view
        // is built.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        apiService = component.apiServiceProvider.get();
        userRepository = component.userRepositoryProvider.get();
        contactRepository = component.contactRepository();
        socketManager = component.socketManagerProvider.get();
        navigator = component.navigator();
        callManager = component.callManagerProvider.get();
        sessionManager = component.sessionManagerProvider.get();
        notificationManager = component.notificationManagerProvider.get();
        preferences = component.preferencesProvider.get();
        galleryViewModel = component.importerProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the same "Photos" label that getScreenName returns.
        AnalyticsTracker.logView("Photos");
    }
}

/*
 * Shows the session user's notifications in a paged RecyclerView and acts on them by type.
 * onCreateView builds the list from the repository's owner-paged data source and attaches swipe
 * handling. It also starts a group chat list request, observes chat id events and wires header
 * buttons for clearing and closing. Taps and secondary actions arrive through
 * NotificationAdapter.NotificationListener and are routed by notification type to the repository,
 * to the view model or to an admin decline request. A connectivity subscription is added on each
 * resume, and the admin request and disposable fields are disposed in onStop.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events2.AnalyticsTracker;
import app.callbacks2.CallbackAction;
import app.callbacks2.MultiplexedCallback;
import app.data.DeleteNotificationsTask;
import app.data.NotificationRepository;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.executor.ExecutorHolder;
import app.groupchat.GroupChatViewModel;
import app.launcher.CallErrorHandler;
import app.notification.FragmentClickListener;
import app.notification.FriendRequestViewModel;
import app.notification.GroupListHandler;
import app.notification.NotificationActions;
import app.notification.NotificationResponseHandler;
import app.notification.NotificationStateHandler;
import app.support.OneShotObserver;
import app.ui.UiChangeObserver;
import app.viewmodel.AdminViewModel;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;


import java.util.Objects;

import io.reactivex.disposables.Disposable;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

public class NotificationCenterFragment extends BaseFragment implements NotificationAdapter.NotificationListener {

    public static final int UNSET_TAB = 0;

    public TextView emptyView;
    public ImageView clearAllButton;
    public ImageView closeButton;
    public TextView clearAllTitle;

    public RecyclerView notificationsList;

    public FriendRequestViewModel viewModel;

    public NotificationAdapter adapter;

    public Disposable adminRequestDisposable;
    public Disposable disposable;
    public CallErrorHandler dataManager;

    // Removes call-type notifications and hands group message notifications to the view model once.
    public static void onClearAllClicked(NotificationCenterFragment fragment, View v) {
        FriendRequestViewModel viewModel = fragment.viewModel;
        NotificationRepository notificationRepository = viewModel.notificationDao;
        String[] callTypes = {"call", "call2", "missed_call", "announcement"};
        ExecutorHolder executors = notificationRepository.executor;
        DeleteNotificationsTask task = new DeleteNotificationsTask(notificationRepository, callTypes);
        executors.diskIO.execute(task);
        NotificationRepository messageRepository = viewModel.notificationDao;
        String[] messageTypes = {"groupmessage", "groupmessage_oneToOne"};
        LiveData messages = messageRepository.dao.getByIds(messageTypes);
        GroupListHandler handler = new GroupListHandler(viewModel, 5);
        new OneShotObserver<>(messages, handler);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Same provider wiring as MedicationsFragment, plus dataManager from createSessionConfig.
        AppComponent c = (AppComponent) getOscarApplication().component;
        repository = c.uploadProvider.get();
        audioPermissionRequest = c.sessionProvider.get();
        analyticsTracker = c.createCacheHelper();
        itemCache = c.dataSourceProvider.get();
        preferenceStore = c.createRequestHelper();
        uiState = c.workerProvider.get();
        rxBus = c.databaseProvider.get();
        configManager = c.pageProvider.get();
        sessionManager = c.preferencesProvider.get();

        UserRepository userRepository = c.settingsProvider.get();
        dataManager = c.createSessionConfig();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logView("NotificationCenter");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center, container, false);

        this.notificationsList = view.findViewById(R.id.rlNotifications);
        this.emptyView = view.findViewById(R.id.tv_empty_view);

        setupHeader(view);

        FragmentActivity activity = getActivity();
        LinearLayoutManager notificationsListManager = new LinearLayoutManager(activity);
        this.notificationsList.setLayoutManager(notificationsListManager);

        FragmentActivity mContext = getActivity();

        this.adapter = new NotificationAdapter(mContext, this);

        this.notificationsList.setAdapter(this.adapter);

        // Swipes on rows are passed to a NotificationStateHandler bound to this fragment.
        SwipeCallback swipeCallback = new SwipeCallback(new NotificationStateHandler(this, 2));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(this.notificationsList);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);

        this.viewModel = viewModelProvider.get(FriendRequestViewModel.class);

        NotificationRepository notificationRepository = this.viewModel.notificationDao;
        // Pages are keyed by integer position and limited to the notifications of the session's
        // current user.
        DataSource.Factory<Integer, NotificationModel> dataSourceFactory = notificationRepository.dao.getPagedByOwner(notificationRepository.session.getUserId());

        // Paged list of notifications (pages of 20, 60 first, placeholders on): loaded on the
        // background executor, delivered on the main one
        LiveData list = new LivePagedListBuilder<>(dataSourceFactory, new PagedList.Config.Builder()
                .setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true)
                .setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build()).build();

        // With these settings the first load asks for 60 rows, or three pages. Another 20 rows
        // load once scrolling comes within 20 rows of a loaded edge, and with placeholders on,
        // rows not yet loaded arrive as null items. Observing with the view lifecycle owner drops
        // this observer when the view is destroyed, so a re-created view does not add a second
        // one.
        list.observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        FriendRequestViewModel viewModel = this.viewModel;
        // Fetches the group chat list with the session token and two null arguments. Results go to
        // GroupListHandler and errors go to MultiplexedCallback.CASE_13.
        viewModel.apiRepository.applySchedulers(viewModel.apiRepository.apiService.groupChatList(viewModel.apiRepository.session.getToken(), null, null)).subscribe(new GroupListHandler(viewModel, 2), MultiplexedCallback.CASE_13);

        observeViewModel(this.viewModel);

        AdminViewModel adminViewModel = new ViewModelProvider(this).get(AdminViewModel.class);

        // Chat id events from a fragment-scoped GroupChatViewModel are unwrapped by EventObserver
        // and handed to a NotificationStateHandler.
        new ViewModelProvider(this).get(GroupChatViewModel.class).chatIdEvent
                .observe(getViewLifecycleOwner(), new EventObserver(new NotificationStateHandler(this, 0)));

        setupHeader(view);

        return view;
    }

    @Override
    public void onNotificationClicked(NotificationModel notification) {
        String type = notification.getType();

        // Fails fast with NullPointerException on a notification that has no type, before any case
        // runs.
        Objects.requireNonNull(type);

        switch (type) {
            // Group message notifications are first marked seen by request id, then deleted with
            // no callback.
            case "groupmessage":
            case "groupmessage_oneToOne":
                final NotificationRepository notificationRepository = this.viewModel.notificationDao;
                // (was requestIntentDao.deleteOldRequestIntent: a group message notification's
                // requestId is the message id, which Clear all also marks seen.)
                notificationRepository.localStore.markMessageSeen(notification.getRequestId());
                notificationRepository.deleteNotification(notification, null);
                break;
            // Call, announcement and webinar notifications are not deleted on tap. They go through
            // NotificationActions.updateNotification with 4, the same path onNotificationAction
            // uses.
            case "active_call":
            case "call":
            case "call2":
            case "announcement":
            case "active_webinar":
                NotificationActions.updateNotification(this.viewModel, 4, this.viewModel.notificationDao, notification);
                break;
            // A tap on a friend request denies it through the view model.
            case "friendRequest":
                this.viewModel.denyFriendRequest(notification);
                break;
            case "adminRequest":
                // Stored so that onStop can dispose the request if the decline is still in flight
                // when the fragment stops. The response is observed on the main thread and handled
                // by NotificationResponseHandler.
                this.adminRequestDisposable = this.audioPermissionRequest.applySchedulers(this.audioPermissionRequest.apiService.declineAdmin(this.audioPermissionRequest.session.getToken(), notification.getRequestId())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NotificationResponseHandler(this, notification, 0), CallbackAction.INSTANCE_11);
                break;
            // Any other type, including webinar and missed_call, does nothing on tap.
            default:
                break;
        }
    }


    @Override
    public void onNotificationAction(NotificationModel notification) {
        // A null type throws NullPointerException from this String switch. Only these five types
        // are handled, all by updateNotification with 4. Here friendRequest and adminRequest take
        // that path, whereas on tap they are denied or declined.
        switch (notification.getType()) {
            case "friendRequest":
            case "announcement":
            case "adminRequest":
            case "webinar":
            case "missed_call":
                NotificationActions.updateNotification(this.viewModel, 4, this.viewModel.notificationDao, notification);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new connectivity subscription is made on every resume and kept in the inherited
        // resumeDisposables, with a NotificationStateHandler as its callback.
        Disposable subscription = rxBus.observeConnectivity(getActivity(), new NotificationStateHandler(this, 1));
        resumeDisposables.add(subscription);
    }
    @Override
    public void onStop() {
        super.onStop();

        // Disposal happens on stop rather than on destroy, so a pending admin decline does not
        // deliver its result to a stopped fragment.
        disposeSubscription(this.adminRequestDisposable);
        disposeSubscription(this.disposable);
    }

    @Override
    public String getScreenName() {
        return "Notifications";
    }


    /**
     * Must be given the inflated root, since every header view is looked up inside it.
     */
    public final void setupHeader(View view) {
        this.clearAllButton = view.findViewById(R.id.btn_clear_all);
        this.clearAllTitle = view.findViewById(R.id.title_clear_all);
        this.closeButton = view.findViewById(R.id.close);

        // The clear-all button and its title each get their own FragmentClickListener, with 0 and
        // 1; the close button uses 2.
        this.clearAllButton.setOnClickListener(new FragmentClickListener(this, 0));
        this.clearAllTitle.setOnClickListener(new FragmentClickListener(this, 1));

        BottomNavigationMenu bottomNav = getActivityAs(MainActivity.class).bottomNav;

        // Example: with no bottom navigation (null), the close button stays visible and gets its
        // listener. If the notifications item is hidden, the close button is gone and gets no
        // listener.
        boolean itemHidden = bottomNav != null && bottomNav.isItemHidden("notifications");

        if (itemHidden) {
            this.closeButton.setVisibility(View.GONE);
        } else {
            this.closeButton.setOnClickListener(new FragmentClickListener(this, 2));
        }
    }
}

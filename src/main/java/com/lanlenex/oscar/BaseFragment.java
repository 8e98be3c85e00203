/*
 * Abstract base for the app's fragments. onAttach fills the service fields from the application
 * component. onCreate, which Android calls after onAttach, uses them to take the activity-owned
 * CallsViewModel, record the creation time and subscribe to project updates until onDestroy.
 * Connectivity is watched from onResume to onPause. onDestroyView logs how long the screen existed
 * and, for a fullscreen notification, hands back the bottom navigation state saved in onCreate.
 * The other methods are shared helpers for dialogs, toasts, navigation, local broadcasts,
 * permission-gated calls, policy links and view-model observers; many of them return early when
 * the fragment is detached.
 */
package com.lanlenex.oscar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import account.AccountService;
import actions.ScreenActionListener;
import app.events2.AppEventLogger;
import app.socket.ApiRepository;
import app.data.BroadcastHelper;
import app.viewmodel.CallsViewModel;
import app.di2.AppComponent;
import app.ui4.LoadingDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.calls2.CallFetcher;
import app.launcher.ActionHandler;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import broadcast.LocalBroadcastHelper;
import app.navigation.NavigationController;
import app.notification.FriendRequestViewModel;
import app.core.event.EventObserver;
import app.calls.CallSessionStore;
import app.telemetry.StringUtils;
import app.support.DeepLinkRouter;
import app.support.NumberUtils;
import app.support.UiHelper;
import app.support.ValueCallback;
import app.opentok.tasks.DispatchTask;
import app.ui.ActivityClickListener;
import app.ui.CallFragmentCallback;
import app.ui.CallObserver;
import app.ui.DeferredTask;
import app.ui.DialogRunnableClickListener;
import app.ui.PermissionCallback;
import app.ui.UiChangeObserver;
import app.viewmodel2.BaseViewModel;
import lifecycle.FragmentViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.WebViewActvity;
import com.lanlenex.oscar.apps.notification_center.FullscreenNotificationFragment;
import com.lanlenex.oscar.model.AppEvent;
import com.lanlenex.silvertech.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseFragment extends Fragment implements ScreenActionListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Service fields, all set in onAttach from the component's providers; they are null until
     * then.
     */
    public AccountService repository;
    public ApiRepository audioPermissionRequest;
    public AppEventLogger analyticsTracker;
    public ActionHandler itemCache;
    public CallFetcher preferenceStore;

    public ProjectConfigStore configManager;
    public AppPreferences sessionManager;

    /**
     * Taken in onCreate with the activity, not this fragment, as the owner.
     */
    public CallsViewModel viewModel;

    /**
     * Disposed in onDestroy. After dispose, anything added to a CompositeDisposable is disposed at
     * once.
     */
    public CompositeDisposable createDisposables = new CompositeDisposable();
    /**
     * Cleared, not disposed, in onPause, so the next onResume can add to it again.
     */
    public CompositeDisposable resumeDisposables = new CompositeDisposable();

    public BroadcastHelper rxBus;

    /**
     * Set in onCreate. onDestroyView measures the screen time from it, even if the view was
     * recreated in between.
     */
    public Date createdAt;
    /**
     * Visibility value handed back to the bottom navigation when a fullscreen notification's view
     * is destroyed. It is set only in onCreate, and only in that case.
     */
    public boolean restoreTabBar;

    /**
     * Built on first use and then reused, so its message and cancel settings come from that first
     * call only.
     */
    public LoadingDialog progressDialog;
    /**
     * Views that applyViewsEnabled walks, running one callback on each view when enabling and
     * another when disabling.
     */
    public List<View> viewsToToggle = new ArrayList<>();

    public CallSessionStore uiState;

    // Opens the link in an external app, or in the in-app web view when no app can handle it.
    public static void startActivityOrWebView(BaseFragment fragment, Intent intent, String url) {
        // resolveActivity returns null when no installed app handles the intent. This needs the
        // fragment attached, because getActivity is used without a check.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            Activity activity = fragment.getActivity();
            Intent webViewIntent = new Intent(activity, WebViewActvity.class);
            webViewIntent.putExtra("website_arg", url);
            activity.startActivity(webViewIntent);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AppComponent has no members-injector: the fields are set from its providers here.
        AppComponent component = (AppComponent) getOscarApplication().component;
        // Every attach reads each field from its provider again.
        repository = component.accountServiceProvider.get();
        audioPermissionRequest = component.apiRepositoryProvider.get();
        analyticsTracker = component.appEventLoggerProvider.get();
        itemCache = component.actionHandlerProvider.get();
        preferenceStore = component.callFetcherProvider.get();
        configManager = component.projectConfigStoreProvider.get();
        sessionManager = component.appPreferencesProvider.get();
        rxBus = component.broadcastHelperProvider.get();
        uiState = component.callSessionStoreProvider.get();
    }

    @SuppressLint("CheckResult")
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new FragmentViewModelProvider(getActivity()).get(CallsViewModel.class);
        createdAt = new Date();

        // Held in createDisposables, so it lasts from create to destroy rather than from resume to
        // pause.
        Disposable sessionDisconnectSubscription = rxBus.observeProjectUpdates(getActivity(),
                new CallFragmentCallback(this, 0));
        createDisposables.add(sessionDisconnectSubscription);

        if (this.isFullscreenNotification()) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = getActivityAs(MainActivity.class);
                if (activity != null) {
                    // Saved before the visibility change below so onDestroyView can pass it back.
                    // It is true if the config disables the tab bar or the bar is currently shown.
                    restoreTabBar = !activity.configStore.getProjectConfig().isTabBarEnabled() || !activity.bottomNav.isHidden();
                }
            }
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = getActivityAs(MainActivity.class);
                if (activity != null)
                    activity.updateBottomNavVisibility(true);
            }
        }

    }

    /**
     * A subclass returns a name to get a screen-time event from onDestroyView; null skips the
     * event.
     */
    public String getScreenName() {
        return null;
    }

    public String getScreenCategory() {
        return null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        createDisposables.dispose();
        super.onDestroy();
    }

    public void handleIntent(Intent intent) {
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getScreenName() != null || createdAt == null) {
            // Duration is now minus createdAt: a fragment created 90 s before its view is
            // destroyed logs 90000 ms.
            analyticsTracker.logEvent(AppEvent.createScreenEvent(getScreenName(), createdAt, System.currentTimeMillis() - createdAt.getTime(), getScreenCategory()));
        }
        if (this.isFullscreenNotification() && getActivity() instanceof MainActivity) {
            MainActivity activity = getActivityAs(MainActivity.class);
            // Passes back the value saved in onCreate.
            if (activity != null)
                activity.updateBottomNavVisibility(restoreTabBar);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        resumeDisposables.clear();
    }

    @CallSuper
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // A new subscription on each resume. The previous one was cleared in onPause, so only one
        // is live at a time.
        Disposable connSubscription = rxBus.observeConnectivity(getActivity(), new CallFragmentCallback(this, 1));
        resumeDisposables.add(connSubscription);
    }

    public boolean isFullscreenNotification() {
        return this instanceof FullscreenNotificationFragment;
    }

    /** Screens that want the display kept on while shown (the call screens) return true. */
    public boolean keepScreenOn() {
        return false;
    }

    public void dismissProgressDialog() {
        // Acts only from CREATED upward, so nothing runs once the fragment is destroyed.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void setupTopBarNotifications(ImageView notificationIcon) {
        if (notificationIcon == null)
            return;
        // The icon and its click listener are set only when top-bar notifications are enabled;
        // otherwise the icon is hidden.
        if (configManager.getProjectConfig().isTopBarNotificationsEnabled()) {
            notificationIcon.setVisibility(View.VISIBLE);
            notificationIcon.setOnClickListener(new ActivityClickListener(this, 2));
        } else {
            notificationIcon.setVisibility(View.GONE);
        }
    }

    public void setupNotificationBadge(ImageView notificationIcon, TextView badge) {
        if (notificationIcon == null || badge == null)
            return;
        // Icon and badge are shown or hidden together, each with its own click listener.
        if (configManager.getProjectConfig().isTopBarNotificationsEnabled()) {
            notificationIcon.setVisibility(View.VISIBLE);
            badge.setVisibility(View.VISIBLE);
            notificationIcon.setOnClickListener(new ActivityClickListener(this, 0));
            badge.setOnClickListener(new ActivityClickListener(this, 1));
            final FriendRequestViewModel viewModel = new FragmentViewModelProvider(this)
                    .get(FriendRequestViewModel.class);

            // The observer is bound to the fragment's view, so it is removed when the view is
            // destroyed. Each call adds another observer.
            viewModel.getUnreadCount().observe(getViewLifecycleOwner(), new UiChangeObserver(badge));
        } else {
            notificationIcon.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
        }
    }

    public void startCall(final String phoneNumber, String token, String apiKey) {
        // Virtual calling requests RECORD_AUDIO with request code 14 and passes the token and key
        // on. Otherwise it requests CALL_PHONE with code 7 and passes only the number.
        boolean isVirtualCallingEnabled = configManager.getProjectConfig().isVirtualCallEnabled();

        if (isVirtualCallingEnabled) {

            DeferredTask onPermissionGranted = new DeferredTask(this, phoneNumber, token, apiKey);

            if (getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) BaseActivity.class.cast(getActivity());
                // The callback is kept on the activity so the permission result can reach it.
                // Nothing is requested when the host is not a BaseActivity.
                activity.audioCallback = new PermissionCallback(this, onPermissionGranted, 1);
                activity.requestPermissionsQueued(activity.audioCallback, 14, Manifest.permission.RECORD_AUDIO);
            }

        } else {
            DispatchTask onPermissionGranted = new DispatchTask(this, phoneNumber);

            if (getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) BaseActivity.class.cast(getActivity());
                activity.permissionCallback7 = new PermissionCallback(this, onPermissionGranted, 0);
                activity.requestPermissionsQueued(activity.permissionCallback7, 7, Manifest.permission.CALL_PHONE);
            }

        }
    }

    public void showDialog(AlertDialog dialog) {
        UiHelper.showDialogFullscreen(configManager,
                getActivity(), dialog);
    }

    // dialog stuff
    public void handleError(Throwable e) {
        // A detached fragment returns here, with no toast and no Crashlytics record.
        if (getActivity() == null)
            return;
        dismissProgressDialog();

        // A SocketTimeoutException gets the timeout message; every other error gets the generic
        // one.
        Integer message = e instanceof SocketTimeoutException ? R.string.server_timeout_error : R.string.unknown_error;
        showToast(message, Toast.LENGTH_SHORT);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    private void applyViewsEnabled(Boolean enabled) {
        // null counts as disabled: callback 7 runs on each view for null or false, and callback 8
        // for true.
        if (enabled == null || !enabled) {
            viewsToToggle.forEach(new CallFragmentCallback(this, 7)::invoke);
        } else {
            viewsToToggle.forEach(new CallFragmentCallback(this, 8)::invoke);
        }
    }

    // Gives callbacks outside this class access to applyViewsEnabled.
    public static void setViewsEnabled(BaseFragment fragment, Boolean enabled) {
        fragment.applyViewsEnabled(enabled);
    }

    public String getLocalizedString(@StringRes int id) {
        return StringUtils.getString(getActivity(), id);
    }

    public void showPleaseWait() {
        // Skipped when the fragment is not added.
        if (isAdded()) {
            showProgressDialog(R.string.please_wait);
        }
    }

    public void showProgressDialog(@StringRes int message) {
        // Not cancelable by outside touch or back, and without a cancel listener.
        showProgressDialogInternal(message, false, null);
    }

    public void showMessageDialog(@StringRes Integer message) {
        // A null message shows nothing.
        if (message != null) {
            new MaterialAlertDialogBuilder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogRunnableClickListener(null, 0))
                    .show();
        }
    }

    public void logAnalyticsEvent(String event) {
        if (getActivity() != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // Logged with an empty parameter bundle.
            firebaseAnalytics.logEvent(event, new Bundle());
        }
    }

    public void disableView(View view) {
        // Half alpha marks the view as disabled; enableView restores full alpha.
        view.setAlpha(0.5F);
        view.setEnabled(false);
    }

    public void enableView(View view) {
        view.setAlpha(1.0F);
        view.setEnabled(true);
    }

    public void showProgressDialogInternal(@StringRes int message, boolean canceledOnOutside, DialogInterface.OnCancelListener listener) {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
            if (isAdded()) {
                // A dialog already showing is left as it is, so a different message passed now is
                // ignored.
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }

                // Settings are applied only when the dialog is first built.
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(getActivity());
                    progressDialog.setMessage(getString(message));
                    progressDialog.setCanceledOnTouchOutside(canceledOnOutside);
                    progressDialog.setCancelable(canceledOnOutside);
                    if (listener != null) {
                        progressDialog.setOnCancelListener(listener);
                    }
                }
                progressDialog.show();
            }
        }
    }

    public final void showToast(@StringRes Integer message, int toastLength) {
        // No toast when the fragment is detached or the message is null.
        if (getActivity() == null || (message == null)) {
            return;
        }
        Toast.makeText(getActivity(), message, toastLength).show();
    }

    public void showToastText(String message) {
        if (getActivity() == null || (message == null)) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    public void navigateWithDirections(final View view, NavDirections action) {
        DeepLinkRouter.navigateSafely(NavigationController.findNavController(view), action);
    }

    public void navigate(NavDirections action) {
        DeepLinkRouter.navigateSafely(getNavController(), action);
    }

    public void navigateBack() {
        // getNavController returns null when the fragment is detached, and then nothing is popped.
        NavController navController = getNavController();

        if (navController != null) {
            navController.popBackStack();
        }

    }

    public void navigateBackFromView(final View view) {
        if (view != null) {
            // Finds the controller from the view itself rather than through the activity.
            NavigationController.findNavController(view).popBackStack();
        }

    }

    public void checkNetworkState() {
        if (getActivity() == null)
            return;
        // Online enables the views; offline disables them.
        applyViewsEnabled(NumberUtils.isOnline(getActivity()));
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, String key) {
        if (getActivity() != null) {
            BroadcastHelper.register(key, LocalBroadcastHelper.getInstance(getActivity()), receiver);
        }
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    public void setupPolicyText(final TextView policyTextView) {
        // The sentence is the intro text, the two link labels joined by the word for "and", and a
        // full stop.
        String policyTerms = getLocalizedString(R.string.policy_terms);
        String privacyPolicy = getString(R.string.privacy_policy);
        String and = getString(R.string.and);
        String termsOfUse = getString(R.string.terms_of_use);
        String policyText = policyTerms + " " + privacyPolicy + " " + and + " " + termsOfUse + ".";

        // indexOf takes the first match, so if the intro already contains a label, the span lands
        // there. Example: intro "Read our" with labels "Privacy" and "Terms" gives "Read our
        // Privacy and Terms." with spans at 9–16 and 21–26.
        int privacyFrom = policyText.indexOf(privacyPolicy);
        int termsFrom = policyText.indexOf(termsOfUse);


        SpannableString spanText = new SpannableString(policyText);
        ClickableSpan privacyClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = configManager.getProjectConfig().getPrivacyUrl();
                // A missing URL in the project config falls back to a fixed default address.
                if (url == null) {
                    url = "http://app.example/privacy-policy";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Opens in an external app if one can handle it, otherwise in the in-app web view.
                startActivityOrWebView(BaseFragment.this, intent, url);
            }
        };
        ClickableSpan termsClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = configManager.getProjectConfig().getTermsUrl();
                if (url == null) {
                    url = "http://app.example/terms-of-use";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivityOrWebView(BaseFragment.this, intent, url);
            }
        };
        spanText.setSpan(privacyClickable, privacyFrom, privacyFrom + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(termsClickable, termsFrom, termsFrom + termsOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyTextView.setText(spanText);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
        // highlight hides the tap colour.
        policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        policyTextView.setHighlightColor(Color.TRANSPARENT);
    }

    public void observeViewModel(@NonNull BaseViewModel viewModel) {
        // Observers are tied to the fragment's lifecycle, not its view's. Each call adds five
        // observers that last until the fragment is destroyed.
        viewModel.intValue.observe(this, new EventObserver<>(new CallFragmentCallback(this, 2)));
        viewModel.flagValue.observe(this, new EventObserver<>(new CallFragmentCallback(this, 3)));
        viewModel.doneSignal.observe(this, new EventObserver<>(new CallFragmentCallback(this, 4)));
        viewModel.counter.observe(this, new EventObserver<>(new CallFragmentCallback(this, 5)));
        viewModel.progress.observe(this, new EventObserver<>(new CallFragmentCallback(this, 6)));
    }

    public void observeEvents(final View view) {
        // Also tied to the fragment's lifecycle, so repeated calls add observers.
        uiState.connectionState.observe(this, new CallObserver(this, view));
    }

    public void disposeSubscription(Disposable subscription) {
        // Null and already disposed subscriptions are ignored.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public NavController getNavController() {
        if (getActivity() != null) {
            // Looks up the nav host with id nav_fragment in the activity's layout.
            return NavigationController.findNavController(getActivity(), R.id.nav_fragment);
        } else {
            return null;
        }

    }

    public void runWithActivity(ValueCallback<Activity> block) {
        Activity activity = getActivity();
        if (activity != null) {
            block.invoke(activity);
        }
    }

    public BaseActivity getOscarActivity() {
        // Assumes the host is a BaseActivity; otherwise the cast throws.
        return (BaseActivity) getActivity();
    }

    public <T> T getActivityAs(Class<T> clazz) {
        // A failed cast is caught and becomes null. A detached fragment also gives null, because
        // casting null succeeds.
        try {
            return clazz.cast(getActivity());
        } catch(Throwable t) {
        }
        return null;
    }

    public OscarApplication getOscarApplication() {
        // Needs an attached fragment whose application is an OscarApplication.
        return (OscarApplication) getActivity().getApplication();
    }

    public void runWithFragmentManager(ValueCallback<FragmentManager> block) {
        // Runs the block only from STARTED upward and when a fragment manager is present.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            if (getFragmentManager() != null) {
                block.invoke(getFragmentManager());
            }
        }
    }

}

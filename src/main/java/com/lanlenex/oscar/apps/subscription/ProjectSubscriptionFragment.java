/*
 * Builds the project subscription screen, with a back image, a members label and a web view. When
 * arguments are present, it resolves subscriptionId and watches the matching user or operator
 * LiveData through a OneShotObserver that reports to a CallbackDispatcher for this fragment. The
 * web view gets its settings from WebSettingsHelper and a plain WebChromeClient, and nothing here
 * loads a page into it. Both clickable views share ProjectSubscriptionClickListener, told apart by
 * 0 and 1.
 */
package com.lanlenex.oscar.apps.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.lanlenex.silvertech.R;

import app.data.UserRepository;

import app.projects.subscription.ProjectSubscriptionClickListener;

import web.WebSettingsHelper;

import app.ui2.ViewModelBaseFragment;

import app.colorchooser.CallbackDispatcher;

import app.di2.AppComponent;

import app.support.OneShotObserver;

public class ProjectSubscriptionFragment extends ViewModelBaseFragment {
    public account.AccountService apiService;
    public app.events2.AppEventLogger navigator;
    public app.launcher.ActionHandler analyticsService;
    public app.calls2.CallFetcher dialogFactory;
    public app.calls.CallSessionStore permissionManager;
    public app.data.ContactsRepository contactsRepository;
    public app.data.BroadcastHelper messagingRepository;
    public app.launcher.AppPreferences appPreferences;

    /**
     * This stays null until onCreateView runs with arguments present.
     */
    public String subscriptionId;
    public ImageView backImage;
    public TextView membersText;
    public ImageView arrowImage;
    public WebView subscriptionWebView;
    public UserRepository subscriptionRepository;
    public static final int defaultIntValue;

    static {
        defaultIntValue = 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        apiService = component.apiServiceProvider.get();
        sessionManager = component.sessionManagerProvider.get();
        navigator = component.createNavigator();
        analyticsService = component.analyticsServiceProvider.get();
        dialogFactory = component.createDialogFactory();
        permissionManager = component.permissionManagerProvider.get();
        contactsRepository = component.contactsRepositoryProvider.get();
        messagingRepository = component.messagingRepositoryProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        subscriptionRepository = component.userRepositoryProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_subscription, container, false);
        // The id comes from the session view model (viewModel2), not from the arguments; the signed-in user's when
        // none is set there (a link that opened the main screen). The arguments only decide whether the user is
        // observed at all, so with none, subscriptionId stays null.
        if (getArguments() != null) {
            subscriptionId = viewModel2.userId != null ? viewModel2.userId : appPreferences.getUserId();
            // The repository returns a raw LiveData for the resolved id, which may be a user or an
            // operator.
            LiveData userLiveData = subscriptionRepository.observeUserOrOperator(subscriptionId);

            // The observer object is created and not kept in a field; CallbackDispatcher receives
            // this fragment.
            new OneShotObserver<>(
                    userLiveData,
                    new CallbackDispatcher(this)
            );
        }
        // Views are bound after the observer is set up; each id must exist in
        // fragment_project_subscription, or the setOnClickListener and getSettings calls below
        // throw NullPointerException.
        backImage = view.findViewById(R.id.ivBackImage);
        membersText = view.findViewById(R.id.tvMembers);
        arrowImage = view.findViewById(R.id.ivArrow);
        subscriptionWebView = view.findViewById(R.id.wvSubscription);

        // Click handlers
        backImage.setOnClickListener(new ProjectSubscriptionClickListener(this, 0));
        membersText.setOnClickListener(new ProjectSubscriptionClickListener(this, 1));
        WebSettings webSettings = subscriptionWebView.getSettings();
        // The settings are applied before the chrome client is attached, and both before any page
        // could load.
        WebSettingsHelper.apply(webSettings);

        // The base WebChromeClient adds no custom handling; changing how progress, dialogs or
        // titles behave means passing a subclass here.
        subscriptionWebView.setWebChromeClient(new WebChromeClient());
        return view;
    }
}

/*
 * Shows the app store screen for the user held in UserAppsViewModel. onAttach pulls its
 * dependencies from AppComponent, and onCreate logs the screen view. onCreateView builds the
 * layout, observes the view model's flagLive and starts a request for all of that user's apps. A
 * successful result goes to MultiCallback, which wraps a CallbackDispatcher for this fragment, and
 * errors go to ProfileCallback. loadApps copies the view model's apps into this fragment and marks
 * each of their ids as selected in the adapter, so adapter must already be assigned when it runs.
 */
package com.lanlenex.oscar.apps.external_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickHandler;
import app.colorchooser.CallbackDispatcher;
import app.di2.AppComponent;
import app.events2.AnalyticsTracker;
import app.launcher.AppPreferences;
import app.reminder.MultiCallback;
import app.socket.ApiRepository;
import app.ui.UiChangeObserver;
import app.ui2.ViewModelBaseFragment;
import app.viewmodel.ProfileCallback;
import app.viewmodel.UserAppsViewModel;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddAppFragment extends ViewModelBaseFragment implements AddAppAdapter.AppListener {
    public account.AccountService apiService;
    public app.data.UserRepository userRepository;
    public app.events2.AppEventLogger contactRepository;
    public app.launcher.ActionHandler socketManager;
    public app.calls2.CallFetcher navigator;
    public app.calls.CallManager callManager;
    public app.launcher.ActionHandler notificationManager;
    public app.launcher.AppPreferences preferences;
    public static final int DEFAULT_CODE = 0;

    public RecyclerView usersList;
    public List<UserApp> apps;
    public AddAppAdapter adapter;
    public UserAppsViewModel appsViewModel;
    public AppPreferences appSettings;

    @Override
    public String getScreenName() {
        // Returns "Appstore" when currentUserId is the signed-in user and "RemoteAppStore"
        // otherwise. appsViewModel must already be assigned, which happens in onCreateView.
        return appSettings.isCurrentUser(appsViewModel.currentUserId) ? "Appstore" : "RemoteAppStore";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_add_app, container, false);
        TextView headline = (TextView) inflate.findViewById(R.id.headline);
        usersList = (RecyclerView) inflate.findViewById(R.id.rv_users);
        Button done = (Button) inflate.findViewById(R.id.done);

        //@formatter:off
        FragmentActivity activity = getActivity();
        // The view model is scoped to the activity, so other fragments of the same activity get
        // this same instance and the same currentUserId.
        appsViewModel = new ViewModelProvider(activity).get(UserAppsViewModel.class);
        // Observed with the view's lifecycle owner, so updates stop once the view is
        // destroyed.
        appsViewModel.flagLive.observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        //@formatter:on

        headline.setText(R.string.applications);
        done.setOnClickListener(new ClickHandler(this));

        // Load all apps of the user with a 7 second timeout
        UserAppsViewModel viewModel = appsViewModel;
        CallbackDispatcher callback = new CallbackDispatcher(this);
        // flagLive is set to true before the request is issued. The observer registered above
        // receives the value once the view lifecycle is active.
        viewModel.flagLive.setValue(Boolean.TRUE);
        ApiRepository repository = viewModel.apiRepository;
        String userId = viewModel.currentUserId;
        // The request is built from the session token and the user id and wrapped by
        // applySchedulers. If no result arrives within 7000 ms, the RxJava timeout operator
        // delivers a TimeoutException to the error callback, ProfileCallback with argument 1.
        repository.applySchedulers(repository.apiService.getAllApps(repository.session.getToken(), userId))
                .timeout(7000L, TimeUnit.MILLISECONDS)
                .subscribe(new MultiCallback(viewModel, callback), new ProfileCallback(viewModel, 1));
        return inflate;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void loadApps() {
        //@formatter:off
        this.apps = this.appsViewModel.getUserApps();
        // A fresh list is built on every call, so the adapter's selection is replaced rather than
        // merged. An empty app list clears the selection.
        ArrayList<String> ids = new ArrayList<>();
        for (UserApp app : apps) {
            ids.add(app.getId());
        }
        // The adapter reads selectedIds on each bind, so only rows bound after this assignment
        // show the new selection.
        this.adapter.selectedIds = ids;
        //@formatter:on
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 101 is handled; all other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            data.getStringExtra("color_param");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so appSettings is already filled when onCreate logs the
        // view.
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
        // preferences and appSettings are both taken from the same provider.
        this.appSettings = component.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the same two screen labels that getScreenName chooses between.
        AnalyticsTracker.logView(appSettings.isCurrentUser(AppEntry.apps) ? "Appstore" : "RemoteAppStore");
    }
}

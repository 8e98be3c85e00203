/*
 * A news screen built on BrowserFragment that also serves as a socket.io acknowledgement callback.
 * onCreate sets startUrl to the browser's home URL, marks the browser disabled when the activity's
 * UserAppsViewModel is not loading, and creates a fragment-scoped MessageSendViewModel. When the
 * browser is enabled, the view gets a touch listener and an info dialog that stays off once it is
 * turned off in the "newsDialog" preferences. The page-availability API check on each URL change
 * also runs only when enabled. call() reads a JSON acknowledgement, records whether it failed and,
 * on success, fetches the user with a MultiCallback. onStop disposes the pending page check.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;
import app.callbacks.DismissClickListener;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.reminder.MultiCallback;
import app.ui.DialogButtonListener;
import app.ui2.NewsAppResultConsumer;
import app.ui2.TouchListener;
import app.viewmodel.MessageSendViewModel;
import app.viewmodel.UserAppsViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAppFragment
        extends BrowserFragment implements io.socket.client.Ack {

    public MessageSendViewModel newsViewModel;
    /**
     * Set whenever an editor action submits the URL; nothing in this class clears it.
     */
    public boolean searchSubmitted;
    /**
     * The negation of the last acknowledgement's "success" flag.
     */
    public boolean loadFailed;
    /**
     * Replaced on every URL change while enabled. onStop disposes only the latest one.
     */
    public io.reactivex.disposables.Disposable pageCheckSubscription;
    /**
     * Page loaded by reloadOrHome, reset to the home URL on each successful acknowledgement.
     */
    public String startUrl;
    public AppPreferences accountHelper;
    public Snackbar snackbar;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        AppComponent appComponent =
                (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.uploadProvider.get();
        audioPermissionRequest = appComponent.sessionProvider.get();
        analyticsTracker = appComponent.createCacheHelper();
        itemCache = appComponent.dataSourceProvider.get();
        preferenceStore = appComponent.createRequestHelper();
        uiState = appComponent.workerProvider.get();
        rxBus = appComponent.databaseProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
        accountHelper = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startUrl = browserModel.homeUrl;
        FragmentActivity activity = getActivity();
        UserAppsViewModel userAppsViewModel =
                new ViewModelProvider(
                    activity).get(UserAppsViewModel.class);
        // The browser is enabled only while the activity-scoped UserAppsViewModel reports
        // isLoading as true.
        browserModel.disabled = !userAppsViewModel.isLoading;
        // ViewModelProvider(this) scopes this view model to the fragment, unlike the
        // activity-scoped one above.
        newsViewModel = new ViewModelProvider(this)
                .get(MessageSendViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view and the webView first; the code below needs the webView.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (!browserModel.disabled) {
            webView.setOnTouchListener(new TouchListener(this));
            final SharedPreferences pref = getActivity()
                    .getSharedPreferences("newsDialog", Context.MODE_PRIVATE);
            // A missing key counts as true, so the dialog appears until the preference holds
            // false. The negative button's DialogButtonListener receives these same preferences.
            boolean show = pref.getBoolean("show", true);
            if (show) {
                View parent =
                        LayoutInflater.from(getActivity()).inflate(
                            R.layout.dialog_news,
                            null
                        );
                TextView message = parent.findViewById(com.obrenor.client.R.id.message);
                // The message differs depending on whether viewModel2.userId is the current user.
                boolean isOwnAccount =
                        accountHelper.isCurrentUser(viewModel2.userId);
                message.setText(
                    isOwnAccount ? R.string.news_message_own : R.string.news_message);

                new MaterialAlertDialogBuilder(getActivity())
                        .setPositiveButton(
                            android.R.string.ok,
                            DismissClickListener.DISMISS_ONLY
                        )
                        .setNegativeButton(R.string.dont_show,
                            new DialogButtonListener(pref)
                        )
                        .setView(parent)
                        .show();
            }
        }
        return result;
    }

    @Override
    public String getScreenName() {
        // Own news is reported as "News" and anyone else's as "RemoteNews".
        return accountHelper.isCurrentUser(viewModel2.userId)
               ? "News"
               : "RemoteNews";
    }

    @Override
    public String screenNameFor(String userId) {
        // Applies the same rule as getScreenName, based on viewModel2.userId.
        return accountHelper.isCurrentUser(viewModel2.userId)
               ? "News"
               : "RemoteNews";
    }


    @Override
    public void onUrlChanged(String url) {
        // Bookmark state is updated on every change, while the availability request runs only when
        // the browser is enabled.
        updateBookmarkState(url);
        if (!browserModel.disabled) {
            ApiRepository apiRepository = this.audioPermissionRequest;
            this.pageCheckSubscription =
                    apiRepository.applySchedulers(
                        apiRepository.apiService.checkPageAvailability(url))
                                 .subscribe(new NewsAppResultConsumer(this, 0),
                                     new NewsAppResultConsumer(this, 1));
        }
    }

    @Override
    public void reloadOrHome(View view) {
        // Stopping first keeps a page still loading from replacing startUrl.
        webView.stopLoading();
        webView.loadUrl(startUrl);
    }

    @Override
    public void call(Object... args) {
        args[0].toString();
        try {
            // Expects args[0] to be JSON with a boolean "success". {"success":false} sets
            // loadFailed and fetches nothing. A missing key or non-JSON text is printed and leaves
            // loadFailed unchanged.
            JSONObject object = new JSONObject(args[0].toString());
            boolean success = object.getBoolean("success");
            loadFailed = !success;
            if (success) {
                // On success, startUrl goes back to the home URL, which is also passed to
                // MultiCallback for the user fetch.
                startUrl = browserModel.homeUrl;
                newsViewModel.repository.fetchUser(viewModel2.userId,
                    new MultiCallback(newsViewModel, startUrl)
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops a pending availability check so its consumers don't run on a stopped fragment.
        disposeSubscription(pageCheckSubscription);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action counts as a submission. Returning true tells the TextView the action
        // has been handled.
        searchSubmitted = true;
        submitUrl();
        return true;
    }
}

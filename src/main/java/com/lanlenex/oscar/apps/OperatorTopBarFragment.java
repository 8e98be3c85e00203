/*
 * Displays the operator user's first name and avatar in a top bar and posts refreshTask on a
 * Handler once the view exists. onAttach pulls its dependencies from the application's
 * AppComponent, onCreateView binds the four views and fills in the user info, and handleIntent
 * fills it in again for each new intent. The Handler exists only between onViewCreated and
 * onDestroyView, and its pending work is cleared at both ends.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.actions.ClickHandler;
import app.callbacks2.DispatchRunnable;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.launcher.DisplayOptionsFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class OperatorTopBarFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public TextView dateText;
    public TextView timeText;
    public ImageView userImage;
    public TextView userNameText;
    public Handler handler;
    /**
     * Built once per fragment and bound to this instance; it is the only task this class posts on
     * handler.
     */
    public Runnable refreshTask = new DispatchRunnable(this);
    public UserRepository userStore;
    public AppPreferences sessionStore;

    @Override
    public void handleIntent(Intent intent) {
        updateUserInfo();
    }

    /**
     * Reads the operator user from userStore and writes its first name and avatar URL into the
     * bound views, so onAttach (for userStore) and onCreateView (for the views) must have run
     * first.
     */
    public final void updateUserInfo() {
        FullUser user = userStore.createOperatorUser();

        userNameText.setText(user.getFirst());

        DisplayImageOptions options = DisplayOptionsFactory.create();
        // The image loader fetches the avatar into userImage using the shared display options from
        // DisplayOptionsFactory.
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), userImage, options);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every injected field below comes from the application-wide component; onAttach runs
        // before onCreateView, so userStore is ready when updateUserInfo first runs.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        repository = component.uploadProvider.get();
        audioPermissionRequest = component.sessionProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.workerProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.pageProvider.get();
        sessionManager = component.preferencesProvider.get();
        userStore = component.settingsProvider.get();
        sessionStore = component.preferencesProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operator_top_bar, container, false);

        dateText = (TextView) view.findViewById(R.id.tvDate);
        timeText = (TextView) view.findViewById(R.id.tvTime);
        userImage = (ImageView) view.findViewById(R.id.user_image);
        userNameText = (TextView) view.findViewById(R.id.user_name);

        view.setOnClickListener(new ClickHandler(this));

        updateUserInfo();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing with a null token drops every pending callback and message, so refreshTask is
        // not left queued after the view is gone.
        handler.removeCallbacksAndMessages((Object) null);
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created on demand, because onDestroyView sets it to null.
        if (handler == null) {
            handler = new Handler();
        }

        // Earlier posts are cleared first so that only one refreshTask is queued; the zero delay
        // runs it on the next pass of the current looper.
        handler.removeCallbacksAndMessages((Object) null);
        handler.postDelayed(refreshTask, 0L);
    }
}

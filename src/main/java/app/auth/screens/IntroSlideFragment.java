/*
 * Shows one slide of an intro pager and wires its optional create and login buttons. newInstance
 * stores the layout resource and slide index in the argument bundle, and onCreate reads them back
 * before onCreateView inflates that layout. onAttach fills the base-class service fields and
 * settings from the application's AppComponent. onStart logs one analytics event per slide each
 * time the fragment starts.
 */
package app.auth.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;
import app.launcher.AppPreferences;

public class IntroSlideFragment extends BaseFragment {

    public int layoutId;
    public int position;
    public View createButton;
    public View loginButton;
    public AppPreferences settings;

    /**
     * The values go into the arguments rather than fields so they survive fragment recreation;
     * onCreate reads them back under the same two keys.
     */
    public static IntroSlideFragment newInstance(@LayoutRes int layoutResId, int position) {
        IntroSlideFragment fragment = new IntroSlideFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", layoutResId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreate, so every dependency is set before any view exists; sessionManager
        // and settings both come from appPreferencesProvider.
        final AppComponent appComponent = ((AppComponent) getOscarApplication().appComponent);
        repository = appComponent.repositoryProvider.get();
        audioPermissionRequest = appComponent.audioPermissionRequestProvider.get();
        analyticsTracker = appComponent.analyticsTracker();
        itemCache = appComponent.itemCacheProvider.get();
        preferenceStore = appComponent.preferenceStore();
        uiState = appComponent.uiStateProvider.get();
        rxBus = appComponent.broadcastHelperProvider.get();
        configManager = appComponent.projectConfigStoreProvider.get();
        sessionManager = appComponent.appPreferencesProvider.get();
        settings = appComponent.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default 0, so instances are meant to be built
        // through newInstance.
        if (getArguments() != null) {
            layoutId = getArguments().getInt("layout_id");
            position = getArguments().getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);

        createButton = view.findViewById(R.id.create_btn);
        loginButton = view.findViewById(R.id.login);

        // A slide layout may lack either button, in which case findViewById returns null and no
        // listener is set; the second constructor argument tells the listener which button was
        // pressed, 0 for create and 1 for login.
        if (createButton != null) {
            createButton.setOnClickListener(new IntroClickListener(this, 0));
        }

        if (loginButton != null) {
            loginButton.setOnClickListener(new IntroClickListener(this, 1));
        }

        return view;
    }

    @Override
    public void onStart() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "open");
        // For position 2 this logs an event named "intro_slide_2" with action "open".
        String name = String.format("intro_slide_%d", position);
        FirebaseAnalytics.getInstance(getActivity()).logEvent(name, bundle);
        super.onStart();
    }
}

/*
 * Builds a screen with a localized header and back and submit buttons, whose clicks go to
 * UnlockOscarClickListener with selector 0 for back and 1 for submit. Dependencies, including the
 * preferences store, are pulled from the application component in onAttach, so they are set before
 * onCreateView wires the buttons.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;

import com.lanlenex.silvertech.R;

import app.launcher.AppPreferences;

import app.ui2.UnlockOscarClickListener;

import app.di2.AppComponent;

public class UnlockOscarFragment extends BaseFragment {

    public static final int INITIAL_STATE = 0;
    public Button submitButton;
    public ImageView backButton;

    /**
     * Obtained from preferencesProvider, the same provider used for sessionManager.
     */
    public AppPreferences familyStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = ((AppComponent) getOscarApplication().component);
        repository = component.uploadProvider.get();
        audioPermissionRequest = component.sessionProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.workerProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.pageProvider.get();
        sessionManager = component.preferencesProvider.get();
        familyStore = component.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_unlock_oscar, viewGroup, false);
        backButton = view.findViewById(R.id.back);
        submitButton = view.findViewById(R.id.sub_btn);

        TextView header=view.findViewById(R.id.join_family_text);
        // The header text is set at runtime through getLocalizedString rather than taken from the
        // layout.
        header.setText(getLocalizedString(R.string.join_family));

        // Both buttons share one listener class; the integer tells the listener which button was
        // clicked.
        backButton.setOnClickListener(new UnlockOscarClickListener(this, 0));
        submitButton.setOnClickListener(new UnlockOscarClickListener(this, 1));

        return view;
    }
}

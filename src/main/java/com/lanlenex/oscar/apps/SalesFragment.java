/*
 * Shows the sales screen, which has a back button and a submit button. onAttach fills the
 * inherited dependency fields and userRepository from the application's AppComponent before any
 * view exists. onCreateView inflates the layout and gives each button a SalesClickListener holding
 * the fragment and an index.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlenex.oscar.BaseFragment;

import com.lanlenex.silvertech.R;

import app.data.UserRepository;

import app.ui2.SalesClickListener;

import app.di2.AppComponent;

public class SalesFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public Button submitButton;
    public UserRepository userRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent comp = (AppComponent) getOscarApplication().component;
        this.repository = comp.uploadProvider.get();
        this.audioPermissionRequest = comp.sessionProvider.get();
        this.analyticsTracker = comp.createCacheHelper();
        this.itemCache = comp.dataSourceProvider.get();
        this.preferenceStore = comp.createRequestHelper();
        this.uiState = comp.workerProvider.get();
        this.rxBus = comp.databaseProvider.get();
        this.configManager = comp.pageProvider.get();
        this.sessionManager = comp.preferencesProvider.get();
        this.userRepository = comp.settingsProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales, container, false);
        this.backButton = view.findViewById(R.id.back);
        this.submitButton = view.findViewById(R.id.sub_btn);
        // Index 0 goes to the back image and index 1 to the submit button.
        backButton.setOnClickListener(new SalesClickListener(this, 0));
        submitButton.setOnClickListener(new SalesClickListener(this, 1));
        return view;
    }
}

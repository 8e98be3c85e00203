/*
 * Debug screen for pointing the app at a different server URL. onCreate takes its dependencies
 * from the app component before super.onCreate runs. It then shows the current host and whether it
 * is secured, and pre-fills the input from the launching intent's "url" extra. applyUrl adds a
 * scheme when none is given, shows a blocking progress dialog and starts a logout, passing the URL
 * and secured flag to its result handlers. onStop cancels a logout that is still running.
 */
package com.lanlenex.oscar.debug;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.socket.ApiRepository;
import app.data.BroadcastHelper;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.launcher.LogoutManager;
import io.reactivex.disposables.Disposable;
import app.support.ProbeResponse;
import app.colorchooser.CallbackDispatcher;
import app.ui4.LoadingDialog;

import com.lanlenex.oscar.activities.BaseActivity;

import debugui.ButtonClickListener;
import debugui.UrlResultCallback;

public class ChangeBaseUrlActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ApiRepository dataManager;
    public ExecutorHolder dataSource;
    public LogoutManager helper;
    public BroadcastHelper analytics;
    public AppPreferences networkManager;
    public LoadingDialog progressDialog;
    public Button saveButton;
    public EditText urlEditText;
    public CheckBox securedCheckBox;
    public Disposable subscription;
    public String initialUrl;
    public String baseUrl;
    public boolean insecure;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // All injection happens before super.onCreate, so these fields are already set while the
        // base class's onCreate runs.
        AppComponent appComponent = (AppComponent) getOscarApplication().component;

        accountService = appComponent.uploadProvider.get();
        projectConfigStore = appComponent.createSessionConfig();
        callSessionStore = appComponent.workerProvider.get();
        executorHolder = appComponent.dispatcherProvider.get();
        broadcastHelper = appComponent.databaseProvider.get();
        configStore = appComponent.pageProvider.get();
        locationHelper = appComponent.loaderProvider.get();

        this.dataManager = appComponent.sessionProvider.get();
        this.helper = appComponent.createRepository();
        // These two come from the same providers as executorHolder and broadcastHelper above.
        this.dataSource = appComponent.dispatcherProvider.get();
        this.analytics = appComponent.databaseProvider.get();
        this.networkManager = appComponent.preferencesProvider.get();

        super.onCreate(savedInstanceState);
        setContentView(com.lanlenex.silvertech.R.layout.activity_change_base_url);

        urlEditText = findViewById(com.lanlenex.silvertech.R.id.etUrl);
        securedCheckBox = findViewById(com.lanlenex.silvertech.R.id.cbSecured);
        saveButton = findViewById(com.lanlenex.silvertech.R.id.btnApplyUrl);

        saveButton.setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(com.lanlenex.silvertech.R.id.btnUseDevelopment).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(com.lanlenex.silvertech.R.id.btnUseProduction).setOnClickListener(new ButtonClickListener(this, 2));
        ProbeResponse.attach(urlEditText, new CallbackDispatcher(this));

        ((TextView) findViewById(com.lanlenex.silvertech.R.id.tvCurrentUrl)).setText(dataManager.session.getHostUrl());

        // The stored preference marks an unsafe host, so it is negated here; a missing key reads
        // as false, and the label then shows "Secured: true".
        boolean secured = !dataManager.session.networkPrefs.getBoolean("unsafe_host", false);
        ((TextView) findViewById(com.lanlenex.silvertech.R.id.tvCurrentSecured)).setText("Secured: " + secured);

        // This finds the same etUrl view as urlEditText, here typed as a TextView.
        TextView tvUrl = findViewById(com.lanlenex.silvertech.R.id.etUrl);
        initialUrl = getIntent().getStringExtra("url");
        // A missing "secured" extra defaults to true, so insecure starts out false.
        insecure = !getIntent().getBooleanExtra("secured", true);
        tvUrl.setText(initialUrl);
    }

    public final void applyUrl(String url, boolean secured) {
        if (url == null) {
            Toast.makeText(this, "Url is not set", Toast.LENGTH_SHORT).show();
            return;
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
            Toast.makeText(this, "Added https:// prefix", Toast.LENGTH_SHORT).show();
        }

        // Touches and Back cannot close the dialog; it stays until code dismisses it, as onStop
        // does when it cancels the logout.
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(com.lanlenex.silvertech.R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The same callback class is built twice with the target URL and flag: 0 marks the success
        // handler and 1 the error handler. The Disposable is stored so onStop can cancel the
        // request.
        subscription = dataManager.logout().subscribe(new UrlResultCallback(this, url, secured, 0), new UrlResultCallback(this, url, secured, 1));
    }

    @Override
    public void onStop() {
        super.onStop();

        // A pending logout is cancelled when the screen stops, and its progress dialog goes with
        // it. A subscription that has already been disposed is left alone.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}

/*
 * Shows the payment confirmation screen and then moves on to the senior home screen. onAttach gets
 * the user repository and preferences from AppComponent. onCreate logs a view event and observes
 * the repository's current user with a UiChangeObserver for the fragment's whole lifetime.
 * onSuccess, the RemoteCallback success path, closes the progress dialog and adds a
 * SeniorHomeFragment, but only when currentUser, the activity and the fragment manager are all
 * present; onError ignores failures. The back row and the OK button share
 * PaymentSuccessClickListener, told apart by 0 and 1.
 */
package com.lanlenex.oscar.apps.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.data.UserRepository;

import app.projects.subscription.PaymentSuccessClickListener;

import app.launcher.AppPreferences;

import app.remote.RemoteCallback;

import app.ui.UiChangeObserver;

import analytics.events.FirebaseEvents;

import app.di2.AppComponent;

public class PaymentSuccessfulFragment extends BaseFragment implements RemoteCallback {
    public account.AccountService apiService;
    public app.events2.AppEventLogger navigator;
    public app.launcher.ActionHandler analyticsService;
    public app.calls2.CallFetcher dialogFactory;
    public app.calls.CallSessionStore permissionManager;
    public app.data.ContactsRepository contactsRepository;
    public app.data.BroadcastHelper messagingRepository;
    public app.launcher.AppPreferences appPreferences;

    public UserRepository membershipRepository;
    public AppPreferences preferences;
    public FullUser currentUser;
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
        membershipRepository = component.userRepositoryProvider.get();
        preferences = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

        // The observer is registered in onCreate rather than onCreateView, so there is one per
        // fragment instance, and LiveData removes it when the fragment is destroyed.
        membershipRepository.getCurrentUser().observe(this, new UiChangeObserver(this));
    }

    @Override
    public void onSuccess() {
        // If any of the three is missing the call does nothing at all, not even dismissing the
        // progress dialog.
        if (currentUser != null && getActivity() != null && getFragmentManager() != null) {
            dismissProgressDialog();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // add keeps this fragment underneath in R.id.layout, so Back pops the "senior_home"
            // entry and shows this screen again.
            transaction.add(R.id.layout, new SeniorHomeFragment(), "senior_home");
            transaction.addToBackStack("senior_home");
            transaction.commit();
        }
    }

    /**
     * Failures leave the screen as it is.
     */
    @Override
    public void onError(int event) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_successful, container, false);
        RelativeLayout backLayout = view.findViewById(R.id.back);
        Button okButton = view.findViewById(R.id.ok_button);
        TextView enjoyText = view.findViewById(R.id.enjoy_oscar);

        backLayout.setOnClickListener(new PaymentSuccessClickListener(this, 0));
        okButton.setOnClickListener(new PaymentSuccessClickListener(this, 1));

        // The text comes through getLocalizedString rather than from the layout, so it is set
        // again each time the view is created.
        String text = getLocalizedString(R.string.enjoy_oscar);
        enjoyText.setText(text);
        return view;
    }
}

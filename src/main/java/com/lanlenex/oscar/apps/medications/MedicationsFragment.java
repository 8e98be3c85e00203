/*
 * Hosts the medications section: a nested NavHostFragment in admin_container, a bottom navigation
 * bar and an add button. onCreate reads the required app_id argument and gets
 * MedicationSearchViewModel. onCreateView then wires the views, opens the daily medications
 * destination on first creation, registers a back-press callback and starts a medication search
 * for the shown user. The nav host pushed onto ResourceHolder and the back callback added in
 * onCreateView are popped and removed in onDestroy, so the two stay paired across view
 * re-creation.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.actions.ClickHandler;
import app.ui2.BundleKeyChecker;
import app.ui2.ViewModelBaseFragment;
import app.colorchooser.CallbackDispatcher;
import app.di2.AppComponent;
import app.medication.BackPressCallback;
import app.medication.MedicationsArgs;
import app.medications.MedicationSearchViewModel;
import app.nav.ResourceHolder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class MedicationsFragment extends ViewModelBaseFragment {

    /**
     * Resource ids are never 0, so this value in selectedTabId means no tab has been chosen yet.
     */
    public static final int UNSET_TAB = 0;

    public NavHostFragment navHostFragment;
    public MedicationSearchViewModel viewModel;
    public BottomNavigationView bottomNavigation;
    public ImageView addButton;

    public OnBackPressedCallback backCallback;

    public View rootView;
    public String appId;
    public int selectedTabId;

    public final NavController getNavController() {
        // Looked up on every call rather than read from navHostFragment, which matters because
        // navigateToDailyMedications first runs before that field is set.
        return ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.admin_container)).getNavController();
    }

    /**
     * Both the shown user id (viewModel2.userId) and appId must be non-null, or this throws IllegalArgumentException
     * before navigating. appId is only set in onCreate when arguments exist.
     */
    public final void navigateToDailyMedications() {
        NavController navController = getNavController();
        String ownerId = this.viewModel2.userId;
        String appId = this.appId;
        HashMap arguments = new HashMap<>();

        if (ownerId == null) {
            throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
        }

        arguments.put("owner_id", ownerId);

        if (appId == null) {
            throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
        }

        arguments.put("app_id", appId);

        Bundle args = new Bundle();

        // Both keys are always present here, because a null value for either one threw above.
        if (arguments.containsKey("owner_id")) {
            args.putString("owner_id", (String) arguments.get("owner_id"));
        }

        if (arguments.containsKey("app_id")) {
            args.putString("app_id", (String) arguments.get("app_id"));
        }

        int action = R.id.action_global_dailyMedications;

        // Example: owner_id "u1" and app_id "a7" reach the daily medications destination as two
        // string extras under those keys.
        navController.navigate(action, args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Fills the fields inherited from ViewModelBaseFragment from the application component's
        // providers before any later lifecycle callback can use them.
        AppComponent c = (AppComponent) getOscarApplication().component;
        repository = c.uploadProvider.get();
        audioPermissionRequest = c.sessionProvider.get();
        analyticsTracker = c.createCacheHelper();
        itemCache = c.dataSourceProvider.get();
        preferenceStore = c.createRequestHelper();
        uiState = c.workerProvider.get();
        rxBus = c.databaseProvider.get();
        configManager = c.pageProvider.get();
        sessionManager = c.preferencesProvider.get();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments appId stays null, and the first onCreateView then throws
        // IllegalArgumentException from navigateToDailyMedications.
        if (getArguments() != null) {
            Bundle args = this.getArguments();

            HashMap<String, Object> arguments = new HashMap<>();

            // A key that is absent and a key that is present but null are rejected with different
            // messages.
            if (!BundleKeyChecker.hasBundleKey(MedicationsArgs.class, args, "app_id")) {
                throw new IllegalArgumentException(
                        "Required argument \"app_id\" is missing and does not have an android:defaultValue");
            }

            String appId = args.getString("app_id");
            if (appId == null) {
                throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
            }

            arguments.put("app_id", appId);
            this.appId = (String) arguments.get("app_id");
        }

        // Scoped to this fragment, so the same view model instance survives view re-creation.
        this.viewModel = new ViewModelProvider(this).get(MedicationSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_medications, container, false);

        this.bottomNavigation = this.rootView.findViewById(R.id.bottom_navigation);
        this.addButton = this.rootView.findViewById(R.id.add_medicine);

        this.addButton.setOnClickListener(new ClickHandler(this));

        this.bottomNavigation.setOnNavigationItemSelectedListener(new CallbackDispatcher(this));

        // selectedTabId lives on the fragment, not on the view. Returning to this fragment with a
        // new view keeps the earlier tab and does not navigate to the daily list again.
        if (this.selectedTabId == UNSET_TAB) {
            this.selectedTabId = R.id.daily;
            this.navigateToDailyMedications();
        }

        // Runs once per fragment instance, so the nav host is pushed and the back callback added
        // only once, matching the single pop and removal in onDestroy.
        if (this.navHostFragment == null) {
            this.navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.admin_container);
            ResourceHolder.getInstance().pushNavHostFragment(this.navHostFragment);

            this.backCallback = new BackPressCallback(this, true);
            // Registered without a lifecycle owner, so it stays with the dispatcher until
            // onDestroy removes it.
            requireActivity().getOnBackPressedDispatcher().addCallback(this.backCallback);
        }

        // Repeated on every view creation, using the same user id that navigateToDailyMedications
        // passes as owner_id.
        this.viewModel.searchMedications(this.viewModel2.userId);

        getActivityAs(MainActivity.class).updateBottomNavVisibility(true);

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the true passed to updateBottomNavVisibility in onCreateView.
        getActivityAs(MainActivity.class).updateBottomNavVisibility(false);

        // The callback is disabled before removal. backCallback is null only when onCreateView
        // never reached the registration step.
        if (this.backCallback != null) {
            this.backCallback.setEnabled(false);
            this.backCallback.remove();
        }

        ResourceHolder.getInstance().popNavHostFragment();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

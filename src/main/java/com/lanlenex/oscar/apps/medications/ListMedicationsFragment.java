/*
 * Lists one owner's medications. onCreate reads ownerId and the args' app id from
 * ListMedicationsFragmentArgs and takes a fragment-scoped MedicationSearchViewModel. onCreateView
 * sets up a vertical RecyclerView with a grey divider, a MedicationAdapter that reports to this
 * fragment, and a close button handled by ClickHandler. It then observes the DAO's
 * medications-by-owner LiveData through UiChangeObserver for as long as the view lives.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickHandler;
import androidx.lifecycle.ViewModelProvider;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;
import app.di2.AppComponent;
import app.medication.ListMedicationsFragmentArgs;
import app.medications.MedicationSearchViewModel;
import app.ui.UiChangeObserver;

public class ListMedicationsFragment extends BaseFragment implements MedicationAdapter.MedicationListener {
	
	public static final int FIRST_ITEM = 0;

    /**
     * Null without arguments, in which case getMedicationsByOwner is queried with null.
     */
    public String ownerId;
    /**
     * Filled in onCreate from the args' getAppId(); stays null without arguments.
     */
    public String medicationId;
    public MedicationSearchViewModel searchViewModel;
    public MedicationAdapter medicationsAdapter;

    public ImageView closeButton;
    public RecyclerView medicationsList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final AppComponent component = (AppComponent)getOscarApplication().appComponent;
        repository = component.uploadRepositoryProvider.get();
        audioPermissionRequest = component.userAuthenticatorProvider.get();
        analyticsTracker = component.getCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.getRequestHelper();
        uiState = component.uiTrackerProvider.get();
        rxBus = component.dbInterfaceProvider.get();
        configManager = component.pageMarshallerProvider.get();
        sessionManager = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            ownerId = ListMedicationsFragmentArgs.fromBundle(getArguments()).getOwnerId();
            medicationId = ListMedicationsFragmentArgs.fromBundle(getArguments()).getAppId();
        }
        // Uses the default factory and is scoped to this fragment, so it survives view recreation.
        searchViewModel = new ViewModelProvider(this).get(MedicationSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_list_medications, container, false);

        medicationsList = fragmentView.findViewById(R.id.medications_list);
        closeButton = fragmentView.findViewById(R.id.close);
        closeButton.setOnClickListener(new ClickHandler(this));

        medicationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // VERTICAL matches the vertical LinearLayoutManager above.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // A missing divider fails here with this message instead of at setDrawable.
        Drawable divider = getResources().getDrawable(R.drawable.list_divider_grey);
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecorator.setDrawable(divider);
        medicationsList.addItemDecoration(itemDecorator);

        // A new adapter is built for each view; it is empty until the observed query delivers
        // rows.
        medicationsAdapter = new MedicationAdapter(this);
        medicationsList.setAdapter(medicationsAdapter);

        // The DAO query is issued again on every onCreateView, so each view observes its own
        // LiveData for the current ownerId.
        MedicationSearchViewModel viewModel = searchViewModel;
        String ownerId = this.ownerId;
        // The DAO's LiveData is observed with this fragment's view as owner, so the list follows changes
        // to the owner's rows.
        viewModel.medicationRepository.medicationDao.getMedicationsByOwner(ownerId).observe(getViewLifecycleOwner(), new UiChangeObserver(this));

        return fragmentView;
    }
}

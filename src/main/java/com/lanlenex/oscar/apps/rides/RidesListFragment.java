package com.lanlenex.oscar.apps.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;


import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;

import app.actions.ClickHandler;

import app.viewmodel.RidesViewModel;

/**
 * The fragment that displays a list of rides.
 * This fragment extends {@link BaseFragment}
 *
 */
public class RidesListFragment extends BaseFragment
{
    public RecyclerView ridesList;
    public RidesListAdapter adapter;
    public RidesViewModel viewModel;

    /**
     * Sets up the rides list, loads the rides and observes them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootClip = inflater.inflate(R.layout.fragment_rides_list, container, false);
        ridesList = rootClip.findViewById(R.id.rides_list);
        // LinearLayoutManager defaults to a vertical list, so rides stack top to bottom.
        ridesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RidesListAdapter(this);
        ridesList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(RidesViewModel.class);
        // The loading subscription is kept in disposables rather than being dropped.
        createDisposables.add(viewModel.loadRides());
        // Rows come from observing the stored rides with this fragment's view as lifecycle owner, so the
        // adapter is fed each time they change.
        viewModel.rideStore.rideService.getLiveRides().observe(getViewLifecycleOwner(), new UiChangeObserver(adapter));
        View v = rootClip.findViewById(R.id.back_image);
        v.setOnClickListener(new ClickHandler(this));
        return rootClip;
    }
}

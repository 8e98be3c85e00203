/*
 * Shows the recent-activity list for one user. onAttach takes the activity parser and formatter
 * from AppComponent, and onCreate takes the user id from viewModel2 when arguments exist.
 * onCreateView binds an ActivityAdapter to the list, queues a SwitchTask on the parser's executor,
 * and observes the parser store's latest activities for that user through a UiChangeObserver built
 * on this fragment.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.ClippedListView;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.ui2.ViewModelBaseFragment;

import app.launcher.ActivityFormatter;

import app.data.SwitchTask;
import app.data.UserActivityParser;

import app.di2.AppComponent;

import app.actions.ActivityAdapter;
import app.actions.ClickHandler;

import app.ui.UiChangeObserver;

import app.events2.AnalyticsTracker;

public class RecentActivitiesFragment extends ViewModelBaseFragment {
	public static final String TAG = RecentActivitiesFragment.class.getName();

	public ActivityAdapter adapter;

	public UserActivityParser activityRepository;

	public ActivityFormatter activityStore;

	/**
	 * Null when the fragment has no arguments; the adapter, the SwitchTask and the store query all
	 * receive it unchanged.
	 */
	public String senior;

	@Override
	public void onAttach(Context mContext) {
		super.onAttach(mContext);

		AppComponent component = ((AppComponent)getOscarApplication().appComponent);
		repository = component.repositoryProvider.get();
		audioPermissionRequest = component.audioPermissionRequestProvider.get();
		analyticsTracker = component.analyticsTracker();
		itemCache = component.itemCacheProvider.get();
		preferenceStore = component.preferenceStore();
		uiState = component.uiStateProvider.get();
		rxBus = component.rxBusProvider.get();
		configManager = component.configManagerProvider.get();
		sessionManager = component.appPreferencesProvider.get();

		activityRepository = component.activityParserProvider.get();
		activityStore = component.activityFormatterProvider.get();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			senior = viewModel2.userId;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AnalyticsTracker.logView("Phone");
		View view = inflater.inflate(R.layout.settings_recent_activity, container, false);
		RelativeLayout withDrawView = (RelativeLayout) view.findViewById(R.id.back);
		ImageButton filterButton = (ImageButton) view.findViewById(R.id.filter);
		adapter = new ActivityAdapter(getActivity(), activityStore, senior);
		ListView listView;
		// Both branches use the same R.id.list view in a software layer. Outside the foreground
		// the view is cast to ClippedListView, so the layout must provide one there.
		if (OscarApplication.inForeground) {
			listView = (ListView) view.findViewById(R.id.list);
			listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			listView.setAdapter(adapter);
		}
		else {
			listView = (ClippedListView) view.findViewById(R.id.list);
			listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			listView.setAdapter(adapter);
		}

		// Refresh the activities in the background, then observe the stored ones
		activityRepository.executor.executor.execute(new SwitchTask(activityRepository, senior));
		// Bound to the view lifecycle, so updates stop reaching UiChangeObserver once the view is
		// destroyed.
		activityRepository.store.observeLatestActivities(senior).observe(getViewLifecycleOwner(), new UiChangeObserver(this));

		// The back row gets a ClickHandler that wraps this fragment.
		withDrawView.setOnClickListener(new ClickHandler(this));
		FirebaseEvents.logSelectContent(TAG + " RECENT_ACTIVITY", "VIEW");
		return view;
	}
}

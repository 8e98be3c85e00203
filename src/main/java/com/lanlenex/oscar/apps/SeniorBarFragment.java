/*
 * Draws the senior status bar with battery, Wi-Fi signal, date and notification badges.
 * onCreateView registers the StatusViewModel's battery and network receivers on the activity. It
 * posts an initial battery state read from the sticky battery broadcast and asks the view model
 * for the current signal icon. Both LiveData values are then observed through SeniorBarObserver.
 * Each receiver's registered flag lets onDestroyView unregister only what was registered. A new
 * intent refreshes the notification badge.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.util.MyDigitalDate;
import com.lanlenex.silvertech.R;

import app.viewmodel.StatusViewModel;

import app.ui2.SeniorBarObserver;

import app.ui4.GradientBackgrounds;

import com.lanlenex.oscar.activities.BaseActivity;

public class SeniorBarFragment extends BaseFragment {

    public ProgressBar batteryProgress;
    public TextView batteryValueText;
    public ImageView wifiSignal;
    public ImageView chargingIcon;
    public ImageView notificationIcon;
    public TextView notificationCounter;
    public ImageView assistantIcon;
    public StatusViewModel statusViewModel;

    public SeniorBarFragment() {
    }

    @Override
    public void handleIntent(Intent intent) {
        setupNotificationBadge(notificationIcon, notificationCounter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_senior_bar, container, false);
        // This view model is scoped to the fragment rather than the activity.
        this.statusViewModel = new ViewModelProvider(this).get(StatusViewModel.class);
        RelativeLayout seniorBar = view.findViewById(R.id.senior_bar);
        MyDigitalDate date = view.findViewById(R.id.date);
        ImageView battery = view.findViewById(R.id.battery);
        this.batteryValueText = view.findViewById(R.id.battery_value);
        this.wifiSignal = view.findViewById(R.id.wifi_signal);
        this.chargingIcon = view.findViewById(R.id.charging);
        this.batteryProgress = view.findViewById(R.id.battery_progreess);
        this.notificationIcon = view.findViewById(R.id.ivNotificationIcon);
        this.notificationCounter = view.findViewById(R.id.tvNotificationCounter);
        this.assistantIcon = view.findViewById(R.id.ivAssistant);

        StatusViewModel viewModel = this.statusViewModel;
        Activity activity = this.getActivity();

        // One filter covers battery level, plug and low-battery changes. The network receiver is
        // registered twice, once for each action.
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
        batteryFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        batteryFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        batteryFilter.addAction("android.intent.action.BATTERY_LOW");
        batteryFilter.addAction("android.intent.action.BATTERY_OKAY");
        activity.registerReceiver(viewModel.batteryReceiver, batteryFilter);
        activity.registerReceiver(viewModel.networkReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
        activity.registerReceiver(viewModel.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The flags are set after registration so that onDestroyView knows to unregister.
        viewModel.batteryReceiver.registered = true;
        viewModel.networkReceiver.registered = true;

        StatusViewModel stateViewModel = this.statusViewModel;
        BaseActivity oscarActivity = getOscarActivity();
        // Sticky broadcast: registering a null receiver returns the last battery state
        Intent batteryState = oscarActivity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int status = batteryState.getIntExtra("status", -1);
        // A status of 2 or 5 counts as charging. A missing extra reads as -1, which is neither.
        boolean charging = status == 2 || status == 5;
        int level = batteryState.getIntExtra("level", -1);
        int scale = batteryState.getIntExtra("scale", -1);
        // Percentage from level and scale, e.g. level 45 with scale 100 gives 45.0. At 10 or below
        // the bar turns red, otherwise grey.
        float batteryPct = (float) level * 100 / scale;
        // The chosen colour int travels to the observers inside BatteryState.
        int progressDrawable = batteryPct <= 10.0F ? Color.RED : Color.parseColor("#BDBDBD");
        BatteryManager bm = (BatteryManager) oscarActivity.getSystemService(Context.BATTERY_SERVICE);
        // When the BatteryManager is available, its integer property replaces the computed
        // percentage; otherwise batteryPct is used.
        float capacity = bm != null ? bm.getIntProperty(4) : batteryPct;

        // Observers registered just below still receive this value, because LiveData hands its
        // latest value to each new active observer.
        stateViewModel.batteryState.postValue(new StatusViewModel.BatteryState(charging, (int) capacity, progressDrawable));
        stateViewModel.updateSignalIcon(oscarActivity);
        // These observers are tied to the view lifecycle, so they stop receiving values once the
        // view is destroyed.
        this.statusViewModel.signalLevel.observe(getViewLifecycleOwner(), new SeniorBarObserver(this, 0));
        this.statusViewModel.batteryState.observe(getViewLifecycleOwner(), new SeniorBarObserver(this, 1));
        GradientBackgrounds.applyMultiColorBackground(getActivity(), view);

        setupNotificationBadge(notificationIcon, notificationCounter);
        setupTopBarNotifications(assistantIcon);

        return view;
    }

    @Override
    public void onDestroyView() {
        StatusViewModel viewModel = this.statusViewModel;
        Activity activity = this.getActivity();

        // Nothing is unregistered once the fragment has no activity.
        if (activity != null) {
            try {
                if (viewModel.batteryReceiver.registered) {
                    activity.unregisterReceiver(viewModel.batteryReceiver);
                }

                if (viewModel.networkReceiver.registered) {
                    activity.unregisterReceiver(viewModel.networkReceiver);
                }

                // Both flags are cleared after unregistering. An IllegalArgumentException from
                // unregisterReceiver is caught, which skips the clearing.
                viewModel.networkReceiver.registered = false;
                viewModel.batteryReceiver.registered = false;
            } catch (IllegalArgumentException e) {
            }
        }
        super.onDestroyView();
    }
}

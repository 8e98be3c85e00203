/*
 * Runs a screen saver that fades through the entries in images, paced by a Timer. onAttach takes
 * its dependencies from the application's AppComponent, and onCreate gets a view model scoped to
 * this fragment. onCreateView asks for permission to read storage and schedules the alarm that
 * ends the screen saver, keeping that alarm's request code in the view model. Each showNextImage
 * call starts a fade and schedules a timer task that posts a DispatchRunnable for this fragment to
 * the main thread. onDestroyView stops the timer and cancels the end alarm with the saved request
 * code.
 */
package com.lanlenex.oscar.apps.screensaver;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import androidx.lifecycle.ViewModelProvider;

import app.screensaver.support.ImageSwapListener;
import app.screensaver.support.ScreenSaverCallback;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.silvertech.R;

import app.ui.CallRouter;

import app.launcher.ScreenSaverScheduler;

import app.screensaver.ScreenSaverConfigViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.callbacks2.DispatchRunnable;

import app.databinding.ImagesBinding;

import app.di2.AppComponent;

import app.support.AlarmScheduler;

import app.executor.ExecutorHolder;

/**
 * This fragment shows the device images one after another as a screen saver.
 * This fragment extends {@link BaseFragment}
 *
 */
public class ScreenSaverFragment extends BaseFragment
{
    public static final int NONE = 0;
    public ScreenSaverConfigViewModel viewModel;
    public ImagesBinding binding;
    public Timer timer;
    public List<DeviceImage> images = new ArrayList<>();
    public Bitmap currentBitmap;
    public int currentIndex = -1;
    public app.data.ChatSyncWiring receiverHelper;
    public ExecutorHolder executor;

    /**
     * One Timer per fragment view. Once onDestroyView cancels it and sets it to null,
     * onCreateView creates a new one.
     */
    public ScreenSaverFragment() {
        timer = new Timer();
    }

    /**
     * Inject dependencies from {@link AppComponent}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Everything assigned here, configManager and executor included, is read later by
        // showNextImage and its timer task, so those calls need this method to have run first.
        AppComponent oscarApplicationComponent = (AppComponent) getOscarApplication().appComponent;
        repository = oscarApplicationComponent.repositoryProvider.get();
        audioPermissionRequest = oscarApplicationComponent.oscarSessionProvider.get();
        analyticsTracker = oscarApplicationComponent.analyticsTracker();
        itemCache = oscarApplicationComponent.itemCacheProvider.get();
        preferenceStore = oscarApplicationComponent.oscarApi();
        uiState = oscarApplicationComponent.uiStateProvider.get();
        rxBus = oscarApplicationComponent.databaseProvider.get();
        configManager = oscarApplicationComponent.configManagerProvider.get();
        sessionManager = oscarApplicationComponent.sessionManagerProvider.get();
        receiverHelper = oscarApplicationComponent.importerProvider.get();
        executor = oscarApplicationComponent.executorHolderProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is keyed on this fragment, not on its view, so the view model and its
        // alarmRequestCode outlast onDestroyView and onCreateView pairs.
        viewModel = new ViewModelProvider(this).get(ScreenSaverConfigViewModel.class);
    }

    /**
     * Inflates the layout, requests the storage permission and schedules
     * the alarm that ends the screen saver.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_saver, container, false);
        if(timer == null){
            timer = new Timer();
        }
        BaseActivity activity = getActivityAs(BaseActivity.class);
        // The callback is stored on the activity as well as passed in, and request code 5 is the
        // code this permission request goes out under.
        activity.requestPermission(activity.permissionCallback = new ScreenSaverCallback(this, 0), 5, Manifest.permission.READ_EXTERNAL_STORAGE);
        ScreenSaverScheduler scheduler = viewModel.scheduler;
        // The returned request code is kept in the view model because onDestroyView needs it to
        // cancel the same alarm.
        viewModel.alarmRequestCode = scheduler.schedule(viewModel.application, false, scheduler.configManager.getConfig().getScreenSaverEndTime());
        return binding.getRoot();
    }

    /**
     * Fades to the next image and schedules the following change.
     */
    public final void showNextImage() {
        // After onDestroyView the timer is null, so a late call does nothing and never schedules
        // on a cancelled Timer.
        if(timer == null){
            return;
        }
        // The index starts at -1, so the first call shows entry 0; with three images, index 2
        // becomes 3 % 3 = 0 and the cycle wraps. images needs at least one entry before this runs.
        currentIndex = (++currentIndex) % images.size();
        DeviceImage image = images.get(currentIndex);
        // When the fragment has no activity the fade is skipped, but the next change is still
        // scheduled below.
        if(getActivity() != null) {
            Bitmap imageUrl = BitmapFactory.decodeFile(image.getUrl());
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            fadeOut.setDuration(300);
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            fadeIn.setDuration(600);
            // The listener gets the decoded bitmap and the 600 ms fade-in, so the 300 ms fade-out
            // comes first.
            fadeOut.setAnimationListener(new ImageSwapListener(this, imageUrl, fadeIn));
            binding.image.startAnimation(fadeOut);
        }
        // The delay is the configured change interval, in milliseconds as Timer.schedule reads it.
        timer.schedule(new TimerTask() {
            public static final int NONE = 0;

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so the work goes to
                // the main thread executor, where views may be touched.
                executor.mainThreadExecutor.execute(new DispatchRunnable(ScreenSaverFragment.this));
            }
        }, configManager.getConfig().getScreenSaverChangeImageInterval());
    }

    /**
     * Stops the image timer and cancels the alarm that ends the screen saver.
     */
    @Override
    public void onDestroyView() {
        // Cancelling before nulling drops any pending task, and the null tells showNextImage and
        // the next onCreateView what state the timer is in.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        Application application = viewModel.application;
        Intent intent = new Intent(application, ScreenSaverReceiver.class);
        // The alarm is cancelled by the receiver class, this false extra and the request code
        // saved in onCreateView.
        intent.putExtra("screen_saver_show", false);
        AlarmScheduler.getInstance().cancelAlarm(application, intent, viewModel.alarmRequestCode);
        super.onDestroyView();
    }

    /**
     * Returns the screen name
     *
     * @return the screen name
     */
    @Override
    public String getScreenName() {
        return "ScreenSaver";
    }
}

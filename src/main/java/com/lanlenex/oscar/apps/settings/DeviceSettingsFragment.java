/*
 * Shows the device settings screen for one user, with seek bars for brightness, call volume and
 * screen timeout, a keep-online checkbox, and rows for the update check and the system settings.
 * onAttach pulls every dependency from the application's AppComponent. onCreate then takes the
 * user id from viewModel2, works out whether that user is the current one, and registers a local
 * "updateUser" receiver that redraws avatars in other open fragments. onCreateView builds the
 * controls, hands this fragment to their listeners, and observes the stored user; the first
 * non-null user sets the bar positions once. onDestroy unregisters the avatar receiver when
 * seniorId is set.
 */
package com.lanlenex.oscar.apps.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.ui2.ViewModelBaseFragment;

import app.data.BroadcastHelper;

import app.launcher.AppPreferences;
import app.launcher.CircleBorder;
import app.launcher.DisplayOptionsFactory;

import app.data.UserRepository;

import app.di2.AppComponent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.settings.ui.CheckBoxToggleListener;
import app.settings.ui.DeviceBrightnessSeekListener;
import app.settings.ui.DeviceScreenTimeoutSeekListener;
import app.settings.ui.DeviceSettingsClickListener;
import app.settings.ui.DeviceVolumeSeekListener;
import app.settings.ui.KeepAliveSwitchListener;

import app.telemetry.StringUtils;

import app.events2.AnalyticsTracker;

public class DeviceSettingsFragment extends ViewModelBaseFragment implements Observer<FullUser> {
	public static final String TAG = DeviceSettingsFragment.class.getName();

	/**
	 * Assigned in onCreateView and moved in onChanged; they are public and this fragment is passed
	 * to each seek listener.
	 */
	public SeekBar callVolumeBar;
	public SeekBar screenTimeoutBar;
	public SeekBar brightnessBar;

	public UserRepository userRepository;

	/**
	 * Comes from the same appPreferencesProvider as sessionManager; used for the current-user
	 * check, the user id in the avatar receiver and the keep-online flag.
	 */
	public AppPreferences preferenceStore3;

	public FullUser user;

	/**
	 * Id of the user whose settings are shown; stays null when the fragment has no arguments, and
	 * is then passed as-is to observeStoredUser.
	 */
	public String seniorId;

	/**
	 * True when seniorId is not the current user; onCreateView asks for the system write-settings
	 * permission only when this is false.
	 */
	public boolean isRemoteSenior;
	public DisplayImageOptions displayOptions;

	public LiveData<FullUser> userLiveData;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// Must run in onAttach, before onCreate, because onCreate reads preferenceStore3 to set
		// isRemoteSenior.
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
		userRepository = component.userRepositoryProvider.get();
		preferenceStore3 = component.appPreferencesProvider.get();
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The id is read from viewModel2 rather than the bundle; the bundle only has to exist.
		// Without arguments, no receiver is registered and seniorId stays null.
		if(getArguments() != null) {
			seniorId = viewModel2.userId;
			isRemoteSenior = !preferenceStore3.isCurrentUser(seniorId);
			BroadcastHelper.register("updateUser", LocalBroadcastManager.getInstance(getActivity()), avatarUpdateReceiver);
		}

		// Default avatar options; the avatar receiver replaces them with its own builds on each
		// broadcast.
		displayOptions = DisplayOptionsFactory.create();
	}

	/**
	 * Handles "updateUser" broadcasts that carry "avatarUrl" and "id" extras, and loads the new
	 * avatar into whichever of the junior_home, preferences and admin_mode fragments the fragment
	 * manager currently holds.
	 */
	public BroadcastReceiver avatarUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String avatarUrl = intent.getStringExtra("avatarUrl");
			String userId = intent.getStringExtra("id");

			// The junior_home avatar changes only when admin_mode is absent and the broadcast is
			// about the current user. A broadcast for any other id skips this block.
			if (getFragmentManager().findFragmentByTag("junior_home") != null && getFragmentManager().findFragmentByTag("admin_mode") == null && userId.equals(preferenceStore3.getUserId())) {
				displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new CircleBorder(Color.WHITE, 4))
					.build();

				// The fragment under the "junior_home" tag has to be a ClientListFragment, or this
				// cast throws.
				ClientListFragment fragment = (ClientListFragment) getFragmentManager().findFragmentByTag("junior_home");
				ImageLoader.getInstance().displayImage(avatarUrl, fragment.avatarView, displayOptions);
			}
			// Checked independently of the first block, so one broadcast can update several views.
			// For example, with preferences and admin_mode both open and an id matching neither
			// user, only remoteAdminFragment.userImage changes.
			if (getFragmentManager().findFragmentByTag("preferences") != null) {
				displayOptions = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.showImageOnFail(R.drawable.default_profile)
						.showImageForEmptyUri(R.drawable.transparent)
						.considerExifParams(true)
						.displayer(new CircleBorder())
						.build();
				if (userId.equals(preferenceStore3.getUserId()) || userId.equals(seniorId)) {
					ImageLoader.getInstance().displayImage(avatarUrl, ((PreferencesFragment)getFragmentManager().findFragmentByTag("preferences")).profileImage, displayOptions);
				}
				RemoteAdminFragment remoteAdminFragment = ((RemoteAdminFragment)getFragmentManager().findFragmentByTag("admin_mode"));
				if (remoteAdminFragment != null ) {
					ImageLoader.getInstance().displayImage(avatarUrl, remoteAdminFragment.userImage, displayOptions);
				}
			}
		}
	};

	/**
	 * Unregisters itself on its first delivery, so it handles one reply. An extra "data" of "y"
	 * shows the old-version toast, and any other value shows the new-version text.
	 */
	public BroadcastReceiver versionCheckReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this);
			String version = intent.getStringExtra("data");
			String data = intent.getStringExtra(("data"));
			if(data.equals("y")) {
				showToast(R.string.senior_old_version, Toast.LENGTH_SHORT);
			}else{
				showToastText(StringUtils.getString(getActivity(), R.string.senior_new_version));
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AnalyticsTracker.logView("DeviceSettings");

		View view = inflater.inflate(R.layout.settings, container, false);
		// Applies only to the user of this device on API 23 and later. While write access is
		// missing, every view creation opens the system screen for this package.
		if(!isRemoteSenior && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!android.provider.Settings.System.canWrite(getActivity())) {
				Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
		RelativeLayout withDrawView = (RelativeLayout) view.findViewById(R.id.back);

		callVolumeBar = (SeekBar) view.findViewById(R.id.call_volume);
		screenTimeoutBar = (SeekBar) view.findViewById(R.id.screen_timeout);
		brightnessBar = (SeekBar) view.findViewById(R.id.brightness);

		AudioManager audioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);

		screenTimeoutBar.setOnSeekBarChangeListener(new DeviceScreenTimeoutSeekListener(this));
		callVolumeBar.setOnSeekBarChangeListener(new DeviceVolumeSeekListener(this));
		// The ranges fix the scale used in onChanged: brightness and volume run from 0 to 100, so
		// a stored 0.35 becomes progress 35, and timeout runs from 0 to 10, so 0.35 becomes 3.
		brightnessBar.setMax(100);
		brightnessBar.setKeyProgressIncrement(1);
		callVolumeBar.setMax(100);
		callVolumeBar.setKeyProgressIncrement(1);
		screenTimeoutBar.setMax(10);
		screenTimeoutBar.setKeyProgressIncrement(1);
		brightnessBar.setOnSeekBarChangeListener(new DeviceBrightnessSeekListener(this));

		// 0: check for updates, 1: system settings, 2: back
		((LinearLayout) view.findViewById(R.id.chechVersionLayout)).setOnClickListener(new DeviceSettingsClickListener(this, 0));
		((RelativeLayout) view.findViewById(R.id.system_settings)).setOnClickListener(new DeviceSettingsClickListener(this, 1));

		LinearLayout keepAliveLayout = (LinearLayout) view.findViewById(R.id.keep_online_layout);
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.keep_online_check);
		// The initial state is set before KeepAliveSwitchListener is attached, so loading the
		// stored flag does not trigger that listener.
		checkBox.setChecked(preferenceStore3.isKeepAlwaysOnline());
		// Tapping anywhere on the row toggles the checkbox, which then reaches
		// KeepAliveSwitchListener through the checked-change callback.
		keepAliveLayout.setOnClickListener(new CheckBoxToggleListener(checkBox, 0));
		checkBox.setOnCheckedChangeListener(new KeepAliveSwitchListener(this));

		TextView tvCheckUpdates = (TextView) view.findViewById(R.id.tvCheckUpdates);
		tvCheckUpdates.setText(R.string.check_for_updates);

		withDrawView.setOnClickListener(new DeviceSettingsClickListener(this, 2));
		FirebaseEvents.logSelectContent(TAG + " SETTINGS", "VIEW");

		// Bound to the view lifecycle, so observation stops when the view is destroyed, even if no
		// user value ever arrived.
		userLiveData = userRepository.observeStoredUser(seniorId);
		userLiveData.observe(getViewLifecycleOwner(), this);
		return view;
	}

	@Override
	public void onChanged(FullUser fullUser) {
		// The observer stays registered on these early returns, so a later non-null value can
		// still set the bars.
		if(fullUser == null || getActivity() == null){
			return;
		}
		user = fullUser;
		if (user.getSettingsObject() != null) {
			Settings settings = user.getSettingsObject();
			if (settings.getBrightness() != null) {
				// The int cast truncates, so 0.999 becomes 99 rather than 100. Each setting is
				// boxed and only applied when present.
				brightnessBar.setProgress((int)(settings.getBrightness()*100));
			}
			if (settings.getVolume() != null) {
				callVolumeBar.setProgress((int)(settings.getVolume()*100));
			}
			if (settings.getScreenTimeout() != null) {
				screenTimeoutBar.setProgress((int)((settings.getScreenTimeout()*10)));
			}
		}
		// Removed after the first usable value, so later changes to the stored user do not move
		// the bars again.
		userLiveData.removeObserver(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 99 is handled, and only a result other than RESULT_OK shows the toast.
		if(requestCode == 99) {
			if (resultCode != Activity.RESULT_OK) {
				showToast(R.string.last_updated, Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Uses the same seniorId the registration path set. When it is null the receiver is left
		// alone.
		if (seniorId != null )
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(avatarUpdateReceiver);
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// LocalBroadcastManager ignores a receiver that is not registered, so this call runs
		// whether or not a version check is pending.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(versionCheckReceiver);
		super.onStop();
	}
}

/*
 * One fragment serves several settings screens, chosen by the "type" navigation argument. Modes 4
 * and 5 show a LanguageAdapter list, mode 1 the device controls and mode 2 the recent-activity
 * list. onCreate validates the "type" and "senior_id" arguments, throwing IllegalArgumentException
 * when either is missing, then stores mode, seniorId and isRemoteSenior and registers the
 * "updateUser" avatar receiver. onCreateView inflates the layout for the mode and, in every mode,
 * observes the stored user; onChanged applies stored settings to the seek bars only in mode 1 and
 * then stops observing.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.util.ClippedListView;
import com.lanlenex.silvertech.R;

import analytics.events.FirebaseEvents;

import app.ui2.BundleKeyChecker;

import app.data.BroadcastHelper;

import app.launcher.ActivityFormatter;
import app.launcher.AppPreferences;
import app.launcher.CircleBorder;
import app.launcher.DisplayOptionsFactory;

import app.data.SwitchTask;
import app.data.UserActivityParser;
import app.data.UserRepository;

import app.di2.AppComponent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.actions.ActivityAdapter;
import app.actions.LanguageAdapter;

import app.ui.UiChangeObserver;

import app.settings.ui.CheckBoxToggleListener;
import app.settings.ui.KeepAliveSwitchListener;
import app.settings.ui.SettingsBrightnessSeekListener;
import app.settings.ui.SettingsClickListener;
import app.settings.ui.SettingsFragmentArgs;
import app.settings.ui.SettingsScreenTimeoutSeekListener;
import app.settings.ui.SettingsVolumeSeekListener;

import app.telemetry.StringUtils;

import app.events2.AnalyticsTracker;

import java.util.HashMap;

public class SettingsFragment extends BaseFragment implements Observer<FullUser> {
	public static final String TAG = SettingsFragment.class.getName();

	// 1: device settings, 2: recent activity, 4: language list, 5: filter list
	public int mode;

	/**
	 * Only one of these two is set, and only in mode 2: listView when the app is in the
	 * foreground, clippedListView otherwise.
	 */
	public ClippedListView clippedListView;
	public ListView listView;
	/**
	 * Assigned only in mode 1. onChanged touches them only when mode is 1, which keeps them from
	 * being used while null.
	 */
	public SeekBar callVolumeBar;
	public SeekBar screenTimeoutBar;
	public SeekBar brightnessBar;

	public UserRepository userRepository;

	/**
	 * Used only by mode 2, both to queue the SwitchTask and to read its store.
	 */
	public UserActivityParser activityRepository;

	public ActivityFormatter activityStore;

	public AppPreferences preferenceStore4;

	public ActivityAdapter adapter;

	public FullUser user;

	public String seniorId;

	public boolean isRemoteSenior;
	public DisplayImageOptions displayOptions;

	public LiveData<FullUser> userLiveData;

	@Override
	public void onAttach(Context mContext) {
		super.onAttach(mContext);

		// Must run in onAttach, before onCreate, because onCreate reads preferenceStore4 to set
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

		activityRepository = component.activityParserProvider.get();
		activityStore = component.activityFormatterProvider.get();
		preferenceStore4 = component.appPreferencesProvider.get();
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			boolean b = savedInstanceState.getBoolean("dialog");
		}
		// Read the required navigation arguments
		Bundle arguments = getArguments();
		HashMap<String, Object> args = new HashMap<>();
		// "type" presence is checked through BundleKeyChecker against SettingsFragmentArgs, then
		// read as a long.
		if (!BundleKeyChecker.hasBundleKey(SettingsFragmentArgs.class, arguments, "type")) {
			throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
		}
		args.put("type", arguments.getLong("type"));
		// "senior_id" must be present and non-null; a key that holds a null value is rejected by
		// the next check.
		if (!arguments.containsKey("senior_id")) {
			throw new IllegalArgumentException("Required argument \"senior_id\" is missing and does not have an android:defaultValue");
		}
		String senior = arguments.getString("senior_id");
		if (senior == null) {
			throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
		}
		args.put("senior_id", senior);
		if(getArguments() != null) {

			seniorId = (String) args.get("senior_id");
			// The long is narrowed with an int cast, which keeps the low 32 bits; for example,
			// type 2 gives mode 2.
			mode = (int) ((Long) args.get("type")).longValue();
			// Used only in mode 1, to decide whether to ask for write-settings permission.
			isRemoteSenior = !preferenceStore4.isCurrentUser(seniorId);
			BroadcastHelper.register("updateUser", LocalBroadcastManager.getInstance(getActivity()), avatarUpdateReceiver);
		}

		// Default avatar options; the receiver replaces them on each broadcast.
		displayOptions = DisplayOptionsFactory.create();
	}

	/**
	 * Handles "updateUser" broadcasts with "avatarUrl" and "id" extras, and redraws avatars in the
	 * junior_home, preferences and admin_mode fragments that are currently present.
	 */
	public BroadcastReceiver avatarUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String avatarUrl = intent.getStringExtra("avatarUrl");
			String userId = intent.getStringExtra("id");

			// junior_home's avatar changes only when admin_mode is absent and the id is the
			// current user's.
			if (getFragmentManager().findFragmentByTag("junior_home") != null && getFragmentManager().findFragmentByTag("admin_mode") == null && userId.equals(preferenceStore4.getUserId())) {
				displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new CircleBorder(Color.WHITE, 4))
					.build();

				ClientListFragment fragment = (ClientListFragment) getFragmentManager().findFragmentByTag("junior_home");
				ImageLoader.getInstance().displayImage(avatarUrl, fragment.avatarView, displayOptions);
			}
			// Independent of the first block. The profile image changes for the current or shown
			// user, while admin_mode's userImage changes for any id.
			if (getFragmentManager().findFragmentByTag("preferences") != null) {
				displayOptions = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.showImageOnFail(R.drawable.default_profile)
						.showImageForEmptyUri(R.drawable.transparent)
						.considerExifParams(true)
						.displayer(new CircleBorder())
						.build();
				if (userId.equals(preferenceStore4.getUserId()) || userId.equals(seniorId)) {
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
	 * Handles a single reply by unregistering itself first. "y" in "data" shows the old-version
	 * toast, and anything else shows the new-version text.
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
		View view = null;
		ImageButton filterButton;

		// Each case inflates its own layout and wires its own back row, so views found in one case
		// do not exist in the others.
		switch(mode) {
			case 4:
			case 5:
				FirebaseEvents.logSelectContent(TAG + " LANGUAGE", "VIEW");

				view = inflater.inflate(R.layout.settings_list, container, false);
				RelativeLayout withDrawView = (RelativeLayout) view.findViewById(R.id.back);
				final TextView backText = (TextView) withDrawView.findViewById(R.id.back_text);
				final TextView headerText = (TextView) view.findViewById(R.id.header_text);
				if(mode == 4) {
					backText.setText(R.string.settings);
					headerText.setText(R.string.language);
				}else{
					backText.setText(R.string.recent_activity);
					headerText.setText(R.string.filter);
				}
				((ListView) view.findViewById(R.id.list)).setAdapter(new LanguageAdapter(getActivity(), mode));
				// The second argument tells SettingsClickListener which view it is on: 0 for this
				// list's back row, and 1 to 4 in the other cases.
				withDrawView.setOnClickListener(new SettingsClickListener(this, 0));
			break;

			case 1:
				AnalyticsTracker.logView("DeviceSettings");

				view = inflater.inflate(R.layout.settings, container, false);
				// Applies only to the device's own user on API 23 and later, and repeats on each
				// view creation while write access is missing.
				if(!isRemoteSenior && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!android.provider.Settings.System.canWrite(getActivity())) {
						Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
						intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
				RelativeLayout settingsBackView = (RelativeLayout) view.findViewById(R.id.back);

				callVolumeBar = (SeekBar) view.findViewById(R.id.call_volume);
				screenTimeoutBar = (SeekBar) view.findViewById(R.id.screen_timeout);
				brightnessBar = (SeekBar) view.findViewById(R.id.brightness);

				AudioManager audioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);

				screenTimeoutBar.setOnSeekBarChangeListener(new SettingsScreenTimeoutSeekListener(this));
				callVolumeBar.setOnSeekBarChangeListener(new SettingsVolumeSeekListener(this,audioManager));
				brightnessBar.setMax(100);
				brightnessBar.setKeyProgressIncrement(1);
				// The volume bar's range is the music stream's maximum rather than 100, so
				// onChanged scales the stored volume by that maximum. With a maximum of 15, a
				// stored 0.4 gives progress 6.
				callVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				callVolumeBar.setKeyProgressIncrement(1);
				screenTimeoutBar.setMax(10);
				screenTimeoutBar.setKeyProgressIncrement(1);
				brightnessBar.setOnSeekBarChangeListener(new SettingsBrightnessSeekListener(this));

				((LinearLayout) view.findViewById(R.id.chechVersionLayout)).setOnClickListener(new SettingsClickListener(this, 2));
				((RelativeLayout) view.findViewById(R.id.system_settings)).setOnClickListener(new SettingsClickListener(this, 3));

				LinearLayout keepAliveLayout = (LinearLayout) view.findViewById(R.id.keep_online_layout);
				final CheckBox checkBox = (CheckBox) view.findViewById(R.id.keep_online_check);
				// Set before KeepAliveSwitchListener is attached, so the stored flag does not
				// trigger that listener.
				checkBox.setChecked(preferenceStore4.isKeepAlwaysOnline());
				keepAliveLayout.setOnClickListener(new CheckBoxToggleListener(checkBox, 1));
				checkBox.setOnCheckedChangeListener(new KeepAliveSwitchListener(this));

				TextView tvCheckUpdates = (TextView) view.findViewById(R.id.tvCheckUpdates);
				tvCheckUpdates.setText(R.string.check_for_updates);

				settingsBackView.setOnClickListener(new SettingsClickListener(this, 4));
				FirebaseEvents.logSelectContent(TAG + " SETTINGS", "VIEW");
			break;

			case 2:
				FirebaseEvents.logSelectContent(TAG + " RECENT_ACTIVITY", "VIEW");
				AnalyticsTracker.logView("Phone");
				view = inflater.inflate(R.layout.settings_recent_activity, container, false);
				RelativeLayout backButton = (RelativeLayout) view.findViewById(R.id.back);
				filterButton = (ImageButton) view.findViewById(R.id.filter);
				adapter = new ActivityAdapter(getActivity(), activityStore, seniorId);
				// Both branches use R.id.list; outside the foreground it must be a
				// ClippedListView.
				if (OscarApplication.inForeground) {
					listView = (ListView) view.findViewById(R.id.list);
					listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					listView.setAdapter(adapter);
				}
				else {
					clippedListView = (ClippedListView) view.findViewById(R.id.list);
					clippedListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					clippedListView.setAdapter(adapter);
				}

				// Refresh the activities in the background, then observe the stored ones
				activityRepository.executor.executor.execute(new SwitchTask(activityRepository, seniorId));
				activityRepository.store.observeLatestActivities(seniorId).observe(getViewLifecycleOwner(), new UiChangeObserver(this));

				// Back from recent activity uses click code 1, unlike the device screen's 4 and
				// the list screen's 0.
				backButton.setOnClickListener(new SettingsClickListener(this, 1));
			break;
		}

		// Runs in every mode and uses the fragment, not its view, as lifecycle owner, so it lasts
		// until the fragment is destroyed unless onChanged removes it.
		userLiveData = userRepository.observeStoredUser(seniorId);
		userLiveData.observe(this, this);
		return view;
	}

	@Override
	public String getScreenName() {
		// Every mode other than 2, including 4 and 5, reports "DeviceSettings".
		return (mode != 2) ? "DeviceSettings" : "RecentActivity";
	}
	@Override
	public void onChanged(FullUser fullUser) {
		// The observer stays registered on these early returns, so a later value can still apply.
		if(fullUser == null || getActivity() == null){
			return;
		}
		user = fullUser;
		// In modes other than 1 the user is stored and the observer is removed, but no bar is
		// touched.
		if (mode == 1 && user.getSettingsObject() != null) {
			Settings settings = user.getSettingsObject();
			if (settings.getBrightness() != null) {
				brightnessBar.setProgress((int)(settings.getBrightness()*100));
			}
			AudioManager audioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);
			if (audioManager != null && settings.getVolume() != null) {
				int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// The cast truncates, so with a maximum of 7, a stored 0.5 gives 3.5, which
				// becomes progress 3.
				callVolumeBar.setProgress((int)(settings.getVolume()*volume));
			}
			if (settings.getScreenTimeout() != null) {
				// Timeout is scaled to the bar's 0 to 10 range, so 0.25 becomes 2.
				screenTimeoutBar.setProgress((int)((settings.getScreenTimeout()*10)));
			}
		}
		// Removed after the first usable value, so later changes to the stored user do not move
		// the bars.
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
		// Unregisters only when seniorId is set, matching the onCreate path that registered it.
		if (seniorId != null )
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(avatarUpdateReceiver);
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// LocalBroadcastManager ignores a receiver that is not registered, so this call runs in
		// every mode.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(versionCheckReceiver);
		super.onStop();
	}
}

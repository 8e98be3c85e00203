/*
 * Shows the weather screen: current conditions, today's range, hourly and daily lists, and buttons
 * to close, open settings and choose a location. onCreate registers a local broadcast receiver
 * that removes this fragment when the home broadcast arrives, and onDestroy unregisters it.
 * onCreateView binds the views and listeners. onViewCreated then either shows a wait dialog and
 * hands the socket to a dispatcher, or starts a location fetch on the activity's main-thread
 * executor and observes its result and the repository's weather data. onPause stops location
 * updates. The nested dialog edits the degree unit, city and localisation preferences and writes
 * them when dismissed.
 */
package com.lanlenex.oscar.apps.weather;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.events2.AnalyticsTracker;
import app.data.BroadcastHelper;
import app.data.UserRepository;
import app.data.WeatherRepository;
import app.di2.AppComponent;
import app.ui4.LoadingDialog;
import app.colorchooser.CallbackDispatcher;
import analytics.events.FirebaseEvents;
import app.executor.ExecutorHolder;
import app.reminder.MultiCallback;
import app.launcher.LocationFetcher;
import app.launcher.LocationHelper;
import app.logging.Log;
import app.events.BluetoothStateReceiver;
import app.socket.SocketConnection;
import app.support.NetworkUtils;
import app.opentok.tasks.DispatchTask;
import app.ui.touch.ClickAnimationListener;
import app.ui2.ViewModelBaseFragment;
import app.core.AppContext;
import app.weather.ui.WeatherClickListener;
import app.weather.ui.WeatherDetailClickListener;
import app.weather.ui.WeatherObserver;

import java.util.Date;

public class WeatherFragment extends ViewModelBaseFragment {
    public static final int REQUEST_CODE_ENABLE_LOCATION = 0;

  /**
   * Mode for the close button's listener; settings uses mode 1 and the location button mode 2.
   */
  public static final int DEFAULT_FLAG6 = 0;

  public TextView conditionsText;
  public TextView temperatureText;
  public ImageView currentIconView;
  public TextView cityText;
  public ImageButton closeButton;
  public LoadingDialog progressDialog4;
  /**
   * Reset to false in every onCreateView; onViewCreated branches on it.
   */
  public Boolean pendingRequest;
  public TextView minTemperatureText;
  public TextView dayText;
  public TextView maxTemperatureText;
  public RecyclerView hoursList;
  public RecyclerView daysList;
  /**
   * Kept so onDestroy can unregister the same instance.
   */
  public BroadcastReceiver homeReceiver;
  public Context appContext;
  /**
   * The mode-2 observer attached to the repository's weather data in onViewCreated.
   */
  public androidx.lifecycle.Observer<Weather> weatherObserver;
  public ImageButton settingsButton;
  public UserRepository weatherViewModel;
  public WeatherRepository locationViewModel;
  public LocationHelper locationTracker;
  public ImageView locationButton;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AppComponent appComponent = (AppComponent) getOscarApplication().component;

    repository = appComponent.uploadHelperProvider.get();
    audioPermissionRequest = appComponent.sessionHelperProvider.get();
    analyticsTracker = appComponent.createCacheHelper();
    itemCache = appComponent.groupCacheProvider.get();
    preferenceStore = appComponent.createRequestHelper();
    uiState = appComponent.networkMonitorProvider.get();
    rxBus = appComponent.databaseHelperProvider.get();
    configManager = appComponent.pageHelperProvider.get();
    sessionManager = appComponent.preferencesHelperProvider.get();
    weatherViewModel = appComponent.settingsHelperProvider.get();
    locationViewModel = appComponent.notifyHelperProvider.get();
    locationTracker = appComponent.loaderHelperProvider.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AnalyticsTracker.logView("Weather");

    // The application context is kept because it outlives the activity.
    appContext = getActivity().getApplicationContext();
    final FragmentManager fragmentManager = getFragmentManager();
    // Committed by the receiver when the home broadcast comes: it takes this screen away.
    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The transaction is built now but left uncommitted; it removes this fragment only when the
    // receiver commits it.
    transaction.remove(this);
    BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver(transaction);
    this.homeReceiver = bluetoothStateReceiver;
    // Registered once per onCreate and unregistered in onDestroy.
    BroadcastHelper.register("intentHomeBroadcast", LocalBroadcastManager.getInstance(getActivity()),
        this.homeReceiver);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.pendingRequest = false;
    View view = inflater.inflate(R.layout.fragment_weather, container, false);
    conditionsText = (TextView) view.findViewById(R.id.conditions);
    temperatureText = (TextView) view.findViewById(R.id.temperature);
    currentIconView = (ImageView) view.findViewById(R.id.current_icon);
    cityText = (TextView) view.findViewById(R.id.city);
    dayText = (TextView) view.findViewById(R.id.day);
    maxTemperatureText = (TextView) view.findViewById(R.id.today_max_temperature);
    minTemperatureText = (TextView) view.findViewById(R.id.today_min_temperature);
    closeButton = (ImageButton) view.findViewById(R.id.close);
    hoursList = (RecyclerView) view.findViewById(R.id.hours);
    daysList = (RecyclerView) view.findViewById(R.id.days);
    settingsButton = (ImageButton) view.findViewById(R.id.settings);
    locationButton = (ImageView) view.findViewById(R.id.ibLocation);
    ClickAnimationListener animationListener = new ClickAnimationListener(getActivity());
    closeButton.setOnTouchListener(animationListener);
    closeButton.setOnClickListener(new WeatherClickListener(this, DEFAULT_FLAG6));
    WeatherClickListener listener = new WeatherClickListener(this, 1);
    settingsButton.setOnClickListener(listener);
    ImageView ibLocation = locationButton;
    WeatherClickListener listener2 = new WeatherClickListener(this, 2);
    ibLocation.setOnClickListener(listener2);
    // Not reversed. Both lists scroll sideways.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    hoursList.setLayoutManager(linearLayoutManager);
    LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    daysList.setLayoutManager(layoutManager3);
    // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
    weatherViewModel.observeStoredUser(viewModel2.userId).observe(getViewLifecycleOwner(),
        new WeatherObserver(this, 1));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    try {
      // Failures here are printed and ignored, so onDestroy always completes.
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(homeReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    LocationHelper tracker = this.locationTracker;
    FusedLocationProviderClient client = tracker.locationClient;
    // Updates are removed only when both client and callback are set; both are then cleared, so a
    // second pause does nothing.
    if (client != null) {
      LocationCallback callback = tracker.locationCallback;
      if (callback != null) {
        client.removeLocationUpdates(callback);
        tracker.locationClient = null;
        tracker.locationCallback = null;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    com.lanlenex.oscar.activities.BaseActivity activity =
        (com.lanlenex.oscar.activities.BaseActivity) getActivity();
    MultiCallback multiCallback4 = new MultiCallback(this, activity);
    ExecutorHolder executorHolder = activity.executorHolder;
    DispatchTask executionTask = new DispatchTask(activity, multiCallback4);
    // Mended: a permission request (its callbacks set LiveData values and the activity's request
    // queue) runs on the main-thread executor, not the disk pool.
    executorHolder.mainThread.execute(executionTask);
  }

  @Override
  public void onViewCreated(
      View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both paths in this branch return early, so the weekday label below is set only when
    // pendingRequest is false.
    if (pendingRequest) {
      if (!NetworkUtils.isOnline(getActivity())) {
        NetworkUtils.showNetworkError(getActivity());
        return;
      }
      LoadingDialog progressDialog = new LoadingDialog(getActivity());
      progressDialog4 = progressDialog;
      String message = getString(R.string.please_wait);
      progressDialog.setMessage(message);
      // Only an explicit dismissal closes the dialog, not a tap outside it.
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
      OscarApplication application = AppContext.instance;
      CallbackDispatcher dispatcher = new CallbackDispatcher(this);
      SocketConnection socketConnection = application.socket;
      // With no socket, only a log line is written and the wait dialog stays open.
      if (socketConnection != null) {
        dispatcher.invoke(socketConnection);
      } else {
        Log.log("Socket connection is null");
      }
      return;
    } else {
      com.lanlenex.oscar.activities.BaseActivity activity =
          (com.lanlenex.oscar.activities.BaseActivity) getActivity();
      LocationHelper locationTracker3 = locationTracker;
      // The fetcher posts its result here, and the mode-0 observer below reacts to it.
      MutableLiveData liveData2 = new MutableLiveData<>();
      LocationFetcher executionTask = new LocationFetcher(locationTracker3, activity, liveData2);
      ExecutorHolder executorHolder = activity.executorHolder;
      DispatchTask dispatchTask = new DispatchTask(activity, executionTask);
      // Mended as in onResume: the permission request goes to the main-thread executor.
      executorHolder.mainThread.execute(dispatchTask);
      liveData2.observe(this.getViewLifecycleOwner(), new WeatherObserver(this, 0));
      WeatherObserver observ = new WeatherObserver(this, 2);
      weatherObserver = observ;
      locationViewModel.weatherData.observe(getViewLifecycleOwner(), observ);
    }
    Date date = new Date(System.currentTimeMillis());
    String pattern = "EEEE";
    // "EEEE" gives the full weekday name, for example "Monday" in an English locale.
    String formattedDate = DateUtils.formatWithPattern(date, pattern);
    dayText.setText(formattedDate);
  }

  @Override
  public String getScreenName() {
    return "Weather";
  }

  public final void refreshLocation() {
    // Downloads only when the repository reports that a refresh is needed; otherwise it does
    // nothing.
    if (locationViewModel.needsRefresh(getActivity())) {
      locationViewModel.downloadWeatherData(getActivity());
    }
  }

  /**
   * Edits three preferences (degree, weather_current_city and from_localization) and commits them
   * all in onDismiss.
   */
  public static class WeatherSettingsDialog extends app.nav.BaseDialogFragment {

    public CheckBox localizationCheckBox;
    public TextView celsiusText;
    /**
     * Working copy of the unit; toggleDegree changes it, and onDismiss saves it.
     */
    public Weather.Degree degree;
    public TextView fahrenheitText;
    public EditText cityInput;

    public WeatherRepository settings;

    /**
     * No-argument form, used when the framework recreates the dialog; settings is then looked up
     * in onCreateDialog.
     */
    public WeatherSettingsDialog() {
    }

    public WeatherSettingsDialog(WeatherRepository settings) {

      this.settings = settings;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

      FirebaseEvents.logSelectContent(WeatherSettingsDialog.class.getSimpleName(), "VIEW");
      Dialog dialog = new Dialog(getActivity());
      dialog.setContentView(R.layout.dialog_weather_settings);
      dialog.setTitle(R.string.weather_settings);

      if (settings == null) {
        settings = ((AppComponent) AppContext.instance.component).notifyHelperProvider.get();
      }
      degree = settings.getDegree();
      cityInput = (EditText) dialog.findViewById(R.id.etCity);
      localizationCheckBox = (CheckBox) dialog.findViewById(R.id.cbFromLocal);
      celsiusText = (TextView) dialog.findViewById(R.id.degree_c);
      fahrenheitText = (TextView) dialog.findViewById(R.id.degree_f);
      // An absent city shows as empty, and an absent from_localization counts as true.
      cityInput.setText(settings.prefs.getString("weather_current_city", ""));

      if (settings.prefs.getBoolean("from_localization", true)) {
        localizationCheckBox.setChecked(true);
      } else {
        localizationCheckBox.setChecked(false);
      }
      // The blue half marks the active unit: Celsius on the left, otherwise Fahrenheit on the
      // right.
      if (degree == Weather.Degree.CELSIUS) {
        celsiusText.setBackgroundResource(R.drawable.rounded_corners_left_blue);
        fahrenheitText.setBackgroundResource(R.drawable.rounded_corners_right_gray);
      } else {
        celsiusText.setBackgroundResource(R.drawable.rounded_corners_left_gray);
        fahrenheitText.setBackgroundResource(R.drawable.rounded_corners_right_blue);
      }
      celsiusText.setOnClickListener(new WeatherDetailClickListener(this, 0));
      fahrenheitText.setOnClickListener(new WeatherDetailClickListener(this, 1));
      return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
      WeatherRepository settings = this.settings;
      Weather.Degree currentDegree = degree;
      // apply writes asynchronously, so a read straight afterwards in another process may still
      // see the old values.
      settings.prefs.edit().putString("degree", currentDegree.getTextValue())
          .putString("weather_current_city", cityInput.getText().toString())
          .putBoolean("from_localization", localizationCheckBox.isChecked()).apply();
      // Signals loading to the repository's observers.
      settings.loading.postValueAsync(Boolean.TRUE);
      if (settings.weatherData.getValue() != null) {
        MutableLiveData<Weather> weatherData = settings.weatherData;
        // Reposting the current value makes the weather observers run again, so they can redraw
        // with the new unit.
        weatherData.postValue(weatherData.getValue());
      }
      dialog.dismiss();

      super.onDismiss(dialog);
    }

    public static void toggleDegree(WeatherSettingsDialog settingsDialog, View view) {
      Weather.Degree currentDegree = settingsDialog.degree;
      boolean isCelsius = currentDegree == Weather.Degree.CELSIUS;

      // Any value other than CELSIUS, including null, switches to CELSIUS; CELSIUS switches to
      // FAHRENHEIT, and the highlight follows.
      if (isCelsius) {

        settingsDialog.celsiusText.setBackgroundResource(R.drawable.rounded_corners_left_gray);
        settingsDialog.fahrenheitText.setBackgroundResource(R.drawable.rounded_corners_right_blue);
        settingsDialog.degree = Weather.Degree.FAHRENHEIT;
      } else {
        settingsDialog.celsiusText.setBackgroundResource(R.drawable.rounded_corners_left_blue);
        settingsDialog.fahrenheitText.setBackgroundResource(R.drawable.rounded_corners_right_gray);
        settingsDialog.degree = Weather.Degree.CELSIUS;
      }
    }
  }
}

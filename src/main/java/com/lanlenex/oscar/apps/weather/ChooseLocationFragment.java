/*
 * Lets the user pick the weather location, either through a Places autocomplete search or by
 * choosing the device's current location. The fields are filled from the app component in
 * onAttach, and the userID argument is read in onCreate. onCreateView then sets up the
 * autocomplete child fragment and the two buttons. onPlaceSelected stores the chosen city and
 * country in preferences and sends the matching server request, updating or clearing the city. It
 * then observes the repository's loading event once per view and starts a weather download.
 */
package com.lanlenex.oscar.apps.weather;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.EmptyRequest;
import com.lanlenex.oscar.model.remote.UpdateWeatherCityRequest;
import com.lanlenex.silvertech.R;

import app.callbacks2.MultiplexedCallback;
import app.callbacks2.ResultHandler;
import app.data.WeatherRepository;
import app.databinding.PopupHeaderBinding;
import app.di2.AppComponent;
import app.colorchooser.CallbackDispatcher;
import app.core.event.EventObserver;
import app.launcher.AppPreferences;
import io.reactivex.Observable;
import app.socket.ApiRepository;
import app.support.ClickAnimationListener;
import app.ui2.BundleKeyChecker;
import app.ui2.TouchFeedbackUtil;
import app.telemetry.StringUtils;
import app.weather.ui.ChooseLocationClickListener;
import app.weather.ui.ChooseLocationFragmentArgs;
import app.weather.ui.PlaceSelectionHandler;

import java.util.Arrays;
import java.util.HashMap;

public class ChooseLocationFragment extends BaseFragment {

  /**
   * Mode passed to the close button's listener; the location text's listener gets mode 1.
   */
  public static final int DEFAULT_VALUE = 0;

  public PopupHeaderBinding binding;
  public AppPreferences locationSelection;
  /**
   * Set only in onCreate when an arguments bundle exists, and sent with every update or clear
   * request in onPlaceSelected.
   */
  public String userId;
  public WeatherRepository locationViewModel;
  /**
   * View lifecycle owner that the loading observer was last registered with, so a new view gets
   * exactly one registration.
   */
  private LifecycleOwner observedViewOwner;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // onAttach runs before onCreate and onCreateView, so every field used later is already set
    // when those methods run.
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
    locationViewModel = appComponent.notifyHelperProvider.get();
    locationSelection = appComponent.preferencesHelperProvider.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      Bundle arguments = this.getArguments();
      HashMap map = new HashMap<>();

      // Both checks throw, so once a bundle is present userId is never null afterwards.
      if (!BundleKeyChecker.hasBundleKey(ChooseLocationFragmentArgs.class, arguments, "userID")) {
        throw new IllegalArgumentException(
            "Required argument \"userID\" is missing and does not have an android:defaultValue");
      }
      String userID = arguments.getString("userID");
      if (userID == null) {
        throw new IllegalArgumentException(
            "Argument \"userID\" is marked as non-null but was passed a null value.");
      }

      // The map is local and discarded; userId simply ends up equal to the userID argument.
      map.put("userID", userID);
      userId = (String) map.get("userID");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (PopupHeaderBinding)
        DataBindingUtil.inflate(inflater, R.layout.fragment_choose_location, container, false);
    if (getActivity() != null) {
      // Places is initialised once per process; later views skip this.
      if (!Places.isInitialized()) {
        Places.initialize(getActivity(), getString(R.string.google_api_key));
      }
      AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
          getChildFragmentManager().findFragmentById(R.id.fLocationAutocomplete);
      if (autocompleteFragment != null) {
        // ADDRESS_COMPONENTS feeds the country lookup and LAT_LNG feeds the update request in
        // onPlaceSelected; without them those values come back empty.
        autocompleteFragment.setPlaceFields(
            Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionHandler(this));
      }
    }
    TouchFeedbackUtil.attachTouchFeedback(binding.closeButton);
    binding.closeButton.setOnClickListener(new ChooseLocationClickListener(this, DEFAULT_VALUE));
    WeatherRepository viewModel = locationViewModel;
    FragmentActivity activity = getActivity();
    // The label gets a location suffix only when a current location exists and geocoding yields a
    // city; otherwise the plain label is shown.
    Location location = viewModel.getCurrentLocation();
    String locationDisplayText = null;
    if (location != null) {
      WeatherRepository.LocationInfo locationName = viewModel.geocodeLocation(activity, location);
      String city = locationName.city;
      if (city != null) {
        locationDisplayText = viewModel.formatLocation(city, locationName.country);
      }
    }
    String useLocationText = getString(R.string.weather_use_current_location);
    // For example, with city C and country K, the text becomes the label, then ": ", then
    // formatLocation(C, K).
    String combinedText = locationDisplayText != null
        ? StringUtils.concat(useLocationText, ": ", locationDisplayText)
        : useLocationText;
    binding.locationText.setText(combinedText);
    binding.locationText.setOnTouchListener(new ClickAnimationListener());
    binding.locationText.setOnClickListener(new ChooseLocationClickListener(this, 1));
    return binding.getRoot();
  }

  public void onPlaceSelected(Place place) {
    // Stays null when a place has no coordinates: the preferences are still updated, but no server
    // call is made.
    Observable updateWeatherCityRequest = null;
    if (place != null) {
      locationSelection.setWeatherCity(place.getName());

      // first address component of type "country", if any
      String countryValue = null;
      // With no address components, the country is stored as null.
      if (place.getAddressComponents() != null) {
        for (AddressComponent component : place.getAddressComponents().asList()) {
          if (component.getTypes().contains("country")) {
            countryValue = component.getName();
            break;
          }
        }
      }
      locationSelection.setWeatherCountry(countryValue);

      LatLng latLng = place.getLatLng();
      if (latLng != null) {
        ApiRepository apiRepository = audioPermissionRequest;
        UpdateWeatherCityRequest request =
            new UpdateWeatherCityRequest(place.getName(), latLng.latitude, latLng.longitude);
        updateWeatherCityRequest = apiRepository.applySchedulers(
            apiRepository.apiService.updateWeatherCity(apiRepository.session.getToken(), userId, request));
      }
    } else {
      // A null place clears both preferences and asks the server to clear the saved city.
      locationSelection.setWeatherCity(null);
      locationSelection.setWeatherCountry(null);
      ApiRepository apiRepository = audioPermissionRequest;
      updateWeatherCityRequest = apiRepository.applySchedulers(
          apiRepository.apiService.clearWeatherCity(apiRepository.session.getToken(), userId,
              new EmptyRequest()));
    }

    WeatherRepository viewModel = locationViewModel;
    // Marks the pending loading event as handled so the observer registered below does not act on
    // the stale event.
    if (viewModel.loading.getValue() != null) {
      viewModel.loading.getValue().isHandled = true;
    }

    if (updateWeatherCityRequest != null) {
      // Nothing is sent until this subscribe, because the Observable only describes the request.
      updateWeatherCityRequest.subscribe(MultiplexedCallback.CASE_20, ResultHandler.CASE_19);
    }
    // Registered once per view and bound to the view lifecycle, so the registration ends when the
    // view is destroyed.
    LifecycleOwner viewOwner = getViewLifecycleOwner();
    if (observedViewOwner != viewOwner) {
      observedViewOwner = viewOwner;
      locationViewModel.loading.observe(viewOwner, new EventObserver<>(new CallbackDispatcher(this)));
    }
    // A download starts after every selection, including a cleared one.
    locationViewModel.downloadWeatherData(getActivity());
  }
}

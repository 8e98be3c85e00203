/*
 * Handles observed value changes for WeatherFragment, with kind choosing both the value's type and
 * the reaction. Kind 0 saves a non-null device Location into the location view model and
 * refreshes, kind 1 reads the user's admin flag, kind 2 renders a Weather into the header views
 * and both forecast lists, and any other kind refreshes the location. In kind 2 the daily adapter
 * is built first, then today's past hours are trimmed from the Weather's own list, and the hourly
 * adapter is built from what remains.
 */
package app.weather.ui;

import android.location.Location;
import android.util.TypedValue;

import app.lifecycle.ValueObserver;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.weather.Forecast;
import com.lanlenex.oscar.model.weather.HourForecast;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.model.weather.WeatherCondition;
import com.lanlenex.oscar.util.DateUtils;

import app.launcher.WeatherIconLoader;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class WeatherObserver implements ValueObserver {
    public final int kind;
    public final WeatherFragment fragment;

    public WeatherObserver(WeatherFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                WeatherFragment weatherFragment = this.fragment;
                LatLng latLng = (LatLng) object;
                weatherFragment.refreshLocation();
                return;
            }
            case 2: {
                WeatherFragment weatherFragment = this.fragment;
                Weather weather = (Weather) object;
                weatherFragment.cityText.setText(weather.getLocation().getCity());
                // Header temperatures, conditions and icon are written only when inForeground is
                // false; the city text above is set either way.
                if (!OscarApplication.inForeground) {
                    Weather.Degree degree = weatherFragment.locationViewModel.getDegree();
                    // A null or empty temperature string is shown as "--".
                    String temperatureMin = weather.getTemperatureMin(degree) != null
                            && !weather.getTemperatureMin(degree).isEmpty() ? weather.getTemperatureMin(degree)
                            : "--";
                    weatherFragment.minTemperatureText.setText(temperatureMin);
                    String temperatureMax = weather.getTemperatureMax(degree) != null
                            && !weather.getTemperatureMax(degree).isEmpty() ? weather.getTemperatureMax(degree)
                            : "--";
                    weatherFragment.maxTemperatureText.setText(temperatureMax);
                    WeatherCondition condition = weather.getCurrent().getCondition();
                    // For an icon code c the string resource named weather_c is looked up;
                    // getIdentifier returns 0 when none exists, and the conditions text is then
                    // left unchanged.
                    if (weatherFragment.getResources().getIdentifier("weather_" + condition.getIconCode(), "string", weatherFragment.getActivity().getPackageName()) != 0) {
                        weatherFragment.conditionsText.setText(weatherFragment.getResources().getIdentifier("weather_" + condition.getIconCode(), "string", weatherFragment.getActivity().getPackageName()));
                    }
                    WeatherIconLoader.load(weatherFragment.currentIconView, condition.getIconCode(), condition.getIconUrl());
                    weatherFragment.temperatureText.setText(weather.getCurrentTemperature(degree));
                }
                // These Crashlytics breadcrumbs mark which adapter build a crash report reached.
                FirebaseCrashlytics.getInstance().log("updateDailyForecastUI");
                // DailyForecastAdapter copies its strings in its constructor, so the hour trimming
                // below does not change the daily rows.
                weatherFragment.daysList.setAdapter(new DailyForecastAdapter(weatherFragment.appContext, weatherFragment.locationViewModel.getDegree(), weather.getForecast().getForecastday()));
                FirebaseCrashlytics.getInstance().log("updateHourlyForecastUI");
                List<Forecast> forecastday = weather.getForecast().getForecastday();
                // Trimming happens only when a first day exists with a non-empty hour list; an
                // empty forecast skips it and still gets an empty hourly adapter.
                if (!forecastday.isEmpty() && forecastday.get(0).getHour() != null && !forecastday.get(0).getHour().isEmpty()) {
                    // The current time is read once, so every hour is compared against the same
                    // instant.
                    long now = new Date().getTime();
                    Iterator<HourForecast> iterator = forecastday.get(0).getHour().iterator();
                    // Drop today's hours that lie more than an hour in the past
                    while (iterator.hasNext()) {
                        HourForecast hourForecast = iterator.next();
                        boolean stale;
                        try {
                            // The threshold matches StaleForecastFilter: more than one hour back
                            // is stale, and an unparsable time is kept.
                            stale = now - DateUtils.parseDate(hourForecast.getTime(), "yyyy-MM-dd HH:mm").getTime() > 3600000L;
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                            stale = false;
                        }
                        if (stale) {
                            // The removal changes the Weather's own hour list in place, which
                            // needs a list that supports Iterator.remove.
                            iterator.remove();
                        }
                    }
                }
                // The hourly adapter then starts at the first hour still present, labels it "now",
                // and takes up to 25 hours across the days.
                weatherFragment.hoursList.setAdapter(new HourlyForecastAdapter(weatherFragment.appContext, weatherFragment.locationViewModel.getDegree(), forecastday));
                return;
            }
            case 1: {
                WeatherFragment weatherFragment = this.fragment;
                FullUser fullUser = (FullUser) object;
                if (fullUser != null) {
                    // A null user changes nothing; otherwise the admin flag is stored, and the
                    // city text grows to 30sp only when the flag is set and inForeground is true.
                    weatherFragment.pendingRequest = fullUser.isCanAdmin();
                    if (weatherFragment.pendingRequest && OscarApplication.inForeground) {
                        weatherFragment.cityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
                    }
                    return;
                }
                return;
            }
            case 0: 
        }
        WeatherFragment weatherFragment = this.fragment;
        Location location = (Location) object;
        // A null Location is ignored, so neither a save nor a refresh happens.
        if (location != null) {
            // The double coordinates are narrowed to float before saving, which keeps about seven
            // significant digits.
            weatherFragment.locationViewModel.saveCurrentLocation((float) location.getLatitude(), (float) location.getLongitude());
            weatherFragment.refreshLocation();
        }
    }
}

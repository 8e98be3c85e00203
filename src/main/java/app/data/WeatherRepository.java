/*
 * Fetches weather and exposes it as LiveData, caching data in a private "weather"
 * SharedPreferences file. The constructor restores the cached JSON so observers see the last
 * weather at once. downloadWeatherData picks a query in this order: the city chosen in settings,
 * the saved coordinates (geocoded to a city or sent raw), the device's first public IPv4 address,
 * and finally "auto:ip". The query goes to ApiRepository, whose results go to CallbackHandler and
 * errors to CallbackDispatcher. needsRefresh decides from the cached keys and the last download
 * time whether a new download is due.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import app.socket.ApiRepository;

import androidx.lifecycle.MutableLiveData;

import app.colorchooser.CallbackDispatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.weather.Weather;

import app.core.event.EventLiveData;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import app.json.JsonParser;

import io.reactivex.Observable;

import app.launcher.AppPreferences;

public class WeatherRepository {
    /**
     * Same value as Context.MODE_PRIVATE, so the preferences file is private to the app.
     */
    public static final int MODE_PRIVATE = 0;
    public ApiRepository apiRepository;
    public SharedPreferences prefs;
    public AppPreferences settings;
    public MutableLiveData<Weather> weatherData = new MutableLiveData<>();
    public EventLiveData<Boolean> loading = new EventLiveData<>();

    public WeatherRepository(Context context, ApiRepository apiRepository, AppPreferences settings) {
        this.apiRepository = apiRepository;
        this.settings = settings;

        // Keys for cached data, coordinates and degree unit are read from this file, while the
        // chosen city and country come from settings.userPrefs.
        prefs = context.getSharedPreferences("weather", MODE_PRIVATE);

        if (prefs.contains("weather")) {
            Weather weather = JsonParser.fromJson(prefs.getString("weather", null), Weather.class);
            // postValue delivers on the main thread later, so observers may not see the cached
            // value until after the constructor returns.
            weatherData.postValue(weather);
        }
    }


    public void downloadWeatherData(Context context) {
        if (context == null) {
            FirebaseCrashlytics.getInstance().log("downloadWeatherData. context == null");
            return;
        }
        String selectedCity = settings.userPrefs.getString("weather_city", null);

        if (selectedCity != null) {
            String country = settings.userPrefs.getString("weather_country", null);
            String location = formatLocation(selectedCity, country);
            // In subscribe, CallbackHandler takes the emitted results and CallbackDispatcher takes
            // errors; every query path ends in this same pair.
            apiRepository.getWeather(location).subscribe(new CallbackHandler(this, context), new CallbackDispatcher(this));
        } else {
            Location location = getCurrentLocation();
            Observable weatherObservable;
            if (location != null) {
                LocationInfo locationInfo = geocodeLocation(context, location);
                // The city can be null when geocoding failed or found no address, so the raw
                // coordinates are sent instead, e.g. "52.5,13.4".
                if (locationInfo.city != null) {
                    String locationStr = formatLocation(locationInfo.city, locationInfo.country);
                    weatherObservable = apiRepository.getWeather(locationStr);
                } else {
                    weatherObservable = apiRepository.getWeather(location.getLatitude() + "," + location.getLongitude()); // Geocoding failed
                }
            } else {
                String ip = null;
                // Take the first public IPv4 address of the device
                try {
                    search:
                    for (Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces(); list.hasMoreElements(); ) {
                        NetworkInterface intf = list.nextElement();
                        for (Enumeration<InetAddress> addrs = intf.getInetAddresses(); addrs.hasMoreElements(); ) {
                            InetAddress addr = addrs.nextElement();
                            if (!addr.isLoopbackAddress()) {
                                if (addr instanceof Inet4Address) {
                                    // Site-local addresses such as 192.168.x.x are skipped, so
                                    // only an address outside private ranges is used; the labeled
                                    // break stops at the first one found.
                                    if (addr.isSiteLocalAddress()) {
                                        continue;
                                    }
                                    ip = addr.getHostAddress();
                                    break search;
                                }
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
                if (ip != null) {
                    weatherObservable = apiRepository.getWeather(ip);
                } else {
                    // Used when no interface has a suitable address or listing interfaces threw.
                    weatherObservable = apiRepository.getWeather("auto:ip");
                }
            }
            weatherObservable.subscribe(new CallbackHandler(this, context), new CallbackDispatcher(this));
        }
    }

    /**
     * Joins with a comma: ("Paris", "France") gives "Paris, France"; a null state returns the city
     * unchanged. Callers pass a country as state.
     */
    public final String formatLocation(String city, String state) {
        if (state != null) {
            city += ", " + state;
        }
        return city;
    }

    /**
     * Geocoder.getFromLocation blocks the calling thread. On IOException or no results the
     * returned LocationInfo keeps both fields null; the locality falls back to the sub-locality
     * when missing.
     */
    public LocationInfo geocodeLocation(Context context, Location location) {
        LocationInfo locationInfo = new LocationInfo();
        List<Address> addresses;
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        try {
            addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                locationInfo.city = addresses.get(0).getLocality();
                if (locationInfo.city == null) {
                    locationInfo.city = addresses.get(0).getSubLocality();
                }
                locationInfo.country = addresses.get(0).getCountryName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locationInfo;
    }

    public Weather.Degree getDegree() {
        String defaultValue;
        // Fahrenheit is the default only when the default locale equals Locale.US exactly; en_GB
        // or fr_US get Celsius. A stored "degree" value always overrides the default.
        if (Locale.US.equals(Locale.getDefault())) {
            defaultValue = Weather.Degree.FAHRENHEIT.getTextValue();
        } else {
            defaultValue = Weather.Degree.CELSIUS.getTextValue();
        }
        String degreeStr = prefs.getString("degree", defaultValue);
        return Weather.Degree.fromString(degreeStr);
    }

    public Location getCurrentLocation() {
        // -200 lies outside every valid latitude and longitude, so it marks a coordinate that was
        // never saved; if either one is missing, null is returned.
        float latitude = prefs.getFloat("weather_current_location_latitude", -200);
        float longitude = prefs.getFloat("weather_current_location_longitude", -200);

        if (latitude != -200 && longitude != -200) {
            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            return location;
        }
        return null;
    }

    /**
     * A null context gives false, i.e. no refresh. A missing cache, empty current city or icon
     * code, or weather without a city gives true. Otherwise a refresh is due once more than 3
     * hours have passed. Example: a download 2 hours ago gives 7,200,000 ms, not above 10,800,000,
     * so false. A missing timestamp defaults to -1, making the gap about the current epoch time
     * and forcing true.
     */
    public boolean needsRefresh(Context context) {
        if (context == null) return false;
        if (!prefs.contains("weather")) return true;
        if (prefs.getString("weather_current_city", "").isEmpty()) return true;
        Weather weather = weatherData.getValue();
        if ((weather == null) || (weather.getLocation().getCity() == null)) return true;
        if (prefs.getString("weather_current_icon_code", "").isEmpty()) return true;
        long timestamp = prefs.getLong("last_data_downloaded", -1);
        timestamp = Calendar.getInstance().getTime().getTime() - timestamp;
        return timestamp > 3 * 60 * 60 * 1000L;   // 3 hours
    }

    public void saveCurrentLocation(float latitude, float longitude) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously;
        // getCurrentLocation reads these two keys.
        prefs.edit().putFloat("weather_current_location_latitude", latitude)
                .putFloat("weather_current_location_longitude", longitude).apply();
    }

    /**
     * An inner class holding the geocoded names; either field may be null.
     */
    public class LocationInfo {
        public String city;
        public String country;
    }
}

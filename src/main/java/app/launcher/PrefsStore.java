/*
 * Wraps four SharedPreferences files; nearly every value lives in "users". Getters supply defaults
 * when a key is absent: a host URL, the project "picomus", and the device language.
 * saveUserSession stores the login identity and language, then passes the user id to crash
 * reporting and analytics.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.callbacks2.BooleanPreferenceWriter;
import app.callbacks2.PreferenceWriter;
import app.events2.AnalyticsTracker;
import app.logging.Log;
import app.viewmodel.UrlUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("SameParameterValue")
public class PrefsStore {
    public SharedPreferences userPrefs;
    public SharedPreferences networkPrefs;
    public SharedPreferences settingsPrefs;
    public SharedPreferences dataPrefs;

    public PrefsStore(Context context) {
        this.userPrefs = context.getSharedPreferences("users", Context.MODE_PRIVATE);
        this.networkPrefs = context.getSharedPreferences("networkPreferences", Context.MODE_PRIVATE);
        this.settingsPrefs = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE);
        this.dataPrefs = context.getSharedPreferences("dataload", Context.MODE_PRIVATE);
    }


    /**
     * An absent flag reads as false.
     */
    public final boolean isFlagSet(String flag) {
        return userPrefs.getBoolean(flag, false);
    }

    public String getCookie() {
        return userPrefs.getString("cookie", null);
    }

    public String getEmail() {
        return userPrefs.getString("email", null);
    }

    public String getHostUrl() {
        // Used whenever no host has been stored in networkPreferences.
        return networkPrefs.getString("hostUrlPreference", "https://api.launcher.example");
    }

    public String getUserId() {
        return userPrefs.getString("id", null);
    }

    /**
     * A stored "lang" overrides the device locale; e.g. device "fr" with stored "de" returns "de".
     */
    public String getLanguage2() {
        String language = Locale.getDefault().getLanguage();
        String customLanguage = userPrefs.getString("lang", null);
        if (customLanguage != null) {
            language = customLanguage;
        }
        return language;
    }

    public String getProject() {
        String project = userPrefs.getString("project", null);
        if (project == null) {
            project = "picomus";
        }
        return project;
    }

    public String getVirtualCallJwt() {
        return userPrefs.getString("virtualCallJWT", null);
    }

    public boolean isActionContactAdded() {
        return userPrefs.getBoolean("action_contact_added_1", false);
    }

    public boolean isKeepAlwaysOnline() {
        // Defaults to true when never written.
        return userPrefs.getBoolean("keepAlwaysOnline", true);
    }

    /**
     * Both the id and the cookie must be stored; if either is missing the user counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return getUserId() != null && getCookie() != null;
    }

    public boolean isCurrentUser(String userId) {
        return userId != null && userId.equals(getUserId());
    }

    public void setFlag(String flag, boolean value) {
        BooleanPreferenceWriter.putBoolean2(userPrefs, flag, value);
    }

    public void setActionContactAdded(boolean added) {
        BooleanPreferenceWriter.putBoolean2(userPrefs, "action_contact_added_1", added);
    }

    public void markImagesSynced() {
        // The key is per user, e.g. "isImagesSyncCompleted_42"; with no stored id it becomes
        // "isImagesSyncCompleted_null".
        setFlag("isImagesSyncCompleted_" + getUserId(), true);
    }

    public void setLastSuccessfulCallTimestamp(long timestamp) {
        userPrefs.edit().putLong("last_successfull_call_timestamp", timestamp).apply();
    }

    /**
     * Maps a country code to a language and always overwrites "lang". CZ and SK give cs, CN and TW
     * give zh, and null, lowercase or unlisted codes give "en". After this call getLanguage2
     * returns the stored value instead of the locale.
     */
    public void setLanguageForCountry(String country) {
        String language = "en";
        if (country != null) {
            switch (country) {
                case "CZ":
                case "SK":
                    language = "cs";
                    break;
                case "DE":
                    language = "de";
                    break;
                case "EE":
                    language = "et";
                    break;
                case "DK":
                    language = "da";
                    break;
                case "JP":
                    language = "ja";
                    break;
                case "CN":
                case "TW":
                    language = "zh";
                    break;
                case "NL":
                    language = "nl";
                    break;
            }
        }
        PreferenceWriter.putString2(userPrefs, "lang", language);
    }

    public void setAccountActivated(boolean isActivated) {
        BooleanPreferenceWriter.putBoolean2(userPrefs, "is_account_activated", isActivated);
    }

    public void saveUserSession(
            @Nullable String userId,
            @Nullable String userName,
            @Nullable String project,
            @Nullable List<String> projectRoles,
            @Nullable String country
    ) {
        // A null or empty id leaves the previously stored id in place and records an exception;
        // the remaining fields are still written.
        if (userId != null && !userId.isEmpty()) {
            PreferenceWriter.putString2(userPrefs, "id", userId);
        } else {
            String message = Log.formatMessage("User id is null");
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        }
        PreferenceWriter.putString2(userPrefs, "first", userName);
        PreferenceWriter.putString2(userPrefs, "project", project);
        // A null projectRoles is stored as null, which removes the key.
        userPrefs.edit().putStringSet("project_role",
                projectRoles == null ? null : new HashSet<>(projectRoles)).apply();
        // Runs on every save, so a null country resets the language to "en".
        setLanguageForCountry(country);
        UrlUtils.setCrashUserId(userId);
        AnalyticsTracker.setUserProperties(userId, project, projectRoles);
    }

    public void setWeatherCity(String city) {
        // An empty string is turned into null, so blank and unset are written the same way.
        if (city != null && city.isEmpty()) {
            city = null;
        }
        PreferenceWriter.putString2(userPrefs, "weather_city", city);
    }

    public void setWeatherCountry(String country) {
        if (country != null && country.isEmpty()) {
            country = null;
        }
        PreferenceWriter.putString2(userPrefs, "weather_country", country);
    }
}

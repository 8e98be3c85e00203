package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * The app's preferences under the name most of the app uses: PrefsStore, with the user store also
 * reached as sharedPreferences (and the other names its callers give it) and the stored session
 * cookie handed out as the API token.
 */
public class AppPreferences extends PrefsStore {
    public final SharedPreferences sharedPreferences, preferences, prefs, context;
    public final SharedPreferences syncPrefs;

    public AppPreferences(Context context) {
        super(context);
        sharedPreferences = preferences = prefs = this.context = userPrefs;
        syncPrefs = dataPrefs;
    }

    /** The API's Cookie header value. */
    public String getToken() {
        return getCookie();
    }

    // The same values under the other names its callers use.
    public String getAuthToken() {
        return getCookie();
    }

    public void saveUser(String userId, String userName, String project, List<String> projectRoles, String country) {
        saveUserSession(userId, userName, project, projectRoles, country);
    }

    public String getSessionToken() {
        return getCookie();
    }

    public String getCurrentUserId() {
        return getUserId();
    }

    public boolean isUser(String userId) {
        return isCurrentUser(userId);
    }

    public boolean isEnabledFor(String userId) {
        return isCurrentUser(userId);
    }

    /** The same check under the names PreferencesFragment (admin entry) and SwitchTask (own notifications skipped) use. */
    public boolean isAdmin(String userId) {
        return isCurrentUser(userId);
    }

    public boolean isBlocked(String userId) {
        return isCurrentUser(userId);
    }

    public String getLanguage() {
        return getLanguage2();
    }

    public void setCountry(String country) {
        setLanguageForCountry(country);
    }

    public boolean getBoolean(String flag) {
        return isFlagSet(flag);
    }

    /** Whether the first added contact was reported to analytics ("action_contact_added_1"). */
    public boolean isContactAddedLogged() {
        return isActionContactAdded();
    }

    public void setContactAddedLogged(boolean logged) {
        setActionContactAdded(logged);
    }

    /** When the user last started a call from the call requests list (ms). */
    public void setLastCallTime(long time) {
        userPrefs.edit().putLong("lastCallTime", time).apply();
    }
}

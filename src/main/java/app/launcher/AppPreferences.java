package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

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

    public String getAuthToken() {
        return getCookie();
    }

    public String getCurrentUserId() {
        return getUserId();
    }
}

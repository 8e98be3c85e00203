package settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.launcher.PrefsStore;

import java.util.Locale;

/**
 * Applies the app's language (the saved "lang", else the device's) to a context's resources.
 */
public final class ContextConfigurator {

    public static void apply(Context context) {
        Locale locale = new Locale(new PrefsStore(context).getLanguage2());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

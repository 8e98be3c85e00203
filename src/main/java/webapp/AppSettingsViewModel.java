package webapp;

import androidx.lifecycle.ViewModel;

/**
 * What WebViewActivity hands the web app screen: the app's title (defaultValue) and the device the
 * app runs for (deviceId, the "userID" extra).
 */
public class AppSettingsViewModel extends ViewModel {
    public String defaultValue;
    public String deviceId;
}

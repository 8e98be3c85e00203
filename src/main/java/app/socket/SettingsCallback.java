/*
 * Applies settings pushed for a user, in two modes chosen by kind. With kind 0 it clears an admin
 * flag on the fetched user, then saves the user and queues an admin-request update, both on the
 * disk executor. Otherwise settingValue is a JSON message whose data holds an option number and a
 * value. The matching device setting is changed through platform settings, AudioManager,
 * DeviceSettingsController or a broadcast, and the user's Settings is updated where the option
 * tracks a field there. The user is then saved. Bad JSON or a rejected number leaves both the
 * device and the stored user unchanged.
 */
package app.socket;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.network.PushHandler;

import app.data.AdminRequestTask;
import app.data.DatabaseTask;
import app.data.NotificationRepository;
import app.data.UserRepository;
import app.executor.ExecutorHolder;
import app.launcher.DeviceSettingsController;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCallback implements ExecutorHolder.ResultCallback
{
  public final PushHandler owner;
  /**
   * For kind 0 this is compared against the current user; for other kinds it is the raw JSON text
   * of the pushed setting.
   */
  public final String settingValue;
  public final int kind;

  @Override
  public final void onResult(final Object obj) {
    switch (kind) {
      case 0:
        final FullUser user1 = (FullUser) obj;{
          if (user1 != null) {
            // If settingValue is the signed-in user, myAdmin is cleared; otherwise canAdmin is
            // cleared on the fetched user.
            if (owner.userSession.isCurrentUser(settingValue)) {
              user1.setMyAdmin(false);
            } else {
              user1.setCanAdmin(false);
            }
            final UserRepository userStore = owner.userStore;
            userStore.executor.diskExecutor.execute(
                    new DatabaseTask(userStore, user1, owner.userSession.getUserId(), false));
            final NotificationRepository notificationStore = owner.notificationStore;
            notificationStore.executor.diskExecutor.execute(
                    new AdminRequestTask(notificationStore, user1.getUserID(), 1));
          }
        }
        return;
      default:
        FullUser user = (FullUser)obj;
        try {
          // Expects {"data":{"option":...,"value":...}}. A missing key throws JSONException, which
          // is caught at the end, so nothing is applied or saved.
          JSONObject jObject = new JSONObject(settingValue).getJSONObject("data");
          String valueStr = jObject.getString("value");
          int optionId = jObject.getInt("option");
          float floatValue = -1;

          // Options 2, 6, 7, 8 and 15 carry booleans and 14 carries a locale string. Every other
          // option, including ones the switch ignores, must parse as a non-negative float. With
          // option 1 and value "0.5", floatValue becomes 0.5; with "-1" or "abc", the method
          // returns before any change. For the skipped options floatValue stays -1.
          if (optionId != 14 && optionId != 2 && optionId != 6 && optionId != 7 && optionId != 8
                  && optionId != 15) {
            try {
              floatValue = Float.parseFloat(valueStr);
              // Extra protection against received invalid values
              if (floatValue < 0) {
                return;
              }
            } catch (NumberFormatException ex) {
              ex.printStackTrace();
              return;
            }
          }

          // Changes go into the user's existing Settings, which is written back and saved after
          // the switch even when the option touched nothing in it, such as option 3 or the boolean
          // options.
          Settings settings = user.getSettingsObject();
          switch (optionId) {
            case 1:
              // Listeners for "brightnessChanged" on LocalBroadcastManager receive the new level
              // as a float extra named "value".
              Intent intent = new Intent("brightnessChanged");
              intent.putExtra("value", floatValue);
              LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(intent);
              settings.setBrightness((double) floatValue);
              break;
            case 2:
              Context context = FacebookSdk.getApplicationContext();
              // In the platform's screen_brightness_mode setting, 1 selects automatic brightness
              // and 0 manual.
              if (jObject.getBoolean("value")) {
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        "screen_brightness_mode", 1);
              } else {
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        "screen_brightness_mode", 0);
              }
              try {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // -1 lets the window follow the system brightness instead of its own level. Any
                // exception here is only printed, and the user is still saved.
                lp.screenBrightness = -1;
                window.setAttributes(lp);
              } catch (Exception e) {
                e.printStackTrace();
              }
              break;
            case 4:
            case 5:
            case 9:
            case 11:
              // The option number is passed to DeviceSettingsController along with the level,
              // while all four options are stored in the same volume field.
              DeviceSettingsController.setVolume(FacebookSdk.getApplicationContext(), floatValue, true,
                      optionId);
              settings.setVolume((double) floatValue);
              break;
            case 6:
              Context context1 = FacebookSdk.getApplicationContext();
              // true maps to 1 and false to 0 for every vibrate type set below.
              int vibrate = jObject.getBoolean("value") ? 1 : 0;
              AudioManager audioManager =
                      (AudioManager) context1.getSystemService(Context.AUDIO_SERVICE);
              audioManager.setVibrateSetting(2, vibrate);
              audioManager.setVibrateSetting(1, vibrate);
              audioManager.setVibrateSetting(2, vibrate);
              audioManager.setVibrateSetting(0, vibrate);
              audioManager.setVibrateSetting(1, vibrate);
              break;
            case 7:
              Context context2 = FacebookSdk.getApplicationContext();
              android.provider.Settings.System.putInt(context2.getContentResolver(),
                      "sound_effects_enabled", jObject.getBoolean("value") ? 1 : 0);
              break;
            case 8:
              Context context3 = FacebookSdk.getApplicationContext();
              android.provider.Settings.System.putInt(context3.getContentResolver(),
                      "lockscreen_sounds_enabled", jObject.getBoolean("value") ? 1 : 0);
              break;
            case 13:
              // The float is passed unchanged, and the same number is stored as a double.
              DeviceSettingsController.setScreenTimeout(FacebookSdk.getApplicationContext(), floatValue);
              settings.setScreenTimeout((double) floatValue);
              break;
            case 14:
              // Change app's language.
              Resources resources = FacebookSdk.getApplicationContext().getResources();
              DisplayMetrics dm = resources.getDisplayMetrics();
              Configuration conf = resources.getConfiguration();
              // The value string, for example "de", becomes the locale of the app's resources;
              // Settings is not changed for this option.
              conf.locale = new Locale(valueStr);
              resources.updateConfiguration(conf, dm);
              break;
            case 15:
              Context context4 = FacebookSdk.getApplicationContext();
              android.provider.Settings.System.putInt(context4.getContentResolver(),
                      "haptic_feedback_enabled", jObject.getBoolean("value") ? 1 : 0);
              break;
            default:
              break;
          }
          user.setSettingsObject(settings);
          final UserRepository store = owner.userStore;
          // The save runs on the disk executor, after the device change above has already been
          // applied on this thread.
          store.executor.diskExecutor.execute(new DatabaseTask(store, user, null, false));
        } catch (JSONException e) {
          // JSON errors are printed and end the call without saving.
          e.printStackTrace();
        }
    }
  }

  public SettingsCallback(PushHandler owner, String settingValue, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.settingValue = settingValue;
  }
}

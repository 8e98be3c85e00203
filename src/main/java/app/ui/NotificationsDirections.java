/*
 * Navigation directions for the notifications action, with an optional "app_id" string. Neither
 * constructor puts anything in the map, so the id stays null unless a caller writes the public
 * arguments map directly. equals and hashCode depend only on that key and the fixed action id.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.text.StringBuilders;
import app.util.HashUtils;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class NotificationsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public NotificationsDirections() {
  }

  /**
   * The marker is ignored; both constructors produce the same empty arguments.
   */
  public NotificationsDirections(NavDummyArgs marker) {
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle result = new Bundle();
    if (arguments.containsKey("app_id")) {
      String appId = (String) arguments.get("app_id");
      result.putString("app_id", appId);
    }
    else {
      // The key is put in both branches, null when unset, so the Bundle always contains "app_id".
      result.putString("app_id", null);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public String getAppId() {
    return (String) arguments.get("app_id");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NotificationsDirections.class != object.getClass()) {
        return false;
    }
    NotificationsDirections that = (NotificationsDirections) object;
    // An absent key and a key mapped to null both make getAppId return null, yet they compare
    // unequal here.
    if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
      return false;
    }
    if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the id's hash, or 0 for null, with the action id, so instances that are equal also hash
    // equally.
    return HashUtils.combine(getAppId() != null ? getAppId().hashCode() : 0, 31, 31,
        R.id.action_nav_senior_home_to_nav_notifications);
  }

  @Override
  public String toString() {
    return StringBuilders.withInt("ActionNavSeniorHomeToNavNotifications(actionId=",
            R.id.action_nav_senior_home_to_nav_notifications, "){appId=")
        .append(getAppId())
        .append("}")
        .toString();
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_senior_home_to_nav_notifications;
  }
}

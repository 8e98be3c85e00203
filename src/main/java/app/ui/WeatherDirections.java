/*
 * Navigation directions for the weather action, with an optional "app_id" string. No constructor
 * fills the map, so getAppId returns null unless a caller puts a value into the public arguments
 * map. getArguments always writes the key, and equals and hashCode compare only key presence, the
 * id and the fixed action id.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.text.StringBuilders;
import app.util.HashUtils;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class WeatherDirections implements NavDirections {
  /**
   * Public mutable map; writes here change the Bundle, equality and hash.
   */
  public final HashMap arguments = new HashMap();

  public WeatherDirections() {
  }

  /**
   * The marker only picks the overload; its value is never read.
   */
  public WeatherDirections(NavDummyArgs marker) {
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
      // An unset id is still written, as null, so readers find the key in every Bundle.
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
    if (object == null || WeatherDirections.class != object.getClass()) {
        return false;
    }
    WeatherDirections that = (WeatherDirections) object;
    // A key mapped to null and a missing key differ here, though getAppId gives null for both.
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
    // A null id contributes 0, keeping the hash consistent with equals.
    return HashUtils.combine(getAppId() != null ? getAppId().hashCode() : 0, 31, 31,
        R.id.action_nav_senior_home_to_nav_weather);
  }

  @Override
  public String toString() {
    return StringBuilders.withInt("ActionNavSeniorHomeToNavWeather(actionId=",
            R.id.action_nav_senior_home_to_nav_weather, "){appId=")
        .append(getAppId())
        .append("}")
        .toString();
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_senior_home_to_nav_weather;
  }
}

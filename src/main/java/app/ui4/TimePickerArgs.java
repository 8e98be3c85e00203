/*
 * Holds the time picker's hour, minute and request code in an untyped map keyed by name, read
 * through unboxing getters. equals compares a value only when its key is present. hashCode and
 * toString call every getter, so a missing key makes them throw NullPointerException.
 */
package app.ui4;

import java.util.HashMap;

/**
 * Arguments of the time picker dialog fragment.
 */
public class TimePickerArgs {
  /**
   * Values must be Integers, or the getters throw ClassCastException.
   */
  public final HashMap arguments = new HashMap<>();

  @SuppressWarnings("unchecked")
  public int getHour() {
    return (int) arguments.get("hour");
  }

  @SuppressWarnings("unchecked")
  public int getMinute() {
    return (int) arguments.get("minute");
  }

  @SuppressWarnings("unchecked")
  public int getRequestCode() {
    return (int) arguments.get("requestCode");
  }

  @Override
  public boolean equals(Object object) {
    if(this == object) {
      return true;
    }
    if(object == null || TimePickerArgs.class != object.getClass()) {
      return false;
    }
    TimePickerArgs that = (TimePickerArgs)object;
    if (arguments.containsKey("hour") != that.arguments.containsKey("hour")) {
      return false;
    }
    // Key presence has already matched, so two maps both lacking "hour" count as equal here.
    if (arguments.containsKey("hour") && getHour() != that.getHour()) {
      return false;
    }
    if (arguments.containsKey("minute") != that.arguments.containsKey("minute")) {
      return false;
    }
     if (arguments.containsKey("minute") && getMinute() != that.getMinute()) {
      return false;
    }
     if (arguments.containsKey("requestCode") != that.arguments.containsKey("requestCode")) {
      return false;
    }
     // Two maps that both lack "requestCode" are equal when everything else matches.
     return !arguments.containsKey("requestCode") || getRequestCode() == that.getRequestCode();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For hour 1, minute 2 and request code 3 the steps are 32, 994 and finally 30817.
    result = 31 * result + getHour();
    result = 31 * result + getMinute();
    result = 31 * result + getRequestCode();
    return result;
  }

  @Override
  public String toString() {
    return "TimePickerDialogFragmentArgs{"
        + "hour=" + getHour()
        + ", minute=" + getMinute()
        + ", requestCode=" + getRequestCode()
        + "}";
  }
}

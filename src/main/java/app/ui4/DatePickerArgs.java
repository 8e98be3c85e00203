/*
 * Holds the date picker's year, month, day and request code in an untyped map keyed by name. Each
 * getter reads and unboxes its own entry, so a missing key throws NullPointerException. equals,
 * hashCode and toString all go through these getters.
 */
package app.ui4;

import java.util.HashMap;

/**
 * Arguments of the date picker dialog fragment.
 */
public class DatePickerArgs {
  /**
   * Values must be Integers: each getter casts to int, so a value of any other type throws
   * ClassCastException.
   */
  public final HashMap arguments = new HashMap<>();

  @SuppressWarnings("unchecked")
  public int getYear() {
    return (int) arguments.get("year");
  }

  @SuppressWarnings("unchecked")
  public int getMonth() {
    return (int) arguments.get("month");
  }

  @SuppressWarnings("unchecked")
  public int getDay() {
    return (int) arguments.get("day");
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
    if(object == null || DatePickerArgs.class != object.getClass()) {
      return false;
    }
    DatePickerArgs that = (DatePickerArgs)object;
    // Fields are compared in order, first key presence and then value, and the first difference
    // returns false.
    if (arguments.containsKey("year") != that.arguments.containsKey("year")) {
      return false;
    }
    if (getYear() != that.getYear()) {
      return false;
    }
    if (arguments.containsKey("month") != that.arguments.containsKey("month")) {
      return false;
    }
     if (getMonth() != that.getMonth()) {
      return false;
    }
     if (arguments.containsKey("day") != that.arguments.containsKey("day")) {
      return false;
    }
     if (getDay() != that.getDay()) {
      return false;
    }
     if (arguments.containsKey("requestCode") != that.arguments.containsKey("requestCode")) {
      return false;
    }
     return getRequestCode() == that.getRequestCode();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31 multiplier. For year 1, month 2, day 3 and request code 4 the steps are
    // 32, 994, 30817 and finally 955331.
    result = 31 * result + getYear();
    result = 31 * result + getMonth();
    result = 31 * result + getDay();
    result = 31 * result + getRequestCode();
    return result;
  }

  @Override
  public String toString() {
    return "DatePickerDialogFragmentArgs{"
        + "year=" + getYear()
        + ", month=" + getMonth()
        + ", day=" + getDay()
        + ", requestCode=" + getRequestCode()
        + "}";
  }
}

/*
 * Holds the navigation arguments for adding a phone contact in a raw HashMap with a single
 * "number" entry, which is read back as a String. Equality, hash and text form are all derived
 * from that one entry.
 */
package app.ui2;

import java.util.HashMap;

public class AddPhoneContactFragmentArgs {
  /**
   * An untyped map keyed by argument name. A non-String value stored under "number" makes
   * getNumber throw ClassCastException.
   */
  public final HashMap values = new HashMap();

  public String getNumber() {
    return (String) values.get("number");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || AddPhoneContactFragmentArgs.class != object.getClass()) {
      return false;
    }
    AddPhoneContactFragmentArgs that = (AddPhoneContactFragmentArgs) object;
    // An absent key and a key mapped to null both give a null getNumber, so this check tells those
    // two cases apart before the values are compared.
    if (values.containsKey("number") != that.values.containsKey("number")) {
      return false;
    }
    if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddPhoneContactFragmentArgs{"
        + "number=" + getNumber()
        + "}";
  }
}

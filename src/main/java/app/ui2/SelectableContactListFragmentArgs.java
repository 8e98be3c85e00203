/*
 * Navigation arguments for a selectable contact list, held in an untyped HashMap under four keys:
 * a user id and three arrays of contact items. The typed getters cast the stored values. equals,
 * hashCode and toString walk the same four keys in the same order.
 */
package app.ui2;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.Arrays;
import java.util.HashMap;

public class SelectableContactListFragmentArgs {
  /**
   * A key that is missing reads as null through its getter.
   */
  public final HashMap values = new HashMap();

  public String getUserId() {
    // The value is cast when read, so a value of another type stored under the key fails here with
    // ClassCastException rather than when it is put.
    return (String) values.get("userID");
  }

  public ContactItem[] getFavourites() {
    return (ContactItem[]) values.get("favourites");
  }

  public ContactItem[] getOscarContacts() {
    return (ContactItem[]) values.get("oscarContacts");
  }

  public ContactItem[] getPhoneContacts() {
    return (ContactItem[]) values.get("phoneContacts");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || SelectableContactListFragmentArgs.class != object.getClass()) {
      return false;
    }
    SelectableContactListFragmentArgs that = (SelectableContactListFragmentArgs) object;
    // For each key, presence is compared before the value, so a key mapped to null and a missing
    // key make the two objects unequal.
    if (values.containsKey("userID") != that.values.containsKey("userID")) {
      return false;
    }
    if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
      return false;
    }
    if (values.containsKey("favourites") != that.values.containsKey("favourites")) {
      return false;
    }
    if (getFavourites() != null ? !getFavourites().equals(that.getFavourites()) : that.getFavourites() != null) {
      return false;
    }
    if (values.containsKey("oscarContacts") != that.values.containsKey("oscarContacts")) {
      return false;
    }
    if (getOscarContacts() != null ? !getOscarContacts().equals(that.getOscarContacts()) : that.getOscarContacts() != null) {
      return false;
    }
    if (values.containsKey("phoneContacts") != that.values.containsKey("phoneContacts")) {
      return false;
    }
    if (getPhoneContacts() != null ? !getPhoneContacts().equals(that.getPhoneContacts()) : that.getPhoneContacts() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    // Arrays.hashCode gives 0 for a null array. For example, with all four keys absent the result
    // is 31, then 961, then 29791, then 923521.
    result = 31 * result + Arrays.hashCode(getFavourites());
    result = 31 * result + Arrays.hashCode(getOscarContacts());
    result = 31 * result + Arrays.hashCode(getPhoneContacts());
    return result;
  }

  @Override
  public String toString() {
    return "SelectableContactListFragmentArgs{"
        + "userID=" + getUserId()
        + ", favourites=" + getFavourites()
        + ", oscarContacts=" + getOscarContacts()
        + ", phoneContacts=" + getPhoneContacts()
        + "}";
  }
}

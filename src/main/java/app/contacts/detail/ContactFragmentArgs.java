/*
 * Reads and validates the six arguments a contact screen receives in a Bundle, and holds them in a
 * map for typed access. fromBundle is the only method here that fills the map. It checks each key
 * in turn and throws IllegalArgumentException on the first missing or null one, so an object it
 * returns holds every argument. The getters cast map entries back to their types, and equals,
 * hashCode and toString compare, hash and print all six values in the same order.
 */
package app.contacts.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.BundleKeyChecker;

import java.util.HashMap;

public class ContactFragmentArgs {
      /**
       * Maps each argument name to its value. type holds a boxed Integer and the other five hold
       * Strings.
       */
      public final HashMap values = new HashMap();

      @SuppressWarnings("unused")
      @NonNull
      public static ContactFragmentArgs fromBundle(@NonNull Bundle bundle) {
            ContactFragmentArgs _args = new ContactFragmentArgs();
            // Presence of type is decided by BundleKeyChecker rather than containsKey. If it
            // reports the key as missing, parsing stops here and no later argument is checked.
            if (BundleKeyChecker.hasBundleKey(ContactFragmentArgs.class, bundle, "type")) {
                  // getInt gives 0 when the stored value is not an int, so a value of the wrong
                  // type passes as 0 instead of failing.
                  _args.values.put("type", bundle.getInt("type"));
            } else {
                  throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
            }
            // The five String arguments below repeat one pattern: a missing key and a null value
            // raise different messages. The checks run in the order name, id, time, userId,
            // message, so only the first failure is reported.
            if (bundle.containsKey("name")) {
                  String name = bundle.getString("name");
                  // getString returns null both for a stored null and for a value of another type,
                  // so either case reaches the non-null error below.
                  if (name != null) {
                        _args.values.put("name", name);
                  } else {
                        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
                  }
            } else {
                  throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("id")) {
                  String id = bundle.getString("id");
                  if (id != null) {
                        _args.values.put("id", id);
                  } else {
                        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
                  }
            } else {
                  throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("time")) {
                  String time = bundle.getString("time");
                  if (time != null) {
                        _args.values.put("time", time);
                  } else {
                        throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
                  }
            } else {
                  throw new IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("userId")) {
                  String userId = bundle.getString("userId");
                  if (userId != null) {
                        _args.values.put("userId", userId);
                  } else {
                        throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
                  }
            } else {
                  throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("message")) {
                  String message = bundle.getString("message");
                  if (message != null) {
                        _args.values.put("message", message);
                  } else {
                        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
                  }
            } else {
                  throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
            }
            // Reaching this line means all six entries are set.
            return _args;
      }

      @SuppressWarnings("unused")
      public int getType() {
            // Unboxes the stored Integer, so it needs type to be present, which fromBundle
            // guarantees for the objects it returns.
            return (int)values.get("type");
      }

      @SuppressWarnings("unused")
      @NonNull
      public String getName() {
            return (String)values.get("name");
      }

      @SuppressWarnings("unused")
      @NonNull
      public String getId() {
            return (String)values.get("id");
      }

      @SuppressWarnings("unused")
      @NonNull
      public String getTime() {
            return (String)values.get("time");
      }

      @SuppressWarnings("unused")
      @NonNull
      public String getUserId() {
            return (String)values.get("userId");
      }

      @SuppressWarnings("unused")
      @NonNull
      public String getMessage() {
            return (String)values.get("message");
      }

      @Override
      public boolean equals(@Nullable Object __other) {
            if (__other == this) {
                  return true;
            }
            if (__other == null || getClass() != __other.getClass()) {
                  return false;
            }
            ContactFragmentArgs that = (ContactFragmentArgs)__other;
            // For each argument, presence is compared before value. Since fromBundle sets all six,
            // two parsed objects can differ only in their values.
            if ((this.values.containsKey("type")) != (that.values.containsKey("type"))) {
                  return false;
            }
            // Compared with != because type is a primitive int. The String fields below use a
            // null-tolerant equals instead.
            if (getType() != that.getType()) {
                  return false;
            }
            if (this.values.containsKey("name") != that.values.containsKey("name")) {
                  return false;
            }
            if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
                  return false;
            }
            if (this.values.containsKey("id") != that.values.containsKey("id")) {
                  return false;
            }
            if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
                  return false;
            }
            if (this.values.containsKey("time") != that.values.containsKey("time")) {
                  return false;
            }
            if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null) {
                  return false;
            }
            if (this.values.containsKey("userId") != that.values.containsKey("userId")) {
                  return false;
            }
            if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
                  return false;
            }
            if (this.values.containsKey("message") != that.values.containsKey("message")) {
                  return false;
            }
            if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
                  return false;
            }
            return true;
      }

      @Override
      public int hashCode() {
            int result = 1;
            // result starts at 1 and each field folds in as result = 31 * result + h, using 0 for
            // a null String. For example, type 2 gives 33 after this step, and the name's hash is
            // then added to 33 * 31 = 1023.
            result = 31 * result + getType();
            result = 31 * result + (getName() != null ? getName().hashCode() : 0);
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
            result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
            result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
            return result;
      }

      /**
       * Lists the fields in the same order fromBundle reads them.
       */
      @Override
      public String toString() {
            return "ContactFragmentArgs{"
                  + "type=" + getType()
                  + ", name=" + getName()
                  + ", id=" + getId()
                  + ", time=" + getTime()
                  + ", userId=" + getUserId()
                  + ", message=" + getMessage()
                  + "}";
      }
}

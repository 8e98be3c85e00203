/*
 * Holds navigation arguments in a raw map under the keys "type" and "senior_id", with equality and
 * hashing over both values.
 */
package app.settings.ui;

import java.util.HashMap;

public class SettingsFragmentArgs {
  public final HashMap arguments = new HashMap();

  public String getSeniorId() {
    return (String) arguments.get("senior_id");
  }

  public long getType() {
    // The stored value is unboxed, so "type" must be present and hold a Long.
    return (long) arguments.get("type");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object){
          return true;
        }
    if (object == null || SettingsFragmentArgs.class != object.getClass()) {
          return false;
        }
    SettingsFragmentArgs that = (SettingsFragmentArgs) object;
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
          return false;
        }
    if (getType() != that.getType()) {
          return false;
        }
    // Key presence is compared before the value, so a missing "senior_id" and one stored as null
    // count as different.
    if (arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
          return false;
        }
    if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
          return false;
        }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit type into 32 bits the way Long.hashCode does. For type 5 with no senior id,
    // 31 + 5 = 36, then 31 × 36 + 0 = 1116.
    result = 31 * result + (int)(getType() ^ (getType() >>> 32));
    result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsFragmentArgs{"
        + "type=" + getType()
        + ", seniorId=" + getSeniorId()
        + "}";
  }
}

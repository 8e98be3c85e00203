/*
 * Holds navigation arguments in a map, of which only app_id is read. Equality, hashing and
 * toString depend on that one key.
 */
package app.medication;

import java.util.HashMap;

public class MedicationsArgs {
    public final HashMap arguments = new HashMap();

    public String getAppId() {
        return (String) arguments.get("app_id");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MedicationsArgs that = (MedicationsArgs) object;
        // An absent key and a key mapped to null both read as null, so only this presence check
        // tells them apart.
        if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "MedicationsFragmentArgs{"
                + "appId=" + getAppId()
                + "}";
    }

}

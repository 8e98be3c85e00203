/*
 * Holds the arguments of the choose-location screen, a single userID string in a name-keyed map
 * under the same key ActionNavWeatherToChooseLocation writes. Equality, hashing and toString all
 * read only that one entry.
 */
package app.weather.ui;

import java.util.HashMap;

public class ChooseLocationFragmentArgs {

    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public String getUserID() {
        // Returns null when no "userID" entry exists, because HashMap.get yields null for a
        // missing key.
        return (String) (this.arguments.get("userID"));
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ChooseLocationFragmentArgs.class == object.getClass()) {
            ChooseLocationFragmentArgs that = (ChooseLocationFragmentArgs) object;
            // A missing key and a key mapped to null are told apart here, before the values are
            // compared.
            if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
                return false;
            } else {
                if (this.getUserID() != null) {
                    if (!this.getUserID().equals(that.getUserID())) {
                        return false;
                    }
                } else if (that.getUserID() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null userID gives 31; otherwise 31 plus the string's hash, so objects that are equal
        // always hash alike.
        return (31 + (this.getUserID() != null ? this.getUserID().hashCode() : 0));
    }

    @Override
    public String toString() {
        return "ChooseLocationFragmentArgs{userID=" + this.getUserID() + "}";
    }

}

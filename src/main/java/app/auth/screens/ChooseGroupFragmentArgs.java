/*
 * Holds navigation arguments for the group-choosing screen in a raw map keyed by argument name,
 * read back as one boolean showBackButton flag; equality, hashing and the string form all go
 * through that flag.
 */
package app.auth.screens;

import java.util.HashMap;

public class ChooseGroupFragmentArgs {
    public final HashMap values = new HashMap();

    public boolean getShowBackButton() {
        // Reads the stored value and unboxes it to boolean; no default is applied here, unlike the
        // action classes that fall back to true.
        return (boolean) this.values.get("showBackButton");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (ChooseGroupFragmentArgs.class != object.getClass()) {
                return false;
            }
            ChooseGroupFragmentArgs that = (ChooseGroupFragmentArgs) object;
            // Two instances match only when both have or both lack the key and their flags agree.
            if (this.values.containsKey("showBackButton") != that.values.containsKey("showBackButton")) {
                return false;
            }
            if (getShowBackButton() != that.getShowBackButton()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 + (getShowBackButton() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChooseGroupFragmentArgs{showBackButton=" + getShowBackButton() + "}";
    }
}

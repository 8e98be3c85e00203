/*
 * Describes the navigation action that opens the choose-location screen, carrying one userID
 * string under the Navigation component's NavDirections contract. The constructor stores the ID in
 * the arguments map, getArguments copies it into a Bundle, and getActionId supplies the action
 * resource. Equality and hashing depend only on that userID entry, so two instances built with the
 * same ID are interchangeable.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.util.HashUtils;
import com.lanlenex.silvertech.R;

import java.util.HashMap;

public class ActionNavWeatherToChooseLocation implements NavDirections {

    /**
     * Keyed by argument name; the only key the shown code puts is "userID".
     */
    public final HashMap arguments = new HashMap<String,Object>();

    public ActionNavWeatherToChooseLocation(@NonNull String userID) {
        // @NonNull is not enforced at runtime, so a null is rejected here rather than reaching the
        // Bundle as a null string.
        if (userID == null) {
            throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("userID", userID);
        }
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on each call, so changes to a returned Bundle never reach this
        // object's map.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("userID")) {
            bundle.putString("userID", (String) this.arguments.get("userID"));
        }

        return bundle;
    }

    @Override
    @SuppressWarnings("unused")
    public int getActionId() {
        return R.id.action_nav_weather_to_chooseLocation;
    }

    @NonNull
    @SuppressWarnings("unused")
    public String getUserID() {
        return (String) this.arguments.get("userID");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ActionNavWeatherToChooseLocation.class == object.getClass()) {
            ActionNavWeatherToChooseLocation that = (ActionNavWeatherToChooseLocation) object;
            // Key presence is compared first, so an entry holding null and a missing entry are
            // treated as different, while two missing entries count as equal.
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
        // A null userID contributes 0; since equal objects share their userID and the action id is
        // constant, equal objects always hash alike.
        return HashUtils.combineHash(this.getUserID() != null ? this.getUserID().hashCode() : 0, 31, 31, R.id.action_nav_weather_to_chooseLocation);
    }

    @Override
    public String toString() {
        return "ActionNavWeatherToChooseLocation(actionId=" + R.id.action_nav_weather_to_chooseLocation
                + "){userID=" + this.getUserID() + "}";
    }
}

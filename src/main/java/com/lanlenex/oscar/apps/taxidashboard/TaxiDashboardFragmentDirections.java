/*
 * Builds the navigation action from the taxi dashboard to the new-ride screen, carrying one
 * optional Ride under the key "ride". getArguments turns the held value into a Bundle, and equals,
 * hashCode and toString all work from that same value.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanlenex.oscar.model.Ride;
import com.lanlenex.silvertech.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class TaxiDashboardFragmentDirections {

    public static ActionTaxiDashboardToNewRide toNewRide(Ride ride) {
        return new ActionTaxiDashboardToNewRide(ride);
    }

    public static class ActionTaxiDashboardToNewRide implements NavDirections {
        /**
         * The constructor always puts "ride", even when it is null, so containsKey is true for
         * every instance.
         */
        public final HashMap arguments = new HashMap();

        private ActionTaxiDashboardToNewRide(Ride ride) {
            arguments.put("ride", ride);
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("ride")) {
                Ride ride = (Ride) arguments.get("ride");
                // A null ride always takes the Parcelable branch; a non-null one needs Ride to be
                // Parcelable, then Serializable, or an UnsupportedOperationException is thrown.
                if (Parcelable.class.isAssignableFrom(Ride.class) || ride == null) {
                    result.putParcelable("ride", Parcelable.class.cast(ride));
                } else if (Serializable.class.isAssignableFrom(Ride.class)) {
                    result.putSerializable("ride", Serializable.class.cast(ride));
                } else {
                    throw new UnsupportedOperationException(
                        Ride.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_taxiDashboard_to_newRide;
        }

        public Ride getRide() {
            return (Ride) arguments.get("ride");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTaxiDashboardToNewRide that = (ActionTaxiDashboardToNewRide) object;
            // The action id is not compared, since two objects of this class always share it.
            if (arguments.containsKey("ride") != that.arguments.containsKey("ride")) {
                return false;
            }
            if (getRide() != null ? !getRide().equals(that.getRide()) : that.getRide() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A null ride counts as 0, so its hash is 31 * 31 + actionId, which is 961 plus the
            // id.
            result = 31 * result + (getRide() != null ? getRide().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("ActionTaxiDashboardToNewRide(actionId=")
                    .append(R.id.action_taxiDashboard_to_newRide).append("){ride=")
                    .append(getRide()).append("}")
                    .toString();
        }
    }
}

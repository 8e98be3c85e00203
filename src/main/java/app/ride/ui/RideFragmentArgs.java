/*
 * Holds navigation arguments in a map, with the ride under the key "ride"; equality and hashing
 * depend only on that entry.
 */
package app.ride.ui;

import com.lanlenex.oscar.model.Ride;

import java.util.HashMap;

public class RideFragmentArgs  {
  public final HashMap arguments = new HashMap<>();

  public Ride getRide() {
    return (Ride) arguments.get("ride");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || RideFragmentArgs.class != object.getClass()) {
        return false;
    }
    RideFragmentArgs that = (RideFragmentArgs) object;
    // An absent key and a key mapped to null count as unequal here, though both hash the same;
    // unequal objects may share a hash, so the contract still holds.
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
    result = 31 * result + (getRide() != null ? getRide().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewRideFragmentArgs{"
        + "ride=" + getRide()
        + "}";
  }
}

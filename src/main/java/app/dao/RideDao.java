/*
 * Declares ride storage: LiveData reads of rides, ride summaries and the latest ride, a blocking
 * lookup by id, inserts, and deletes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.Ride;

import java.util.List;

public interface RideDao {

    LiveData<List<Ride>> getLiveRideItems();

    LiveData<Ride> getLiveLatestRide();

    LiveData<List<Ride>> getLiveRideSummaries();

    Ride getById(String id);

    LiveData<List<Ride>> getLiveRides();

    void deleteById(String id);

    void insertAll(List<Ride> rides);

    void deleteAll();

    void insert(Ride ride);
}

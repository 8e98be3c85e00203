/*
 * Tracks which rides are about to start and announces each one once. rides holds the current list
 * and notifiedRideIds the ids already announced; each time ridesChangedListener executes, it fires
 * startingSoonEvent for every ride that isStartsSoon and whose id is not yet in the set.
 */
package app.viewmodel;

import com.lanlenex.oscar.model.Ride;

import app.core.event.EventLiveData;
import app.launcher.TimestampedTask;
import app.lifecycle.BaseHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StartingSoonRidesViewModel extends BaseHolder {

	public StartingSoonRidesViewModel() {}

	public List<Ride> rides = new ArrayList<>();
	public Set<String> notifiedRideIds = new HashSet<>();
	public EventLiveData<Ride> startingSoonEvent = new EventLiveData<>();
	// Emits each ride that starts soon only once.
	public TimestampedTask ridesChangedListener = new TimestampedTask() {
		@Override
		public void execute() {
			for (Ride ride : rides) {
				// Ids stay in the set after a ride leaves the list, so a ride that comes back is
				// not announced again; a new view model starts with an empty set.
				if (ride.isStartsSoon() && !notifiedRideIds.contains(ride.getId())) {
					startingSoonEvent.n(ride);
					// The id is added only after the event fires, and only for rides that were
					// announced.
					notifiedRideIds.add(ride.getId());
				}
			}
		}
	};

}

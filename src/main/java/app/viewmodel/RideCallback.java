/*
 * One Consumer class plays four roles for RidesViewModel's server calls, selected by kind. Kind 0
 * takes a rides-list response and hands the rides to a SwitchTask on the ride store's executor.
 * Kind 2 saves a single returned ride on the disk executor. Kind 1 shows the load failure message,
 * and any other kind shows the create failure message.
 */
package app.viewmodel;

import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.RidesResponse;
import com.lanlenex.silvertech.R;

import app.data.RideStore;
import app.data.SwitchTask;
import app.executor.ExecutorHolder;

import java.util.List;
import java.util.Objects;

public final class RideCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final RidesViewModel owner;

    public RideCallback(RidesViewModel ridesViewModel, int kind) {
        this.kind = kind;
        this.owner = ridesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // loadRides pairs kind 0 as the success handler with kind 1 as the error handler.
        if (i == 0) {
            RideStore rideStore = this.owner.rideStore;
            // Assumes the payload is a RidesResponse; any other payload throws ClassCastException.
            List<Ride> rides = ((RidesResponse) ((Response) obj).getData()).getRides();
            ExecutorHolder executorHolder = rideStore.executors;
            SwitchTask task = new SwitchTask(rideStore, rides);
            executorHolder.executor.execute(task);
        } else if (i == 1) {
            this.owner.setIntValue(R.string.failed_to_load_rides);
        } else if (i == 2) {
            RidesViewModel ridesViewModel = this.owner;
            Objects.requireNonNull(ridesViewModel);
            // (Mended: saved on the disk executor, as Room refuses writes on the main thread this callback runs on.)
            ridesViewModel.rideStore.executors.diskExecutor.execute(() -> ridesViewModel.rideStore.save(((RideResponse) ((Response) obj).getData()).getRide()));
        } else {
            this.owner.setIntValue(R.string.failed_to_create_ride);
        }
    }
}

package app.viewmodel;

import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.silvertech.R;

import io.reactivex.functions.Consumer;

/**
 * Handles a ride creation result: mode 0 receives a successful Response, and any other mode an
 * error.
 */
public final class RideCreateCallback implements Consumer {

    public final int mode;
    public final RideDetailViewModel viewModel;

    public RideCreateCallback(RideDetailViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                RideDetailViewModel viewModel2 = this.viewModel;
                Response response = (Response) o;
                // Order on success: store the ride, notify, clear the pending ride, turn off
                // processing, then post the finished event. (Mended: stored on the disk executor, as
                // Room refuses writes on the main thread this callback runs on.)
                viewModel2.rideRepository.executors.diskExecutor.execute(() -> viewModel2.rideRepository.save(((RideResponse) response.getData()).getRide()));
                viewModel2.notifyPropertyChanged(8);
                viewModel2.ride = null;
                viewModel2.processingState.post(Boolean.FALSE);
                viewModel2.rideFinishedState.postValueAsync(Boolean.TRUE);
                break;
            }
            default: {
                BaseViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) o;
                // The error's details are not shown; only the generic failure message is set.
                viewModel.setIntValue(R.string.failed_to_create_ride);
                this.viewModel.processingState.post(Boolean.FALSE);
                break;
            }
        }
    }
}

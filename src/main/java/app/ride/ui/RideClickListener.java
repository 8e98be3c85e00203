/*
 * Handles clicks on the new-ride screen, kind selecting the action: choosing the destination or
 * origin station, validating and saving the ride, or opening the date or time dialog. Saving posts
 * createdEvent true, checks the form in a fixed order, then creates or updates the ride on the
 * server through the view model's ApiRepository and observes the outcome in the fragment. The date
 * and time dialogs report back through DatePickedListener and TimePickedListener, which store the
 * choice on the fragment, and that stored value seeds the next dialog.
 */
package app.ride.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import app.colorchooser.CallbackDispatcher;
import app.reminder.MultiCallback;
import app.socket.ApiRepository;
import app.ui.UiChangeObserver;
import app.viewmodel.NewRideViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.SaveRideRequest;
import com.lanlenex.silvertech.R;

import java.util.Date;
import java.util.Objects;

import io.reactivex.Observable;

public final class RideClickListener implements View.OnClickListener {
    public final int kind;
    public final NewRideFragment fragment;

    public RideClickListener(NewRideFragment target, int kind) {
        switch (kind) {
            default: {
                this.kind = kind;
                this.fragment = target;
                break;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 3 both open the destination picker; kinds 1 and 4 both open the origin
        // picker.
        switch (this.kind) {
            case 0: {
                NewRideFragment.pickToStation(fragment, view);
                break;
            }
            case 1: {
                NewRideFragment.pickFromStation(fragment, view);
                break;
            }
            case 2: {
                NewRideFragment fragment = this.fragment;
                NewRideViewModel viewModel = fragment.rideFormModel;
                // createdEvent is set true before validation and set back to false if any check
                // fails.
                viewModel.createdEvent.postValueAsync(Boolean.valueOf(true));
                MutableLiveData result = new MutableLiveData<>();
                boolean isValid;
                // Checks run in order and stop at the first failure, so only one message appears:
                // missing origin, missing destination, the same station twice, a start time
                // earlier than now, then missing passenger.
                if (viewModel.newRide.getFromStation() == null) {
                    viewModel.showError(R.string.from_station_empty_error);
                    isValid = false;
                } else if (viewModel.newRide.getToStation() == null) {
                    viewModel.showError(R.string.to_station_empty_error);
                    isValid = false;
                } else if (viewModel.newRide.getFromStation().equals(viewModel.newRide.getToStation())) {
                    // Identical stations post a warning rather than an error, yet still block
                    // saving.
                    viewModel.warningMessage.n(Integer.valueOf(R.string.select_different_stations_warning));
                    isValid = false;
                } else if (viewModel.newRide.getPlannedStartAt().before(new Date())) {
                    viewModel.showError(R.string.ride_date_in_past);
                    isValid = false;
                } else if (viewModel.newRide.getPassenger() == null) {
                    viewModel.showError(R.string.passenger_empty_error);
                    isValid = false;
                } else {
                    isValid = true;
                }
                if (!isValid) {
                    viewModel.createdEvent.postValueAsync(Boolean.valueOf(false));
                } else {
                    Observable call;
                    // A ride with no id is new and is created; one with an id is updated under
                    // that id.
                    if (viewModel.newRide.getId() == null) {
                        ApiRepository repository = viewModel.apiRepository;
                        Ride ride = viewModel.newRide;
                        SaveRideRequest request = SaveRideRequest.create(ride);
                        call = repository.applySchedulers(repository.apiService.createRide(repository.session.getToken(), request));
                    } else {
                        ApiRepository repository = viewModel.apiRepository;
                        Ride ride = viewModel.newRide;
                        SaveRideRequest request = SaveRideRequest.create(ride);
                        call = repository.applySchedulers(repository.apiService.updateRide(repository.session.getToken(), ride.getId(), request));
                    }
                    // MultiCallback, built with the view model and result, takes the server reply;
                    // CallbackDispatcher takes errors.
                    call.subscribe(new MultiCallback(viewModel, result), new CallbackDispatcher(viewModel));
                }
                // The observer is attached on both paths; when validation fails, no call is
                // subscribed with result.
                result.observe(fragment, new UiChangeObserver(fragment));
                break;
            }
            case 3: {
                NewRideFragment.pickToStation(fragment, view);
                break;
            }
            case 4: {
                NewRideFragment.pickFromStation(fragment, view);
                break;
            }
            case 5: {
                NewRideFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                // The fragment stores months from 1 while DatePickerDialog counts from 0, so a
                // stored 3 opens the dialog on month index 2.
                DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), new DatePickedListener(fragment), fragment.year, fragment.month - 1, fragment.dayOfMonth);
                dialog.show();
                break;
            }
            default: {
                NewRideFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                // The last argument opens the dialog in 24-hour mode.
                TimePickerDialog dialog = new TimePickerDialog(fragment.getActivity(), new TimePickedListener(fragment), fragment.hourOfDay, fragment.minute, true);
                dialog.show();
                break;
            }
        }
    }
}

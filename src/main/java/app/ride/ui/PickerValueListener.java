/*
 * Passes a number picker's new value to the ride detail view model as the whole or the fractional
 * part of the price, the part chosen by the kind given at construction.
 */
package app.ride.ui;

import android.widget.NumberPicker;

import app.viewmodel.RideDetailViewModel;
import com.lanlenex.oscar.apps.ride.CurrentRideFragment;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final CurrentRideFragment fragment;

    public PickerValueListener(CurrentRideFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Only the new value is forwarded and oldValue is not used, so the view model holds whatever
     * the picker shows last.
     */
    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int value) {
        // Kinds 0 and 2 set the whole part, 1 and any higher kind set the fraction; RideCallback
        // re-attaches the price pickers as kinds 2 and 3.
        switch (this.kind) {
            case 0: {
                CurrentRideFragment it = this.fragment;
                RideDetailViewModel rideViewModel = it.rideViewModel;
                rideViewModel.setPriceWhole(value);
                break;
            }
            case 1: {
                CurrentRideFragment it = this.fragment;
                RideDetailViewModel rideViewModel = it.rideViewModel;
                rideViewModel.setPriceFraction(value);
                break;
            }
            case 2: {
                CurrentRideFragment it = this.fragment;
                RideDetailViewModel rideViewModel = it.rideViewModel;
                rideViewModel.setPriceWhole(value);
                break;
            }
            default: {
                CurrentRideFragment it = this.fragment;
                RideDetailViewModel rideViewModel = it.rideViewModel;
                rideViewModel.setPriceFraction(value);
                break;
            }
        }
    }
}

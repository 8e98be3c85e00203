/*
 * Binds a ride view model onto the current-ride screen and routes its two buttons back to the
 * model. setRide registers the model for change events and sets bit 0x1, onChangeRide maps
 * property ids to bits 0x1 to 0x8, and invalidateAll sets 0x10. executeBindings snapshots the
 * bits, computes texts and visibilities only for the groups whose mask matched, then writes those
 * groups to the views. Clicks arrive through two BindingClickListener instances, id 1 for confirm
 * and id 2 for ending the ride, and onClick reads the current model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickListener;
import app.socket.ApiRepository;
import app.viewmodel.RideCreateCallback;
import app.viewmodel.RideDetailViewModel;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.DriverLocation;
import com.lanlenex.oscar.model.remote.EndRideRequest;
import com.lanlenex.oscar.util.DateUtils;

import java.text.DecimalFormatSymbols;
import java.util.Date;

public class RideSummaryBinding extends RideDetailsBinding implements BindingClickListener.BindingClickHandler {

    /**
     * Slots 15 to 18 are the delimiter and the three titles found by id; slots 1 to 14 are found
     * through their binding tags and slot 0 is the root.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bits: 0x1 ride set or all properties changed, 0x2, 0x4 and 0x8 single property changes, 0x10
     * full rebind; the initial -1 is replaced by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener endRideListener;
    public final View.OnClickListener confirmListener;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.lanlenex.silvertech.R.id.station_delimiter, 15);
        viewIds.put(com.lanlenex.silvertech.R.id.start_time_title, 16);
        viewIds.put(com.lanlenex.silvertech.R.id.estimated_price_title, 17);
        viewIds.put(com.lanlenex.silvertech.R.id.duration_title, 18);
    }

    public RideSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    // Maps the layout's views once and hands the resulting array to the super constructor.
    private RideSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot that setRide fills through updateRegistration(0,
        // ...). The casts follow the base constructor's parameter order, so the slot numbers
        // appear out of sequence.
        super(bindingComponent, root, 1
          , (TextView) bindings[18]
          , (TextView) bindings[6]
          , (Button) bindings[7]
          , (TextView) bindings[17]
          , (TextView) bindings[5]
          , (TextView) bindings[12]
          , (NumberPicker) bindings[11]
          , (NumberPicker) bindings[9]
          , (TextView) bindings[8]
          , (TextView) bindings[1]
          , (TextView) bindings[14]
          , (TextView) bindings[3]
          , (TextView) bindings[10]
          , (Button) bindings[13]
          , (TextView) bindings[16]
          , (TextView) bindings[4]
          , (ImageView) bindings[15]
          , (TextView) bindings[2]
        );
        this.durationView.setTag(null);
        this.confirmButton.setTag(null);
        this.priceView.setTag(null);
        this.statusLabel.setTag(null);
        this.hourPicker.setTag(null);
        this.minutePicker.setTag(null);
        this.elapsedLabel.setTag(null);
        this.fromStationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.priceContainer.setTag(null);
        this.passengerView.setTag(null);
        this.separatorView.setTag(null);
        this.endRideButton.setTag(null);
        this.startTimeView.setTag(null);
        this.toStationView.setTag(null);
        root.setTag(com.lanlenex.silvertech.R.id.dataBinding, this);
        // Both listeners must exist before the first full rebind, which is what attaches them to
        // the buttons.
        endRideListener = new BindingClickListener(this, 2);
        confirmListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local slot 0, the registered ride, is observed; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeRide((RideDetailViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeRide(RideDetailViewModel ride, int fieldId) {
        // 0 is the id reported when every property of the observed view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once so the whole pass works on one reference even if setRide runs
        // meanwhile.
        RideDetailViewModel rideVO = this.ride;
        String durationText = null;
        String passengerData;
        String startTime;
        String decimalSeparator;
        String toStationTitle;
        String fromStationTitle;
        String priceText;
        int priceContainerVisibility;
        int confirmButtonVisibility;
        int endedRideVisibility;
        // 0x1f covers every input bit; when none is set all values fall back to null or 0, and
        // every write-back block below is skipped by its own mask as well.
        if ((dirtyFlags & 0x1fL) != 0) {
            boolean showConfirmButton = true;
            // 0x11 means the ride itself changed or a full rebind is pending; this group feeds the
            // price, station, passenger, separator and start-time views.
            long rideDirtyFlags = dirtyFlags & 0x11L;
            if (rideDirtyFlags != 0) {
                Double estimatedPrice;
                boolean rideHasRide;
                if (rideVO != null) {
                    // Without a ride each text becomes empty and the price 0.0; with a null model
                    // the texts are null instead.
                    passengerData = !rideVO.hasRide() ? "" : rideVO.ride.getPassenger().getPassengerData(rideVO.context);
                    if (!rideVO.hasRide()) {
                        startTime = "";
                    } else {
                        Date startedAt = rideVO.ride.getStartedAt();
                        // The actual start time is shown when known, otherwise the planned one.
                        startTime = DateUtils.formatDateOrTime(startedAt == null ? rideVO.ride.getPlannedStartAt() : startedAt,
                                true);
                    }
                    estimatedPrice = rideVO.hasRide() ? rideVO.ride.getEstimatedPrice() : 0.0;
                    // The default locale's decimal separator, for example ',' or '.', is shown in
                    // its own view.
                    decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
                    toStationTitle = rideVO.hasRide() && rideVO.ride.getToStation() != null
                            ? rideVO.ride.getToStation().getTitle() : "";
                    rideHasRide = rideVO.hasRide();
                    fromStationTitle = rideVO.hasRide() && rideVO.ride.getFromStation() != null
                            ? rideVO.ride.getFromStation().getTitle() : "";
                } else {
                    fromStationTitle = null;
                    passengerData = null;
                    startTime = null;
                    estimatedPrice = null;
                    decimalSeparator = null;
                    toStationTitle = null;
                    rideHasRide = false;
                }
                if (rideDirtyFlags != 0) {
                    // These branch-record bits stay in the local copy and are never written back.
                    dirtyFlags |= rideHasRide ? 0x40L : 0x20L;
                }
                priceText = this.priceView.getResources().getString(com.lanlenex.silvertech.R.string.price_in_czech_koruna, estimatedPrice);
                // With a ride the price container is GONE; otherwise it is VISIBLE.
                if (rideHasRide) {
                    priceContainerVisibility = View.GONE;
                } else {
                    priceContainerVisibility = View.VISIBLE;
                }
            } else {
                fromStationTitle = null;
                priceText = null;
                passengerData = null;
                startTime = null;
                decimalSeparator = null;
                toStationTitle = null;
                priceContainerVisibility = 0;
            }
            // 0x13 means the ride, property 5 or a full rebind. With no ride the minutes are "0",
            // with 25 minutes the string resource receives "25", and with a null model it receives
            // null.
            if ((dirtyFlags & 0x13L) != 0) {
                if (rideVO != null) {
                    durationText = rideVO.hasRide() ? String.valueOf(rideVO.ride.getDurationMins()) : "0";
                }
                durationText = this.durationView.getResources().getString(com.lanlenex.silvertech.R.string.time_in_mins, durationText);
            }
            long confirmDirtyFlags = dirtyFlags & 0x15L;
            if (confirmDirtyFlags != 0) {
                // The confirm button shows only for a model with a ride that has not ended: null
                // model, no ride or an ended ride give GONE, and an active ride gives VISIBLE.
                if (rideVO == null || !rideVO.hasRide() || rideVO.isEndedRide()) {
                    showConfirmButton = false;
                }
                if (confirmDirtyFlags != 0) {
                    dirtyFlags |= showConfirmButton ? 0x100L : 0x80L;
                }
                if (!showConfirmButton) {
                    confirmButtonVisibility = View.GONE;
                } else {
                    confirmButtonVisibility = View.VISIBLE;
                }
            } else {
                confirmButtonVisibility = 0;
            }
            // 0x19 means the ride, property 7 or a full rebind.
            long endedDirtyFlags = dirtyFlags & 0x19L;
            if (endedDirtyFlags != 0) {
                boolean isEndedRide;
                if (rideVO != null) {
                    isEndedRide = rideVO.isEndedRide();
                } else {
                    isEndedRide = false;
                }
                if (endedDirtyFlags != 0) {
                    dirtyFlags |= isEndedRide ? 0x400L : 0x200L;
                }
                // The status label, pickers, elapsed label, separator and end-ride button are
                // VISIBLE only once the ride has ended; a null model counts as not ended.
                endedRideVisibility = !isEndedRide ? View.GONE : View.VISIBLE;
            } else {
                endedRideVisibility = 0;
            }
        } else {
            durationText = null;
            fromStationTitle = null;
            priceText = null;
            passengerData = null;
            startTime = null;
            decimalSeparator = null;
            toStationTitle = null;
            priceContainerVisibility = 0;
            confirmButtonVisibility = 0;
            endedRideVisibility = 0;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, durationText);
        }
        // Listeners are attached only on a full rebind, since both fields are final.
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmButton.setOnClickListener(this.confirmListener);
            this.endRideButton.setOnClickListener(this.endRideListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
            TextViewBindingAdapter.setText(this.fromStationView, fromStationTitle);
            // The separator's text is set here, but its visibility belongs to the ended-ride group
            // below, so the two are updated independently.
            this.priceContainer.setVisibility(priceContainerVisibility);
            TextViewBindingAdapter.setText(this.passengerView, passengerData);
            TextViewBindingAdapter.setText(this.separatorView, decimalSeparator);
            TextViewBindingAdapter.setText(this.startTimeView, startTime);
            TextViewBindingAdapter.setText(this.toStationView, toStationTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.statusLabel.setVisibility(endedRideVisibility);
            this.hourPicker.setVisibility(endedRideVisibility);
            this.minutePicker.setVisibility(endedRideVisibility);
            this.elapsedLabel.setVisibility(endedRideVisibility);
            this.separatorView.setVisibility(endedRideVisibility);
            this.endRideButton.setVisibility(endedRideVisibility);
        }
    }
    @Override
    public void setRide(RideDetailViewModel ride) {
        // Registration comes first, so the listener on the old model is swapped for one on the new
        // model before the value is stored.
        updateRegistration(0, ride);
        this.ride = ride;
        synchronized(this) {
            // Every mask includes 0x1, so the next pass recomputes every group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 is the confirm listener and 2 the end-ride listener, matching the ids given in
        // the constructor; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // The model is read at click time, and the click is ignored if none is set.
                RideDetailViewModel viewModel = ride;
                if (viewModel != null) {
                    Ride currentRide = viewModel.ride;
                    ApiRepository repository = viewModel.apiRepository;
                    // Ending sends the ride's id, total price and end location with the session
                    // token, then subscribes two RideCreateCallback instances on the same model,
                    // told apart by 0 and 1.
                    String id = currentRide.getId();
                    double totalPrice = currentRide.getTotalPrice();
                    DriverLocation endLocation = currentRide.getEndLocation();
                    EndRideRequest request = new EndRideRequest(totalPrice, endLocation);
                    repository.applySchedulers(repository.apiService.endRide(repository.session.getToken(), id, request))
                            .subscribe(new RideCreateCallback(viewModel, 0), new RideCreateCallback(viewModel, 1));
                }
            }
        } else {
            RideDetailViewModel viewModel = ride;
            if (viewModel != null) {
                // Confirming only flags the request on the model; whatever observes
                // confirmRequested acts on it.
                viewModel.confirmRequested.setValue(Boolean.TRUE);
            }
        }
    }

}

/*
 * Declares the views and the ride view model variable for the current-ride screen, plus a static
 * inflate helper. A subclass maps the views, implements setRide and binds the ride's data onto
 * them. Of the eighteen views passed to the constructor, fourteen are kept as fields; the three
 * title views and the station delimiter are not.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlenex.silvertech.R;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.RideDetailViewModel;

public abstract class RideDetailsBinding extends ViewDataBinding {

    /**
     * Written through setRide and read by the subclass on each rebind and when a button is
     * clicked.
     */
    public RideDetailViewModel ride;
    public final android.widget.TextView durationView;
    public final android.widget.Button confirmButton;
    public final android.widget.TextView priceView;
    public final android.widget.TextView statusLabel;
    public final android.widget.NumberPicker hourPicker;
    public final android.widget.NumberPicker minutePicker;
    public final android.widget.TextView elapsedLabel;
    public final android.widget.TextView fromStationView;
    public final android.widget.TextView priceContainer;
    public final android.widget.TextView passengerView;
    public final android.widget.TextView separatorView;
    public final android.widget.Button endRideButton;
    public final android.widget.TextView startTimeView;
    public final android.widget.TextView toStationView;
    /**
     * A constant 0, set once in the static block.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * The parameter order fixes which mapped slot becomes which field, so subclasses must pass
     * views in exactly this order.
     */
    public RideDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView durationTitle
        , android.widget.TextView durationView
        , android.widget.Button confirmButton
        , android.widget.TextView estimatedPriceTitle
        , android.widget.TextView priceView
        , android.widget.TextView statusLabel
        , android.widget.NumberPicker hourPicker
        , android.widget.NumberPicker minutePicker
        , android.widget.TextView elapsedLabel
        , android.widget.TextView fromStationView
        , android.widget.TextView priceContainer
        , android.widget.TextView passengerView
        , android.widget.TextView separatorView
        , android.widget.Button endRideButton
        , android.widget.TextView startTimeTitle
        , android.widget.TextView startTimeView
        , android.widget.ImageView stationDelimiter
        , android.widget.TextView toStationView
    ) {
        // localFieldCount sizes the base class's table of observed objects; RideSummaryBinding
        // passes 1 for the ride.
        super(bindingComponent, root, localFieldCount);
        this.durationView = durationView;
        this.confirmButton = confirmButton;
        this.priceView = priceView;
        this.statusLabel = statusLabel;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.elapsedLabel = elapsedLabel;
        this.fromStationView = fromStationView;
        this.priceContainer = priceContainer;
        this.passengerView = passengerView;
        this.separatorView = separatorView;
        this.endRideButton = endRideButton;
        this.startTimeView = startTimeView;
        this.toStationView = toStationView;
    }

    /**
     * RideSummaryBinding's implementation also registers the new model for change events before
     * storing it.
     */
    public abstract void setRide(RideDetailViewModel ride);


    /** Inflates fragment_current_ride (its binding is built by the app's DataBinderMapperImpl). */
    public static RideDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding built for it, typed as this
        // class; attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_current_ride, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

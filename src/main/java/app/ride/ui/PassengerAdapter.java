/*
 * Shows passenger contacts in a list or drop-down as one text line each, and filters them by that
 * same text. addAll hands the new collection to PassengerFilter as its source, getView and
 * getDropDownView both fill the row through bindItemView, and the filter calls getPassengerLabel
 * too, so typed text is matched against exactly what the rows show.
 */
package app.ride.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.ui4.ItemFilter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.Passenger;

import java.util.Collection;

public class PassengerAdapter extends ArrayAdapter<ContactItem> {

    public PassengerFilter filter = new PassengerFilter(this);

    public PassengerAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void addAll(Collection<? extends ContactItem> collection) {
        super.addAll(collection);
        // The filter keeps a reference to this collection, not a copy, as its source; a later
        // addAll replaces it.
        filter.sourceItems = collection;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        view = super.getDropDownView(i, view, viewGroup);
        ContactItem passenger = getItem(i);
        bindItemView(view, passenger);
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = super.getView(i, view, viewGroup);
        ContactItem passenger = getItem(i);
        bindItemView(view, passenger);
        return view;
    }

    /**
     * The row view is cast to TextView, so the resource given to the constructor must inflate to a
     * TextView.
     */
    public final void bindItemView(View view, ContactItem passenger) {
        String name = getPassengerLabel(
                passenger.getName(),
                passenger.getSeniorCardId(),
                passenger.getRemainingTaxiRides()
        );
        ((TextView) view).setText(name);
    }

    public final String getPassengerLabel(String name, String seniorCardId, Integer remainingTaxiRides) {
        name = Passenger.getPassengerData(name, seniorCardId);
        // oncoming taxi emoji U+1F696
        String available = remainingTaxiRides == null ? "" : "    " + remainingTaxiRides + "x "
                + new String(Character.toChars(128662));
        return name + available;
    }

    public class PassengerFilter extends ItemFilter {
        public PassengerFilter(ArrayAdapter adapter) {
            super(adapter);
        }

        @Override
        public String toFilterText(Object item) {
            ContactItem passenger = (ContactItem) item;
            return getPassengerLabel(passenger.getName(), passenger.getSeniorCardId(), passenger.getRemainingTaxiRides());
        }
    }
}

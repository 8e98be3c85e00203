/*
 * Shows taxi stations by title in a list or drop-down and filters them by the same title. addAll
 * gives the filter its source collection, and getView, getDropDownView and toFilterText all read
 * getTitle, so typed text is matched against what the rows show.
 */
package app.ride.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.ui4.ItemFilter;
import com.lanlenex.oscar.model.TaxiStation;

import java.util.Collection;

public class StationAdapter extends ArrayAdapter<TaxiStation> {

    public StationFilter stationFilter = new StationFilter(this);

    public StationAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void addAll(Collection<? extends TaxiStation> collection) {
        super.addAll(collection);
        // The filter keeps this collection itself, not a copy; StationsCallback passes in a list
        // that already has the fragment's selected station at its front.
        stationFilter.sourceItems = collection;
    }

    @Override
    public Filter getFilter() {
        return stationFilter;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        view = super.getDropDownView(i, view, viewGroup);
        TaxiStation station = getItem(i);
        ((TextView) view).setText(station.getTitle());
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = super.getView(i, view, viewGroup);
        TaxiStation station = getItem(i);
        ((TextView) view).setText(station.getTitle());
        return view;
    }

    public class StationFilter extends ItemFilter {
        public StationFilter(ArrayAdapter adapter) {
            super(adapter);
        }

        @Override
        public String toFilterText(Object item) {
            TaxiStation station = (TaxiStation) item;
            return station.getTitle();
        }
    }
}

/*
 * Spinner adapter over a plain list. Each row reuses the recycled view or inflates
 * item_base_spinner, then shows toLabel of its item in the text view; drop-down rows are the same
 * views with extra padding. SelectionListener narrows OnItemSelectedListener to a single position
 * callback, which the medication form listeners extend.
 */
package app.medication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlenex.silvertech.R;

import java.util.List;

import app.support.UiHelper;
import views.ViewInflater;

public class ListSpinnerAdapter<T> extends BaseAdapter {
    /**
     * The list is held by reference, not copied; other code reads it directly, for example to find
     * a value's index for setSelection.
     */
    public List<T> items;

    public static abstract class SelectionListener implements AdapterView.OnItemSelectedListener {
        public abstract void onItemChosen(int position);

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            onItemChosen(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    public ListSpinnerAdapter(List<T> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View view2 = getView(i, view, viewGroup);
        // Adds 16 dp on the sides and 10 dp at top and bottom, converted to pixels on each call.
        view2.setPadding(UiHelper.dpToPx(16), UiHelper.dpToPx(10), UiHelper.dpToPx(16), UiHelper.dpToPx(10));
        return view2;
    }

    @Override
    public T getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ViewInflater.inflate(viewGroup, R.layout.item_base_spinner, viewGroup, false);
        }
        ((TextView) view.findViewById(com.obrenor.client.R.id.text)).setText(toLabel(this.items.get(i)));
        return view;
    }

    /**
     * Subclasses can override this to show text other than toString.
     */
    public String toLabel(T t) {
        return t.toString();
    }
}

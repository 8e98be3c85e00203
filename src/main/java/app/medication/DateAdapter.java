/*
 * RecyclerView adapter for an effectively endless strip of days. Position i shows the day i days
 * after WeekCalendar's base day, and each bind builds a new DayItem through WeekCalendar.dayAt.
 * selectedPosition decides which row is drawn as selected, and each row is an item_date data
 * binding.
 */
package app.medication;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.silvertech.R;

import app.databinding.DateItemBinding;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    /**
     * Starts at 0, the base day; a change only shows once the affected rows are bound again.
     */
    public int selectedPosition;

    public class DateViewHolder extends RecyclerView.ViewHolder {
        public final DateItemBinding binding;

        public DateViewHolder(DateItemBinding dateItemBinding) {
            super(dateItemBinding.getRoot());
            this.binding = dateItemBinding;
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows make the list effectively unbounded forward; no position comes
        // before the base day.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(DateViewHolder dateViewHolder, int i) {
        WeekCalendar.DayItem dayAt = WeekCalendar.dayAt(i);
        // The flag is only ever set here, but every bind creates a new DayItem, so rows at other
        // positions keep the default false.
        if (this.selectedPosition == i) {
            dayAt.selected = true;
        }
        dateViewHolder.binding.setDateItem(dayAt);
        // Binding at once makes a recycled row show its new day right away rather than after the
        // next binding pass.
        dateViewHolder.binding.executePendingBindings();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        DateItemBinding dateItemBinding = (DateItemBinding) ViewDataBinding.inflateInternal(from, R.layout.item_date, viewGroup, false, null);
        return new DateViewHolder(dateItemBinding);
    }
}

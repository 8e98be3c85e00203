/*
 * RecyclerView adapter that shows one row per week, labelled with the week's start and end dates.
 * WeekCalendar.weekRange maps each position to its week at bind time, so the adapter stores no
 * list and can report Integer.MAX_VALUE rows. Rows are inflated from item_week through data
 * binding.
 */
package app.medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.WeekItemBinding;

import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

public class WeekRangeAdapter extends RecyclerView.Adapter<WeekRangeAdapter.WeekViewHolder> {

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WeekItemBinding binding = (WeekItemBinding) ViewDataBinding.inflateInternal(
                LayoutInflater.from(parent.getContext()), R.layout.item_week, parent, false, null);
        return new WeekViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        WeekCalendar.WeekRange range = WeekCalendar.weekRange(position);
        Context context = holder.binding.getRoot().getContext();

        // Both dates use the pattern MMM dd, and the week_range string receives start and end as
        // its two format arguments.
        String start = DateUtils.formatWithPattern(range.start, "MMM dd");
        String end = DateUtils.formatWithPattern(range.end, "MMM dd");

        holder.binding.textView
                .setText(context.getString(R.string.week_range, start, end));
    }

    // Effectively endless list of weeks.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Keeps the binding so onBindViewHolder can set textView directly without looking up views.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder {

        public WeekItemBinding binding;

        public WeekViewHolder(WeekItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}

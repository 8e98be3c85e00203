/*
 * Shows a WeekCalendar.DayItem as a day number and a short weekday name, and marks a selected day
 * with a rounded dark red background on the weekday text's parent. setDateItem() sets dirty bit 1
 * and invalidateAll() sets bit 2. Either bit makes executeBindings() redo the texts and the
 * background.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.medication.WeekCalendar;
import androidx.databinding.DataBindingComponent;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

public class DateItemBindingImpl extends DateItemBinding {

    public long dirtyFlags = -1;

    public DateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three slots come from binding tags: 0 is the root
        // LinearLayout, 1 the weekday text and 2 the day text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private DateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((TextView) bindings[2]), ((TextView) bindings[1]));
        ((LinearLayout) bindings[0]).setTag(null);
        this.dayText.setTag(null);
        this.weekdayText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
		WeekCalendar.DayItem dayItem = this.mDateItem;
        if ((dirtyFlags & 3) != 0) {
            // The patterns dd and EEE give the two-digit day of the month and the abbreviated
            // weekday name.
            this.dayText.setText(DateUtils.formatWithPattern(dayItem.date, "dd"));
			TextView textView = this.weekdayText;
            textView.setText(DateUtils.formatWithPattern(dayItem.date, "EEE"));
            if (dayItem.selected) {
                Drawable drawable = textView.getContext().getResources().getDrawable(com.lanlenex.silvertech.R.drawable.rounded_corners_dark_red);
                ((View) textView.getParent()).setBackground(drawable);
            } else {
                ((View) textView.getParent()).setBackground(null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The binding registers no observables, so no field change can mark it dirty.
        return false;
    }

    @Override
    public void setDateItem(WeekCalendar.DayItem dayItem) {
        this.mDateItem = dayItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}

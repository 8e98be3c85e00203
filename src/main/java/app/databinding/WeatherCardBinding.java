/*
 * Finds a weather card's views by id and passes them to HeaderBaseBinding. There are no data
 * expressions, so executeBindings only clears the flag and onFieldChange returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlenex.silvertech.R;

import androidx.databinding.DataBindingComponent;

public class WeatherCardBinding extends HeaderBaseBinding {
    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // Ids fill slots 1 to 6; slot 0, the root ConstraintLayout, is found by its binding tag.
        viewIdIndexMap.put(R.id.tvWeekday, 1);
        viewIdIndexMap.put(R.id.tvDate, 2);
        viewIdIndexMap.put(R.id.ivWeatherIcon, 3);
        viewIdIndexMap.put(R.id.tvTemperature, 4);
        viewIdIndexMap.put(R.id.tvCity, 5);
        viewIdIndexMap.put(R.id.ivAssistant, 6);
    }

    public WeatherCardBinding(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots: index 0 plus the six mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIdIndexMap));
    }

    // Receives the views found once by mapBindings
    private WeatherCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Fields follow argument position, not ids: leftIcon gets ivAssistant, rightIcon
        // ivWeatherIcon, titleText tvCity, subtitleText tvDate, detailText tvTemperature and
        // footerText tvWeekday.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1 and requests a rebind whose pass only zeroes it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // The constructor passes 0 observed slots, so no change is ever reported.
        return false;
    }
}

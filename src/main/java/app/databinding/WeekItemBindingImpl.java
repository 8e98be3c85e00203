/*
 * Wraps a layout whose root is one TextView. With nothing to bind, the flags only report a pending
 * rebind until executeBindings() clears them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.lanlenex.silvertech.R;

public class WeekItemBindingImpl extends WeekItemBinding {

    public long dirtyFlags = -1;

    public WeekItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills a single slot, and slot 0 is the root view, which is the TextView
        // itself.
        super(bindingComponent, root, 0, ((TextView) mapBindings(bindingComponent, root, 1, null, null)[0]));
        // Clears the binding tag that mapBindings() read; the root then stores this binding under
        // dataBinding.
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}

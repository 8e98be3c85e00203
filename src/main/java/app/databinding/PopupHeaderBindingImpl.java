/*
 * Binds the five views in the popup header layout that carry ids into a PopupHeaderBinding with no
 * data. The flags only tell whether a rebind is pending, and executeBindings() never touches a
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.obrenor.client.R;

/**
 * Header binding with no variables: executeBindings() only clears the flags, and
 * onFieldChange() always returns false.
 */
public class PopupHeaderBindingImpl extends PopupHeaderBinding {

    /**
     * Slots 1 to 5 hold the title, close button, top divider, current location and bottom divider;
     * slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Starts at -1, then invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdsMap.put(R.id.title, 1);
        viewIdsMap.put(com.lanlenex.silvertech.R.id.bClose, 2);
        viewIdsMap.put(com.lanlenex.silvertech.R.id.dividerTop, 3);
        viewIdsMap.put(com.lanlenex.silvertech.R.id.tvCurrentLocation, 4);
        viewIdsMap.put(com.lanlenex.silvertech.R.id.dividerBottom, 5);
    }

    public PopupHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdsMap));
    }

    private PopupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the parent constructor: close button 2, bottom divider 5, top
        // divider 3, title 1 and location text 4.
        super(bindingComponent, root, 0, ((ImageButton) bindings[2]), ((View) bindings[5]), ((View) bindings[3]), ((TextView) bindings[1]), ((TextView) bindings[4]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under the dataBinding id so it can be looked up from the root view.
        root.setTag(com.lanlenex.silvertech.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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

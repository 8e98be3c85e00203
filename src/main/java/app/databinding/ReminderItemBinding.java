/*
 * Binds a swipeable reminder row with edit and remove buttons, a checkbox, day and hour labels and
 * a divider. The views are found once by id and handed to the base class, and since no variables
 * are bound each rebind just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.silvertech.R;

public class ReminderItemBinding extends SwipeItemBinding {
    /**
     * Slots 1 to 8 are views found by id; slot 0 is the root SwipeLayout. The checkbox id comes
     * from com.obrenor.client's R class, not the app's.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttons, 1);
        sViewsWithIds.put(R.id.button_edit, 2);
        sViewsWithIds.put(R.id.button_remove, 3);
        sViewsWithIds.put(com.obrenor.client.R.id.checkbox, 4);
        sViewsWithIds.put(R.id.date_and_time, 5);
        sViewsWithIds.put(R.id.day, 6);
        sViewsWithIds.put(R.id.hour, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public long mDirtyFlags = -1L;

    public ReminderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands the resulting array to the super constructor.
    private ReminderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: edit is slot 2, remove 3,
        // the button row 1, the checkbox 4, the date-and-time row 5, day 6, divider 8, hour 7 and
        // the root 0.
        super(bindingComponent, root, 0
          , (android.widget.TextView) bindings[2]
          , (android.widget.TextView) bindings[3]
          , (android.widget.LinearLayout) bindings[1]
          , (android.widget.CheckBox) bindings[4]
          , (android.widget.LinearLayout) bindings[5]
          , (android.widget.TextView) bindings[6]
          , (android.view.View) bindings[8]
          , (android.widget.TextView) bindings[7]
          , (com.daimajia.swipe.SwipeLayout) bindings[0]
        );
        // Only the root was found through its binding tag; the other views were found by id, so
        // only its tag needs clearing.
        this.swipeLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observables are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

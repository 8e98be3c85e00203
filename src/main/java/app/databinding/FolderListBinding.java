/*
 * Locates the views of a folder screen and hands them to CarouselBinding. No expressions are
 * bound, so executeBindings only clears the dirty flag and onFieldChange always reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.custom_view.CustomPageIndicator;
import com.lanlenex.silvertech.R;

import androidx.databinding.DataBindingComponent;

public class FolderListBinding extends CarouselBinding {
    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // Slots 1 to 5 are found by id; slot 0, the root FrameLayout, is found by its binding tag.
        viewIdIndexMap.put(android.R.id.empty, 1);
        viewIdIndexMap.put(R.id.list_recycle, 2);
        viewIdIndexMap.put(R.id.pageIndicator, 3);
        viewIdIndexMap.put(R.id.back_icon, 4);
        viewIdIndexMap.put(R.id.folder_title, 5);
    }

    public FolderListBinding(final DataBindingComponent bindingComponent, final View view) {
        // Six slots, covering indices 0 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdIndexMap));
    }

    // Receives the views found once by mapBindings
    private FolderListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The second view argument is null where FolderWithBarBinding passes its bar_senior
        // FrameLayout; the 0 means no observed slots.
        super(bindingComponent, view, 0, (ImageView) bindings[4], null, (TextView) bindings[1], (TextView) bindings[5], (FrameLayout) bindings[0], (RecyclerView) bindings[2], (CustomPageIndicator) bindings[3]);
        this.mDirtyFlags = -1L;
        ((android.view.View) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves flag 1 pending and requests a rebind, which only zeroes it again.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is all the pass does, and it makes hasPendingBindings return false.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so there is no field to mark dirty.
        return false;
    }
}

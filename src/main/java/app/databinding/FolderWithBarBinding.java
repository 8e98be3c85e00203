/*
 * Locates the views of a folder screen that includes a bar and passes them to CarouselBinding.
 * Nothing is bound from data, so executeBindings only resets the dirty flag and onFieldChange
 * always returns false.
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

public class FolderWithBarBinding extends CarouselBinding {
    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // Ids fill slots 1 to 6; slot 0, the root FrameLayout, comes from its binding tag.
        viewIdIndexMap.put(R.id.bar_senior, 1);
        viewIdIndexMap.put(R.id.pageIndicator, 2);
        viewIdIndexMap.put(R.id.list_recycle, 3);
        viewIdIndexMap.put(android.R.id.empty, 4);
        viewIdIndexMap.put(R.id.back_icon, 5);
        viewIdIndexMap.put(R.id.folder_title, 6);
    }

    public FolderWithBarBinding(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots: index 0 plus the six mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIdIndexMap));
    }

    // Receives the views found once by mapBindings
    private FolderWithBarBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Arguments follow the base's parameter order, not slot order: back_icon (slot 5) comes
        // first and pageIndicator (slot 2) last; the 0 means no observed slots.
        super(bindingComponent, view, 0, (ImageView) bindings[5], (FrameLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (FrameLayout) bindings[0], (RecyclerView) bindings[3], (CustomPageIndicator) bindings[2]);
        this.mDirtyFlags = -1L;
        ((android.view.View) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves flag 1 pending and schedules a rebind that merely clears it.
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
            // Assigns 1 outright, the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}

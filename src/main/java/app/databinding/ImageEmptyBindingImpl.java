/*
 * Binds the image layout's two ImageViews, found by id, into an ImagesBinding and has nothing else
 * to bind; the flags only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import com.lanlenex.silvertech.R;

/**
 * This binding has no variables: executeBindings() only clears the flags, and
 * onFieldChange() never reports a change.
 */
public class ImageEmptyBindingImpl extends ImagesBinding {

    /**
     * ivImage goes to slot 1 and ivEmpty to slot 2; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdsMap.put(R.id.ivImage, 1);
        viewIdsMap.put(R.id.ivEmpty, 2);
    }

    public ImageEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdsMap));
    }

    private ImageEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes emptyImage and slot 1 becomes image, following the parameter order of
        // ImagesBinding.
        super(bindingComponent, root, 0, ((ImageView) bindings[2]), ((ImageView) bindings[1]));
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first executeBindings(), which clears it again.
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

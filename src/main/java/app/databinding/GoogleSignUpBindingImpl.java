/*
 * Binds the Google sign up layout to the views BaseLayoutBinding expects, with no data to bind.
 * The constructor finds the views through mapBindings() and viewIdsMap. invalidateAll() only
 * raises a flag, so hasPendingBindings() reports true until the next executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.lanlenex.silvertech.R;

/**
 * Layout binding with no variables: executeBindings() only clears the flags, and
 * onFieldChange() always returns false.
 */
public class GoogleSignUpBindingImpl extends BaseLayoutBinding {

    /**
     * Puts the five views that carry ids into slots 1 to 5; slot 0 is the root ConstraintLayout,
     * found from its binding tag.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Starts at -1, then the constructor's invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdsMap.put(R.id.google_sign_up, 1);
        viewIdsMap.put(R.id.tv_google_title, 2);
        viewIdsMap.put(R.id.imageView3, 3);
        viewIdsMap.put(R.id.view2, 4);
        viewIdsMap.put(R.id.view3, 5);
    }

    public GoogleSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdsMap));
    }

    private GoogleSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of order to match BaseLayoutBinding's parameters: 1, then 3, 2,
        // 4 and 5.
        super(bindingComponent, root, 0, ((ConstraintLayout) bindings[1]), ((AppCompatImageView) bindings[3]), ((TextView) bindings[2]), ((View) bindings[4]), ((View) bindings[5]));
        ((ConstraintLayout) bindings[0]).setTag(null);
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

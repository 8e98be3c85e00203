/*
 * Binds a single clickable TextView that is the layout root: construction marks everything dirty,
 * and each rebind clears the label's text and click listener while a full invalidation is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.silvertech.R;

public class ClickableLabelBinding extends SingleTextBinding  {
	
	
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4, the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public ClickableLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
          , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                // Only 0x4 is set within this class, so the masks 0x5 and 0x6 both match on a full
                // rebind and the two blocks run together.
                if ((dirtyFlags & 0x5L) != 0) {
                    TextViewBindingAdapter.setText(this.label, (String) null);
                }
            if ((dirtyFlags & 0x6L) != 0) {
                this.label.setOnClickListener(null);
            }
    }

}

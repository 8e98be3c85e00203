/*
 * Binds a contact's icon, name, background and call-enabled flag onto an ImageButton and a
 * TextView. Each setter stores its value, sets its own dirty bit (icon 0x1, enabled 0x2,
 * background 0x4, name 0x8) and requests a rebind; invalidateAll sets 0x10, which every mask in
 * executeBindings includes. executeBindings takes and clears the flags under the lock, then
 * touches only views whose inputs changed, so setters called meanwhile are picked up on the next
 * pass.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.silvertech.R;

public class ContactDetailBinding extends ContactActionBinding {
    public long mDirtyFlags = -1L;

    public ContactDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds three tagged views: slot 0 is the root LinearLayout, slot 1 the call
        // button and slot 2 the name label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Maps the layout's views once and hands the resulting array to the super constructor.
    private ContactDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
          , (ImageButton) bindings[1]
          , (TextView) bindings[2]
        );
        // The layout tags used to find the views are cleared once mapped, while the root keeps a
        // keyed tag pointing at this binding.
        this.callButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // The variables are read once into locals so one pass works on a consistent set of values
        // even if a setter runs during it.
        Drawable viewModelLeftIcon = this.leftIcon;
        Boolean viewModelCallEnabled = this.callEnabled;
        Drawable viewModelBackground = this.background;
        String viewModelUserName = this.contactName;
        int callButtonPaddingPixels = 1;
        long callEnabledDirtyFlags = dirtyFlags & 0x12L;
        float callButtonPadding;
        if (callEnabledDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag counts as disabled and
            // takes the non-large padding dimension.
            boolean callDisabled = !ViewDataBinding.safeUnbox(viewModelCallEnabled);
            if (callEnabledDirtyFlags != 0) {
                if (callDisabled) {
                    // The 0x40 and 0x20 bits only record the chosen branch in this local copy;
                    // they are not written back to mDirtyFlags.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            Resources resources;
            int paddingDimen;
            if (callDisabled) {
                resources = this.callButton.getResources();
                paddingDimen = R.dimen.contact_detail_call_btn_padding;
            } else {
                resources = this.callButton.getResources();
                paddingDimen = R.dimen.contact_detail_call_btn_padding_large;
            }
            callButtonPadding = resources.getDimension(paddingDimen);
        } else {
            // This zero is never applied, because the padding block below uses the same 0x12 mask
            // that was just found clear.
            callButtonPadding = 0f;
        }
        long nameDirtyFlags = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x14L) != 0) {
            this.callButton.setBackground(viewModelBackground);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            View view = this.callButton;
            // Round to whole pixels, keeping at least one pixel for any non-zero padding
            int roundedPadding = (int) (0.5f + callButtonPadding);
            // For example 12.6f rounds to 13; 0.3f rounds to 0 but is positive, so the initial
            // value 1 stays; exactly 0f gives 0; -0.3f rounds to 0 and is negative, giving -1.
            if (roundedPadding != 0) {
                callButtonPaddingPixels = roundedPadding;
            } else if (callButtonPadding == 0f) {
                callButtonPaddingPixels = 0;
            } else if (!(callButtonPadding > 0f)) {
                callButtonPaddingPixels = -1;
            }
            view.setPadding(callButtonPaddingPixels, callButtonPaddingPixels, callButtonPaddingPixels, callButtonPaddingPixels);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.callButton.setImageDrawable(viewModelLeftIcon);
        }
        if (nameDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelUserName);
        }
    }
    @Override
    public void setBackground(Drawable Background) {
        this.background = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Each setter sets its bit before requesting the rebind so the pending pass sees the
        // change; the number given to notifyPropertyChanged is the property id reported to
        // observers.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCallEnabled(Boolean CallEnabled) {
        this.callEnabled = CallEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLeftIcon(Drawable LeftIcon) {
        this.leftIcon = LeftIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setContactName(String ContactName) {
        this.contactName = ContactName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}

/*
 * Binds a list row's title, icon and background from three setters. Each setter stores its value,
 * ORs in its own dirty bit (title 0x1, icon 0x2, background 0x4) and asks for a rebind;
 * invalidateAll sets 0x8, the full-refresh bit. executeBindings takes and clears the bits, then
 * updates only the views whose bit or 0x8 is set, hiding the icon view when the icon is null.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlenex.silvertech.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemBinding extends AbstractListItemBinding {

    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // With 3 slots and no id table, slot 0 is the root ConstraintLayout, slot 1 the title and
        // slot 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // Maps the layout's views once and hands them to the superclass.
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[1]);

        root.setTag(R.id.dataBinding, this);

        iconView.setTag(null);
        // rootLayout is this class's own field, so it can only be set after the superclass
        // constructor has run.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int iconVisibility = 0;
        String title = this.title;
        Drawable drawable = this.icon;
        Drawable background = this.background;
        boolean iconJavaLangObjectNull = false;
        long dirtyFlagsIconMask = dirtyFlags;
        // 0xA is icon or full refresh; for example setIcon(null) alone leaves 0x2, which passes
        // here and gives View.GONE, fails 0xC so the background is untouched, and fails 0x9 so the
        // title is not reset.
        if ((dirtyFlags & 0xAL) != 0) {
            iconJavaLangObjectNull = drawable != null;
            dirtyFlagsIconMask = dirtyFlags & 10;
            if (dirtyFlagsIconMask != 0) {
                if (iconJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlagsIconMask = dirtyFlags;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlagsIconMask = dirtyFlags;
                }
            } else {
                dirtyFlagsIconMask = dirtyFlags;
            }
            // A null icon yields GONE rather than INVISIBLE, so the row gives up the icon's space.
            iconVisibility = iconJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlagsIconMask & 0xCL) != 0) {
            rootLayout.setBackground(background);
        }
        if ((dirtyFlagsIconMask & 0xAL) != 0) {
            iconView.setImageDrawable(drawable);
            iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlagsIconMask & 0x9L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 is in every mask executeBindings checks, so any pending
            // bits are still covered.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setBackground(Drawable background) {
        this.background = background;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}

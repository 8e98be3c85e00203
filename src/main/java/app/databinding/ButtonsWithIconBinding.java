/*
 * Concrete binding for a LinearLayout that includes five button_with_icon layouts. Static INCLUDES
 * tells mapBindings which views are includes. The constructor maps the views, passes the five
 * child bindings to FiveItemBinding, registers them as contained and forces a full first bind.
 * executeBindings applies fixed titles, icons and backgrounds only when bit 0x20 is set, then
 * flushes all five children on every pass. A child-level change reported through onFieldChange
 * only sets that child's bit. All access to m_dirtyFlags is synchronized on this.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.silvertech.BR;
import com.lanlenex.silvertech.R;

public class ButtonsWithIconBinding extends FiveItemBinding  {
    /**
     * Only the root view, at index 0, contains includes, so only entry 0 is filled. The size 6
     * counts the root plus the five included bindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static
    {
        String[] includes$1 = new String[5];
        includes$1[0] = "button_with_icon";
        includes$1[1] = "button_with_icon";
        includes$1[2] = "button_with_icon";
        includes$1[3] = "button_with_icon";
        includes$1[4] = "button_with_icon";
        int[] indexes$1 = new int[5];
        // These indexes are the slots in the objects array where mapBindings stores each included
        // binding.
        indexes$1[0] = 1;
        indexes$1[1] = 2;
        indexes$1[2] = 3;
        indexes$1[3] = 4;
        indexes$1[4] = 5;
        int[] layouts1$ = new int[5];
        layouts1$[0] = R.layout.button_with_icon;
        layouts1$[1] = R.layout.button_with_icon;
        layouts1$[2] = R.layout.button_with_icon;
        layouts1$[3] = R.layout.button_with_icon;
        layouts1$[4] = R.layout.button_with_icon;
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.layouts[0] = includes$1;
        INCLUDES.indexes[0] = indexes$1;
        INCLUDES.layoutIds[0] = layouts1$;
    }
    /**
     * Starts with every bit set, so everything counts as dirty before invalidateAll() runs. Bits 0x1 to 0x10
     * track the five child fields, and 0x20 tracks the fixed content.
     */
    public long m_dirtyFlags = -1L;
    public ButtonsWithIconBinding(@NonNull DataBindingComponent bindingComponent, View root)
    {
        // mapBindings walks the view tree and returns six objects. Slot 0 is the root LinearLayout
        // and slots 1 to 5 are the included bindings.
        this(bindingComponent,root, mapBindings(
                bindingComponent,
                root,
                6, INCLUDES, null));
    }

    private ButtonsWithIconBinding(@NonNull DataBindingComponent bindingComponent, View root,
                                   Object[] objects)
    {
        // The slots are passed in the order 5, 3, 4, 1, 2, not in array order. This order decides
        // which include gets which title and icon. The count of 5 matches the local field ids 0 to
        // 4 used in onFieldChange.
        super(bindingComponent, root, 5, (AbstractListItemBinding) objects[5],
                (AbstractListItemBinding) objects[3],
                (AbstractListItemBinding) objects[4],
                (AbstractListItemBinding) objects[1],
                (AbstractListItemBinding) objects[2]);
        // setContainedBinding makes this binding the child's container, so a rebind that the child
        // requests is routed through this binding.
        if (firstItem != null) {
            setContainedBinding(firstItem);
        }
        if (secondItem != null) {
            setContainedBinding(secondItem);
        }
        if (thirdItem != null) {
            setContainedBinding(thirdItem);
        }
        if (fourthItem != null) {
            setContainedBinding(fourthItem);
        }
        if (fifthItem != null) {
            setContainedBinding(fifthItem);
        }
        LinearLayout mboundView0;
        mboundView0 = (LinearLayout) objects[0];
        // The root's layout tag was only needed by mapBindings. The root then stores this binding
        // under R.id.dataBinding so it can be found from the view.
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Forces the first executeBindings() to apply all fixed texts, icons and backgrounds.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are read and cleared inside one lock. A change that arrives while binding sets
        // a new bit and is picked up on the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = m_dirtyFlags;
            m_dirtyFlags = 0;
        }

        // Only 0x20 runs the fixed setters. For example, after onChangeThirdItem sets 0x8, this
        // test fails and only the child flushes below run. firstItem gets only a title, with no
        // background or icon.
        if ((dirtyFlags & 0x20) != 0) {

            firstItem
                    .setTitle(
                            getRoot().getResources().getString(R.string.cancel));
            secondItem
                    .setBackground(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_red));
            secondItem
                    .setIcon(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_cancel_remote_white));
            secondItem
                    .setTitle(
                            getRoot().getResources().getString(R.string.send_admin_remove));
            thirdItem
                    .setBackground(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_green_8dp));
            thirdItem
                    .setIcon(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_edit_white));
            thirdItem
                    .setTitle(
                            getRoot().getResources().getString(R.string.edit_contact));
            fourthItem
                    .setBackground(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_red));
            fourthItem
                    .setIcon(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_delete_white));
            fourthItem
                    .setTitle(
                            getRoot().getResources().getString(R.string.remove_contact));
            fifthItem
                    .setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_blue));
            fifthItem
                    .setIcon(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_request_remote_white));
            fifthItem
                    .setTitle(
                            getRoot().getResources().getString(R.string.request_remote_help));

        }
        // The children are flushed on every pass whatever the flags are. This runs after the
        // setters above so their values reach the views in the same pass.
        fourthItem.executePendingBindings();
        fifthItem.executePendingBindings();
        secondItem.executePendingBindings();
        thirdItem.executePendingBindings();
        firstItem.executePendingBindings();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the initial -1 with 0x20 alone. The child bits stay clear because
            // each child is invalidated directly below.
            m_dirtyFlags = 0x20;
        }
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        firstItem.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including a child's bit, counts as pending before the children
            // themselves are asked.
            if (m_dirtyFlags != 0) {
                return true;
            }
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map to the fourth, fifth, second, third and first items, in the
        // same order as bits 0x1 to 0x10. An unknown id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeFourthItem((AbstractListItemBinding) object, fieldId);
        case 1 :
            return onChangeFifthItem((AbstractListItemBinding) object, fieldId);
        case 2 :
            return onChangeSecondItem((AbstractListItemBinding) object, fieldId);
        case 3 :
            return onChangeThirdItem((AbstractListItemBinding) object, fieldId);
        case 4 :
            return onChangeFirstItem((AbstractListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFourthItem(AbstractListItemBinding FourthItem, int fieldId) {
        // Only BR._all, meaning the whole child changed, marks the bit and returns true. Any
        // narrower field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    m_dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthItem(AbstractListItemBinding FifthItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    m_dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(AbstractListItemBinding SecondItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    m_dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(AbstractListItemBinding ThirdItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    m_dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstItem(AbstractListItemBinding FirstItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    m_dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
}

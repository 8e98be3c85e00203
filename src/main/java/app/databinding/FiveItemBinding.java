/*
 * Abstract binding for a layout that includes five AbstractListItemBinding rows. It has no
 * variables and only keeps the five nested bindings, which callers reach through the first to
 * fifth fields in the order the constructor receives them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FiveItemBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AbstractListItemBinding firstItem;
    public final AbstractListItemBinding secondItem;
    public final AbstractListItemBinding thirdItem;
    public final AbstractListItemBinding fourthItem;
    public final AbstractListItemBinding fifthItem;

    public FiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AbstractListItemBinding firstItem, AbstractListItemBinding secondItem, AbstractListItemBinding thirdItem, AbstractListItemBinding fourthItem, AbstractListItemBinding fifthItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
    }

}

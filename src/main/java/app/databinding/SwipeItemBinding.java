/*
 * Abstract base holding the views of a swipeable row: edit and remove buttons, their container, a
 * checkbox, day and hour labels and the SwipeLayout root. Subclasses map the views and pass them
 * in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeItemBinding extends ViewDataBinding {

    public final android.widget.TextView editButton;
    public final android.widget.TextView removeButton;
    public final android.widget.LinearLayout buttonsLayout;
    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView dayView;
    public final android.widget.TextView hourView;
    public final com.daimajia.swipe.SwipeLayout swipeLayout;
    /**
     * A constant 0, set once in the static block.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * The date-and-time row and the divider are accepted but not stored.
     */
    public SwipeItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView editButton
        , android.widget.TextView removeButton
        , android.widget.LinearLayout buttonsLayout
        , android.widget.CheckBox checkBox
        , android.widget.LinearLayout dateAndTimeLayout
        , android.widget.TextView dayView
        , android.view.View divider
        , android.widget.TextView hourView
        , com.daimajia.swipe.SwipeLayout swipeLayout
    ) {
        // localFieldCount is 0 for both reminder bindings, which observe nothing.
        super(bindingComponent, root, localFieldCount);
        this.editButton = editButton;
        this.removeButton = removeButton;
        this.buttonsLayout = buttonsLayout;
        this.checkBox = checkBox;
        this.dayView = dayView;
        this.hourView = hourView;
        this.swipeLayout = swipeLayout;
    }
}

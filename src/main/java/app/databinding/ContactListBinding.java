/*
 * Holds the views of a screen with a close button, two images and three RecyclerViews, plus a view
 * model variable whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.medications.MedicationsViewModel;

public abstract class ContactListBinding extends ViewDataBinding {

    /**
     * Stores the view model passed to setViewModel; the concrete binding decides how it reaches
     * the views.
     */
    public MedicationsViewModel viewModel;
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;
    public final androidx.recyclerview.widget.RecyclerView upcomingList;
    public final androidx.recyclerview.widget.RecyclerView pastList;
    public final androidx.recyclerview.widget.RecyclerView favoriteList;
    /**
     * A constant 0, set once in the static block and shared by every instance.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public ContactListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.ImageView leftImage
        , android.widget.ImageView rightImage
        , androidx.recyclerview.widget.RecyclerView upcomingList
        , androidx.recyclerview.widget.RecyclerView pastList
        , androidx.recyclerview.widget.RecyclerView favoriteList
        , android.widget.TextView alwaysVisibleTitle
    ) {
        // localFieldCount tells the base class how many observable slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.upcomingList = upcomingList;
        this.pastList = pastList;
        this.favoriteList = favoriteList;
    }

    public abstract void setViewModel(MedicationsViewModel viewModel);
}

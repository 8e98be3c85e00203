/*
 * Base binding type for a list row with an icon and a title; the background, icon and title fields
 * hold the last values given to the abstract setters, which implementations use to redraw the row.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractListItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;

    public Drawable background;
    public Drawable icon;
    public String title;

    public AbstractListItemBinding(Object object, View root, int i, ImageView iconView, TextView title) {
        super(object, root, i);
        this.iconView = iconView;
        this.titleView = title;
    }

    public abstract void setBackground(Drawable drawable);

    public abstract void setIcon(Drawable drawable);

    public abstract void setTitle(String title);
}

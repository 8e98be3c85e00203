/*
 * Base binding type that keeps an action button and an icon view from a layout that also has a
 * title and a description.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconButtonBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView imageView;

    /**
     * The title and description views are accepted but not stored.
     */
    public AbstractIconButtonBinding(Object bindingComponent, View view, int i, Button actionButton, ImageView icon, TextView title, TextView description) {
        super(bindingComponent, view, i);
        this.actionButton = actionButton;
        this.imageView = icon;
    }
}

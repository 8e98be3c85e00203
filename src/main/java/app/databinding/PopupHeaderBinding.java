/*
 * Abstract binding for a popup header that keeps only the close button and the location text; the
 * constructor takes both dividers and the title but stores none of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PopupHeaderBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final TextView locationText;

    public PopupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, View dividerBottom, View dividerTop, TextView title, TextView locationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.locationText = locationText;
    }

}

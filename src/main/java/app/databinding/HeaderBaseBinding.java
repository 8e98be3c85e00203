/*
 * Holds two icons and four text views as final fields, set once in the constructor;
 * ViewDataBinding receives the first three arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding
{
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;
    
    /**
     * The six views are stored in argument order, and WeatherCardBinding fills them from its id
     * slots.
     */
    public HeaderBaseBinding(final Object object, final View view, final int n, final ImageView leftIcon, final ImageView rightIcon, final TextView titleText, final TextView subtitleText, final TextView detailText, final TextView footerText) {
        super(object, view, n);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}

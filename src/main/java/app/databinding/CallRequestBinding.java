/*
 * Abstract binding for the call request layout. It holds the OK button, the title and description
 * texts, and the SwitchViewModel that a subclass's setViewModel() stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SwitchViewModel;

public abstract class CallRequestBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final TextView okButton;
    public final TextView descriptionText;
    public final TextView titleText;

    public SwitchViewModel mViewModel;

    /**
     * okIcon is accepted but not kept in any field.
     */
    public CallRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView okButton, ImageView okIcon, TextView descriptionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SwitchViewModel viewModel);

}

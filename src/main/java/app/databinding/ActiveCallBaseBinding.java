/*
 * Holds the views of an active-call layout as final fields, assigned once in the constructor, plus
 * a CallViewModel that the subclass stores and reads when binding; ViewDataBinding receives the
 * first three constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CallViewModel;

public abstract class ActiveCallBaseBinding extends ViewDataBinding
{
    public final ImageButton closeButton;
    public final ImageView avatarImage;
    public final ConstraintLayout callLayout;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView durationText;
    public CallViewModel viewModel;
    
    public ActiveCallBaseBinding(final Object object, final View view, final int n, final ImageButton closeButton, final ImageView avatarImage, final ConstraintLayout callLayout, final TextView nameText, final TextView statusText, final TextView durationText) {
        super(object, view, n);
        this.closeButton = closeButton;
        this.avatarImage = avatarImage;
        this.callLayout = callLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.durationText = durationText;
    }
    
    /**
     * ActiveCallBinding stores the model, moves its change observer onto it and schedules a
     * rebind, so the name, number and duration texts follow the new model.
     */
    public abstract void setViewModel(final CallViewModel p0);
}

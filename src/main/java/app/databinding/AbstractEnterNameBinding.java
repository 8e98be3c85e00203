/*
 * Base binding type for a name-entry view with a confirm and a cancel button, exposing both
 * buttons and an AccountViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;

public abstract class AbstractEnterNameBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button confirmButton;

    public AccountViewModel viewModel;

    public AbstractEnterNameBinding(Object object, View view, int i, Button cancelButton, TextView enterNameDescription, Button confirmButton) {
        super(object, view, i);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Implementations assign viewModel here; until then it stays null.
     */
    public abstract void setViewModel(AccountViewModel viewModel);
}

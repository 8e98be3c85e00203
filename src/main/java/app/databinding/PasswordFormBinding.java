/*
 * Abstract binding for a password form. It holds three EditText fields, submit and cancel buttons,
 * and message and status texts, plus the PasswordChangeViewModel that a subclass's setViewModel()
 * stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PasswordChangeViewModel;

public abstract class PasswordFormBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final TextView messageText;
    public final TextView statusText;
    public final EditText passwordField;
    public final EditText confirmPasswordField;
    public final EditText oldPasswordField;
    public final Button submitButton;

    /**
     * Read by the subclass's bindings and click handlers; it is null until setViewModel() is
     * called.
     */
    public PasswordChangeViewModel mViewModel;

    /**
     * All seven views are stored as passed; the subclass constructor decides which layout view
     * fills each parameter.
     */
    public PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, TextView messageText, TextView statusText, EditText passwordField, EditText confirmPasswordField, EditText oldPasswordField, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.statusText = statusText;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.oldPasswordField = oldPasswordField;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(PasswordChangeViewModel viewModel);

}

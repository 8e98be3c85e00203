package listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.silvertech.R;

/**
 * OK in the app password dialog: the app's own password opens it (the dialog closes and the task
 * runs); any other text keeps the dialog open with an error on the field.
 */
public final class PasswordPositiveListener implements View.OnClickListener {
    public final AppsFragment fragment;
    public final UserApp app;
    public final EditText editText;
    public final AlertDialog dialog;
    public final Runnable onAccepted;
    public final TextInputLayout container;

    public PasswordPositiveListener(AppsFragment fragment, UserApp app, EditText editText, AlertDialog dialog,
                                    Runnable onAccepted, TextInputLayout container) {
        this.fragment = fragment;
        this.app = app;
        this.editText = editText;
        this.dialog = dialog;
        this.onAccepted = onAccepted;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        String entered = editText.getText() == null ? "" : editText.getText().toString();
        if (entered.equals(app.getAppData().getPassword())) {
            dialog.dismiss();
            onAccepted.run();
        } else {
            container.setError(fragment.getString(R.string.wrong_pass_name));
        }
    }
}

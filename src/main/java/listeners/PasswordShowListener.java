package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * When the password dialog shows, its field takes the focus and the keyboard opens.
 */
public final class PasswordShowListener implements DialogInterface.OnShowListener {
    public final EditText editText;

    public PasswordShowListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}

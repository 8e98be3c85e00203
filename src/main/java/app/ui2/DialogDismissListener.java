/*
 * Reacts to a dialog dismissal according to the target the listener was built with. The EditText
 * constructor sets mode 2, which falls to the default branch and hides the soft keyboard from that
 * field. The fragment constructor keeps the caller's mode and casts the stored target back to
 * ClientListFragment.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import app.viewmodel.HelperUtils;
import com.lanlenex.oscar.apps.ClientListFragment;

import java.util.Objects;

 public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) { default : {
                EditText editText = (EditText)this.target;
                HelperUtils.hideKeyboard(editText);
                break; }  case 1 : {
                Objects.requireNonNull((ClientListFragment)this.target);
                break; }  case 0 : 

                Objects.requireNonNull((ClientListFragment)this.target);
        }
    }

     public DialogDismissListener(ClientListFragment clientListFragment, int n) { this.mode = n;  this.target = clientListFragment; }

     public DialogDismissListener( EditText editText) { this.mode = 2; this.target = editText; }
}

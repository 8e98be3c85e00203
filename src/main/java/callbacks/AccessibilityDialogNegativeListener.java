package callbacks;

import android.content.DialogInterface;

import com.lanlenex.oscar.services.OscarAccessibilityService;

/**
 * Stateless shared listener for the turn-on dialog's cancel button: closes the dialog and drops
 * the static dialog reference.
 */
public final class AccessibilityDialogNegativeListener implements DialogInterface.OnClickListener {
    public static final AccessibilityDialogNegativeListener INSTANCE = new AccessibilityDialogNegativeListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OscarAccessibilityService.turnOnDialog = null;
    }
}

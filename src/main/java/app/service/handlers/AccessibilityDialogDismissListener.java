package app.service.handlers;

import android.content.DialogInterface;

import com.lanlenex.oscar.services.OscarAccessibilityService;

/**
 * Stateless shared listener that drops the static dialog reference when the dialog is dismissed.
 */
public final class AccessibilityDialogDismissListener implements DialogInterface.OnDismissListener {
    public static final AccessibilityDialogDismissListener INSTANCE = new AccessibilityDialogDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OscarAccessibilityService.turnOnDialog = null;
    }
}

package app.service.handlers;

import android.content.DialogInterface;

import com.lanlenex.oscar.services.OscarAccessibilityService;

/**
 * Stateless shared listener that drops the static dialog reference when the dialog is cancelled.
 */
public final class AccessibilityDialogCancelListener implements DialogInterface.OnCancelListener {
    public static final AccessibilityDialogCancelListener INSTANCE = new AccessibilityDialogCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        OscarAccessibilityService.turnOnDialog = null;
    }
}

/*
 * Dialog button handler that opens a system settings screen chosen by the mode given at
 * construction: either the overlay permission page for this app or the accessibility settings. The
 * dialog and the pressed button are ignored.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DialogClickAction implements DialogInterface.OnClickListener {

    // 0 opens the overlay permission settings, anything else the accessibility settings
    public final int mode;
    public final Context context;

    public DialogClickAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                // The package URI scopes the overlay settings screen to this app.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK is needed because the start goes through the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
                return;
            }
            default: {
                Context context = this.context;
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.addFlags(1342177280);
                // Unlike mode 0, this starts the activity from the stored context itself rather
                // than the application context.
                context.startActivity(intent);
                return;
            }
        }
    }
}

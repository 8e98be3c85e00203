package mainactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The app update dialog's buttons: 0 and 1 (optional and required update) open the app's store
 * page, 2 (exit, on a required update) closes the app.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public UpdateDialogListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = ((Dialog) dialog).getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (kind == 2) {
            if (context instanceof Activity) {
                ((Activity) context).finishAffinity();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

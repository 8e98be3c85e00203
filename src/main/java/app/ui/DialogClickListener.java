package app.ui;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog, under the names its callers give it. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener CANCEL = new DialogClickListener(), CANCEL_SETTINGS = CANCEL, DISMISS = CANCEL,
            LIMIT_EXCEEDED = CANCEL, NEUTRAL = CANCEL;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

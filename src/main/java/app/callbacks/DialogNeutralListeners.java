package app.callbacks;

import android.content.DialogInterface;

/** A neutral dialog button that only dismisses its dialog. */
public final class DialogNeutralListeners implements DialogInterface.OnClickListener {
    public static final DialogNeutralListeners DISMISS = new DialogNeutralListeners();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

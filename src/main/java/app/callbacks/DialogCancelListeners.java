package app.callbacks;

import android.content.DialogInterface;

/** A dialog button that only cancels its dialog. */
public final class DialogCancelListeners implements DialogInterface.OnClickListener {
    public static final DialogCancelListeners CANCEL = new DialogCancelListeners();
    public static final DialogCancelListeners INSTANCE = CANCEL;
    public static final DialogCancelListeners NEGATIVE_CLICK = CANCEL;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

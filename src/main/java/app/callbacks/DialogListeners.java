package app.callbacks;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog, under the names its callers give it. */
public final class DialogListeners implements DialogInterface.OnClickListener {
    public static final DialogListeners EMPTY_FIELD = new DialogListeners(), negativeListener = EMPTY_FIELD;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

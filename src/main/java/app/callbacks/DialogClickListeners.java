package app.callbacks;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog, under the names its callers give it. */
public final class DialogClickListeners implements DialogInterface.OnClickListener {
    public static final DialogClickListeners NO = new DialogClickListeners(), POSITIVE_BUTTON = NO;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

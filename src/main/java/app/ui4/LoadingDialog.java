package app.ui4;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog the screens show while a request runs (setMessage, setCancelable, show, dismiss). */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}

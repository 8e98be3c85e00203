package dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's progress dialog, shown while a call reconnects. */
public class OscarProgressDialog extends ProgressDialog {
    public OscarProgressDialog(Context context) {
        super(context);
    }
}

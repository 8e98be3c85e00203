package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.activities.BaseActivity;

/**
 * The session-expired dialog's show hook: its relogin button, added without a listener, signs in
 * again through FragmentClickListener's sign-in path instead of only closing the dialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseActivity activity;

    public DialogShowListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FragmentClickListener(activity, 1));
    }
}

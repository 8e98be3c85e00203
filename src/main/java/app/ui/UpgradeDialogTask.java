/*
 * Replaces an optional loading dialog with a cancelable message dialog. The message comes from the
 * upgrade_subscription string, and its links are made clickable.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.ui4.LoadingDialog;

public class UpgradeDialogTask implements Runnable {

    public final LoadingDialog dialog;
    public final Activity activity;

    public UpgradeDialogTask( BaseFragment fragment, LoadingDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loading dialog may be null, in which case only the new dialog is shown.
        if (dialog != null)
            dialog.dismiss();
        SpannableString string = new SpannableString(activity.getString(R.string.upgrade_subscription));
        // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses found in
        // the text into link spans.
        Linkify.addLinks(string,Linkify.ALL);
        AlertDialog dialogUpgrade = new MaterialAlertDialogBuilder(activity)
                .setMessage(string)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                }).create();
        // Link spans alone do not react to taps, so the message view gets LinkMovementMethod right
        // after show, once the dialog's views exist.
        dialogUpgrade.show();
        ((TextView) dialogUpgrade.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}

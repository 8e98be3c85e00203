/*
 * Two small helpers for contact screens: one loads an image into a view only when its URL changes,
 * the other asks the user to confirm removing a contact.
 */
package app.contacts.detail;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.silvertech.R;

import app.callbacks.DialogCancelListeners;
import app.callbacks.MultiDialogClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.launcher.DisplayOptionsFactory;

public class ContactUiUtils {

    public static void loadImageIfChanged(ImageView imageView, String url) {
        // The view's tag remembers the last URL requested, so calling again with the same URL does
        // nothing. A null URL or a null view is ignored.
        if (url != null && imageView != null && !url.equals(imageView.getTag())) {
            ImageLoader.getInstance().displayImage(url, imageView, DisplayOptionsFactory.create());
            imageView.setTag(url);
        }
    }

    public static void showRemoveContactDialog(Context context, Runnable onConfirm) {
        // With a null context no dialog is shown and onConfirm is never run.
        if (context == null) {
            return;
        }

        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.empty)
                .setMessage(R.string.are_you_sure_to_remove_contact)
                .setPositiveButton(R.string.yes_remove, new MultiDialogClickListener(context, onConfirm))
                .setNegativeButton(R.string.cancel, DialogCancelListeners.CANCEL)
                .create()
                .show();
    }
}

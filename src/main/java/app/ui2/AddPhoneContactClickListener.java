/*
 * Handles clicks on the add-phone-contact screen, with the mode fixed at construction so one class
 * can serve several buttons. Mode 0 asks the hosting activity for the write-contacts permission,
 * and every other mode navigates back from the clicked view.
 */
package app.ui2;

import android.view.View;

import app.ui.MultiCallback;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;

public final class AddPhoneContactClickListener implements View.OnClickListener {
    public final int mode;
    public final AddPhoneContactFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default : {
                this.fragment.navigateBackFromView(view);
                break;
            }

            case 0 : {
                AddPhoneContactFragment clazz = this.fragment;
                // The host activity must be a BaseActivity or this cast throws ClassCastException.
                // The same MultiCallback is stored on the activity and also passed to the request,
                // with request code 1.
                BaseActivity activity = (BaseActivity) clazz.getActivity();
                MultiCallback callback = new MultiCallback(clazz);
                activity.permissionCallback = callback;
                activity.requestPermission(callback, 1, "android.permission.WRITE_CONTACTS");
            }
        }
    }

    public AddPhoneContactClickListener(AddPhoneContactFragment addPhoneContactFragment, int n) {
        this.mode = n;
        this.fragment = addPhoneContactFragment;
    }
}

/*
 * Click handler for an EditPhoneContactFragment chosen by variant. Variant 0 navigates back from
 * the clicked view. Any other variant asks the hosting activity for contact write permission, with
 * request code 1, and leaves a CallbackDispatcher holding the fragment and the view as the
 * activity's permission callback.
 */
package app.ui2;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;

import app.callbacks2.CallbackDispatcher;

public final class EditPhoneContactClickListener implements View.OnClickListener {
    public final int variant;
    public final EditPhoneContactFragment fragment;

    public EditPhoneContactClickListener(EditPhoneContactFragment editPhoneContactFragment, int variant) {
        this.variant = variant;
        this.fragment = editPhoneContactFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.fragment.navigateBackFromView(view);
                return;
            default: {
                EditPhoneContactFragment fragment = this.fragment;
                // The host activity must be a BaseActivity, because the result of getActivity is
                // cast to it.
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                // The callback is stored on the activity within the same expression, before the
                // permission request is issued.
                activity.requestPermission(activity.permissionCallback = new CallbackDispatcher(fragment, view), 1,
                        "android.permission.WRITE_CONTACTS");
                return;
            }
        }
    }
}

/*
 * Handles clicks on the member-detail screen: mode 0 navigates back, and any other mode starts
 * removal of the shown member. Removal is skipped for a member whose subscription role is "owner".
 * Otherwise a confirmation dialog asks "<want_to_remove> <first name> ?". Yes is handled by
 * DialogButtonListener and no by the shared cancel listener.
 */
package app.ui2;

import android.view.View;

import app.callbacks.DialogCancelListeners;
import app.ui.DialogButtonListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.silvertech.R;

public final class MemberDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final MemberDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                this.fragment.navigateBackFromView(view);
                return;
            }
            default: {
                MemberDetailFragment networkPhotoView = this.fragment;
                // The literal is the receiver of equals, so a null role does not throw and falls
                // through to the dialog.
                if ("owner".equals(networkPhotoView.member.getSubscriptionRole())) return;
                // setCancelable(false) means back presses and outside taps cannot close the
                // dialog, so the user must choose yes or no.
                new MaterialAlertDialogBuilder(networkPhotoView.getActivity()).setMessage(networkPhotoView.getString(R.string.want_to_remove) + " " + networkPhotoView.member.getFirst() + " ?").setCancelable(false).setPositiveButton(networkPhotoView.getString(R.string.yes), new DialogButtonListener(networkPhotoView)).setNegativeButton(networkPhotoView.getString(R.string.no), DialogCancelListeners.CANCEL).create().show();
                return;
            }
        }
    }

    public MemberDetailClickListener(MemberDetailFragment memberDetailFragment, int n) {
        this.mode = n;
        this.fragment = memberDetailFragment;
    }

}

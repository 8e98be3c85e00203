/*
 * LiveData observer for a RemoteAdminFragment whose variant picks the stream it handles. Variant 0
 * toggles the wait dialog from a loading flag. Variant 1 takes a loaded user with friends and
 * favorites, grants admin rights on the user and saves everything for the current account. Variant
 * 2 reports that the service is unavailable and leaves the screen. Any other variant shows the
 * given user.
 */
package app.ui2;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.ui.MultiCallback;

public final class RemoteAdminObserver implements Observer {
    public final int variant;
    public final RemoteAdminFragment fragment;

    public RemoteAdminObserver(RemoteAdminFragment remoteAdminFragment, int variant) {
        this.variant = variant;
        this.fragment = remoteAdminFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0: {
                BaseFragment fragment = this.fragment;
                Boolean loading = (Boolean) obj;
                // The Boolean is unboxed, so a null value cannot be handled here.
                if (loading) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgressDialog();
                }
                return;
            }
            case 1: {
                RemoteAdminFragment fragment = this.fragment;
                DataLoadResponse response = (DataLoadResponse) obj;
                // A null response is ignored and nothing is saved.
                if (response != null) {
                    (fragment.user = response.getUser()).setCanAdmin(true);
                    // fragment.user is set before the save call, so the saved user is the same
                    // object the fragment now holds, with canAdmin already true.
                    fragment.adminRepository.saveUserDetails(fragment.sessionManager.getCurrentUserId(), fragment.user,
                            response.getFriends(), response.getFavorites(), new MultiCallback(fragment));
                }
                return;
            }
            case 2: {
                RemoteAdminFragment fragment = this.fragment;
                // The emitted value is ignored; the toast is shown before navigating away.
                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                fragment.navigateBack();
                return;
            }
            default: {
                RemoteAdminFragment fragment = this.fragment;
                FullUser user = (FullUser) obj;
                fragment.showUser(user);
                return;
            }
        }
    }
}

/*
 * Adapts a remote call result to the group-choosing fragment: success is forwarded to the
 * fragment's own onSuccess, and any error, whatever its code, shows a short login-error toast.
 */
package app.auth.screens;

import android.widget.Toast;

import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.silvertech.R;

import app.remote.RemoteCallback;

public class ChooseGroupCallback implements RemoteCallback {
    public final ChooseGroupFragment fragment;

    public ChooseGroupCallback(ChooseGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.onSuccess();
    }

    @Override
    public void onError(int errorCode) {
        ChooseGroupFragment chooseGroupFragment = this.fragment;
        chooseGroupFragment.showToast(R.string.login_error, Toast.LENGTH_SHORT);
    }
}

/*
 * Remote-call callback bound to an AccountDeactivatedFragment: success navigates back from the
 * fragment, and an error shows a short login-error toast.
 */
package app.ui2;

import android.widget.Toast;

import com.lanlenex.oscar.apps.AccountDeactivatedFragment;
import com.lanlenex.silvertech.R;

import app.remote.RemoteCallback;

public class AccountDeactivatedListener implements RemoteCallback {
    public final AccountDeactivatedFragment fragment;

    public AccountDeactivatedListener(AccountDeactivatedFragment accountDeactivatedFragment) {
        this.fragment = accountDeactivatedFragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.navigateBack();
    }

    @Override
    public void onError(int i2) {
        // The error code i2 is ignored; every failure shows the same message.
        this.fragment.showToast(Integer.valueOf(R.string.login_error), Toast.LENGTH_SHORT);
    }
}

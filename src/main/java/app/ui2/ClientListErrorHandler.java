/*
 * Reports a failed client-list operation by showing the short "unknown error, try again" toast on
 * the fragment's activity. Both branches of the mode switch show this same toast, and the error
 * object passed to accept is not inspected.
 */
package app.ui2;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Consumer;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.silvertech.R;

public final class ClientListErrorHandler implements Consumer {
    public final int mode;
    public final ClientListFragment fragment;

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            case 1 : {
                Fragment fragment = this.fragment;
                int n = ClientListFragment.DEFAULT_VALUE;
                Toast.makeText(fragment.getActivity(), R.string.unknown_error_try_again, Toast.LENGTH_SHORT).show();
                return;
            }

            default : {
                Fragment fragment = this.fragment;
                Toast.makeText(fragment.getActivity(), R.string.unknown_error_try_again, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ClientListErrorHandler( ClientListFragment clientListFragment, int n) { this.mode = n;  this.fragment = clientListFragment; }
}

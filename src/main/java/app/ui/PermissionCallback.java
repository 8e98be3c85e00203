/*
 * Turns a yes-or-no permission result into either running a stored action or showing a short
 * check-permissions toast. Either happens only while the fragment still has an activity.
 */
package app.ui;

import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.support.BooleanCallback;

public final class PermissionCallback implements BooleanCallback {
    public final BaseFragment fragment;
    public final Runnable onGranted;
    public final int kind;
    public PermissionCallback(BaseFragment fragment, Runnable onGranted, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.onGranted = onGranted;
    }


    @Override
    public final void onResult(final boolean result) {
        // Kind 0 and every other kind run the same steps.
        switch (kind) {
            case 0:
                // With no activity attached nothing happens, so onGranted is not run even when the
                // result is true.
                if (fragment.getActivity() != null) {
                    if (result) {
                        onGranted.run();
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                if (fragment.getActivity() != null) {
                    if (result) {
                        onGranted.run();
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}

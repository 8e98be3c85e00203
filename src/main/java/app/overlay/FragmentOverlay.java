package app.overlay;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.support.ValueCallback;

/**
 * Shows a dialog fragment once a fragment manager is at hand (BaseFragment.runWithFragmentManager).
 */
public final class FragmentOverlay implements ValueCallback<FragmentManager> {
    public final DialogFragment dialog;

    public FragmentOverlay(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invoke(FragmentManager fragmentManager) {
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }
}

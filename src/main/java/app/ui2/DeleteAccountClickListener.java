/*
 * Handles the boolean answer from the delete account flow, with the action code picking the
 * branch. A false or null answer does nothing in either branch. For action codes other than 0, a
 * true answer opens a removal confirmation dialog. That dialog's confirm runnable dispatches to
 * the fragment's account view model.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.DispatchRunnable;
import app.contacts.detail.ContactUiUtils;
import app.support.ValueCallback;
import app.viewmodel.AccountViewModel;

import com.lanlenex.oscar.apps.DeleteAccountFragment;

import java.util.Objects;

public final class DeleteAccountClickListener
        implements ValueCallback {
    public final int action;
    public final DeleteAccountFragment deleteAccountFragment;

    public DeleteAccountClickListener(DeleteAccountFragment fragment,
            int action) {
        this.action = action;
        this.deleteAccountFragment = fragment;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.action) {
            case 0: {
                DeleteAccountFragment fragment = this.deleteAccountFragment;
                Boolean confirmed = (Boolean) object;
                Objects.requireNonNull(fragment);
                if (confirmed != null && confirmed) {
                    fragment.getActivity();
                    throw null;
                }
                return;
            }
            default:
        }
        DeleteAccountFragment fragment = this.deleteAccountFragment;
        Boolean confirmed = (Boolean) object;
        Objects.requireNonNull(fragment);
        // Null and false both count as no, so only an explicit true proceeds.
        if (confirmed != null && confirmed) {
            FragmentActivity activity = fragment.getActivity();
            AccountViewModel viewModel =
                    fragment.deleteAccountViewModel;
            // The view model must already exist on the fragment; a null one stops here with
            // NullPointerException.
            Objects.requireNonNull(viewModel);
            ContactUiUtils.showRemoveContactDialog(activity,
                    new DispatchRunnable(viewModel));

        }
    }
}

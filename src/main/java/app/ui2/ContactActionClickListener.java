/*
 * Carries out friend removal after a positive click in the client-list dialog. It first checks
 * connectivity, then calls removeFriend with the selected user's ID and the current user's ID and
 * subscribes to the result. The two modes differ only in which success action and which
 * ClientListErrorHandler mode they attach. When offline, a network error is shown and no request
 * is made.
 */
package app.ui2;

import android.content.DialogInterface;

import app.callbacks2.CallbackAction;
import app.callbacks2.UiAction;
import app.support.NumberUtils;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.model.remote.FullUser;

public final class ContactActionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ClientListFragment fragment;
    public final FullUser user;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                ClientListFragment clientListFragment = this.fragment;
                FullUser fullUser = this.user;
                int n = ClientListFragment.DEFAULT_VALUE;
                if (NumberUtils.isOnline(clientListFragment.getActivity())) {
                    // The returned subscription overwrites fragment.subscription, so that field
                    // always refers to the most recent removal request.
                    clientListFragment.subscription = clientListFragment.audioPermissionRequest.removeFriend(fullUser.getUserID(), clientListFragment.imageLoader.getCurrentUserId()).subscribe(CallbackAction.INSTANCE_5, new ClientListErrorHandler(clientListFragment, 0));
                    return;
                }
                NumberUtils.showNetworkError(clientListFragment.getActivity());
                return;
            }
            default: {
                ClientListFragment clientListFragment = this.fragment;
                FullUser fullUser = this.user;
                if (NumberUtils.isOnline(clientListFragment.getActivity())) {
                    // This is the same request as mode 0, but it uses UiAction.INSTANCE_5 on
                    // success and error handler mode 1. Both handler modes show the same toast.
                    clientListFragment.subscription = clientListFragment.audioPermissionRequest.removeFriend(fullUser.getUserID(), clientListFragment.imageLoader.getCurrentUserId()).subscribe(UiAction.INSTANCE_5, new ClientListErrorHandler(clientListFragment, 1));
                    return;
                }
                NumberUtils.showNetworkError(clientListFragment.getActivity());
            }
        }
    }

    public ContactActionClickListener(ClientListFragment clientListFragment, FullUser fullUser, int n) {
        this.mode = n;
        this.fragment = clientListFragment;
        this.user = fullUser;
    }

}

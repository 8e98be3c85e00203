/*
 * Turns a click on one client-list row into the action chosen by the action code given at
 * construction. The actions are a confirm-to-remove dialog, a permission-gated callback, opening
 * the chat, remote-admin navigation, or a battery info popup. Each listener holds the adapter and
 * the row's user. Every branch except the default reaches the screen through the adapter's
 * fragment, cast to ClientListFragment, so that field must hold one; the default branch uses the
 * adapter's activity instead.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.callbacks.DialogCancelListeners;
import app.callbacks.DialogClickListeners;
import app.callbacks2.CallbackDispatcher;
import app.launcher.BatteryUi;
import app.support.DeepLinkRouter;
import app.ui2.ContactActionClickListener;
import app.ui2.DialogDismissListener;

import analytics.events.FirebaseEvents;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections.ActionNavRemoteAdmin;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

/**
 * Routes click actions for one user item in the client list.
 * Handles removal, permission-gated actions, messaging, remote admin, and battery-state affordances.
 */

public final class ClientListClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 removes, 1 runs a permission-gated action, 2 opens the chat
     * and 3 opens remote admin; any other value, negative ones included, shows battery info.
     */
    public final int action;
    public final JuniorContactsAdapter host;
    public final FullUser user;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                JuniorContactsAdapter host = this.host;
                FullUser user = this.user;
                ClientListFragment fragment = (ClientListFragment) host.fragment;
                // Users this account can administer get the delete-senior dialog, and others get a
                // plain remove-contact prompt. The same mode number (0 or 1) goes to both the
                // positive-button listener and the dismiss listener, so they agree on which
                // removal is in progress.
                if (user.isCanAdmin()) {
                    Dialog dialog = new MaterialAlertDialogBuilder(fragment.getActivity())
                            .setTitle(R.string.delete_senior_title).setMessage(R.string.delete_senior)
                            .setPositiveButton(R.string.delete, new ContactActionClickListener(fragment, user, 0))
                            .setNegativeButton(android.R.string.cancel, DialogCancelListeners.CANCEL).create();
                    dialog.setOnDismissListener(new DialogDismissListener(fragment, 0));
                    dialog.show();
                } else {
                    Dialog dialog = new MaterialAlertDialogBuilder(fragment.getActivity())
                            .setMessage(R.string.are_you_sure_to_remove_contact)
                            .setPositiveButton(R.string.yes_remove, new ContactActionClickListener(fragment, user, 1))
                            .setNegativeButton(R.string.no, DialogClickListeners.NO).create();
                    dialog.setOnDismissListener(new DialogDismissListener(fragment, 1));
                    dialog.show();
                }
                return;
            }
            case 1: {
                JuniorContactsAdapter host = this.host;
                FullUser user = this.user;
                ClientListFragment fragment = (ClientListFragment) host.fragment;
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                // The assignment inside the argument stores the dispatcher as the activity's
                // pending action before runWithPermissions is called, so it is already in place
                // when the result for request code 10 comes back.
                activity.runWithPermissions(activity.pendingAction = new CallbackDispatcher(fragment, user), 10,
                        BaseActivity.REQUIRED_PERMISSIONS);
                return;
            }
            case 2: {
                JuniorContactsAdapter host = this.host;
                FullUser user = this.user;
                ClientListFragment fragment = (ClientListFragment) host.fragment;
                FirebaseEvents.logSelectContent("message", "ACTION");
                fragment.loadingViewModel.loadGroupChat(user.getUserID()); // the one-to-one chat with the user (found or created), as GroupMessagesCallback handles it
                return;
            }
            case 3: {
                JuniorContactsAdapter host = this.host;
                FullUser user = this.user;
                BaseFragment fragment = (ClientListFragment) host.fragment;
                String userID = user.getUserID();
                // The user id and the false flag are passed to the remote-admin destination
                // unchanged.
                ActionNavRemoteAdmin directions = new ActionNavRemoteAdmin(userID, false);
                DeepLinkRouter.navigateSafely(fragment.getNavController(), directions);
                return;
            }
            default: {
                JuniorContactsAdapter host = this.host;
                FullUser user = this.user;
                // This branch needs only the adapter's activity and its inflater, not the
                // fragment.
                Activity activity = host.activity;
                BatteryUi.showBatteryInfo(activity, activity.getLayoutInflater(), user);
                return;
            }
        }
    }

    public ClientListClickListener(JuniorContactsAdapter host, FullUser user, int action) {
        this.action = action;
        this.host = host;
        this.user = user;
    }

}

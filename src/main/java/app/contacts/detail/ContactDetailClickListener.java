/*
 * Click handling for the contact detail screen, where the type set at construction picks one
 * action: going back, opening the chat with the contact, checking permissions, opening remote
 * admin, asking for admin access, toggling the favourite flag, sending an SMS, calling, or showing
 * the contact menu. Most branches read the fragment's current contact and its AdminViewModel.
 * Several hand follow-up work to ContactDetailCallback, ContactDetailObserver or ContactDetailTask
 * objects built with the same fragment, so results come back to this screen.
 */
package app.contacts.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.contacts.ContactMenuFragment;
import com.lanlenex.silvertech.R;

import java.util.Objects;

import analytics.events.FirebaseEvents;
import app.callbacks2.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;
import app.menu.MenuIcon;
import app.support.DeepLinkRouter;
import app.support.NumberUtils;
import app.support.OneShotObserver;
import app.viewmodel.AdminViewModel;
import app.viewmodel.FavouriteCallback;
import app.viewmodel.LookupCallback;

    public final class ContactDetailClickListener implements View.OnClickListener {
        // Selects which click action this listener performs.
        public final int type;
        /**
         * The screen whose contact, view models and navigation every branch uses.
         */
        public final ContactDetailFragment fragment;

        public ContactDetailClickListener(ContactDetailFragment contactDetailFragment, int type) {
            this.type = type;
            this.fragment = contactDetailFragment;
        }

        @Override
        public final void onClick(View view) {
            int type = this.type;
            // Type 0 is the final else and only navigates back from the clicked view.
            if (type != 0) {
                if (type == 1) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                    String id = contactDetailFragment.contact.getId();
                    Objects.requireNonNull(adminViewModel);
                    // Holder for the chat id; LookupCallback receives the contact id and this
                    // holder, and the one-shot observer feeds it the group chat list from the dao.
                    MutableLiveData groupId = new MutableLiveData<>();
                    LiveData groups = adminViewModel.remoteRepository.groupChatDao.observeAll();
                    LookupCallback lookupCallback = new LookupCallback(id, groupId);
                    new OneShotObserver<>(groups, lookupCallback);
                    // The type 2 observer, bound to the fragment's lifecycle, navigates to the
                    // chat when a non-null id arrives and otherwise asks loadGroupChat for one.
                    groupId.observe(contactDetailFragment, new ContactDetailObserver(contactDetailFragment, 2));
                } else if (type == 2) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    Objects.requireNonNull(contactDetailFragment);
                    // The view is disabled before the permission check so further taps on it start
                    // no second request; the view is also handed to CallbackDispatcher along with
                    // the fragment.
                    view.setEnabled(false);
                    BaseActivity activity = (BaseActivity) contactDetailFragment.getActivity();
                    // The assignment inside the call stores the dispatcher in the activity's
                    // permissionCallback field and passes that same object to checkPermissions.
                    activity.checkPermissions(activity.permissionCallback = new CallbackDispatcher(contactDetailFragment, view), 10, BaseActivity.requestDialogPhoto);
                } else if (type == 3) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    BaseActivity activity = (BaseActivity) contactDetailFragment.getActivity();
                    // Same permission request as type 2. On grant, the type 1 callback's onResult
                    // starts a call with this contact; on denial nothing happens.
                    activity.checkPermissions(activity.permissionCallback = new ContactDetailCallback(contactDetailFragment, 1), 10, BaseActivity.requestDialogPhoto);
                } else if (type == 4) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    // Opened from the detail screen, so fromSetup is false; the directions
                    // constructor throws if the contact id is null.
                    DeepLinkRouter.navigateSafely(contactDetailFragment.getNavController(), new ActionNavContactDetailFragmentToNavRemoteAdmin(contactDetailFragment.contact.getId(), false));
                } else if (type == 5) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    contactDetailFragment.requestAdminAccess();
                } else if (type == 6) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    // When offline, only the network error is shown and no request is made.
                    if (!NumberUtils.isOnline(contactDetailFragment.getActivity())) {
                        NumberUtils.showNetworkError(contactDetailFragment.getActivity());
                    } else {
                        Disposable subscription = contactDetailFragment.contactDisposable;
                        // A toggle starts only when the previous subscription is null or disposed,
                        // so taps while a toggle is still pending are dropped.
                        if (subscription == null || subscription.isDisposed()) {
                            AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                            // Success goes through FavouriteCallback to this type 2 callback,
                            // which marks contacts changed; errors reach the type 3 callback.
                            ContactDetailCallback onSuccess = new ContactDetailCallback(contactDetailFragment, 2);
                            ContactDetailCallback onError = new ContactDetailCallback(contactDetailFragment, 3);
                            // Requests the opposite of the current flag: a contact already marked
                            // favourite is sent false.
                            boolean favourite = !adminViewModel.contact.isFavourite();
                            contactDetailFragment.contactDisposable = adminViewModel.groupRepository.observeContact(adminViewModel.prefs.getUserId(), adminViewModel.contact, favourite, true).subscribe(new FavouriteCallback(adminViewModel, favourite, onSuccess), onError);
                        }
                    }
                } else if (type == 7) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    // Continues only when promptForMissingNumber returns false.
                    if (!contactDetailFragment.promptForMissingNumber()) {
                        FirebaseEvents.logSelectContent("message", "ACTION");
                        try {
                            // The smsto URI is built from whatever getNumbers returns, formatted
                            // as a string; an ActivityNotFoundException, thrown when no app
                            // handles SENDTO, becomes a toast.
                            contactDetailFragment.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(String.format("smsto:%s", contactDetailFragment.contact.getNumbers()))));
                        } catch (ActivityNotFoundException e) {
                            contactDetailFragment.showToast(R.string.no_sms_app_found, Toast.LENGTH_SHORT);
                        }
                    }
                } else if (type == 8) {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    if (!contactDetailFragment.promptForMissingNumber()) {
                        // A call needs either a SIM card or virtual calling enabled in the config;
                        // when both are missing, only a toast is shown.
                        if (!OscarApplication.hasSimCard(contactDetailFragment.getActivity()) && !contactDetailFragment.configManager.getConfig().isVirtualCallEnabled()) {
                            contactDetailFragment.showToast(R.string.sim_not_found, Toast.LENGTH_SHORT);
                        } else {
                            contactDetailFragment.startCall(contactDetailFragment.contact.getNumbers(), contactDetailFragment.contact.getName(), contactDetailFragment.contact.getImage());
                        }
                    }
                } else {
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    Objects.requireNonNull(contactDetailFragment);
                    // Type 9 and any other unmatched type build the contact menu; CANCEL is always
                    // the first entry, and the entries appear in the order they are added.
                    ContactMenuFragment contactMenuFragment = new ContactMenuFragment();
                    contactMenuFragment.menuItems.add(new Pair(ContactMenuFragment.MenuAction.CANCEL, MenuIcon.DEFAULT));
                    if (contactDetailFragment.contact.isOscarContact()) {
                        if (contactDetailFragment.configManager.getConfig().isAdminRequestEnabled()) {
                            AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                            // REQUEST_REMOTE is offered only when admin requests are enabled, the
                            // contact cannot already administer, is not already this user's admin,
                            // and no request is pending.
                            if (adminViewModel.contact.isOscarContact() && !adminViewModel.contact.isCanAdmin() && !adminViewModel.contact.isMyAdmin()
                                    && !contactDetailFragment.detailViewModel.isRequestPending()) {
                                contactMenuFragment.menuItems.add(new Pair(ContactMenuFragment.MenuAction.REQUEST_REMOTE, new ContactDetailTask(contactDetailFragment, 0)));
                            }
                        }
                        if (contactDetailFragment.configManager.getConfig().isAdminRequestEnabled()) {
                            AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                            // CANCEL_REMOTE needs isMyAdmin while REQUEST_REMOTE needs its
                            // negation on the same contact, so the two never appear together.
                            if (adminViewModel.contact.isOscarContact() && adminViewModel.contact.isMyAdmin()) {
                                contactMenuFragment.menuItems.add(new Pair(ContactMenuFragment.MenuAction.CANCEL_REMOTE, new ContactDetailTask(contactDetailFragment, 1)));
                            }
                        }
                        // Oscar contacts always get REMOVE; phone contacts get EDIT instead, and a
                        // contact that is neither gets only CANCEL.
                        contactMenuFragment.menuItems.add(new Pair(ContactMenuFragment.MenuAction.REMOVE, new ContactDetailTask(contactDetailFragment, 2)));
                    } else if (contactDetailFragment.contact.isPhoneContact()) {
                        contactMenuFragment.menuItems.add(new Pair(ContactMenuFragment.MenuAction.EDIT, new ContactDetailTask(contactDetailFragment, 3)));
                    }
                    contactMenuFragment.show(contactDetailFragment.getActivity().getSupportFragmentManager(), "contactMenuFragment");
                }
            } else {
                this.fragment.navigateBackFromView(view);
            }
        }
    }

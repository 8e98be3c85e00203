/*
 * Deferred actions for the contact detail screen, started from the contact menu, confirmation
 * dialogs or a call callback. Some types only open a dialog whose confirmation runs another
 * ContactDetailTask of a different type, so a single menu choice can pass through two instances.
 * The two server types send the session token and the contact id, store their subscription in the
 * fragment's requestDisposable, and report back through ContactDetailCallback objects built with
 * the same fragment.
 */
package app.contacts.detail;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.silvertech.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import analytics.events.FirebaseEvents;
import app.core.event.EventObserver;
import app.socket.ApiRepository;
import app.support.DeepLinkRouter;
import app.viewmodel.ActionCallback;
import app.viewmodel.AdminViewModel;

    /**
     * Runnable for menu and dialog actions. Types 0 to 3 are the menu entries, 4 and 6 send admin
     * requests, and 5 removes the contact after confirmation. Any other value, such as 7 once the call
     * that fetchList creates is answered, calls showRequest.
     */
    public final class ContactDetailTask implements Runnable {
        // Selects which task this runnable performs.
        public final int type;
        /**
         * The fragment that supplies the contact, view models and dialogs for each type.
         */
        public final ContactDetailFragment fragment;

        public ContactDetailTask(ContactDetailFragment contactDetailFragment, int type) {
            this.type = type;
            this.fragment = contactDetailFragment;
        }

        @Override
        public final void run() {
            int type = this.type;
            if (type == 0) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                contactDetailFragment.requestAdminAccess();
            } else if (type == 1) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                Objects.requireNonNull(contactDetailFragment);
                FirebaseEvents.logSelectContent("adminRemove", "ACTION");
                contactDetailFragment.showPleaseWait();
                // The dialog text names the contact; confirming runs type 6, which deletes the
                // admin link on the server.
                contactDetailFragment.showConfirmDialog(R.string.title_cancel_admin_alert, contactDetailFragment.getString(R.string.text_cancel_admin_alert, contactDetailFragment.contact.getName()), new ContactDetailTask(contactDetailFragment, 6));
            } else if (type == 2) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                ContactUiUtils.showRemoveContactDialog(contactDetailFragment.getActivity(), new ContactDetailTask(contactDetailFragment, 5));
            } else if (type == 3) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                // Passes the fragment's current contact; the directions constructor throws if it
                // is null.
                DeepLinkRouter.navigateSafely(contactDetailFragment.getNavController(), new ActionNavContactDetailFragmentToNavEditPhoneContact(contactDetailFragment.contact));
            } else if (type == 4) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                ContactDetailCallback onSuccess = new ContactDetailCallback(contactDetailFragment, 4);
                ContactDetailCallback onError = new ContactDetailCallback(contactDetailFragment, 5);
                ApiRepository apiRepository = adminViewModel.apiRepository;
                String id = adminViewModel.contact.getId();
                // The 60-second RxJava timeout turns a silent server into a TimeoutException for
                // the type 5 callback; success goes through ActionCallback to the type 4 callback,
                // which closes the progress dialog and leaves the screen. A new request overwrites
                // any earlier subscription held in requestDisposable.
                contactDetailFragment.requestDisposable = apiRepository.applySchedulers(apiRepository.apiService.adminRequest(apiRepository.session.getToken(), id)).timeout(60L, TimeUnit.SECONDS)
                        .subscribe(new ActionCallback(adminViewModel, onSuccess, 0), onError);
            } else if (type == 5) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                // The removal result is observed on the fragment's lifecycle; the EventObserver
                // hands it to the type 6 callback, which navigates back only on TRUE.
                contactDetailFragment.activityViewModel.removeContact(contactDetailFragment.contact, contactDetailFragment.session.getUserId()).observe(contactDetailFragment, new EventObserver<>(new ContactDetailCallback(contactDetailFragment, 6)));
            } else if (type == 6) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                ContactDetailCallback onSuccess = new ContactDetailCallback(contactDetailFragment, 7);
                ContactDetailCallback onError = new ContactDetailCallback(contactDetailFragment, 8);
                ApiRepository apiRepository = adminViewModel.apiRepository;
                String id = adminViewModel.contact.getId();
                // Same shape as type 4 but for adminDelete: success reaches the type 7 callback,
                // and errors reach the type 8 callback, which uses the request error handler.
                contactDetailFragment.requestDisposable = apiRepository.applySchedulers(apiRepository.apiService.adminDelete(apiRepository.session.getToken(), id)).timeout(60L, TimeUnit.SECONDS)
                        .subscribe(new ActionCallback(adminViewModel, onSuccess, 1), onError);
            } else {
                BaseFragment baseFragment = this.fragment;
                // Reached with type 7 once the call that fetchList creates is answered.
                baseFragment.showPleaseWait();
            }
        }
    }

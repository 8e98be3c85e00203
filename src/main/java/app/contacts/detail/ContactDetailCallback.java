/*
 * One callback object serves the contact detail screen through four interfaces, and the type
 * chosen at construction decides what each entry point does. As a Consumer it handles results and
 * errors of requests, either marking contacts changed or routing a Throwable to one of the
 * fragment's error handlers. As a completion action it closes the progress dialog and leaves the
 * screen; as a value callback it opens a group chat or leaves on a true Boolean; as a permission
 * callback it runs fetchList for the contact.
 */
package app.contacts.detail;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.db.model.ContactItem;

import java.util.Objects;

import io.reactivex.disposables.Disposable;
import app.functions.CompletionAction;
import io.reactivex.functions.Consumer;
import app.support.BooleanCallback;
import app.support.DeepLinkRouter;
import app.support.ValueCallback;

    public final class ContactDetailCallback implements ValueCallback, BooleanCallback, Consumer, CompletionAction {
        // Selects which result this callback handles.
        public final int type;
        /**
         * The fragment that every branch reads and drives, held as a plain reference for as long
         * as the callback stays registered.
         */
        public final ContactDetailFragment fragment;

        public ContactDetailCallback(ContactDetailFragment contactDetailFragment, int type) {
            this.type = type;
            this.fragment = contactDetailFragment;
        }

        @Override
        public final void accept(Object obj) {
            switch (this.type) {
                // Success of the favourite toggle: the updated contact is not read, only TRUE is
                // set on contactsChanged in the shared activity view model.
                case 2:
                    ContactDetailFragment contactDetailFragment = this.fragment;
                    ContactItem contactItem = (ContactItem) obj;
                    contactDetailFragment.activityViewModel.contactsChanged.setValue(Boolean.TRUE);
                    return;
                // Error of the favourite toggle, passed to the base fragment's general error
                // handler.
                case 3:
                    BaseFragment baseFragment = this.fragment;
                    Throwable error = (Throwable) obj;
                    baseFragment.handleError(error);
                    return;
                case 5:
                    ContactDetailFragment.handleRequestError(this.fragment, (Throwable) obj);
                    return;
                // Types 5, 8 and any other value go to the fragment's request error handler, which
                // also receives the errors of the admin request and the admin delete.
                default:
                    ContactDetailFragment.handleRequestError(this.fragment, (Throwable) obj);
                    return;
            }
        }

        @Override
        public final void onResult(boolean granted) {
            ContactDetailFragment contactDetailFragment = this.fragment;
            Objects.requireNonNull(contactDetailFragment);
            // A denied permission does nothing. The call's subscription is added to
            // createDisposables, so it lives as long as that set.
            if (granted) {
                // fetchList starts a call with the contact after the call permissions.
                Disposable subscription = contactDetailFragment.preferenceStore.fetchList(contactDetailFragment, contactDetailFragment.contact.getId(), new ContactDetailTask(contactDetailFragment, 7));
                contactDetailFragment.createDisposables.add(subscription);
            }
        }

        @Override
        public final void run() {
            // Each type dismisses the progress dialog before navigating back from the fragment's
            // current view.
            int type = this.type;
            if (type != 4) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                contactDetailFragment.dismissProgressDialog();
            } else {
                ContactDetailFragment contactDetailFragment = this.fragment;
                contactDetailFragment.dismissProgressDialog();
            }
            this.fragment.navigateBackFromView(this.fragment.getView());
        }

        @Override
        public final void invoke(Object obj) {
            // Type 0 reads the value as a group id and navigates only when it is non-empty; null
            // or "" is ignored.
            if (this.type == 0) {
                BaseFragment baseFragment = this.fragment;
                String groupId = (String) obj;
                Objects.requireNonNull(baseFragment);
                if (groupId != null && !groupId.isEmpty()) {
                    DeepLinkRouter.navigateSafely(baseFragment.getNavController(), new SeniorNavDirections.ActionGlobalNavGroupChat(groupId));
                }
            } else {
                // Other types, such as 6 from contact removal, read a Boolean and leave the screen
                // only on TRUE; null and FALSE do nothing.
                ContactDetailFragment contactDetailFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(contactDetailFragment);
                if (bool != null && bool.booleanValue()) {
                    contactDetailFragment.navigateBackFromView(contactDetailFragment.getView());
                }
            }
        }
    }

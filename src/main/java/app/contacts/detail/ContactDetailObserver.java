/*
 * Observer for the contact detail screen whose type picks how an incoming value is applied. Type 0
 * stores admin statistics in the view model, type 1 rebuilds the contact from a full user record,
 * and other types handle the chat id from the lookup that the detail click listener starts. Null
 * values are ignored in the first two cases.
 */
package app.contacts.detail;

import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.UserAdminStats;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

import analytics.events.FirebaseEvents;
import app.lifecycle.ValueObserver;
import app.support.DeepLinkRouter;
import app.viewmodel.AdminViewModel;

    public final class ContactDetailObserver implements ValueObserver {
        // Selects which value this observer handles.
        public final int type;
        public final ContactDetailFragment fragment;

        public ContactDetailObserver(ContactDetailFragment contactDetailFragment, int type) {
            this.type = type;
            this.fragment = contactDetailFragment;
        }

        @Override
        public final void onChanged(Object obj) {
            int type = this.type;
            if (type == 0) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                UserAdminStats userAdminStats = (UserAdminStats) obj;
                Objects.requireNonNull(contactDetailFragment);
                // A null emission leaves the previous statistics in place.
                if (userAdminStats != null) {
                    AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                    adminViewModel.adminStats = userAdminStats;
                    adminViewModel.notifyPropertyChanged(0);
                }
            } else if (type == 1) {
                ContactDetailFragment contactDetailFragment = this.fragment;
                FullUser fullUser = (FullUser) obj;
                Objects.requireNonNull(contactDetailFragment);
                if (fullUser != null) {
                    // The fragment and the view model receive the same new contact object so later
                    // reads from either agree, and the contact image is then loaded again for it.
                    contactDetailFragment.contact = ContactItem.createOscarContact(fullUser);
                    AdminViewModel adminViewModel = contactDetailFragment.detailViewModel;
                    adminViewModel.contact = contactDetailFragment.contact;
                    adminViewModel.notifyPropertyChanged(0);
                    contactDetailFragment.loadContactImage();
                }
            } else {
                ContactDetailFragment contactDetailFragment = this.fragment;
                String groupId = (String) obj;
                Objects.requireNonNull(contactDetailFragment);
                // A found id navigates straight to the chat and logs the message action; a null id
                // starts the chat load, whose result is not handled here.
                if (groupId != null) {
                    DeepLinkRouter.navigateSafely(contactDetailFragment.getNavController(), new ActionNavContactDetailFragmentToNavGroupChat(groupId));
                    FirebaseEvents.logSelectContent("message", "ACTION");
                } else {
                    // (openGroupChat: loadGroupChat finds the one-to-one chat with this user or creates it.)
                    contactDetailFragment.adminRequestViewModel.loadGroupChat(contactDetailFragment.contact.getId());
                }
            }
        }
    }

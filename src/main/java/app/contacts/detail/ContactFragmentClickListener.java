/*
 * Click actions for the contact screen, selected by type: a permission check, going back after
 * clearing the last request, going back and then opening the device gallery, or opening a chat for
 * the contact.
 */
package app.contacts.detail;

import android.view.View;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.contacts.ContactFragment;

import java.util.Objects;

import analytics.events.FirebaseEvents;
import app.callbacks2.CallbackDispatcher;
import app.support.DeepLinkRouter;

    public final class ContactFragmentClickListener implements View.OnClickListener {
        // Selects which click action this listener performs.
        public final int type;
        public final ContactFragment fragment;

        public ContactFragmentClickListener(ContactFragment contactFragment, int type) {
            this.type = type;
            this.fragment = contactFragment;
        }

        @Override
        public final void onClick(View view) {
            int type = this.type;
            if (type == 0) {
                ContactFragment contactFragment = this.fragment;
                BaseActivity activity = (BaseActivity) contactFragment.getActivity();
                // Stores the dispatcher as the activity's permissionCallback and passes that same
                // object to checkPermissions, with the clicked view held inside it.
                activity.checkPermissions(activity.permissionCallback = new CallbackDispatcher(contactFragment, view), 10, BaseActivity.requestDialogPhoto);
            } else if (type == 1) {
                ContactFragment contactFragment = this.fragment;
                // lastRequest is cleared to an empty string before leaving, so types 1 and 2 do
                // the same thing.
                contactFragment.lastRequest = "";
                contactFragment.navigateBackFromView(view);
            } else if (type == 2) {
                ContactFragment contactFragment = this.fragment;
                contactFragment.lastRequest = "";
                contactFragment.navigateBackFromView(view);
            } else if (type == 3) {
                BaseFragment baseFragment = this.fragment;
                // Navigates back first, then opens the device gallery on the same navigation
                // controller.
                baseFragment.navigateBackFromView(view);
                DeepLinkRouter.navigateSafely(baseFragment.getNavController(), new SeniorNavDirections.ActionRemoteAdminToNavDeviceGalleryFragment());
            } else {
                ContactFragment contactFragment = this.fragment;
                Objects.requireNonNull(contactFragment);
                FirebaseEvents.logSelectContent("message", "ACTION");
                // The fragment's contactId is passed as the chat argument; types 4 and above all
                // take this branch after logging the message action.
                String newMessage = contactFragment.contactId;
                DeepLinkRouter.navigateSafely(contactFragment.getNavController(), new ActionEventInfoToNavGroupChat(newMessage));
            }
        }
    }

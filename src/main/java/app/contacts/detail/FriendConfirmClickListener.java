/*
 * Confirms a friend request on click. It clears the fragment's last request, shows a progress
 * dialog, and calls friendConfirm with the session token and the request id taken from the
 * arguments.
 */
package app.contacts.detail;

import android.os.Bundle;
import android.view.View;

import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;
import io.reactivex.Observable;

public class FriendConfirmClickListener implements View.OnClickListener {
      public final ContactFragment contactFragment;
      public final Bundle arguments;

      public FriendConfirmClickListener(ContactFragment fragment, Bundle bundle) {
            contactFragment = fragment;
            arguments = bundle;
      }

      @Override
      public void onClick(View view) {
            // Reset before the request is sent, so it is already empty when either callback runs.
            contactFragment.lastRequest = "";

            String fromRequest = arguments.getString("from_request");
            String fromId = arguments.getString("from_id");

            contactFragment.showProgressDialogInternal(R.string.confirming_friend_wait, false, null);

            ApiRepository contactRepository = contactFragment.contactRepository;
            Observable confirmObservable = contactRepository.applySchedulers(
                    contactRepository.apiService.friendConfirm(contactRepository.session.getToken(), fromRequest));
            // The subscription is kept on the fragment. Success goes to ContactFragmentCallback
            // variant 0 and any error to variant 1.
            contactFragment.subscription = confirmObservable.subscribe(new ContactFragmentCallback(contactFragment, 0), new ContactFragmentCallback(contactFragment, 1));
      }
}

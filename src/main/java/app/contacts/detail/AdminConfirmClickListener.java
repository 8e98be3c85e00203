/*
 * Confirms an admin request when its view is clicked. It reads the request id from the fragment's
 * arguments, shows a progress dialog, and sends an admin-confirm call with the session token
 * through the fragment's repository.
 */
package app.contacts.detail;

import android.os.Bundle;
import android.view.View;

import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;
import io.reactivex.Observable;
import app.ui.MultiCallback;

public class AdminConfirmClickListener implements View.OnClickListener {
      public final ContactFragment contactFragment;
      public final Bundle arguments;

      public AdminConfirmClickListener(ContactFragment fragment, Bundle bundle) {
            contactFragment = fragment;
            arguments = bundle;
      }

      @Override
      public void onClick(View view) {
            String fromRequest = arguments.getString("from_request");
            String fromId = arguments.getString("from_id");

            contactFragment.showProgressDialogInternal(R.string.confirming_friend_wait, false, null);

            ApiRepository contactRepository = contactFragment.contactRepository;
            // The API call is wrapped by applySchedulers before subscribing. Success goes to
            // ContactFragmentCallback variant 2, which hands the senior user to the user
            // repository and navigates back. Errors go to a MultiCallback built from this
            // listener.
            Observable confirmObservable = contactRepository.applySchedulers(
                    contactRepository.apiService.adminConfirm(contactRepository.session.getToken(), fromRequest));
            confirmObservable.subscribe(new ContactFragmentCallback(contactFragment, 2), new MultiCallback(this));
      }
}

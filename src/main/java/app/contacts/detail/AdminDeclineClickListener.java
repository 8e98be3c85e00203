package app.contacts.detail;

import android.os.Bundle;
import android.view.View;

import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;
import io.reactivex.Observable;

/**
 * Declines the admin request named by "from_request". On success, variant 3 removes the request
 * locally and navigates back; variant 1 handles errors and closes the progress dialog.
 */
public class AdminDeclineClickListener implements View.OnClickListener {
      public final ContactFragment contactFragment;
      public final Bundle arguments;

      public AdminDeclineClickListener(ContactFragment fragment, Bundle bundle) {
            contactFragment = fragment;
            arguments = bundle;
      }

      @Override
      public void onClick(View view) {
            String fromRequest = arguments.getString("from_request");
            String fromId = arguments.getString("from_id");

            // This uses the same waiting text as the confirm action.
            contactFragment.showProgressDialogInternal(R.string.confirming_friend_wait, false, null);

            ApiRepository contactRepository = contactFragment.contactRepository;
            Observable declineObservable = contactRepository.applySchedulers(
                    contactRepository.apiService.declineAdmin(contactRepository.session.getToken(), fromRequest));
            declineObservable.subscribe(new ContactFragmentCallback(contactFragment, 3), new ContactFragmentCallback(contactFragment, 1));
      }
}

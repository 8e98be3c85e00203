/*
 * Click handler for the contact screen whose two type branches run the same steps on the fragment:
 * clear lastRequest to an empty string, then check its viewModel with Objects.requireNonNull.
 */
package app.contacts.detail;

import android.view.View;

import com.lanlenex.oscar.apps.contacts.ContactFragment;

import java.util.Objects;

    public final class ContactFragmentThrowingClickListener implements View.OnClickListener {
        // Selects which click action this listener performs.
        public final int type;
        /**
         * The fragment whose lastRequest and viewModel each click touches.
         */
        public final ContactFragment fragment;

        public ContactFragmentThrowingClickListener(ContactFragment contactFragment, String str, int type) {
            this.type = type;
            this.fragment = contactFragment;
        }

        @Override
        public final void onClick(View view) {
            if (this.type != 0) {
                ContactFragment contactFragment = this.fragment;
                contactFragment.lastRequest = "";
                Objects.requireNonNull(contactFragment.viewModel);
                throw null;
            } else {
                ContactFragment contactFragment = this.fragment;
                contactFragment.lastRequest = "";
                Objects.requireNonNull(contactFragment.viewModel);
                throw null;
            }
        }
    }

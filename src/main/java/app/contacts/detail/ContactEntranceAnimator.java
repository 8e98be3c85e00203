/*
 * Plays one of three entrance animations on a ContactFragment, chosen by variant when run. Each
 * animation brings views to full scale, full opacity or zero Y offset, so the views must start
 * shrunk, transparent or offset for anything visible to happen.
 */
package app.contacts.detail;

import com.lanlenex.oscar.apps.contacts.ContactFragment;

public final class ContactEntranceAnimator implements Runnable {
      // 0: action buttons and header, 1: close button, otherwise: event text
      public final int variant;

      public ContactEntranceAnimator(ContactFragment contactFragment, int variant) {
            this.variant = variant;
            this.fragment = contactFragment;
      }

      public final ContactFragment fragment;

      @Override
      public final void run() {
            switch (this.variant) {
                  case 0:
                        ContactFragment contactFragment = this.fragment;
                        // The three action buttons start 100 ms apart, at 500, 600 and 700 ms, and
                        // each lasts 250 ms, so the last one settles at 950 ms.
                        contactFragment.call_layout.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(500).setDuration(250).start();
                        contactFragment.message_layout.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(600).setDuration(250).start();
                        contactFragment.photo_layout.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(700).setDuration(250).start();
                        contactFragment.user_image.animate().alpha(1.0f).setDuration(500).start();
                        contactFragment.user_name.animate().translationY(0.0f).alpha(1.0f).setDuration(350).setStartDelay(500).start();
                        return;
                  case 1:
                        // The 950 ms delay starts the close button just as the photo button in
                        // variant 0 finishes, when both are started together.
                        this.fragment.close.animate().setDuration(250).setStartDelay(950).scaleX(1.0f).scaleY(1.0f).start();
                        return;
                  default:
                        this.fragment.eventText.animate().setDuration(250).setStartDelay(250).alpha(1.0f).translationY(0.0f).start();
                        return;
            }
      }
}

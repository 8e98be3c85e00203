/*
 * Makes the fragment's senior_name view visible as soon as the animation it listens to starts, so
 * the name stays hidden until then. The adapter leaves every other animation event as a no-op.
 */
package app.contacts.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanlenex.oscar.apps.contacts.ContactFragment;

public class ContactFragmentAnimatorListener extends AnimatorListenerAdapter {
      public final ContactFragment fragment;

      public ContactFragmentAnimatorListener(ContactFragment fragment) {
            this.fragment = fragment;
      }

      @Override
      public void onAnimationStart(Animator animator) {
            fragment.senior_name.setVisibility(View.VISIBLE);
      }
}

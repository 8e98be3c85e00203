/*
 * Click listener for two sales-screen controls. Mode 0 navigates back from the clicked view. Any
 * other mode asks the user repository for the signed-in user's record, with a MultiCallback bound
 * to the fragment to receive the result.
 */
package app.ui2;

import android.view.View;

import app.ui.MultiCallback;
import com.lanlenex.oscar.apps.SalesFragment;
import app.data.UserRepository;

public final class SalesClickListener implements View.OnClickListener {
    // 0 navigates back, anything else loads the current user.
    public final int mode;
    public final SalesFragment fragment;

    public SalesClickListener(SalesFragment salesFragment, int value) {
        this.mode = value;
        this.fragment = salesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: fragment.navigateBackFromView(view);
                return;
            default: SalesFragment salesFragment = fragment;
                UserRepository userRepository = salesFragment.userRepository;
                MultiCallback multiCallback = new MultiCallback(salesFragment);
                // The user id is read from the repository's helper on each click, so a change of
                // signed-in user between clicks is picked up.
                userRepository.fetchUser(userRepository.idHelper.getUserId(), multiCallback);
                return;
        }
    }
}

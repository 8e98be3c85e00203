/*
 * Click handler for an AddContactFragment whose behaviour is fixed by the variant given at
 * construction. Variant 0 hides the keyboard and navigates back; any other value expands the
 * fragment's search view.
 */
package app.ui2;

import android.view.View;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.AddContactFragment;

import app.viewmodel.HelperUtils;

public final class AddContactClickListener implements View.OnClickListener {
    public final int variant;
    public final AddContactFragment fragment;

    public AddContactClickListener(AddContactFragment addContactFragment, int variant) {
        this.variant = variant;
        this.fragment = addContactFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                BaseFragment fragment = this.fragment;
                // The keyboard is hidden through the clicked view before navigation leaves the
                // screen.
                HelperUtils.hideKeyboard(view);
                fragment.navigateBackFromView(view);
                return;
            }
            default:
                // setIconified(false) opens the search field instead of leaving it collapsed to
                // its icon.
                this.fragment.searchView.setIconified(false);
                return;
        }
    }
}

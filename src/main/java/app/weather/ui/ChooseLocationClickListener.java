/*
 * Routes clicks on the choose-location screen to ChooseLocationFragment by the kind set at
 * construction: kind 0 navigates back from the clicked view, and any other kind calls
 * onPlaceSelected with null.
 */
package app.weather.ui;

import android.view.View;

import com.lanlenex.oscar.apps.weather.ChooseLocationFragment;

public final class ChooseLocationClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseLocationFragment fragment;

    public ChooseLocationClickListener(ChooseLocationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                this.fragment.onPlaceSelected(null);
                return;
            }
            // Kind 0 breaks out of the switch to the back navigation below.
            case 0: 
        }
        this.fragment.navigateBackFromView(view);
    }
}

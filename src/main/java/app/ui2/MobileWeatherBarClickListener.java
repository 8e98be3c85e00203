/*
 * Routes each click to the static MobileWeatherBarFragment.onCardClicked, together with the
 * fragment given at construction and the view that was clicked.
 */
package app.ui2;

import android.view.View;

import com.lanlenex.oscar.apps.MobileWeatherBarFragment;

public final class MobileWeatherBarClickListener implements View.OnClickListener {
    public final int mode;
    public final MobileWeatherBarFragment fragment;

    public MobileWeatherBarClickListener(MobileWeatherBarFragment mobileWeatherBarFragment, int n) { this.mode = n;  this.fragment = mobileWeatherBarFragment; }

    @Override
    public final void onClick(View view) {
        MobileWeatherBarFragment.onCardClicked(this.fragment, view);
    }
}

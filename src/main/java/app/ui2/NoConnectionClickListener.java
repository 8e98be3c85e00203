package app.ui2;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;

public final class NoConnectionClickListener implements View.OnClickListener {
    // 0 retries, anything else hands the activity to the connector.
    public final int mode;
    public final NoConnectionFragment fragment;

    public NoConnectionClickListener(NoConnectionFragment noConnectionFragment, int value) {
        this.mode = value;
        this.fragment = noConnectionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Retry only sets the spinning state, with the arguments true and false.
            case 0: fragment.setSpinning(true, false);
                return;
            // The cast requires the fragment to be attached to a BaseActivity; any other activity
            // throws ClassCastException.
            default: fragment.itemCache.openWifiPicker((BaseActivity) fragment.getActivity()); // scan and offer the Wi-Fi networks
                return;
        }
    }
}

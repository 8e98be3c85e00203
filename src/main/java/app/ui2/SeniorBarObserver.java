/*
 * Observer for the senior status bar whose mode selects one of two updates: setting the signal
 * icon from a drawable resource id, or redrawing the battery widgets from a battery state. Both
 * modes ignore null values, leaving the last shown state on screen.
 */
package app.ui2;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import app.viewmodel.StatusViewModel;
import androidx.lifecycle.Observer;
import com.lanlenex.oscar.apps.SeniorBarFragment;
import com.lanlenex.silvertech.R;

public final class SeniorBarObserver implements Observer {
    // 0 observes the status icon resource, anything else the battery state.
    public final int mode;
    public final SeniorBarFragment fragment;

    public SeniorBarObserver(SeniorBarFragment seniorBarFragment, int value) {
        this.mode = value;
        this.fragment = seniorBarFragment;
    }

    @Override
    public final void onChanged(Object object) {
        SeniorBarFragment seniorBarFragment = this.fragment;
        switch (mode) {
            case 0: {
                Integer iconResource = (Integer) object;
                if (iconResource != null) {
                    seniorBarFragment.wifiSignal.setImageResource(iconResource);
                }
                return;
            }
            default: {
                StatusViewModel.BatteryState state = (StatusViewModel.BatteryState) object;
                if (state != null) {
                    seniorBarFragment.chargingIcon.setVisibility(state.plugged ? View.VISIBLE : View.GONE);
                    // The same level value fills the percent text and the progress bar.
                    String text = seniorBarFragment.getString(R.string.percents, Integer.valueOf(state.level));
                    seniorBarFragment.batteryValueText.setText(text);
                    seniorBarFragment.batteryProgress.setProgress(state.level);
                    // MULTIPLY tints the progress drawable with the state's colour. setColorFilter
                    // replaces any earlier filter, so each update shows only the latest colour.
                    seniorBarFragment.batteryProgress.getProgressDrawable()
                            .setColorFilter(new PorterDuffColorFilter(state.color, PorterDuff.Mode.MULTIPLY));
                }
                return;
            }
        }
    }
}

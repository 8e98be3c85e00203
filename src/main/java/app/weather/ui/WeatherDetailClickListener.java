/*
 * Forwards every click to WeatherSettingsDialog.toggleDegree with the owning dialog and the
 * clicked view; the switch has only a default branch, so kind has no effect.
 */
package app.weather.ui;

import android.view.View;

import com.lanlenex.oscar.apps.weather.WeatherFragment;

public final class WeatherDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final WeatherFragment.WeatherSettingsDialog owner;

    public WeatherDetailClickListener(WeatherFragment.WeatherSettingsDialog weatherSettingsDialog, int kind) {
        this.kind = kind;
        this.owner = weatherSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                WeatherFragment.WeatherSettingsDialog.toggleDegree(this.owner, view);
                return;
            }
        }
    }
}

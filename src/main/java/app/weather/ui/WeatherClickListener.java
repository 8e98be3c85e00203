/*
 * Dispatches clicks on the weather screen by the kind set at construction: kind 0 closes the
 * screen by navigating up, kind 1 opens the weather settings dialog through the fragment's
 * fragment manager, and any other kind opens the choose-location screen with the current user's
 * ID.
 */
package app.weather.ui;

import android.view.View;

import app.navigation.NavigationController;
import app.support.DeepLinkRouter;
import com.lanlenex.oscar.apps.weather.WeatherFragment;

public final class WeatherClickListener implements View.OnClickListener {
    public final int kind;
    public final WeatherFragment fragment;

    public WeatherClickListener(WeatherFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                WeatherFragment weatherFragment = this.fragment;
                // The directions constructor throws IllegalArgumentException when the view model's
                // userId is null.
                ActionNavWeatherToChooseLocation directions = new ActionNavWeatherToChooseLocation(weatherFragment.viewModel2.userId);
                // getView() is null outside the fragment's view lifecycle, so this click has to
                // arrive while the view exists.
                DeepLinkRouter.navigateSafely(androidx.navigation.Navigation.findNavController(weatherFragment.getView()), directions);
                return;
            }
            case 1: {
                WeatherFragment weatherFragment = this.fragment;
                WeatherFragment.WeatherSettingsDialog weatherSettingsDialog = new WeatherFragment.WeatherSettingsDialog(weatherFragment.locationViewModel);
                weatherFragment.runWithFragmentManager(new app.colorchooser.CallbackDispatcher(weatherSettingsDialog));
                return;
            }
            // Kind 0 breaks out of the switch to the close logic below.
            case 0: 
        }
        WeatherFragment weatherFragment = this.fragment;
        // Disable the button first so a double tap navigates up only once
        if (weatherFragment.closeButton.isEnabled()) {
            weatherFragment.closeButton.setEnabled(false);
            NavigationController.find(view).navigateUp();
        }
    }
}

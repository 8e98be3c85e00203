/*
 * A header bar showing current weather, the weekday, the date and a notification badge. onAttach
 * fills the inherited dependency fields and takes weatherViewModel from notifierProvider.
 * onCreateView inflates a data-bound layout, gives three views click listeners, writes today's
 * weekday and month-day, and registers this fragment as the observer of weatherData. onChanged
 * then fills in the temperature, city and condition icon. handleIntent re-runs the notification
 * badge and top-bar setup once a binding exists, and onCardClicked navigates to the weather
 * screen.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.model.weather.WeatherCondition;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;
import app.data.WeatherRepository;
import app.databinding.HeaderBaseBinding;
import app.di2.AppComponent;
import app.launcher.WeatherIconLoader;
import app.ui.WeatherDirections;
import app.ui2.MobileWeatherBarClickListener;

import java.util.Calendar;
import java.util.Objects;

public class MobileWeatherBarFragment extends BaseFragment
        implements Observer {

    /**
     * Null until onCreateView runs. onChanged and handleIntent both reach views through it.
     */
    public HeaderBaseBinding binding;

    /**
     * Source of the weather updates and of the degree unit used to format them.
     */
    public WeatherRepository weatherViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        AppComponent appComponent =
                (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.uploadProvider.get();
        audioPermissionRequest = appComponent.sessionProvider.get();
        analyticsTracker = appComponent.createCacheHelper();
        itemCache = appComponent.dataSourceProvider.get();
        preferenceStore = appComponent.createRequestHelper();
        uiState = appComponent.workerProvider.get();
        rxBus = appComponent.databaseProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
        weatherViewModel = appComponent.notifierProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_mobile_weather_bar,
                        container, false
                );
        // Indices 0, 1 and 2 go to the right icon, the detail text and the title text.
        binding.rightIcon
                .setOnClickListener(new MobileWeatherBarClickListener(this, 0));

        binding.detailText
                .setOnClickListener(new MobileWeatherBarClickListener(this, 1));

        binding.titleText
                .setOnClickListener(new MobileWeatherBarClickListener(this, 2));

        // One Calendar reading feeds both strings, so the weekday and the date describe the same
        // moment. "EEEE" gives the full weekday name, and "MMMM d" gives the full month name with
        // an unpadded day number.
        Calendar calendar = Calendar.getInstance();
        String day = DateUtils.formatWithPattern(calendar.getTime(), "EEEE");
        binding.footerText.setText(day);

        String date =
                DateUtils.formatWithPattern(calendar.getTime(), "MMMM d");
        binding.subtitleText.setText(date);

        // Registers this fragment as the observer, with the view's lifecycle passed as the owner.
        // Each update arrives in onChanged.
        weatherViewModel.weatherData
                        .observe(getViewLifecycleOwner(), MobileWeatherBarFragment.this);

        final ImageView ivNotificationsIcon = binding.getRoot()
            .findViewById(R.id.ivNotificationIcon);
        final TextView tvNotificationCounter = binding.getRoot()
            .findViewById(R.id.tvNotificationCounter);

        // The same setup is repeated in handleIntent so the badge can be refreshed when an intent
        // arrives.
        setupNotificationBadge(ivNotificationsIcon, tvNotificationCounter);
        setupTopBarNotifications(binding.leftIcon);
        return binding.getRoot();
    }

    /**
     * Static helper that takes the fragment explicitly. It throws NullPointerException for a null
     * fragment, then sends a WeatherDirections built with null through navigateSafely on the
     * fragment's nav controller.
     */
    public static void onCardClicked(MobileWeatherBarFragment fragment, View view) {
        Objects.requireNonNull(fragment);
        WeatherDirections action =
                new WeatherDirections(null);

        DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
    }

    @Override
    public void onChanged(Object newState) {
        // The cast assumes weatherData emits Weather. A null update changes nothing, so the
        // previous text and icon remain.
        Weather weather = ((Weather) newState);
        if (weather != null) {
            Weather.Degree degree = weatherViewModel.getDegree();
            String tempUnit;
            // Only CELSIUS gives "C"; any other degree value, null included, gives "F". A
            // temperature of 21 in Celsius is shown as "21C".
            if (degree == Weather.Degree.CELSIUS) {
                tempUnit = "C";
            } else {
                tempUnit = "F";
            }
            binding.detailText
                    .setText(weather.getCurrentTemperature(degree) + tempUnit);
            binding.titleText.setText(weather.getLocation().getCity());
            WeatherCondition condition = weather.getCurrent().getCondition();
            // The icon is loaded from the condition's code and URL into the right icon view.
            WeatherIconLoader
                    .load(binding.rightIcon, condition.getIconCode(),
                            condition.getIconUrl()
                    );
        }
    }

    @Override
    public void handleIntent(final Intent intent) {
        // An intent that arrives before onCreateView has set the binding is ignored.
        if (binding != null) {
            final ImageView ivNotificationsIcon = binding.getRoot()
                .findViewById(R.id.ivNotificationIcon);
            final TextView tvNotificationCounter = binding.getRoot()
                .findViewById(R.id.tvNotificationCounter);
            setupNotificationBadge(ivNotificationsIcon, tvNotificationCounter);
            setupTopBarNotifications(binding.leftIcon);
        }
    }
}

/*
 * Shows one row per forecast day in a RecyclerView. The constructor flattens each Forecast into
 * five parallel string lists (maximum and minimum temperature in the chosen degree unit, date,
 * icon code, icon URL), and onBindViewHolder reads the entry at the row's position from each list.
 * Rows are inflated from daily_forecast_item and keep their views in DailyForecastViewHolder, the
 * date is turned into a weekday name at bind time, and the icon is drawn through
 * WeatherIconLoader.
 */
package app.weather.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.launcher.WeatherIconLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.weather.Forecast;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyForecastAdapter extends RecyclerView.Adapter {

    /**
     * Index i in every one of these lists refers to forecast i; they are filled together, so their
     * sizes always match.
     */
    public List<String> maxTemps = new ArrayList<>(10);
    public List<String> minTemps = new ArrayList<>(10);
    public List<String> dates = new ArrayList<>(10);
    public List<String> iconCodes = new ArrayList<>(10);
    public List<String> iconUrls = new ArrayList<>(10);

    public LayoutInflater inflater;

    public DailyForecastAdapter(Context context,
                                Weather.Degree degree,
                                List<Forecast> forecasts) {
        // An empty forecasts list yields zero rows; every value is copied out as a string here, so
        // later changes to the Forecast objects don't reach the adapter.
        for (Forecast forecast : forecasts) {
            maxTemps.add(forecast.getDay().getTemperatureMax(degree));
            minTemps.add(forecast.getDay().getTemperatureMin(degree));
            dates.add(forecast.getDate());
            iconCodes.add(forecast.getDay().getCondition().getIconCode());
            iconUrls.add(forecast.getDay().getCondition().getIconUrl());
        }
        inflater = LayoutInflater.from(context);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        builder.displayer(new FadeInBitmapDisplayer(1));
        builder.build();
    }

    @Override
    public int getItemCount() {
        // The date list stands for all five, since they grow in lockstep.
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyForecastViewHolder dayForecastViewHolder = (DailyForecastViewHolder) holder;
        String dateString = dates.get(position);
        // A date such as one in yyyy-MM-dd form is parsed, then formatted with the pattern EEEE,
        // the SimpleDateFormat pattern for the full weekday name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // On a ParseException the error is swallowed and dayText keeps whatever text the recycled
        // holder last had.
        try {
            Date date = dateFormat.parse(dateString);
            String DATE_FORMAT = "EEEE";
            String formattedDate = DateUtils.formatWithPattern(date, DATE_FORMAT);
            dayForecastViewHolder.dayText.setText(formattedDate);
        } catch (ParseException ignored) {
        }
        dayForecastViewHolder.maxTempText.setText(maxTemps.get(position));
        dayForecastViewHolder.minTempText.setText(minTemps.get(position));
        // A null icon code is reported to Crashlytics as a non-fatal exception, yet the row is
        // still bound and the null is passed to the loader.
        if (iconCodes.get(position) == null) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException(
                            "iconCode == null: mIconCodes.size = " +
                                    iconCodes.size() + ", position = " + position));
        }
        WeatherIconLoader.load(dayForecastViewHolder.iconImage, iconCodes.get(position), iconUrls.get(position));
        // The row view carries its own holder as its tag, so code that has only the view can reach
        // the holder.
        dayForecastViewHolder.itemView.setTag(dayForecastViewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved.
        return new DailyForecastViewHolder(inflater.inflate(R.layout.daily_forecast_item, parent, false));
    }

    public static class DailyForecastViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView maxTempText;
        public ImageView iconImage;
        public TextView minTempText;

        public DailyForecastViewHolder(@NonNull View itemView) {
            super(itemView);
            // The time and image ids come from another package's R class, while max_temp and
            // min_temp come from this app's R.
            dayText = itemView.findViewById(com.obrenor.client.R.id.time);
            maxTempText = itemView.findViewById(R.id.max_temp);
            iconImage = itemView.findViewById(com.obrenor.client.R.id.image);
            minTempText = itemView.findViewById(R.id.min_temp);
        }
    }
}

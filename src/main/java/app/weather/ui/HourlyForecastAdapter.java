/*
 * Shows the hourly forecast in a RecyclerView by flattening the hours of the given days, in order,
 * into four parallel string lists capped at 25 entries. The first entry's time is replaced by the
 * localized "now" string, which binding later spots because it fails to parse as a date. Each
 * other row shows its hour in 24-hour or 12-hour form per the device setting, along with the
 * temperature in the chosen unit and an icon loaded through WeatherIconLoader.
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

import app.launcher.WeatherIconLoader;
import com.lanlenex.oscar.model.weather.Forecast;
import com.lanlenex.oscar.model.weather.HourForecast;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.silvertech.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HourlyForecastAdapter extends RecyclerView.Adapter {

    public List<String> temps;
    public List<String> times;
    public List<String> iconCodes;
    public List<String> iconUrls;
    public Context context;

    public LayoutInflater inflater;

    public HourlyForecastAdapter(Context context,
                                 Weather.Degree degree,
                                 List<Forecast> forecasts) {

        this.context = context;

        temps = new ArrayList<>();
        times = new ArrayList<>();
        iconCodes = new ArrayList<>();
        iconUrls = new ArrayList<>();

        // i counts the hours already added and is checked after each add: after 24 adds i is 24,
        // so the 25th add sees 24 > 23 and the labelled break leaves both loops, giving 25
        // entries.
        int i = 0;
        forecasts:
        for (Forecast forecast : forecasts) {
            for (HourForecast hour : forecast.getHour()) {
                temps.add(hour.getTemperature(degree));
                times.add(hour.getTime());
                iconCodes.add(hour.getCondition().getIconCode());
                iconUrls.add(hour.getCondition().getIconUrl());

                if (i > 23)
                    break forecasts;

                i++;
            }
        }

        // With no hours at all there is nothing to relabel, and set(0, …) would throw on an empty
        // list.
        if (!times.isEmpty()) {
            times.set(0, context.getString(R.string.now));
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // All four lists grow together, so the time list's size is the row count.
        return times.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HourlyForecastViewHolder(inflater.inflate(R.layout.hourly_forecast_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HourlyForecastViewHolder hourlyForecastViewHolder = (HourlyForecastViewHolder) holder;
        String dateString = times.get(position);
        // A time part of 14:00 is shown as "14" in 24-hour mode and as "2 PM" or the locale's
        // equivalent in 12-hour mode.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date date = dateFormat.parse(dateString);

            if (android.text.format.DateFormat.is24HourFormat(context)) {
                hourlyForecastViewHolder.timeText.setText(new SimpleDateFormat("H", Locale.getDefault()).format(date));
            } else {
                hourlyForecastViewHolder.timeText.setText(new SimpleDateFormat("h a", Locale.getDefault()).format(date));
            }

            // Alpha is set on both paths because holders are recycled; otherwise a reused "now"
            // row would keep full opacity.
            hourlyForecastViewHolder.timeText.setAlpha(0.54f);
        } catch (ParseException e) {
            // The "now" label lands here because it is not a date; only position 0 is relabelled,
            // so any other unparsable row keeps its old text.
            if (position == 0) {
                hourlyForecastViewHolder.timeText.setText(R.string.now);
                hourlyForecastViewHolder.timeText.setAlpha(1f);
            }
        }
        hourlyForecastViewHolder.tempText.setText(temps.get(position));
        WeatherIconLoader.load(hourlyForecastViewHolder.iconImage, iconCodes.get(position), iconUrls.get(position));
        hourlyForecastViewHolder.itemView.setTag(hourlyForecastViewHolder);
    }

    public static class HourlyForecastViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView tempText;
        public ImageView iconImage;

        public HourlyForecastViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(com.obrenor.client.R.id.time);
            tempText = itemView.findViewById(R.id.temp);
            iconImage = itemView.findViewById(com.obrenor.client.R.id.image);
        }
    }
}

package com.lanlenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Map;

import static com.lanlenex.backend.Api.obj;

/**
 * The weather answer (location, current, forecast.forecastday[day, hour]) for a city of the data
 * file's "weather" table: each city has its monthly mean temperatures and daily range; a day's
 * values follow from the date, the hour's from the daily cycle, the sky from a seeded draw on
 * (city, date), so one city and day always give the same forecast.
 */
public class Weather {
    static final String[][] SKIES = {{"1000", "Sunny", "ffc107"}, {"1003", "Partly cloudy", "ffe082"}, {"1006", "Cloudy", "9e9e9e"},
            {"1063", "Patchy rain possible", "64b5f6"}, {"1183", "Light rain", "1e88e5"}, {"1213", "Light snow", "e0f7fa"}};

    static JsonObject forecast(JsonObject table, String q, int days) {
        if (q == null || q.isBlank()) throw new Main.Fail(400, "No city given");
        JsonObject city = null;
        String name = null;
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            if (e.getKey().equalsIgnoreCase(q.trim()) || q.toLowerCase().startsWith(e.getKey().toLowerCase() + ",")) {
                city = e.getValue().getAsJsonObject();
                name = e.getKey();
            }
        }
        java.util.regex.Matcher ll = java.util.regex.Pattern.compile("\\s*(-?[\\d.]+)\\s*,\\s*(-?[\\d.]+)\\s*").matcher(q);
        if (city == null && ll.matches()) {
            // Coordinates: the nearest station.
            double lat = Double.parseDouble(ll.group(1)), lon = Double.parseDouble(ll.group(2)), best = Double.MAX_VALUE;
            for (Map.Entry<String, JsonElement> e : table.entrySet()) {
                JsonObject c = e.getValue().getAsJsonObject();
                double d = Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow((c.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat)), 2);
                if (d < best) { best = d; city = c; name = e.getKey(); }
            }
        }
        if (city == null) throw new Main.Fail(404, "No weather station for " + q);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        JsonArray forecastday = new JsonArray();
        for (int i = 0; i < Math.min(days, 14); i++) {
            LocalDate d = now.toLocalDate().plusDays(i);
            double mean = mean(city, d), range = city.get("range").getAsDouble();
            String[] sky = sky(name, d, mean);
            JsonArray hours = new JsonArray();
            for (int hr = 0; hr < 24; hr++) {
                double t = round(mean + range / 2 * Math.cos((hr - 15) * Math.PI / 12));
                long epoch = d.atStartOfDay(ZoneOffset.UTC).plusHours(hr).toEpochSecond();
                hours.add(obj("time_epoch", epoch, "time", d + " " + String.format("%02d:00", hr), "temp_c", t,
                        "temp_f", round(t * 9 / 5 + 32), "is_day", hr >= 7 && hr < 19 ? 1 : 0, "condition", condition(sky, hr >= 7 && hr < 19)));
            }
            JsonObject day = obj("maxtemp_c", round(mean + range / 2), "mintemp_c", round(mean - range / 2), "avgtemp_c", round(mean),
                    "maxtemp_f", round((mean + range / 2) * 9 / 5 + 32), "mintemp_f", round((mean - range / 2) * 9 / 5 + 32),
                    "condition", condition(sky, true));
            forecastday.add(obj("date", d.toString(), "date_epoch", d.atStartOfDay(ZoneOffset.UTC).toEpochSecond(), "day", day, "hour", hours));
        }
        JsonObject nowHour = forecastday.get(0).getAsJsonObject().getAsJsonArray("hour").get(now.getHour()).getAsJsonObject();
        JsonObject current = obj("last_updated_epoch", now.toEpochSecond(), "temp_c", nowHour.get("temp_c"), "temp_f", nowHour.get("temp_f"),
                "is_day", nowHour.get("is_day"), "condition", nowHour.get("condition"));
        JsonObject location = obj("name", name, "country", city.get("country"), "lat", city.get("lat"), "lon", city.get("lon"),
                "tz_id", "UTC", "localtime_epoch", now.toEpochSecond(), "localtime", now.toLocalDate() + " " + String.format("%02d:%02d", now.getHour(), now.getMinute()));
        return obj("location", location, "current", current, "forecast", obj("forecastday", forecastday));
    }

    /** Monthly means, interpolated to the day. */
    static double mean(JsonObject city, LocalDate d) {
        JsonArray m = city.getAsJsonArray("monthly");
        int a = d.getMonthValue() - 1, b = (a + 1) % 12;
        double f = (d.getDayOfMonth() - 1) / (double) d.lengthOfMonth();
        return m.get(a).getAsDouble() * (1 - f) + m.get(b).getAsDouble() * f;
    }

    static String[] sky(String city, LocalDate d, double mean) {
        int k = Math.floorMod((city + d).hashCode() * 31 + 7, 5);
        return k == 4 && mean < 1 ? SKIES[5] : SKIES[k];
    }

    static JsonObject condition(String[] sky, boolean day) {
        // The icon's address, which the app loads (WeatherIconLoader; without one it shows none): this server's placeholder, a circle in the condition's colour.
        return obj("code", Integer.parseInt(sky[0]), "text", sky[1], "icon", Main.own("/icons/" + sky[2] + ".png"), "is_day", day ? 1 : 0);
    }

    static double round(double v) { return Math.round(v * 10) / 10.0; }
}

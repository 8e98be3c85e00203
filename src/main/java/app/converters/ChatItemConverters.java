package app.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.SeenInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Room type converters of the database: dates are stored as ISO-8601 UTC text (so text order is
 * time order and SQLite's datetime() reads them), lists as Gson JSON.
 */
public final class ChatItemConverters {
    public static final Gson gson = new Gson();

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String fromDate(Date date) {
        return date == null ? null : format().format(date);
    }

    public static Date toDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return format().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date) { return fromDate(date); }

    public static Date stringToDate(String text) { return toDate(text); }

    public static Date parseCreatedAt(String text) { return toDate(text); }

    public static List<GroupMessageAttachment> toAttachments(String json) {
        return gson.fromJson(json, new TypeToken<List<GroupMessageAttachment>>() {}.getType());
    }

    public static List<GroupMessageAttachment> parseAttachments(String json) { return toAttachments(json); }

    public static List<DeliveredInfo> toDeliveredInfos(String json) {
        return gson.fromJson(json, new TypeToken<List<DeliveredInfo>>() {}.getType());
    }

    public static List<DeliveredInfo> parseDelivered(String json) { return toDeliveredInfos(json); }

    public static List<SeenInfo> toSeenInfos(String json) {
        return gson.fromJson(json, new TypeToken<List<SeenInfo>>() {}.getType());
    }

    public static List<SeenInfo> parseSeen(String json) { return toSeenInfos(json); }

    public static java.util.Set<GroupParticipant> toParticipants(String json) {
        return gson.fromJson(json, new TypeToken<java.util.Set<GroupParticipant>>() {}.getType());
    }
}

package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.AccountActivationResponse;
import com.lanlenex.oscar.model.remote.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/** Reads the server's JSON (socket events, pushes, stored copies) into the app's models. */
public final class JsonParser {
    /** Dates in the same form as the REST client reads them. */
    public static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    public static <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        return gson.fromJson(json.toString(), type);
    }

    public static <T> T parseObject(JSONObject json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> List<T> fromJson(JSONArray json, Class<T> type) throws JSONException {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            list.add(gson.fromJson(json.get(i).toString(), type));
        }
        return list;
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> type) throws JSONException {
        return fromJson(new JSONArray(json), type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) throws JSONException {
        return fromJsonArray(json, type);
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    /** A response envelope whose data is read as the given type. */
    public static <T> Response<T> parseResponse(String json, Class<T> dataType) {
        return gson.fromJson(json, TypeToken.getParameterized(Response.class, dataType).getType());
    }

    /** The JSON with the named field, sent as a JSON-encoded string, turned back into JSON. */
    public static String expandObjectField(String json, String field) throws JSONException {
        JSONObject object = new JSONObject(json);
        Object value = object.opt(field);
        if (value instanceof String) {
            object.put(field, new JSONTokener((String) value).nextValue());
        }
        return object.toString();
    }

    /** The same for a field that holds a JSON-encoded array. */
    public static String expandArrayField(String json, String field) throws JSONException {
        return expandObjectField(json, field);
    }

    /** The user whose account an activation push concerns. */
    public static AccountActivationResponse parseAccountActivation(JSONObject json) {
        return fromJson(json, AccountActivationResponse.class);
    }

    /** One reminder of the given user, or null when the entry is not a reminder. */
    public static Reminder parseReminder(JSONObject json, String userId) {
        try {
            Reminder reminder = gson.fromJson(json.toString(), Reminder.class);
            if (reminder != null) {
                reminder.setUserId(userId);
            }
            return reminder;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The reminders of an event: an array of tasks, or an object holding "tasks" or one "task"; null when unreadable. */
    public static List<Reminder> parseReminders(String json, String userId) {
        try {
            Object value = new JSONTokener(json).nextValue();
            JSONArray tasks;
            if (value instanceof JSONArray) {
                tasks = (JSONArray) value;
            } else {
                JSONObject object = (JSONObject) value;
                tasks = object.has("tasks") ? object.getJSONArray("tasks") : new JSONArray().put(object.getJSONObject("task"));
            }
            List<Reminder> reminders = new ArrayList<>();
            for (int i = 0; i < tasks.length(); i++) {
                Reminder reminder = parseReminder(tasks.getJSONObject(i), userId);
                if (reminder != null) {
                    reminders.add(reminder);
                }
            }
            return reminders;
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }
}

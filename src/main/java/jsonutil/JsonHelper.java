package jsonutil;

import com.google.gson.Gson;

/** The Gson instance models use to turn their JSON fields into objects and back. */
public final class JsonHelper {
    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}

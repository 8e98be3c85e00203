package ra;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.model.UserApp;

import java.util.List;

/** JSON form of a user's app list, as user_to_apps stores it. */
public final class UserAppsJson {
    public static final Gson gson = new Gson();

    public static List<UserApp> fromJson(String json) {
        return gson.fromJson(json, new TypeToken<List<UserApp>>() {}.getType());
    }
}

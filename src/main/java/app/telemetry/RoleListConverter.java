package app.telemetry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Room type converter for a user's role list, stored in the users table as a JSON array. */
public final class RoleListConverter {
    private static final Gson gson = new Gson();

    // The converter kind the DAOs pass (1: the role list); the role list is the only kind used.
    public final int kind;

    public RoleListConverter(int kind) {
        this.kind = kind;
    }

    public String toJson(List<String> roles) {
        return roles == null ? null : gson.toJson(roles);
    }

    public List<String> fromJson(String json) {
        return json == null ? null : gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    public List<String> fromString(String json) {
        return fromJson(json);
    }
}

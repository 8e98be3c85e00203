package com.lanlenex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data: one JSON tree (users, sessions, projects, collections of records), kept in
 * memory and, when a file is given, written back to it after every request. A new store starts from
 * the seed.json that ships with the server (projects, taxi stops, weather stations, users: a senior, a family member, a taxi driver).
 */
public class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Pattern SID = Pattern.compile("sid=([^;\\s]+)");
    final Path file;
    JsonObject db;
    long counter;
    final SecureRandom random = new SecureRandom();

    Store(Path file) throws Exception {
        this.file = file;
        if (file != null && Files.exists(file)) {
            db = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } else {
            db = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String k : new String[]{"users", "sessions", "tokens", "projects", "col", "pushes", "apps"}) {
            if (!db.has(k)) db.add(k, new JsonObject());
        }
        // The seed's users carry plain passwords; the store keeps only salted hashes.
        for (Map.Entry<String, JsonElement> e : users().entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.has("password")) Api.setPassword(u, u.remove("password").getAsString());
        }
    }

    void save() {
        if (file == null) return;
        try {
            Files.writeString(file, GSON.toJson(db));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A new 24-hex id, in the style of the ids the app expects (time, then a counter). */
    String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++counter + (random.nextLong() & 0xffffffffL) * 1000000L);
    }

    String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Dates as the app's Gson reads them: yyyy-MM-dd'T'HH:mm:ss.SSSZ. */
    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String now() { return date(System.currentTimeMillis()); }

    JsonObject users() { return db.getAsJsonObject("users"); }

    JsonObject user(String id) {
        JsonObject u = id == null ? null : users().getAsJsonObject(id);
        if (u == null) throw new Main.Fail(404, "No such user " + id);
        return u;
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (Map.Entry<String, JsonElement> e : users().entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.has("email") && !u.get("email").isJsonNull() && email.trim().equalsIgnoreCase(u.get("email").getAsString())) return u;
        }
        return null;
    }

    /** A named collection of records, id to record. */
    JsonObject col(String name) {
        JsonObject c = db.getAsJsonObject("col");
        if (!c.has(name)) c.add(name, new JsonObject());
        return c.getAsJsonObject(name);
    }

    JsonObject get(String col, String id) {
        JsonObject o = id == null ? null : col(col).getAsJsonObject(id);
        if (o == null) throw new Main.Fail(404, "No such " + col + " " + id);
        return o;
    }

    List<JsonObject> find(String col, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : col(col).entrySet()) {
            if (p.test(e.getValue().getAsJsonObject())) out.add(e.getValue().getAsJsonObject());
        }
        return out;
    }

    /** Stores a record under a new id, written both as "_id" and "id". */
    JsonObject insert(String col, JsonObject o) {
        String id = newId();
        o.addProperty("_id", id);
        o.addProperty("id", id);
        if (!o.has("createdAt") || o.get("createdAt").isJsonNull()) o.addProperty("createdAt", now());
        col(col).add(id, o);
        return o;
    }

    String login(String uid) {
        String sid = secret();
        db.getAsJsonObject("sessions").addProperty(sid, uid);
        return sid;
    }

    String userOfCookie(String cookie) {
        if (cookie == null) return null;
        Matcher m = SID.matcher(cookie);
        if (!m.find()) return null;
        JsonElement uid = db.getAsJsonObject("sessions").get(m.group(1));
        return uid == null || !users().has(uid.getAsString()) ? null : uid.getAsString();
    }

    /** Bearer tokens of the conversation library (handed out by /api/v2/phone/token). */
    String userOfToken(String token) {
        JsonElement uid = token == null ? null : db.getAsJsonObject("tokens").get(token);
        return uid == null ? null : uid.getAsString();
    }

    /** Ids held in a user's array field (friends, favorites, admins, ...). */
    static List<String> ids(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o.has(field) && o.get(field).isJsonArray()) o.getAsJsonArray(field).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static void addId(JsonObject o, String field, String id) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        if (!ids(o, field).contains(id)) o.getAsJsonArray(field).add(id);
    }

    static void removeId(JsonObject o, String field, String id) {
        if (!o.has(field) || !o.get(field).isJsonArray()) return;
        JsonArray a = o.getAsJsonArray(field);
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(id)) a.remove(i);
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? (o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString()) : null;
    }
}

package com.lanlenex.backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import static com.lanlenex.backend.Store.addId;
import static com.lanlenex.backend.Store.ids;
import static com.lanlenex.backend.Store.removeId;
import static com.lanlenex.backend.Store.str;

/**
 * The app's REST API (com/lanlenex/oscar/network/ApiService.java) and its socket events, grouped by
 * area. Every answer is the envelope {success, http_code, data} the app's Response reads, except
 * where ApiService takes the body itself.
 */
public class Api {
    static Store store() { return Main.store; }

    static final Set<String> PRIVATE = Set.of("passwordHash", "salt", "friends", "favorites", "admins", "blocked",
            "pushTokens", "usage", "location", "apps", "social", "subscription");

    static JsonObject envelope(boolean success, int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("http_code", code);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) { return envelope(true, 200, data); }

    static JsonObject ok() { return ok(new JsonObject()); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** Sends an event with the envelope around data to one user's sockets. */
    static void send(String uid, String event, JsonElement data) {
        Main.emit(Main.app, uid, event, ok(data));
    }

    static String hash(String salt, String password) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(d);
    }

    static void setPassword(JsonObject u, String password) throws Exception {
        String salt = Long.toHexString(new java.security.SecureRandom().nextLong());
        u.addProperty("salt", salt);
        u.addProperty("passwordHash", hash(salt, password));
    }

    static boolean checkPassword(JsonObject u, String password) throws Exception {
        return u != null && password != null && u.has("passwordHash") && hash(str(u, "salt"), password).equals(str(u, "passwordHash"));
    }

    /** A user as another user (the viewer) sees it: FullUser's names, with the relation flags. */
    static JsonObject view(String viewer, String uid) {
        JsonObject src = store().user(uid), u = src.deepCopy();
        PRIVATE.forEach(u::remove);
        // The browser's bookmarks and history, which the app reads without a check (BrowserObserver): empty until set.
        if (!u.has("settings") || !u.get("settings").isJsonObject()) u.add("settings", new JsonObject());
        JsonObject s = u.getAsJsonObject("settings"), b = s.has("browser") && s.get("browser").isJsonObject() ? s.getAsJsonObject("browser") : new JsonObject();
        if (!b.has("bookmarks")) b.add("bookmarks", new JsonArray());
        if (!b.has("history")) b.add("history", new JsonArray());
        s.add("browser", b);
        JsonObject v = viewer == null ? null : store().users().getAsJsonObject(viewer);
        if (v != null && !viewer.equals(uid)) {
            boolean admin = ids(src, "admins").contains(viewer);
            u.addProperty("friend", ids(v, "friends").contains(uid));
            u.addProperty("isFavourite", ids(v, "favorites").contains(uid));
            u.addProperty("isMyAdmin", ids(v, "admins").contains(uid));
            u.addProperty("canAdmin", admin);
            u.addProperty("isMySenior", admin);
            // A client to her admins only (a care centre lists users flagged so), never in her own view.
            u.addProperty("isClient", admin);
            u.addProperty("requested", !store().find("friendrequests", f -> viewer.equals(str(f, "from")) && uid.equals(str(f, "to"))).isEmpty());
            // Her admin's device reads her apps from settings.applications (UserRepository.extractApplications).
            if (admin) s.add("applications", apps(uid));
        }
        // A subscription the back office granted (its owner's, for a member), with the user's role in it.
        String ownerId = src.has("subscription") ? uid : str(src, "subscriptionOwnerId");
        JsonObject sub = ownerId == null || !store().users().has(ownerId) ? null : store().user(ownerId).getAsJsonObject("subscription");
        if (sub != null) {
            for (String k : List.of("paidUntil", "subscriptionId", "subscriptionPlan", "subscriptionType")) u.add(k, sub.get(k));
            u.addProperty("subscriptionRole", uid.equals(ownerId) ? "owner" : "member");
        }
        // Nothing is ever paid by the app here: "-" is how the app reads an unpaid account (PaymentChooseHandler, MultiCallback).
        if (!u.has("paidUntil")) u.addProperty("paidUntil", "-");
        // A user without a picture has an empty avatar url: the account screen compares it with a new avatar's, and the
        // app's user update (PushHandler) reads it.
        if (!u.has("avatarUrl")) u.addProperty("avatarUrl", "");
        return u;
    }

    static JsonArray views(String viewer, List<String> uids) {
        JsonArray a = new JsonArray();
        for (String id : uids) if (store().users().has(id)) a.add(view(viewer, id));
        return a;
    }

    static JsonArray favorites(String uid) {
        JsonArray a = new JsonArray();
        for (String f : ids(store().user(uid), "favorites")) a.add(favorite(f));
        return a;
    }

    static JsonObject favorite(String f) {
        JsonObject u = store().users().getAsJsonObject(f);
        // every id held is listed; one that is no user's (such as the app's add tile) by its id alone
        return u == null ? obj("userID", f) : obj("userID", f, "name", (str(u, "first") + " " + str(u, "last")).replace("null", "").trim(), "phone", str(u, "phone"));
    }

    static JsonObject config(String project) {
        JsonObject p = store().db.getAsJsonObject("projects");
        JsonObject c = p.getAsJsonObject(project == null ? "picomus" : project);
        if (c == null) throw new Main.Fail(404, "No such project " + project);
        return c;
    }

    /** LoginResponse: user, friends, favorites, project config. */
    static JsonObject loginData(String uid) {
        JsonObject u = store().user(uid);
        return obj("user", view(uid, uid), "friends", views(uid, ids(u, "friends")), "favorites", favorites(uid),
                "config", config(str(u, "project")));
    }

    static Main.Reply signedIn(String uid, int status) {
        Main.Reply r = new Main.Reply(status, envelope(true, status, loginData(uid)));
        r.headers.put("Set-Cookie", "sid=" + store().login(uid) + "; Path=/; HttpOnly");
        return r;
    }

    static JsonObject newUser(String email, String password, String first, String last, String phone, String project) throws Exception {
        // The app reads 401 on sign-up as "an account with such email exists".
        if (email != null && store().userByEmail(email) != null) throw new Main.Fail(401, "Email already registered");
        JsonObject u = obj("email", email == null ? null : email.trim().toLowerCase(), "first", first, "last", last, "phone", phone,
                "project", project == null ? "picomus" : project, "status", 0, "gender", 0);
        u.add("roles", new JsonArray());
        u.add("settings", new JsonObject());
        // A new account starts with its project's apps (ids in the app catalogue, as a user's are kept).
        ids(config(str(u, "project")), "apps").forEach(a -> addId(u, "apps", a));
        if (password != null) setPassword(u, password);
        String id = store().newId();
        u.addProperty("id", id);
        u.addProperty("_id", id);
        u.addProperty("createdAt", Store.now());
        store().users().add(id, u);
        return u;
    }

    /** The users who hear about a user's changes: friends and admins. */
    static Set<String> circle(String uid) {
        JsonObject u = store().user(uid);
        Set<String> s = new HashSet<>(ids(u, "friends"));
        s.addAll(ids(u, "admins"));
        return s;
    }

    /**
     * Logs a user's activity as the app's recent activity reads it (UserActivity: user, event as the
     * app's filter list numbers them, e.g. 1 connected, 6 sent message, 7 received message; detail
     * from/to; timestamp) and tells the user's admins.
     */
    static void activity(String uid, int event, String from, String to) {
        JsonObject a = store().insert("activities", obj("user", uid, "event", event,
                "detail", from == null ? new JsonObject() : obj("from", from, "to", to), "timestamp", Chats.isoNow()));
        for (String admin : ids(store().user(uid), "admins")) send(admin, "activity:new", a);
    }

    static void notify(String to, String from, String model, String event, String modelId, String title, String text) {
        notify(to, from, model, event, modelId, title, text, false);
    }

    /** A notification for user TO, stored and sent to its socket ("notification"); FULLSCREEN: the app shows it full screen. */
    static void notify(String to, String from, String model, String event, String modelId, String title, String text, boolean fullscreen) {
        if (to == null || !store().users().has(to)) return;
        JsonObject n = store().insert("notifications", obj("userId", to, "event", event, "model", model, "modelId", modelId,
                "seen", false, "title", title, "text", text, "showInFullscreen", fullscreen));
        n.add("modelData", obj("from", from == null ? null : view(to, from), "to", view(to, to), "title", title));
        send(to, "notification", n);
    }

    /** Only the user or one of its admins may act on its data. */
    static String owner(Main.Req r, String uid) {
        String me = r.me();
        if (uid == null || uid.isEmpty()) return me;
        if (!uid.equals(me) && !ids(store().user(uid), "admins").contains(me)) throw new Main.Fail(403, "Not an admin of " + uid);
        return uid;
    }

    /**
     * A medication's reminders held as its tasks: the old reminders' tasks go; each new one is stored in
     * "tasks" (its schedules also as the repetition string the app reads its times from) and is answered
     * with its task's "id", which the app joins the medication's day on.
     */
    static JsonArray medicationTasks(String uid, String me, JsonElement reminders, JsonElement old) {
        if (old != null && old.isJsonArray()) old.getAsJsonArray().forEach(e -> { if (str(e.getAsJsonObject(), "id") != null) store().col("tasks").remove(str(e.getAsJsonObject(), "id")); });
        JsonArray out = new JsonArray();
        if (reminders != null && reminders.isJsonArray()) for (JsonElement e : reminders.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("userId", uid);
            t.addProperty("createdBy", me);
            if (str(t, "repetition") == null && schedules(t) != null) t.addProperty("repetition", schedules(t).toString());
            JsonObject held = store().insert("tasks", t).deepCopy();
            held.remove("_id");   // the medication's own "_id" is its only one
            out.add(held);
        }
        return out;
    }

    static JsonArray schedules(JsonObject t) {
        JsonElement r = t.get("recurring");
        JsonElement d = r != null && r.isJsonObject() ? r.getAsJsonObject().get("data") : null;
        JsonElement s = d != null && d.isJsonObject() ? d.getAsJsonObject().get("schedules") : null;
        return s != null && s.isJsonArray() ? s.getAsJsonArray() : null;
    }

    /**
     * The tasks as the app lists them, one row an occurrence: a task with a date of its own as it is; one
     * without (a medication's) once for each time of its schedules (UTC hours and minutes) from a day
     * before now to a day after (any device's today), not before its start's day nor after its expiration.
     */
    static List<JsonObject> occurrences(List<JsonObject> tasks) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        long day = 86400_000L, now = System.currentTimeMillis();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        for (JsonObject t : tasks) {
            JsonElement date = t.get("date");
            if (date != null && date.isJsonPrimitive() && date.getAsLong() > 0 || schedules(t) == null) { out.add(t); continue; }
            long from = Math.max(now - day, str(t, "start") == null ? 0 : f.parse(str(t, "start")).getTime() / day * day);
            JsonElement exp = t.getAsJsonObject("recurring").get("expiration");
            long to = exp == null || exp.isJsonNull() ? now + day : Math.min(now + day, f.parse(exp.getAsString()).getTime());
            for (long d = from / day * day; d < to; d += day)
                for (JsonElement s : schedules(t)) for (JsonElement h : s.getAsJsonObject().getAsJsonArray("h")) for (JsonElement m : s.getAsJsonObject().getAsJsonArray("m")) {
                    long at = d + h.getAsLong() * 3600_000L + m.getAsLong() * 60_000L;
                    if (at < from || at >= to) continue;
                    JsonObject o = t.deepCopy();
                    o.addProperty("date", at);
                    out.add(o);
                }
        }
        return out;
    }

    /** The user's tasks as the app lists them (GET /api/v2/tasks), announced to her devices (tasks:updated). */
    static void tasksUpdated(String uid) throws Exception {
        Main.emit(Main.app, uid, "tasks:updated", obj("tasks", arr(occurrences(store().find("tasks", t -> uid.equals(str(t, "userId")))))));
    }

    /** Where a file goes up (PUT) and, without the query, where it is read (GET). */
    static String uploadUrl(Main.Req r, JsonObject f) {
        String key = store().secret();
        f.addProperty("key", key);
        return base(r) + "/api/v2/files/" + str(f, "id") + "?key=" + key;
    }

    /** TokenRequest: {token: {id, os}}. */
    static String token(Main.Req r) {
        JsonElement t = r.json().get("token");
        return t == null || t.isJsonNull() ? null : t.isJsonObject() ? str(t.getAsJsonObject(), "id") : t.getAsString();
    }

    static String base(Main.Req r) { return "http://" + r.headers.getOrDefault("host", "127.0.0.1:8080"); }

    static void routes(Main.Router h) {
        // ---- sign-in, registration, account
        h.on("GET /api/v2/echo", r -> ok(obj("time", Store.now())));
        h.on("POST /api/v2/user/login", r -> {
            String email = r.f("email") != null ? r.f("email") : r.f("login");
            JsonObject u = store().userByEmail(email);
            if (!checkPassword(u, r.f("password"))) throw new Main.Fail(401, "Wrong email or password");
            return signedIn(str(u, "id"), 200);
        });
        h.on("POST /api/v2/user/signup/account", r -> {
            JsonObject u = newUser(r.f("email"), r.f("password"), r.f("first"), r.f("last"), r.f("phone"), r.f("project"));
            return signedIn(str(u, "id"), 201);
        });
        h.on("POST /api/v2/user/signup/client", r -> {
            String me = r.me();
            JsonObject u = newUser(r.f("email"), r.f("password"), r.f("first"), r.f("last"), null, str(store().user(me), "project"));
            u.addProperty("changePassword", true);   // FullUser.changePasswordNeeded: the password another chose, the senior sets her own at first sign-in
            addId(u, "admins", me);
            addId(u, "friends", me);
            addId(store().user(me), "friends", str(u, "id"));
            send(me, "client:new", view(me, str(u, "id")));
            return envelope(true, 201, loginData(str(u, "id")));
        });
        // Social sign-in: the provider's token can't be checked here, so the token itself names the account.
        h.on("POST /api/v2/user/signup/{social}", r -> {
            String key = r.p("social") + ":" + r.f("access_token");
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                if (key.equals(str(e.getValue().getAsJsonObject(), "social"))) return signedIn(e.getKey(), 200);
            }
            // The account's profile, as the provider would give it: "Name <email>" or an email.
            String t = r.f("access_token").trim();
            int lt = t.indexOf('<');
            String email = lt >= 0 && t.endsWith(">") ? t.substring(lt + 1, t.length() - 1).trim() : t.contains("@") ? t : null;
            String[] name = (lt >= 0 ? t.substring(0, lt).trim() : email != null ? email.substring(0, email.indexOf('@')) : t).split(" ", 2);
            JsonObject u = newUser(email, null, name[0], name.length > 1 ? name[1] : null, null, r.f("project"));
            u.addProperty("social", key);
            return signedIn(str(u, "id"), 201);
        });
        h.on("POST /api/v2/user/login/{social}", r -> {
            String key = r.p("social") + ":" + r.f("access_token");
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                if (key.equals(str(e.getValue().getAsJsonObject(), "social"))) return signedIn(e.getKey(), 200);
            }
            throw new Main.Fail(404, "No account for this " + r.p("social") + " sign-in");
        });
        h.on("GET /api/v2/accounts", r -> {
            String me = r.me();
            // The app (ClientsViewModel) sends its own user id under "projects": only project names filter.
            List<String> projects = new ArrayList<>(r.qs("projects"));
            projects.removeIf(p -> !store().db.getAsJsonObject("projects").has(p));
            List<String> clients = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                if (ids(u, "admins").contains(me) && (projects.isEmpty() || projects.contains(str(u, "project")))) clients.add(e.getKey());
            }
            return ok(obj("clients", views(me, clients)));
        });
        h.on("POST /api/v2/user/forgottenpassword", r -> {
            JsonObject u = store().userByEmail(r.f("email"));
            if (u == null) throw new Main.Fail(400, "No such email");
            String code = String.valueOf(100000 + store().random.nextInt(900000));
            store().insert("recoveries", obj("userId", str(u, "id"), "code", code));
            System.out.println("password recovery code for " + r.f("email") + ": " + code);
            return ok();
        });
        h.on("POST /api/v2/user/recoverpassword", r -> {
            List<JsonObject> l = store().find("recoveries", x -> str(x, "code").equals(r.f("recoveryCode")));
            if (l.isEmpty()) throw new Main.Fail(404, "Wrong recovery code");
            setPassword(store().user(str(l.get(0), "userId")), r.f("password"));
            store().col("recoveries").remove(str(l.get(0), "id"));
            return ok();
        });
        h.on("POST /api/v2/user/changepassword", r -> {
            JsonObject u = store().user(r.me());
            String old = r.f("oldPassword") != null ? r.f("oldPassword") : r.f("currentPassword");
            String pw = r.f("newPassword") != null ? r.f("newPassword") : r.f("password");
            if (!checkPassword(u, old)) throw new Main.Fail(400, "Wrong password");   // the app tells a wrong old password by 400
            setPassword(u, pw);
            u.remove("changePassword");
            return ok();
        });
        h.on("POST /api/v2/user/logout", r -> {
            String sid = r.headers.getOrDefault("cookie", "").replaceAll(".*sid=([^;\\s]+).*", "$1");
            store().db.getAsJsonObject("sessions").remove(sid);
            if (r.uid != null && token(r) != null) removeId(store().user(r.uid), "pushTokens", token(r));
            return ok();
        });
        h.on("DELETE /api/v2/user/{id}/delete", r -> {
            String id = owner(r, r.p("id"));
            store().users().remove(id);
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                for (String f : new String[]{"friends", "favorites", "admins", "blocked"}) removeId(u, f, id);
            }
            store().db.getAsJsonObject("sessions").entrySet().removeIf(e -> e.getValue().getAsString().equals(id));
            for (String c : new String[]{"medications", "tasks", "notifications", "friendrequests", "adminrequests", "callrequests"}) {
                store().col(c).entrySet().removeIf(e -> id.equals(str(e.getValue().getAsJsonObject(), "userId")));
            }
            return ok();
        });
        h.on("GET /api/v2/user/{id}/data", r -> {
            String me = r.me(), id = r.p("id");
            JsonObject u = store().user(id);
            JsonArray pending = new JsonArray(), adminReqs = new JsonArray();
            store().find("friendrequests", f -> id.equals(str(f, "to")) || id.equals(str(f, "from"))).forEach(f -> pending.add(friendRequest(f)));
            store().find("adminrequests", f -> id.equals(str(f, "to")) || id.equals(str(f, "from"))).forEach(f -> adminReqs.add(adminRequest(f)));
            List<JsonObject> logs = store().find("activities", e -> id.equals(str(e, "user")));   // UserActivity, as logs:load
            return ok(obj("user", view(me, id), "logs", arr(logs), "config", obj("opentokKey", str(config(str(u, "project")), "opentokKey")),
                    "friends", views(id, ids(u, "friends")), "others", new JsonArray(), "pendingRequests", pending,
                    "adminRequests", adminReqs, "favorites", favorites(id)));
        });
        h.on("POST /api/v2/user/{id}/edit", r -> {
            String id = owner(r, r.p("id"));
            JsonObject u = store().user(id);
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (PRIVATE.contains(e.getKey()) || Set.of("id", "_id", "roles").contains(e.getKey()) || e.getValue().isJsonNull()) continue;
                if (e.getKey().equals("email")) {
                    JsonObject other = store().userByEmail(e.getValue().getAsString());
                    if (other != null && !other.equals(u)) throw new Main.Fail(409, "Email already used");
                }
                if (e.getKey().equals("settings") && e.getValue().isJsonObject() && u.has("settings")) {
                    e.getValue().getAsJsonObject().entrySet().forEach(s -> u.getAsJsonObject("settings").add(s.getKey(), s.getValue()));
                } else u.add(e.getKey(), e.getValue());
            }
            Set<String> told = circle(id);
            told.add(r.me());   // the editor's own devices refresh too
            for (String to : told) send(to, "user:updated", view(to, id));
            if (!id.equals(r.me())) send(id, "settings:updated", settings(id));
            return ok(view(r.me(), id));
        });
        h.on("GET /api/v2/user/{id}/avataruploadurl", r -> {
            owner(r, r.p("id"));
            JsonObject f = store().insert("files", obj("userId", r.p("id"), "purpose", "avatar"));
            return ok(obj("avatarUrl", uploadUrl(r, f)));
        });
        h.on("POST /api/v2/user/{id}/avatarupdated", r -> {
            String id = owner(r, r.p("id"));
            List<JsonObject> files = store().find("files", f -> id.equals(str(f, "userId")) && "avatar".equals(str(f, "purpose")) && f.has("data"));
            files.sort(Comparator.comparing(f -> str(f, "createdAt")));
            if (files.isEmpty()) throw new Main.Fail(404, "No avatar uploaded");
            store().user(id).addProperty("avatarUrl", base(r) + "/api/v2/files/" + str(files.get(files.size() - 1), "id"));
            for (String to : circle(id)) send(to, "user:updated", view(to, id));
            return ok(view(r.me(), id));
        });
        h.on("PUT /api/v2/files/{id}", r -> {
            JsonObject f = store().get("files", r.p("id"));
            if (!str(f, "key").equals(r.q("key"))) throw new Main.Fail(403, "Wrong upload key");
            f.addProperty("data", Base64.getEncoder().encodeToString(r.raw));
            f.addProperty("type", r.contentType.isEmpty() ? "image/jpeg" : r.contentType);
            return ok();
        });
        h.on("GET /api/v2/files/{id}", r -> {
            JsonObject f = store().get("files", r.p("id"));
            if (!f.has("data")) throw new Main.Fail(404, "Nothing uploaded");
            Main.Reply rep = new Main.Reply(200, null);
            rep.raw = Base64.getDecoder().decode(str(f, "data"));
            rep.type = str(f, "type");
            return rep;
        });
        h.on("GET /api/v2/picture/url", r -> {
            String me = r.me();
            JsonObject f = store().insert("files", obj("userId", me, "purpose", "chat", "groupId", r.q("chatGroupId")));
            return ok(obj("url", uploadUrl(r, f), "filename", str(f, "id")));
        });
        h.on("POST /api/v2/user/onesignal_id", r -> { store().user(r.me()).addProperty("oneSignalId", r.f("oneSignalId")); return ok(); });
        h.on("POST /api/v2/user/push_token", r -> { addId(store().user(r.me()), "pushTokens", token(r)); return ok(); });
        h.on("GET /api/v2/phone/token", r -> {
            String me = r.me(), token = store().secret();
            store().db.getAsJsonObject("tokens").addProperty(token, me);
            return ok(obj("token", token, "userId", me));
        });

        // ---- devices and the device login exchange
        h.on("POST /api/v2/devices/register", r -> {
            String me = r.me();
            JsonObject d = r.json().deepCopy();
            d.addProperty("userId", me);
            d.addProperty("updatedAt", Store.now());
            String key = str(d, "deviceUUID") != null ? str(d, "deviceUUID") : store().newId();
            d.addProperty("id", key);
            store().col("devices").add(key, d);
            if (str(d, "token") != null) addId(store().user(me), "pushTokens", str(d, "token"));
            return ok(d);
        });
        // A signed-in user (the account itself or one of its admins) signs a registered device in to
        // that account: email and password go to the device encrypted with the device's public key
        // (RSA, OAEP with SHA-1, Base64), as a "device:login" push the device decrypts.
        h.on("POST /api/v2/devices/{deviceUUID}/login", r -> {
            String uid = owner(r, r.f("userId"));
            JsonObject u = store().user(uid), d = store().get("devices", r.p("deviceUUID"));
            if (!checkPassword(u, r.f("password"))) throw new Main.Fail(401, "Wrong password");
            JsonObject push = obj("type", "device:login", "userId", uid,
                    "email", encrypt(str(d, "publicKey"), str(u, "email")), "password", encrypt(str(d, "publicKey"), r.f("password")));
            queuePush(str(d, "token"), push);
            return ok(obj("deviceUUID", r.p("deviceUUID"), "queued", true));
        });
        // The push stand-in's side: pushes waiting for one device token, handed out once.
        h.on("GET /api/v2/devices/{token}/pushes", r -> {
            JsonObject all = store().db.getAsJsonObject("pushes");
            JsonElement l = all.remove(r.p("token"));
            return ok(l == null ? new JsonArray() : l);
        });

        // ---- project configuration, weather
        h.on("GET /api/v2/projects/config", r -> ok(obj("project", config(r.q("project") != null ? r.q("project") : str(store().user(r.me()), "project")))));
        h.on("GET /api/v2/weather", r -> {
            String q = r.q("q");
            // No address lookup here: "auto:ip" or an IP address stands for the city the user chose.
            if (q != null && (q.startsWith("auto:") || q.matches("[\\d.:a-fA-F]+") && q.contains("."))) {
                JsonObject w = settings(r.me()).getAsJsonObject("weather");
                if (w == null) throw new Main.Fail(404, "No city chosen for " + q);
                q = str(w, "name") != null ? str(w, "name") : str(w, "lat") + "," + str(w, "lon");
            }
            return ok(Weather.forecast(store().db.getAsJsonObject("weather"), q, r.q("days") == null ? 10 : Integer.parseInt(r.q("days"))));
        });
        h.on("POST /api/v2/weather/{id}/city", r -> {
            String id = owner(r, r.p("id"));
            JsonObject s = settings(id);
            if (r.json().size() == 0) s.remove("weather"); else s.add("weather", r.json());
            if (!id.equals(r.me())) send(id, "settings:updated", settings(id));
            return ok(s);
        });

        // ---- medications
        h.on("GET /api/v2/medications/get", r -> {
            String uid = owner(r, r.q("userId"));
            return ok(obj("medications", arr(store().find("medications", m -> uid.equals(str(m, "userId"))))));
        });
        h.on("POST /api/v2/medications/create", r -> {
            JsonObject m = r.json().deepCopy();
            String uid = owner(r, str(m, "userId") != null ? str(m, "userId") : str(m, "user"));
            m.addProperty("userId", uid);
            m.addProperty("createdBy", r.me());
            if (str(m, "start") == null) m.addProperty("start", Store.now()); // the app's own create sends it; others start now
            m.add("reminders", medicationTasks(uid, r.me(), m.get("reminders"), null));
            store().insert("medications", m);
            send(uid, "medications:created", m);
            tasksUpdated(uid);
            return ok(obj("medication", m));
        });
        h.on("POST /api/v2/medications/{id}/edit", r -> {
            JsonObject m = store().get("medications", r.p("id"));
            owner(r, str(m, "userId"));
            JsonElement old = m.get("reminders");
            r.json().entrySet().forEach(e -> { if (!Set.of("_id", "id", "userId").contains(e.getKey())) m.add(e.getKey(), e.getValue()); });
            if (r.json().has("reminders")) m.add("reminders", medicationTasks(str(m, "userId"), r.me(), m.get("reminders"), old));
            send(str(m, "userId"), "medications:edited", m);
            tasksUpdated(str(m, "userId"));
            return ok(obj("medication", m));
        });
        h.on("POST /api/v2/medications/{id}/delete", r -> {
            JsonObject m = store().get("medications", r.p("id"));
            owner(r, str(m, "userId"));
            store().col("medications").remove(r.p("id"));
            medicationTasks(null, null, null, m.get("reminders"));
            send(str(m, "userId"), "medications:deleted", m);
            tasksUpdated(str(m, "userId"));
            return ok(m);
        });

        // ---- reminders (tasks)
        h.on("GET /api/v2/tasks", r -> {
            String uid = owner(r, r.q("userId"));
            return ok(obj("schedules", arr(occurrences(store().find("tasks", t -> uid.equals(str(t, "userId")))))));
        });
        h.on("POST /api/v2/tasks/create", r -> {
            JsonObject t = r.json().deepCopy();
            String uid = owner(r, str(t, "userId"));
            t.addProperty("userId", uid);
            t.addProperty("createdBy", r.me());
            store().insert("tasks", t);
            Main.emit(Main.app, uid, "task:created", obj("task", t));
            return ok(obj("task", t));
        });
        h.on("POST /api/v2/tasks/{id}/edit", r -> {
            JsonObject t = store().get("tasks", r.p("id"));
            owner(r, str(t, "userId"));
            r.json().entrySet().forEach(e -> { if (!Set.of("_id", "id", "userId").contains(e.getKey())) t.add(e.getKey(), e.getValue()); });
            tasksUpdated(str(t, "userId"));
            return ok(obj("task", t));
        });
        h.on("POST /api/v2/tasks/{id}/delete", r -> {
            JsonObject t = store().get("tasks", r.p("id"));
            owner(r, str(t, "userId"));
            store().col("tasks").remove(r.p("id"));
            send(str(t, "userId"), "task:deleted", obj("id", r.p("id")));
            return ok(arr(List.of(t)));
        });

        // ---- notifications, activity events, feedback, assistant dialogs
        h.on("GET /api/v2/notifications/recent", r -> {
            String me = r.me();
            List<JsonObject> l = store().find("notifications", n -> me.equals(str(n, "userId")) && !"true".equals(str(n, "seen")));
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "createdAt")).reversed());
            return ok(obj("notifications", arr(l.subList(0, Math.min(50, l.size())))));
        });
        h.on("POST /api/v2/notifications/acknowledge", r -> {
            String me = r.me();
            JsonElement l = r.json().has("notifications") ? r.json().get("notifications") : r.json().has("ids") ? r.json().get("ids") : r.json().get("notificationIds");
            List<String> acked = new ArrayList<>();
            if (l != null && l.isJsonArray()) l.getAsJsonArray().forEach(e -> acked.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString()));
            else if (r.f("id") != null) acked.add(r.f("id"));
            for (JsonObject n : store().find("notifications", n -> me.equals(str(n, "userId")) && (acked.isEmpty() || acked.contains(str(n, "id"))))) n.addProperty("seen", true);
            return ok();
        });
        // A user notifies one of its circle (a friend, or a senior it admins): {userId, model, title, text, showInFullscreen}.
        h.on("POST /api/v2/notifications/create", r -> {
            String me = r.me(), to = r.f("userId");
            if (!circle(me).contains(to)) throw new Main.Fail(403, "Not in your circle");
            JsonObject b = r.json();
            notify(to, me, r.f("model"), "announcement".equals(r.f("model")) ? null : "created", null, r.f("title"), r.f("text"), b.has("showInFullscreen") && b.get("showInFullscreen").getAsBoolean());
            return ok();
        });
        h.on("POST /api/v2/notifications/{id}/clientData", r -> {
            JsonObject n = store().get("notifications", r.p("id"));
            n.add("clientData", r.body == null ? new JsonObject() : r.body);
            return ok(n);
        });
        h.on("POST /api/v2/events/create", r -> {
            JsonObject e = r.json().deepCopy();
            e.addProperty("userId", r.me());
            store().insert("events", e);
            for (String a : ids(store().user(r.me()), "admins")) send(a, "activity:new", e);
            return ok(e);
        });
        h.on("POST /api/v1/support/send", r -> ok(store().insert("feedback", obj("userId", r.me(), "message", r.f("message")))));
        h.on("POST /api/v2/dialogs/create", r -> {
            JsonObject d = r.json().deepCopy();
            d.addProperty("userId", r.me());
            return ok(store().insert("dialogs", d));
        });

        // ---- contacts: search, friends, admins, favorites
        h.on("GET /api/v2/contact/search", r -> {
            String me = r.me(), q = r.q("query") == null ? "" : r.q("query").toLowerCase();
            List<String> found = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                String text = (str(u, "first") + " " + str(u, "last") + " " + str(u, "email")).toLowerCase();
                if (!e.getKey().equals(me) && !q.isEmpty() && text.contains(q) && !ids(u, "blocked").contains(me)) found.add(e.getKey());
            }
            JsonObject o = ok(obj("contacts", views(me, found)));
            o.add("contacts", views(me, found));
            return o;
        });
        h.on("GET /api/v2/friend/invite", r -> {
            JsonObject u = store().userByEmail(r.q("email"));
            if (u == null) return ok(store().insert("invitations", obj("from", r.me(), "email", r.q("email"))));
            return ok(friendRequest(requestFriend(r.me(), str(u, "id"))));
        });
        h.on("GET /api/v2/friend/request", r -> ok(friendRequest(requestFriend(owner(r, r.q("userId")), r.q("friendId")))));
        h.on("GET /api/v2/friend/confirm", r -> {
            JsonObject f = friendRequestFor(r.q("id"), r.me());
            String from = str(f, "from"), to = str(f, "to");
            store().col("friendrequests").remove(str(f, "id"));
            dropRequestNotifications(to, from);
            addId(store().user(from), "friends", to);
            addId(store().user(to), "friends", from);
            send(from, "friend:confirmed", friendRequest(f));
            send(from, "friend:added", friendRequest(f));
            send(to, "friend:added", friendRequest(f));
            notify(from, to, "friendRequest", "accepted", str(f, "id"), null, null);
            return ok(friendRequest(f));
        });
        h.on("GET /api/v2/friend/deny", r -> {
            JsonObject f = friendRequestFor(r.q("id"), r.me());
            store().col("friendrequests").remove(str(f, "id"));
            dropRequestNotifications(str(f, "to"), str(f, "from"));
            send(str(f, "from"), "friend:denied", friendRequest(f));
            return ok(friendRequest(f));
        });
        h.on("GET /api/v2/friend/cancel", r -> {
            String from = owner(r, r.q("userId")), to = r.q("friendId");
            for (JsonObject f : store().find("friendrequests", f -> from.equals(str(f, "from")) && to.equals(str(f, "to")))) {
                store().col("friendrequests").remove(str(f, "id"));
                send(to, "friendrequest:removed", friendRequest(f));
            }
            dropRequestNotifications(to, from);
            return ok();
        });
        h.on("GET /api/v2/friend/remove", r -> {
            String a = owner(r, r.q("userId")), b = r.q("friendId");
            for (String[] p : new String[][]{{a, b}, {b, a}}) {
                removeId(store().user(p[0]), "friends", p[1]);
                removeId(store().user(p[0]), "favorites", p[1]);
            }
            JsonObject d = obj("originator", view(b, a), "contact", view(a, b));
            send(a, "friend:removed", d);
            send(b, "friend:removed", d);
            return ok(d);
        });
        h.on("GET /api/v2/friend/block", r -> {
            String me = r.me(), id = r.q("id");
            addId(store().user(me), "blocked", id);
            for (String[] p : new String[][]{{me, id}, {id, me}}) removeId(store().user(p[0]), "friends", p[1]);
            store().col("friendrequests").entrySet().removeIf(e -> Set.of(me, id).contains(str(e.getValue().getAsJsonObject(), "from"))
                    && Set.of(me, id).contains(str(e.getValue().getAsJsonObject(), "to")));
            send(id, "friend:blocked", obj("friendRequestId", null, "usersData", obj("originator", view(id, me), "contact", view(me, id))));
            return ok();
        });
        h.on("POST /api/v2/user/admin/request", r -> {
            String me = r.me(), to = r.f("friendId");
            store().user(to);
            JsonObject a = store().insert("adminrequests", obj("from", me, "to", to));
            notify(to, me, "adminRequest", "created", str(a, "id"), null, null);
            return ok(adminRequest(a));
        });
        h.on("GET /api/v2/user/admin/confirm", r -> {
            JsonObject a = adminRequestFor(r.q("id"), r.me());
            String admin = str(a, "from"), senior = str(a, "to");
            store().col("adminrequests").remove(str(a, "id"));
            addId(store().user(senior), "admins", admin);
            JsonObject ids = obj("adminId", admin, "seniorId", senior);
            send(admin, "admin:confirmed", ids);
            send(senior, "admin:confirmed", ids);
            return ok(obj("user", view(admin, senior)));
        });
        h.on("GET /api/v2/user/admin/reject", r -> {
            JsonObject a = adminRequestFor(r.q("id"), r.me());
            store().col("adminrequests").remove(str(a, "id"));
            return ok();
        });
        h.on("GET /api/v2/user/admin/delete", r -> {
            String me = r.me(), other = r.q("friendId");
            removeId(store().user(me), "admins", other);
            removeId(store().user(other), "admins", me);
            JsonObject d = obj("seniorId", me, "adminId", other);
            send(other, "admin:removed", d);
            send(me, "admin:removed", d);
            return ok(d);
        });
        h.on("POST /api/v2/favorites/add", r -> {
            String uid = owner(r, r.f("userId"));
            addId(store().user(uid), "favorites", r.f("favoriteId"));
            send(uid, "favorites:added", obj("favorites", favorites(uid), "userId", uid, "favoriteId", r.f("favoriteId"), "favorite", favorite(r.f("favoriteId"))));
            return ok(obj("favorites", favorites(uid), "userId", uid));
        });
        h.on("POST /api/v2/favorites/remove", r -> {
            String uid = owner(r, r.f("userId"));
            removeId(store().user(uid), "favorites", r.f("favoriteId"));
            send(uid, "favorites:removed", obj("favorites", favorites(uid), "userId", uid, "favoriteId", r.f("favoriteId"), "favorite", favorite(r.f("favoriteId"))));
            return ok(obj("favorites", favorites(uid), "userId", uid));
        });
        h.on("POST /api/v2/favorites/set", r -> {
            String uid = owner(r, r.f("userId"));
            JsonArray ids = new JsonArray();
            if (r.json().has("favorites")) r.json().getAsJsonArray("favorites").forEach(f -> ids.add(str(f.getAsJsonObject(), "favoriteId")));
            store().user(uid).add("favorites", ids);
            JsonObject d = obj("favorites", favorites(uid), "userId", uid);
            send(uid, "favorites:set", d);
            return ok(d);
        });

        // ---- apps, browser
        h.on("POST /api/v2/apps/{id}/set", r -> {
            String uid = owner(r, r.p("id"));
            JsonArray ids = new JsonArray();
            if (r.json().has("apps")) for (JsonElement a : r.json().getAsJsonArray("apps")) {
                String appId = a.isJsonObject() ? str(a.getAsJsonObject(), "_id") : a.getAsString();
                if (!store().db.getAsJsonObject("apps").has(appId)) throw new Main.Fail(404, "No such app " + appId);
                ids.add(appId);
            }
            // The app leaves its own "appstore" tile out of the ids it sends: she keeps the app store she had, last.
            if (ids(store().user(uid), "apps").contains("appstore") && !ids.contains(new JsonPrimitive("appstore"))) ids.add("appstore");
            store().user(uid).add("apps", ids);
            JsonArray apps = apps(uid);
            JsonObject d = obj("apps", apps, "userId", uid);
            send(uid, "apps:updated", d);
            JsonObject o = ok(d);
            o.add("apps", apps);
            o.addProperty("userId", uid);
            return o;
        });
        // The app store's list (getAllApps): every app offered; the user's own come on "apps:updated".
        h.on("GET /api/v2/apps/{id}/list", r -> {
            String uid = owner(r, r.p("id"));
            return ok(obj("apps", apps(uid, new ArrayList<>(store().db.getAsJsonObject("apps").keySet())), "userId", uid));
        });
        h.on("POST /api/v2/browser/{id}/history/set", r -> {
            String uid = owner(r, r.p("id"));
            browser(uid).add("history", r.json().has("history") ? r.json().get("history") : r.body);
            return ok(browser(uid));
        });
        h.on("POST /api/v2/browser/{id}/bookmarks/set", r -> {
            String uid = owner(r, r.p("id"));
            browser(uid).add("bookmarks", r.json().has("bookmarks") ? r.json().get("bookmarks") : r.body);
            JsonObject d = obj("userId", uid, "bookmarks", browser(uid).get("bookmarks"));
            Main.emit(Main.app, uid, "bookmarks:updated", d);
            return ok(d);
        });

        Calls.routes(h);

        // ---- subscriptions and payments: there is no billing here, so nothing is ever paid
        // The project's subscription page (subscriptionInfoUrl), shown in the app's web view with the user's state as parameters.
        h.on("GET /subscription/info", r -> {
            Main.Reply rep = new Main.Reply(200, null);
            boolean active = "true".equals(r.q("isActiveSubscription"));
            String until = r.q("paidUntil") == null || "null".equals(r.q("paidUntil")) ? "-" : r.q("paidUntil");
            rep.raw = ("<html><body><h1>Subscription</h1><p>" + (active ? "Paid until " + until : "Not paid") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            rep.type = "text/html; charset=utf-8";
            return rep;
        });
        h.on("POST /api/v1/payments/checkout", r -> { r.me(); throw new Main.Fail(402, "Payments are not available"); });
        // A client token for the payment screen (the drop-in stand-in, which finishes cancelled); checkout still refuses.
        h.on("GET /api/v1/payments/token", r -> { r.me(); return ok(obj("token", store().secret())); });
        h.on("POST /api/v1/payments/cancel", r -> { r.me(); throw new Main.Fail(404, "No active subscription"); });
        h.on("GET /api/v1/coupons/request", r -> { r.me(); throw new Main.Fail(404, "No such code"); });
        h.on("POST /api/v1/coupons/use", r -> { r.me(); throw new Main.Fail(404, "No such code"); });
        h.on("GET /api/v1/payments/membership/list", r -> {
            String owner = owner(r, r.q("subscriptionOwnerId"));
            List<String> members = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                if (owner.equals(str(e.getValue().getAsJsonObject(), "subscriptionOwnerId"))) members.add(e.getKey());
            }
            JsonObject sub = store().user(owner).getAsJsonObject("subscription");
            return ok(obj("availableSlots", sub == null ? 0 : sub.get("slots").getAsInt() - members.size(), "members", views(r.me(), members),
                    "subscriptionId", sub == null ? null : str(sub, "subscriptionId")));
        });
        // A member joins the owner's subscription while it has a free slot: the account of that email, or a new one.
        h.on("POST /api/v1/payments/membership/add", r -> {
            String owner = owner(r, r.f("subscriptionOwnerId"));
            JsonObject sub = store().user(owner).getAsJsonObject("subscription");
            long taken = store().users().entrySet().stream().filter(e -> owner.equals(str(e.getValue().getAsJsonObject(), "subscriptionOwnerId"))).count();
            if (sub == null || taken >= sub.get("slots").getAsInt()) throw new Main.Fail(402, "No free membership slot: the subscription is not paid");
            JsonObject u = store().userByEmail(r.f("email"));
            if (u == null) u = newUser(r.f("email"), null, r.f("first"), r.f("last"), null, str(store().user(owner), "project"));
            if (u.has("subscription") || u.has("subscriptionOwnerId")) throw new Main.Fail(409, "Already in a subscription");
            u.addProperty("subscriptionOwnerId", owner);
            return ok();
        });
        h.on("POST /api/v1/payments/membership/remove", r -> {
            String owner = owner(r, r.f("subscriptionOwnerId"));
            JsonObject u = store().userByEmail(r.f("email"));
            if (u == null && store().users().has(r.f("email"))) u = store().user(r.f("email"));
            if (u == null || !owner.equals(str(u, "subscriptionOwnerId"))) throw new Main.Fail(404, "Not a member");
            u.remove("subscriptionOwnerId");
            return ok();
        });

        // The project's back office grants a group subscription (type, plan, member slots, paid until) and takes it back;
        // neither the app nor its billing calls these, so only a test's own explicit call makes anyone paid here.
        h.on("POST /admin/subscriptions/{id}", r -> {
            store().user(r.p("id")).add("subscription", obj("subscriptionId", store().newId(), "subscriptionType", r.f("type"),
                    "subscriptionPlan", r.f("plan"), "slots", Integer.parseInt(r.f("slots")), "paidUntil", r.f("paidUntil")));
            return ok(view(r.p("id"), r.p("id")));
        });
        h.on("POST /admin/subscriptions/{id}/revoke", r -> {
            store().user(r.p("id")).remove("subscription");
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                if (r.p("id").equals(str(e.getValue().getAsJsonObject(), "subscriptionOwnerId"))) e.getValue().getAsJsonObject().remove("subscriptionOwnerId");
            }
            return ok();
        });

        // The back office sets a project's config fields (e.g. virtualCallEnabled); nothing in the app calls it.
        h.on("POST /admin/projects/{name}", r -> {
            JsonObject c = config(r.p("name"));
            r.json().entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
            return ok(c);
        });

        // The back office publishes a system's newest app version ({code, name}); nothing in the app calls it.
        h.on("POST /admin/versions/{os}", r -> {
            store().db.getAsJsonObject("versions").add(r.p("os"), r.json());
            return ok(store().db.get("versions"));
        });

        // The placeholder icons (the apps' iconUrl, the weather conditions' icon): a 48-px circle, a PNG, of the colour named (RRGGBB).
        h.on("GET /icons/{rgb}.png", r -> {
            int rgb = 0xff000000 | Integer.parseInt(r.p("rgb"), 16);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) if ((x - 23.5) * (x - 23.5) + (y - 23.5) * (y - 23.5) <= 576) img.setRGB(x, y, rgb);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            Main.Reply rep = new Main.Reply(200, null);
            rep.raw = png.toByteArray();
            rep.type = "image/png";
            return rep;
        });

        Rides.routes(h);
    }

    /** A user's apps (ids kept on the user) as UserApp records of the app catalogue. */
    static JsonArray apps(String uid) {
        return apps(uid, ids(store().user(uid), "apps"));
    }

    static JsonArray apps(String uid, List<String> appIds) {
        JsonArray out = new JsonArray();
        JsonObject catalogue = store().db.getAsJsonObject("apps");
        for (String id : appIds) {
            if (!catalogue.has(id)) continue;
            JsonObject a = catalogue.getAsJsonObject(id).deepCopy();
            a.addProperty("_id", id);
            a.addProperty("userID", uid);
            out.add(a);
        }
        return out;
    }

    static JsonObject settings(String uid) {
        JsonObject u = store().user(uid);
        if (!u.has("settings") || !u.get("settings").isJsonObject()) u.add("settings", new JsonObject());
        return u.getAsJsonObject("settings");
    }

    static JsonObject browser(String uid) {
        JsonObject s = settings(uid);
        if (!s.has("browser") || !s.get("browser").isJsonObject()) s.add("browser", new JsonObject());
        return s.getAsJsonObject("browser");
    }

    static JsonObject requestFriend(String from, String to) {
        store().user(to);
        if (from.equals(to)) throw new Main.Fail(400, "Can't befriend oneself");
        if (ids(store().user(to), "blocked").contains(from)) throw new Main.Fail(403, "Blocked");
        if (ids(store().user(from), "friends").contains(to)) throw new Main.Fail(409, "Already friends");
        if (!store().find("friendrequests", f -> from.equals(str(f, "from")) && to.equals(str(f, "to"))).isEmpty())
            throw new Main.Fail(409, "Request already sent");
        JsonObject f = store().insert("friendrequests", obj("from", from, "to", to));
        send(to, "friend:requested", friendRequest(f));
        notify(to, from, "friendRequest", "created", str(f, "id"), null, null);
        return f;
    }

    /** A request answered or taken back leaves no friend-request notification with its receiver TO. */
    static void dropRequestNotifications(String to, String from) {
        for (JsonObject n : store().find("notifications", n -> to.equals(str(n, "userId")) && "friendRequest".equals(str(n, "model"))
                && n.getAsJsonObject("modelData").get("from").isJsonObject() && from.equals(str(n.getAsJsonObject("modelData").getAsJsonObject("from"), "id"))))
            store().col("notifications").remove(str(n, "id"));
    }

    /** FriendRequest: friendRequestId and usersData {originator, contact}. */
    static JsonObject friendRequest(JsonObject f) {
        String from = str(f, "from"), to = str(f, "to");
        JsonObject users = obj("originator", store().users().has(from) ? view(to, from) : obj("id", from),
                "contact", store().users().has(to) ? view(from, to) : obj("id", to));
        return obj("friendRequestId", str(f, "id"), "usersData", users, "createdAt", str(f, "createdAt"));
    }

    static JsonObject friendRequestFor(String id, String me) {
        JsonObject f = store().col("friendrequests").getAsJsonObject(id);
        if (f == null) {
            List<JsonObject> l = store().find("friendrequests", x -> id.equals(str(x, "from")) && me.equals(str(x, "to")));
            if (l.isEmpty()) throw new Main.Fail(404, "No such friend request");
            f = l.get(0);
        }
        if (!me.equals(str(f, "to"))) throw new Main.Fail(403, "Not your friend request");
        return f;
    }

    static JsonObject adminRequest(JsonObject a) {
        String from = str(a, "from"), to = str(a, "to");
        return obj("adminRequestId", str(a, "id"), "userData", obj("originator", view(to, from), "contact", view(from, to)));
    }

    static JsonObject adminRequestFor(String id, String me) {
        JsonObject a = store().col("adminrequests").getAsJsonObject(id);
        if (a == null) {
            List<JsonObject> l = store().find("adminrequests", x -> id.equals(str(x, "from")) && me.equals(str(x, "to")));
            if (l.isEmpty()) throw new Main.Fail(404, "No such admin request");
            a = l.get(0);
        }
        if (!me.equals(str(a, "to"))) throw new Main.Fail(403, "Not your admin request");
        return a;
    }

    /** RSA/ECB/OAEPPadding on Android: OAEP with SHA-1 and MGF1(SHA-1); the key is PEM X.509. */
    static String encrypt(String pem, String text) throws Exception {
        if (pem == null) throw new Main.Fail(409, "The device sent no public key");
        String b64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(b64)));
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
        c.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static void queuePush(String token, JsonObject push) {
        if (token == null) throw new Main.Fail(409, "The device has no push token");
        JsonObject all = store().db.getAsJsonObject("pushes");
        if (!all.has(token)) all.add(token, new JsonArray());
        all.getAsJsonArray(token).add(push);
    }

    // ---- socket events the app emits
    interface SocketHandler { JsonElement handle(String uid, JsonObject data); }

    static void on(SocketIOServer s, String event, SocketHandler h) {
        s.addEventListener(event, Object.class, (SocketIOClient c, Object data, AckRequest ack) -> {
            JsonElement out;
            synchronized (store()) {
                JsonElement d = data == null ? new JsonObject() : Main.gson(data);
                out = h.handle(Main.uid(c), d.isJsonObject() ? d.getAsJsonObject() : new JsonObject());
                store().save();
            }
            if (ack.isAckRequested()) ack.sendAckData(Main.jackson(out == null ? ok() : out));
        });
    }

    static void socketEvents(SocketIOServer s) {
        // A signed-in socket gets its user's app list at once: the app keeps the dashboard apps only from "apps:updated".
        s.addConnectListener(c -> {
            String uid = Main.uid(c);
            if (uid == null) return;
            synchronized (store()) {
                send(uid, "apps:updated", obj("apps", apps(uid), "userId", uid));
                activity(uid, 1, null, null);
                store().save();
            }
        });
        on(s, "user:updated:ack", (uid, d) -> ok());
        // SeniorSocket.isReady reads the ack's data as the friends array itself.
        on(s, "friends:header", (uid, d) -> ok(views(uid, ids(store().user(uid), "friends"))));
        on(s, "location:report", (uid, d) -> {
            JsonObject loc = obj("userId", uid, "lat", d.get("lat"), "lon", d.get("lon"), "time", Store.now());
            store().user(uid).add("location", loc);
            for (String a : circle(uid)) send(a, "location:reported", loc);
            return ok(loc);
        });
        on(s, "location:request", (uid, d) -> {
            String senior = str(d, "seniorId");
            if (!ids(store().user(senior), "admins").contains(uid)) return envelope(false, 403, null);
            send(senior, "location:requested", obj("from", uid));
            JsonElement last = store().user(senior).get("location");
            return ok(last == null ? new JsonObject() : last);
        });
        on(s, "status:change", (uid, d) -> {
            store().user(uid).add("status", d.get("status"));
            for (String f : circle(uid)) send(f, "status:change", obj("userId", uid, "id", uid, "status", d.get("status")));
            return ok();
        });
        on(s, "usage:report", (uid, d) -> {
            d.addProperty("userId", uid);
            d.addProperty("time", Store.now());
            store().user(uid).add("usage", d);
            for (String a : ids(store().user(uid), "admins")) send(a, "usage:reported", d);
            return ok();
        });
        // An admin's look at a senior's usage: her device is asked to report afresh, and the answer is her last report.
        on(s, "usage:request", (uid, d) -> {
            String senior = str(d, "seniorId");
            if (!ids(store().user(senior), "admins").contains(uid)) return envelope(false, 403, null);
            send(senior, "usage:requested", obj("from", uid));
            return ok(obj("lastKnownData", store().user(senior).get("usage")));
        });
        on(s, "logs:load", (uid, d) -> {
            String senior = str(d, "userId"), since = str(d, "since");
            List<JsonObject> l = store().find("activities", e -> senior != null && senior.equals(str(e, "user"))
                    && (since == null || str(e, "timestamp").compareTo(since) >= 0));
            send(uid, "logs:loaded", arr(l));
            return ok(arr(l));
        });
        on(s, "news:get", (uid, d) -> ok(obj("id", str(d, "id"), "URL", str(settings(str(d, "id") == null ? uid : str(d, "id")), "newsPage"))));
        on(s, "news:set", (uid, d) -> {
            String id = str(d, "id");
            settings(id).addProperty("newsPage", str(d, "URL"));
            Main.emit(Main.app, id, "news:updated", obj("id", id, "URL", str(d, "URL")));
            return ok();
        });
        on(s, "settings:change", (uid, d) -> {
            String senior = str(d, "seniorId");
            if (!ids(store().user(senior), "admins").contains(uid)) return envelope(false, 403, null);
            settings(senior).add(String.valueOf(str(d, "option")), d.get("value"));
            send(senior, "settings:changed", obj("option", d.get("option"), "value", d.get("value"), "from", uid));
            return ok();
        });
        on(s, "update:request", (uid, d) -> {
            String senior = str(d, "seniorId");
            // The admin's answer: "y" when the version her device last reported (usage:report) is not the newest.
            JsonObject usage = store().user(senior).has("usage") ? store().user(senior).getAsJsonObject("usage") : new JsonObject();
            String reported = str(usage, "appVersion"), newest = store().db.getAsJsonObject("versions").getAsJsonObject("android").get("name").getAsString();
            JsonObject v = ok(obj("versions", store().db.get("versions"), "newVersionAvailable", reported != null && !reported.equals(newest) ? "y" : "n"));
            Main.emit(Main.app, senior, "update:requested", v);
            return v;
        });
    }
}

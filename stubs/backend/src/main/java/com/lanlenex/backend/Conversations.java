package com.lanlenex.backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.lanlenex.backend.Api.obj;
import static com.lanlenex.backend.Store.str;

/**
 * The conversation client library's REST API (NexmoClientHttpService, Authorization "bearer
 * TOKEN" with a token from /api/v2/phone/token) and its socket (path /rtc): conversations, members,
 * numbered events, rtc legs and knocking, kept in the store's "conversations" collection. Every new
 * event goes to the sockets of the conversation's joined and invited members, named by its type.
 */
public class Conversations {
    static Store store() { return Main.store; }

    static JsonObject conv(String cid) { return store().get("conversations", cid); }

    static JsonObject members(JsonObject c) { return c.getAsJsonObject("members"); }

    /** The conversation library's user for an app user: id, name (= id), display_name, image_url. */
    static JsonObject user(String uid) {
        JsonObject u = store().user(uid);
        return obj("id", uid, "name", uid, "display_name", (str(u, "first") + " " + str(u, "last")).replace("null", "").trim(),
                "image_url", str(u, "avatarUrl"));
    }

    static String userByName(String name) {
        if (name == null) return null;
        if (store().users().has(name)) return name;
        JsonObject u = store().userByEmail(name);
        return u == null ? null : str(u, "id");
    }

    static JsonObject member(JsonObject c, String mid) {
        if ("me".equals(mid)) throw new Main.Fail(400, "me");
        JsonObject m = members(c).getAsJsonObject(mid);
        if (m == null) throw new Main.Fail(404, "No such member " + mid);
        return m;
    }

    static JsonObject myMember(JsonObject c, String uid) {
        for (Map.Entry<String, JsonElement> e : members(c).entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            if (uid.equals(str(m, "user_id")) && !"LEFT".equals(str(m, "state"))) return m;
        }
        throw new Main.Fail(404, "Not a member of " + str(c, "id"));
    }

    /** Adds a numbered event to the conversation and sends it to its members' sockets. */
    static JsonObject event(JsonObject c, String type, String fromMember, JsonObject body) {
        int seq = c.get("sequence_number").getAsInt() + 1;
        c.addProperty("sequence_number", seq);
        JsonObject e = obj("id", seq, "type", type, "from", fromMember, "cid", str(c, "id"), "timestamp", Store.now(), "body", body);
        if (body.has("client_ref")) e.add("client_ref", body.remove("client_ref")); // the request's reference, echoed on its event
        if (fromMember != null && members(c).has(fromMember)) {
            String uid = str(members(c).getAsJsonObject(fromMember), "user_id");
            e.add("_embedded", obj("from_user", user(uid), "from_member", obj("id", fromMember)));
        }
        c.getAsJsonArray("events").add(e);
        for (Map.Entry<String, JsonElement> m : members(c).entrySet()) {
            if (!"LEFT".equals(str(m.getValue().getAsJsonObject(), "state"))) Main.emit(Main.conv, str(m.getValue().getAsJsonObject(), "user_id"), type, e);
        }
        return e;
    }

    /** Joins or invites a user; the member's event (member:joined / member:invited) follows. */
    static JsonObject addMember(JsonObject c, String uid, String action, JsonObject channel, JsonObject media, String by, String clientRef) {
        String state = "invite".equalsIgnoreCase(action) || "INVITED".equalsIgnoreCase(action) ? "INVITED" : "JOINED";
        JsonObject m = null;
        for (Map.Entry<String, JsonElement> e : members(c).entrySet()) {
            if (uid.equals(str(e.getValue().getAsJsonObject(), "user_id"))) m = e.getValue().getAsJsonObject();
        }
        if (m == null) {
            String mid = "MEM-" + store().newId();
            m = obj("member_id", mid, "id", mid, "user_id", uid, "cid", str(c, "id"));
            m.add("timestamp", new JsonObject());
            members(c).add(mid, m);
        }
        JsonObject u = user(uid);
        for (String k : new String[]{"name", "display_name", "image_url"}) m.add(k, u.get(k));
        m.addProperty("state", state);
        m.getAsJsonObject("timestamp").addProperty(state.toLowerCase(), Store.now());
        m.add("channel", channel == null ? obj("type", "app") : channel);
        if (media != null) m.add("media", media);
        JsonObject body = obj("user", u, "channel", m.get("channel"), "timestamp", m.get("timestamp"), "member_id", str(m, "member_id"));
        if (media != null) body.add("media", media);
        if (by != null) body.add("initiator", obj("invited", obj("user_id", by, "member_id", null)));
        if (clientRef != null) body.addProperty("client_ref", clientRef);
        event(c, "member:" + state.toLowerCase(), str(m, "member_id"), body);
        // An app user joining a phone member's call answers it: the phone member's leg is answered.
        for (Map.Entry<String, JsonElement> e : members(c).entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject(), ch = p.getAsJsonObject("channel");
            if (!"JOINED".equals(state) || p == m || !"JOINED".equals(str(p, "state")) || !"phone".equals(str(ch, "type")) || ch.has("legs")) continue;
            String leg = "LEG-" + store().newId();
            ch.add("legs", Api.arr(List.of(obj("leg_id", leg, "status", "answered"))));
            event(c, "leg:status:update", e.getKey(), obj("leg_id", leg, "statusHistory",
                    Api.arr(List.of(obj("conversation_id", str(c, "id"), "member_id", e.getKey(), "status", "answered")))));
        }
        return m;
    }

    /** PageResponse: page_size, cursor, _embedded.data.KEY, _links (the cursor is the Base64 offset). */
    static JsonObject page(Main.Req r, String key, List<JsonElement> all) {
        int size = r.q("page_size") == null ? 10 : Integer.parseInt(r.q("page_size"));
        int from = r.q("cursor") == null ? 0 : Integer.parseInt(new String(Base64.getDecoder().decode(r.q("cursor")), StandardCharsets.UTF_8));
        if ("desc".equalsIgnoreCase(r.q("order"))) java.util.Collections.reverse(all);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) data.add(all.get(i));
        String self = Api.base(r) + r.path;
        JsonObject links = obj("self", obj("href", self + "?cursor=" + cursor(from)));
        if (from + size < all.size()) links.add("next", obj("href", self + "?cursor=" + cursor(from + size)));
        if (from > 0) links.add("prev", obj("href", self + "?cursor=" + cursor(Math.max(0, from - size))));
        JsonObject o = obj("page_size", size, "cursor", cursor(from), "_embedded", obj("data", obj(key, data)), "_links", links);
        if (r.q("event_type") != null) o.addProperty("event_type", r.q("event_type"));
        return o;
    }

    static String cursor(int offset) { return Base64.getEncoder().encodeToString(String.valueOf(offset).getBytes(StandardCharsets.UTF_8)); }

    static JsonObject convView(JsonObject c) {
        JsonObject v = obj("id", str(c, "id"), "uuid", str(c, "id"), "name", str(c, "name"), "display_name", str(c, "display_name"),
                "image_url", str(c, "image_url"), "timestamp", c.get("timestamp"), "sequence_number", str(c, "sequence_number"));
        JsonArray ms = new JsonArray();
        members(c).entrySet().forEach(e -> ms.add(e.getValue()));
        v.add("members", ms);
        return v;
    }

    static void routes(Main.Router h) {
        h.on("POST /beta/conversations", r -> {
            r.me();
            String id = "CON-" + store().newId();
            JsonObject c = obj("id", id, "name", str(r.json(), "name") == null ? id : str(r.json(), "name"), "display_name", str(r.json(), "display_name"),
                    "image_url", str(r.json(), "image_url"), "timestamp", obj("created", Store.now()), "sequence_number", 0);
            c.add("members", new JsonObject());
            c.add("events", new JsonArray());
            store().col("conversations").add(id, c);
            return obj("id", id, "href", Api.base(r) + "/beta/conversations/" + id);
        });
        Main.Handler info = r -> { JsonObject c = conv(r.p("cid")); myMember(c, r.me()); return convView(c); };
        h.on("GET /v0.3/conversations/{cid}", info);
        h.on("GET /beta/conversations/{cid}", info);
        h.on("GET /beta2/users/{uid}/conversations", r -> {
            String me = r.me(), state = r.q("state");
            List<JsonElement> all = new ArrayList<>();
            for (JsonObject c : store().find("conversations", x -> true)) {
                for (Map.Entry<String, JsonElement> e : members(c).entrySet()) {
                    JsonObject m = e.getValue().getAsJsonObject();
                    if (me.equals(str(m, "user_id")) && (state == null || state.equalsIgnoreCase(str(m, "state")))) {
                        JsonObject v = convView(c);
                        v.addProperty("state", str(m, "state"));
                        v.addProperty("member_id", str(m, "member_id"));
                        all.add(v);
                    }
                }
            }
            return page(r, "conversations", all);
        });
        Main.Handler join = r -> {
            String me = r.me();
            JsonObject c = conv(r.p("cid")), b = r.json(), u = b.getAsJsonObject("user");
            String uid = u != null ? userByName(str(u, "id") != null ? str(u, "id") : str(u, "name")) : userByName(str(b, "user_id") != null ? str(b, "user_id") : str(b, "user_name"));
            if (uid == null) uid = me;
            if (!uid.equals(me)) myMember(c, me);
            String action = str(b, "action") != null ? str(b, "action") : str(b, "state");
            JsonObject media = b.has("media") && b.get("media").isJsonObject() ? b.getAsJsonObject("media") : null;
            // A join "with media" names only {audio: true}; the member's audio settings follow from it.
            if (media != null && !media.has("audio_settings")) media.add("audio_settings", obj("enabled", media.has("audio") && media.get("audio").getAsBoolean(), "muted", false, "earmuffed", false));
            JsonObject ch = b.has("channel") && b.get("channel").isJsonObject() ? b.getAsJsonObject("channel") : null;
            JsonObject m = addMember(c, uid, action == null ? "join" : action, ch, media, uid.equals(me) ? null : me, str(b, "client_ref"));
            return obj("id", str(m, "member_id"), "user_id", uid, "state", str(m, "state"));
        };
        h.on("POST /v0.3/conversations/{cid}/members", join);
        h.on("POST /beta/conversations/{cid}/members", join);
        h.on("GET /v0.3/conversations/{cid}/members/{mid}", r -> {
            JsonObject c = conv(r.p("cid"));
            return "me".equals(r.p("mid")) ? myMember(c, r.me()) : member(c, r.p("mid"));
        });
        h.on("GET /beta2/conversations/{cid}/members", r -> {
            JsonObject c = conv(r.p("cid"));
            myMember(c, r.me());
            List<JsonElement> all = new ArrayList<>();
            members(c).entrySet().forEach(e -> {
                JsonObject m = e.getValue().getAsJsonObject();
                all.add(obj("id", str(m, "member_id"), "state", str(m, "state"), "user_id", str(m, "user_id"), "name", str(m, "name"),
                        "display_name", str(m, "display_name"), "image_url", str(m, "image_url")));
            });
            return page(r, "members", all);
        });
        h.on("DELETE /beta/conversations/{cid}/members/{mid}", r -> {
            JsonObject c = conv(r.p("cid")), me = myMember(c, r.me()), m = member(c, r.p("mid"));
            m.addProperty("state", "LEFT");
            m.getAsJsonObject("timestamp").addProperty("left", Store.now());
            JsonObject body = obj("user", user(str(m, "user_id")), "timestamp", m.get("timestamp"));
            event(c, "member:left", str(m, "member_id"), body);
            Main.emit(Main.conv, str(m, "user_id"), "member:left", c.getAsJsonArray("events").get(c.getAsJsonArray("events").size() - 1));
            return obj("id", str(me, "member_id"));
        });
        h.on("POST /beta/conversations/{cid}/events", r -> {
            JsonObject c = conv(r.p("cid")), me = myMember(c, r.me()), b = r.json();
            String type = str(b, "type");
            if (type == null) throw new Main.Fail(400, "No event type");
            JsonObject body = b.has("body") && b.get("body").isJsonObject() ? b.getAsJsonObject("body") : new JsonObject();
            if (str(b, "text") != null && !body.has("text")) body.addProperty("text", str(b, "text"));
            if (type.endsWith(":delivered") || type.endsWith(":seen")) {
                // The marked event keeps who got or saw it (body.event_id names it).
                String mark = type.endsWith(":seen") ? "seen_by" : "delivered_to";
                for (JsonElement e : c.getAsJsonArray("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if (str(body, "event_id") != null && str(body, "event_id").equals(str(ev, "id"))) {
                        if (!ev.has("state")) ev.add("state", new JsonObject());
                        if (!ev.getAsJsonObject("state").has(mark)) ev.getAsJsonObject("state").add(mark, new JsonObject());
                        ev.getAsJsonObject("state").getAsJsonObject(mark).addProperty(str(me, "member_id"), Store.now());
                    }
                }
            }
            if (type.startsWith("audio:mute") || type.startsWith("audio:earmuff")) {
                if (!me.has("media")) me.add("media", obj("audio_settings", obj("enabled", true, "muted", false, "earmuffed", false)));
                JsonObject settings = me.getAsJsonObject("media").has("audio_settings") ? me.getAsJsonObject("media").getAsJsonObject("audio_settings") : new JsonObject();
                settings.addProperty(type.startsWith("audio:mute") ? "muted" : "earmuffed", type.endsWith(":on"));
            }
            JsonObject e = event(c, type, str(me, "member_id"), body);
            return obj("id", e.get("id"), "timestamp", str(e, "timestamp"));
        });
        h.on("DELETE /beta2/conversations/{cid}/events/{eid}", r -> {
            JsonObject c = conv(r.p("cid")), me = myMember(c, r.me());
            for (JsonElement e : c.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (r.p("eid").equals(str(ev, "id"))) {
                    if (!str(me, "member_id").equals(str(ev, "from"))) throw new Main.Fail(403, "Not your event");
                    ev.add("body", obj("timestamp", obj("deleted", Store.now())));
                    event(c, "event:delete", str(me, "member_id"), obj("event_id", ev.get("id")));
                    return obj("id", ev.get("id"));
                }
            }
            throw new Main.Fail(404, "No such event");
        });
        h.on("GET /beta2/conversations/{cid}/events", r -> {
            JsonObject c = conv(r.p("cid"));
            myMember(c, r.me());
            int start = r.q("start_id") == null ? 0 : Integer.parseInt(r.q("start_id"));
            int end = r.q("end_id") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("end_id"));
            String type = r.q("event_type");
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("events")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (id >= start && id <= end && (type == null || type.equals(str(e.getAsJsonObject(), "type")))) all.add(e);
            }
            return page(r, "events", all);
        });
        // rtc: the media legs of a member; the answer is the media stand-in's business, so the
        // offer's SDP is handed back as the answer with the leg id.
        h.on("POST /beta/conversations/{cid}/rtc", r -> {
            JsonObject c = conv(r.p("cid")), me = myMember(c, r.me());
            String rtc = "RTC-" + store().newId();
            me.add("media", obj("audio_settings", obj("enabled", true, "muted", false, "earmuffed", false), "audio", true));
            me.add("channel", obj("type", "app", "id", rtc, "legs", Api.arr(List.of(obj("leg_id", rtc, "status", "answered")))));
            JsonObject offer = r.json().has("body") ? r.json().getAsJsonObject("body") : new JsonObject();
            event(c, "member:media", str(me, "member_id"), obj("media", me.get("media"), "channel", me.get("channel")));
            JsonObject answer = obj("rtc_id", rtc, "answer", offer.has("offer") ? offer.getAsJsonObject("offer").get("sdp") : offer.get("sdp"));
            Main.emit(Main.conv, r.me(), "rtc:answer", obj("cid", str(c, "id"), "from", str(me, "member_id"), "timestamp", Store.now(),
                    "type", "rtc:answer", "body", answer));
            return obj("rtc_id", rtc, "id", rtc);
        });
        h.on("POST /beta/conversations/{cid}/rtc/{rtc}", r -> {
            JsonObject c = conv(r.p("cid")), me = myMember(c, r.me());
            String type = str(r.json(), "type") == null ? "rtc:answer" : str(r.json(), "type");
            event(c, type, str(me, "member_id"), r.json().has("body") ? r.json().getAsJsonObject("body") : obj("rtc_id", r.p("rtc")));
            return obj("rtc_id", r.p("rtc"));
        });
        h.on("DELETE /beta/conversations/{cid}/rtc/{rtc}", r -> {
            JsonObject c = conv(r.p("cid")), me = myMember(c, r.me());
            me.add("media", obj("audio_settings", obj("enabled", false, "muted", false, "earmuffed", false), "audio", false));
            event(c, "rtc:hangup", str(me, "member_id"), obj("rtc_id", r.p("rtc"), "originating_session", r.q("originating_session")));
            return obj("rtc_id", r.p("rtc"));
        });
        h.on("POST /beta/knocking", r -> {
            String me = r.me(), id = "KNO-" + store().newId();
            JsonObject k = r.json().deepCopy();
            k.addProperty("id", id);
            k.addProperty("created", Store.now());
            k.addProperty("user", me);
            store().col("knockings").add(id, k);
            return k;
        });
        h.on("DELETE /beta/knocking/{id}", r -> { r.me(); store().col("knockings").remove(r.p("id")); return new JsonObject(); });
        h.on("POST /beta/legs", r -> {
            String me = r.me(), id = "LEG-" + store().newId();
            JsonObject leg = obj("leg_id", id, "id", id, "user_id", me, "status", "started", "created", Store.now());
            store().col("legs").add(id, leg);
            return leg;
        });
        h.on("PUT /beta/devices/{id}", r -> {
            JsonObject d = r.json().deepCopy();
            d.addProperty("user_id", r.me());
            store().col("convdevices").add(r.p("id"), d);
            return new JsonObject();
        });
        h.on("DELETE /beta/devices/{id}", r -> { r.me(); store().col("convdevices").remove(r.p("id")); return new JsonObject(); });
        h.on("GET /beta/users/{id}", r -> { r.me(); String uid = userByName(r.p("id")); if (uid == null) throw new Main.Fail(404, "No such user"); return user(uid); });
    }

    static void reply(SocketIOClient c, String event, JsonObject req, JsonObject body) {
        c.sendEvent(event, Main.jackson(obj("rid", str(req, "tid"), "type", event, "body", body)));
    }

    static void socketEvents(SocketIOServer s) {
        s.addEventListener("session:login", Object.class, (c, data, ack) -> {
            JsonObject req = Main.gson(data).getAsJsonObject(), body = req.has("body") ? req.getAsJsonObject("body") : new JsonObject();
            synchronized (store()) {
                String uid = store().userOfToken(str(body, "token"));
                if (uid == null) { reply(c, "session:error:invalid", req, obj("code", "session:error:invalid")); return; }
                c.set("uid", uid);
                c.joinRoom(uid);
                JsonObject u = user(uid);
                reply(c, "session:success", req, obj("id", c.getSessionId().toString(), "user_id", uid, "name", str(u, "name"),
                        "display_name", str(u, "display_name"), "image_url", str(u, "image_url")));
            }
        });
        s.addEventListener("session:update-token", Object.class, (c, data, ack) -> {
            JsonObject req = Main.gson(data).getAsJsonObject();
            synchronized (store()) {
                String uid = store().userOfToken(str(req.getAsJsonObject("body"), "token"));
                reply(c, uid != null && uid.equals(Main.uid(c)) ? "session:update-token:success" : "session:error:invalid", req, new JsonObject());
            }
        });
        s.addEventListener("session:logout", Object.class, (c, data, ack) -> {
            JsonObject req = Main.gson(data).getAsJsonObject();
            if (Main.uid(c) != null) c.leaveRoom(Main.uid(c));
            reply(c, "session:logged-out", req, new JsonObject());
        });
        for (String typing : new String[]{"text:typing:on", "text:typing:off"}) {
            s.addEventListener(typing, Object.class, (c, data, ack) -> {
                JsonObject req = Main.gson(data).getAsJsonObject();
                synchronized (store()) {
                    JsonObject conv = store().col("conversations").getAsJsonObject(str(req, "cid"));
                    if (conv == null || Main.uid(c) == null) return;
                    event(conv, typing, str(myMember(conv, Main.uid(c)), "member_id"), new JsonObject());
                    store().save();
                }
            });
        }
    }
}

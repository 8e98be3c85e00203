package com.lanlenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.lanlenex.backend.Api.activity;
import static com.lanlenex.backend.Api.obj;
import static com.lanlenex.backend.Api.ok;
import static com.lanlenex.backend.Api.send;
import static com.lanlenex.backend.Store.str;

/**
 * Group chats: GroupChat {id, name, createdBy, createdAt, isOneToOne, participants[GroupParticipant]}
 * and their messages {id, groupId, sender, message, attachments, createdAt, delivered[], seen[]}.
 * Message lists are newest first; a cursor is the createdAt of the last message handed out.
 */
public class Chats {
    static Store store() { return Main.store; }

    static List<String> members(JsonObject g) {
        List<String> l = new ArrayList<>();
        for (JsonElement p : g.getAsJsonArray("participants")) l.add(str(p.getAsJsonObject(), "user"));
        return l;
    }

    static JsonObject group(String id, String me) {
        JsonObject g = store().get("groups", id);
        if (!members(g).contains(me)) throw new Main.Fail(403, "Not in this group");
        return g;
    }

    static JsonObject participant(String uid, boolean admin) {
        JsonObject u = store().user(uid);
        return obj("user", uid, "admin", admin, "first", str(u, "first"), "last", str(u, "last"),
                "avatarUrl", str(u, "avatarUrl"), "type", "oscar");
    }

    static void toAll(JsonObject g, String event, JsonElement data) {
        for (String uid : members(g)) send(uid, event, data);
    }

    /** One page of messages, newest first, older than cursor (when given). */
    static JsonObject page(List<JsonObject> msgs, String cursor, int limit) {
        msgs.sort(Comparator.comparing((JsonObject m) -> str(m, "createdAt")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : msgs) {
            if (cursor != null && str(m, "createdAt").compareTo(cursor) >= 0) continue;
            if (out.size() == limit) break;
            out.add(m);
        }
        String next = out.size() == limit ? str(out.get(out.size() - 1), "createdAt") : null;
        return obj("messages", Api.arr(out), "cursor", next, "nextCursor", next,
                "prevCursor", out.isEmpty() ? cursor : str(out.get(0), "createdAt"));
    }

    static void routes(Main.Router h) {
        h.on("GET /api/v2/chat/group/list", r -> {
            String me = r.me();
            List<JsonObject> l = store().find("groups", g -> members(g).contains(me));
            l.sort(Comparator.comparing((JsonObject g) -> str(g, "updatedAt")).reversed());
            int limit = r.q("limit") == null ? 100 : Integer.parseInt(r.q("limit"));
            String cursor = r.q("cursor");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : l) if ((cursor == null || str(g, "updatedAt").compareTo(cursor) < 0) && out.size() < limit) out.add(g);
            return ok(obj("groups", Api.arr(out), "cursor", out.size() == limit ? str(out.get(out.size() - 1), "updatedAt") : null));
        });
        h.on("POST /api/v2/chat/group/create", r -> {
            String me = r.me();
            JsonObject b = r.json();
            JsonArray parts = new JsonArray();
            parts.add(participant(me, true));
            if (b.has("participants")) for (JsonElement p : b.getAsJsonArray("participants")) {
                String uid = p.isJsonObject() ? str(p.getAsJsonObject(), "user") : p.getAsString();
                if (uid != null && !uid.equals(me) && store().users().has(uid)) parts.add(participant(uid, false));
            }
            JsonObject g = store().insert("groups", obj("name", str(b, "name"), "createdBy", me,
                    "isOneToOne", parts.size() == 2 && b.has("isOneToOne") && b.get("isOneToOne").getAsBoolean(), "updatedAt", Store.now()));
            g.add("participants", parts);
            toAll(g, "groupchat", g);
            return ok(g);
        });
        h.on("POST /api/v2/chat/group/{id}/update", r -> {
            JsonObject g = group(r.p("id"), r.me());
            if (str(r.json(), "name") != null) g.addProperty("name", str(r.json(), "name"));
            if (r.json().has("participants")) {
                List<String> before = members(g);
                JsonArray parts = new JsonArray();
                for (JsonElement p : r.json().getAsJsonArray("participants")) {
                    String uid = p.isJsonObject() ? str(p.getAsJsonObject(), "user") : p.getAsString();
                    if (uid != null && store().users().has(uid)) parts.add(participant(uid, uid.equals(str(g, "createdBy"))));
                }
                g.add("participants", parts);
                for (String uid : before) if (!members(g).contains(uid)) send(uid, "groupchat:leave", g);
            }
            g.addProperty("updatedAt", Store.now());
            toAll(g, "groupchat", g);
            return ok(g);
        });
        h.on("POST /api/v2/chat/group/{id}/leave", r -> {
            String me = r.me();
            JsonObject g = group(r.p("id"), me);
            JsonArray parts = g.getAsJsonArray("participants");
            for (int i = parts.size() - 1; i >= 0; i--) if (me.equals(str(parts.get(i).getAsJsonObject(), "user"))) parts.remove(i);
            send(me, "groupchat:leave", g);
            toAll(g, "groupchat:leave", g);
            if (parts.size() == 0) store().col("groups").remove(str(g, "id"));
            return ok(g);
        });
        h.on("GET /api/v2/chat/group/{id}/message/list", r -> {
            group(r.p("id"), r.me());
            return ok(page(store().find("messages", m -> r.p("id").equals(str(m, "groupId"))), r.q("cursor"), 50));
        });
        h.on("GET /api/v2/chat/group/message/list", r -> {
            String me = r.me();
            int limit = r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"));
            List<JsonObject> msgs = store().find("messages", m -> store().col("groups").has(str(m, "groupId"))
                    && members(store().get("groups", str(m, "groupId"))).contains(me));
            if (r.q("prevCursor") != null) {
                // prevCursor: the messages newer than it (oldest first, so the page joins up).
                msgs.removeIf(m -> str(m, "createdAt").compareTo(r.q("prevCursor")) <= 0);
                msgs.sort(Comparator.comparing(m -> str(m, "createdAt")));
                List<JsonObject> out = msgs.subList(0, Math.min(limit, msgs.size()));
                String last = out.isEmpty() ? r.q("prevCursor") : str(out.get(out.size() - 1), "createdAt");
                // none newer: no prevCursor, so the app stops paging (it pages on while one is given)
                return ok(obj("messages", Api.arr(out), "cursor", last, "prevCursor", out.isEmpty() ? null : last, "nextCursor", null));
            }
            return ok(page(msgs, r.q("nextCursor"), limit));
        });
        h.on("POST /api/v2/chat/group/{id}/message/create", r -> {
            String me = r.me();
            JsonObject g = group(r.p("id"), me);
            JsonObject m = store().insert("messages", obj("groupId", str(g, "id"), "sender", me, "user", me, "createdAt", isoNow(),
                    "message", str(r.json(), "message"), "attachments", r.json().has("attachments") ? r.json().get("attachments") : new JsonArray(),
                    "delivered", new JsonArray(), "seen", new JsonArray()));
            g.addProperty("updatedAt", str(m, "createdAt"));
            g.add("lastMessage", m);
            for (String uid : members(g)) if (!uid.equals(me)) {
                send(uid, "groupchat:message", m);
                activity(me, 6, me, uid);
                activity(uid, 7, me, uid);
            }
            return ok(m);
        });
        h.on("DELETE /api/v2/chat/group/{id}/message/{mid}/remove", r -> {
            String me = r.me();
            group(r.p("id"), me);
            JsonObject m = store().get("messages", r.p("mid"));
            if (!me.equals(str(m, "sender"))) throw new Main.Fail(403, "Not your message");
            store().col("messages").remove(r.p("mid"));
            return ok(m);
        });
        h.on("POST /api/v2/chat/group/{id}/message/acknowledge", r -> {
            String me = r.me();
            JsonObject g = group(r.p("id"), me);
            JsonArray acked = new JsonArray();
            if (r.json().has("messages")) for (JsonElement e : r.json().getAsJsonArray("messages")) {
                JsonObject info = e.getAsJsonObject();
                JsonObject m = store().col("messages").getAsJsonObject(str(info, "messageId"));
                if (m == null || !str(g, "id").equals(str(m, "groupId"))) continue;
                if ("true".equals(str(info, "delivered")) || "true".equals(str(info, "seen"))) mark(m, "delivered", "deliveredAt", me);
                if ("true".equals(str(info, "seen"))) mark(m, "seen", "seenAt", me);
                acked.add(m);
                if (!me.equals(str(m, "sender"))) send(str(m, "sender"), "groupchat:message", m);
            }
            return ok(obj("messages", acked));
        });
    }

    /** A message's createdAt as the app parses it (DateUtils.parseIso8601Utc): yyyy-MM-dd'T'HH:mm:ss.SSS'Z', UTC. */
    static String isoNow() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date());
    }

    static void mark(JsonObject m, String field, String at, String uid) {
        for (JsonElement e : m.getAsJsonArray(field)) if (uid.equals(str(e.getAsJsonObject(), "user"))) return;
        m.getAsJsonArray(field).add(obj("user", uid, at, Store.now()));
    }
}

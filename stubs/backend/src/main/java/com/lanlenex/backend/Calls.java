package com.lanlenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.lanlenex.backend.Api.obj;
import static com.lanlenex.backend.Api.ok;
import static com.lanlenex.backend.Api.send;
import static com.lanlenex.backend.Api.view;
import static com.lanlenex.backend.Store.ids;
import static com.lanlenex.backend.Store.str;

/**
 * Calls and group calls (GroupCall with its participants, and per-user session data for the media
 * stand-in), call requests, and group chats. Statuses are CallParticipant's and GroupCall's.
 */
public class Calls {
    static final long TIMEOUT = 60000, PING = 10000;
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "call-timeouts");
        t.setDaemon(true);
        return t;
    });

    static Store store() { return Main.store; }

    static JsonObject participant(String callId, String uid, boolean caller) {
        JsonObject u = store().user(uid);
        JsonObject p = obj("user", uid, "caller", caller, "role", caller ? "moderator" : "participant",
                "avatarUrl", str(u, "avatarUrl"), "first", str(u, "first"), "last", str(u, "last"),
                "status", caller ? "CALLER" : "NOTIFIED", "shareVideoFor", "all", "shareAudioFor", "all");
        JsonObject tokens = store().get("calls", callId).getAsJsonObject("tokens");
        tokens.addProperty(uid, "T1==" + store().secret());
        return p;
    }

    static JsonArray parts(JsonObject call) { return call.getAsJsonArray("participants"); }

    static JsonObject part(JsonObject call, String uid) {
        for (JsonElement p : parts(call)) if (uid.equals(str(p.getAsJsonObject(), "user"))) return p.getAsJsonObject();
        throw new Main.Fail(403, "Not in this call");
    }

    /** GroupCall as the app reads it (without the other users' media tokens). */
    static JsonObject callView(JsonObject call) {
        JsonObject c = call.deepCopy();
        c.remove("tokens");
        return c;
    }

    /** CallResponse: the call, and this user's media token (attendee = user). */
    static JsonObject response(JsonObject call, String uid) {
        return obj("call", callView(call), "token", str(call.getAsJsonObject("tokens"), uid), "attendeeId", uid);
    }

    static void broadcast(JsonObject call) {
        for (JsonElement p : parts(call)) {
            String uid = str(p.getAsJsonObject(), "user");
            send(uid, "call", response(call, uid));
        }
    }

    static void invite(JsonObject call, String uid) {
        if (uid == null || !store().users().has(uid)) return;
        for (JsonElement p : parts(call)) if (uid.equals(str(p.getAsJsonObject(), "user"))) return;
        parts(call).add(participant(str(call, "id"), uid, false));
        send(uid, "call:created", response(call, uid));
        String id = str(call, "id");
        TIMER.schedule(() -> timeout(id, uid), TIMEOUT, TimeUnit.MILLISECONDS);
    }

    /** A participant who never answered times out; a call nobody answered ends as TIMEOUT. */
    static void timeout(String callId, String uid) {
        synchronized (store()) {
            JsonObject call = store().col("calls").getAsJsonObject(callId);
            if (call == null || !"ACTIVE".equals(str(call, "status"))) return;
            JsonObject p = part(call, uid);
            if (!List.of("NOTIFIED", "RINGING").contains(str(p, "status"))) return;
            p.addProperty("status", "TIMEOUT");
            settle(call, "TIMEOUT");
            broadcast(call);
            store().save();
        }
    }

    /** Ends the call when nobody but at most one is left in it. */
    static void settle(JsonObject call, String endStatus) {
        int live = 0, accepted = 0, waiting = 0;
        for (JsonElement e : parts(call)) {
            String s = str(e.getAsJsonObject(), "status");
            if (s.equals("ACCEPTED")) accepted++;
            if (s.equals("NOTIFIED") || s.equals("RINGING")) waiting++;
            if (s.equals("CALLER") || s.equals("ACCEPTED") || s.equals("NOTIFIED") || s.equals("RINGING")) live++;
        }
        if (live <= 1 || (accepted == 0 && waiting == 0)) {
            call.addProperty("status", accepted == 0 && !"ENDED".equals(endStatus) ? endStatus : "ENDED");
            call.addProperty("endedAt", Store.now());
            for (JsonElement e : parts(call)) {
                JsonObject p = e.getAsJsonObject();
                if (List.of("CALLER", "ACCEPTED").contains(str(p, "status"))) {
                    p.addProperty("status", "ENDED");
                    p.addProperty("endedAt", Store.now());
                }
            }
        }
    }

    static JsonObject mine(Main.Req r) {
        JsonObject call = store().get("calls", r.p("id"));
        part(call, r.me());
        return call;
    }

    static void routes(Main.Router h) {
        h.on("POST /api/v2/calls/create", r -> {
            String me = r.me();
            JsonObject b = r.json();
            JsonObject call = store().insert("calls", obj("type", "call", "name", str(b, "name"),
                    "instant", b.has("instant") && b.get("instant").getAsBoolean(), "remoteUserId", str(b, "remoteUserId"),
                    "status", "ACTIVE", "pingInterval", PING, "timeout", TIMEOUT, "createdBy", me));
            call.add("callProvider", obj("type", "opentok", "sessionId", "session-" + str(call, "id")));
            call.add("tokens", new JsonObject());
            call.add("participants", new JsonArray());
            parts(call).add(participant(str(call, "id"), me, true));
            Set<String> invited = new LinkedHashSet<>(ids(b, "participantIds"));
            if (str(b, "remoteUserId") != null) invited.add(str(b, "remoteUserId"));
            invited.remove(me);
            if (invited.isEmpty()) throw new Main.Fail(400, "No one to call");
            int limit = Api.config(str(store().user(me), "project")).has("callParticipantsLimit")
                    ? Api.config(str(store().user(me), "project")).get("callParticipantsLimit").getAsInt() : 0;
            if (limit > 0 && invited.size() + 1 > limit) throw new Main.Fail(400, "Too many participants");
            for (String uid : invited) invite(call, uid);
            return ok(response(call, me));
        });
        h.on("POST /api/v2/calls/{id}/ringing", r -> {
            JsonObject call = mine(r), p = part(call, r.me());
            if (str(p, "status").equals("NOTIFIED")) p.addProperty("status", "RINGING");
            broadcast(call);
            return ok(response(call, r.me()));
        });
        h.on("POST /api/v2/calls/{id}/accept", r -> {
            JsonObject call = mine(r), p = part(call, r.me());
            if (!"ACTIVE".equals(str(call, "status"))) throw new Main.Fail(409, "The call has ended");
            p.addProperty("status", "ACCEPTED");
            p.addProperty("acceptedOrRejectedAt", Store.now());
            p.addProperty("lastPingAt", Store.now());
            broadcast(call);
            return ok(response(call, r.me()));
        });
        h.on("POST /api/v2/calls/{id}/reject", r -> {
            JsonObject call = mine(r), p = part(call, r.me());
            p.addProperty("status", "REJECTED");
            p.addProperty("acceptedOrRejectedAt", Store.now());
            settle(call, "REJECTED");
            broadcast(call);
            return ok(response(call, r.me()));
        });
        h.on("POST /api/v2/calls/{id}/end", r -> {
            JsonObject call = mine(r), p = part(call, r.me());
            boolean caller = p.get("caller").getAsBoolean();
            p.addProperty("status", "ENDED");
            p.addProperty("endedAt", Store.now());
            // The caller hanging up before anyone answered ends the call for everyone.
            boolean answered = false;
            for (JsonElement e : parts(call)) answered |= "ACCEPTED".equals(str(e.getAsJsonObject(), "status"));
            if (caller && !answered) {
                for (JsonElement e : parts(call)) {
                    JsonObject q = e.getAsJsonObject();
                    if (List.of("NOTIFIED", "RINGING").contains(str(q, "status"))) q.addProperty("status", "ENDED");
                }
            }
            settle(call, "ENDED");
            broadcast(call);
            return ok(response(call, r.me()));
        });
        h.on("POST /api/v2/calls/{id}/ping", r -> {
            JsonObject call = mine(r);
            part(call, r.me()).addProperty("lastPingAt", Store.now());
            return ok(obj("status", str(call, "status")));
        });
        h.on("POST /api/v2/calls/{id}/invite", r -> {
            JsonObject call = mine(r);
            if (!"ACTIVE".equals(str(call, "status"))) throw new Main.Fail(409, "The call has ended");
            List<String> users = new ArrayList<>();
            for (String k : new String[]{"participantIds", "userIds", "users", "participants"}) users.addAll(ids(r.json(), k));
            if (r.f("userId") != null) users.add(r.f("userId"));
            for (String uid : users) invite(call, uid);
            broadcast(call);
            return ok(response(call, r.me()));
        });
        h.on("POST /api/v2/calls/{id}/report", r -> {
            JsonObject rep = r.json().deepCopy();
            rep.addProperty("callId", r.p("id"));
            rep.addProperty("userId", r.me());
            return ok(store().insert("callreports", rep));
        });
        h.on("GET /api/v2/calls/active", r -> {
            String me = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject c : store().find("calls", c -> "ACTIVE".equals(str(c, "status")))) {
                for (JsonElement p : parts(c)) {
                    JsonObject q = p.getAsJsonObject();
                    if (me.equals(str(q, "user")) && List.of("CALLER", "ACCEPTED", "NOTIFIED", "RINGING").contains(str(q, "status"))) a.add(response(c, me));
                }
            }
            return ok(obj("calls", a));
        });

        // ---- call requests: a user asks its operators (its admins) to call back
        h.on("POST /api/v2/callrequests/create", r -> {
            String me = r.me();
            JsonObject cr = store().insert("callrequests", obj("user", me, "userId", me, "reason", r.f("reason"),
                    "clickedAt", r.f("clickedAt"), "finishedAt", null));
            for (String a : ids(store().user(me), "admins")) {
                send(a, "new:callRequest", obj("callRequest", requestData(cr)));
                Api.notify(a, me, "callRequest", "created", str(cr, "id"), null, str(cr, "reason"));
            }
            return ok(requestData(cr));
        });
        h.on("GET /api/v2/callrequests/list", r -> {
            String me = r.me();
            boolean finished = "true".equals(r.q("finished"));
            JsonArray a = new JsonArray();
            for (JsonObject cr : store().find("callrequests", c -> (me.equals(str(c, "user"))
                    || (store().users().has(str(c, "user")) && ids(store().user(str(c, "user")), "admins").contains(me)))
                    && finished == (str(c, "finishedAt") != null))) {
                JsonObject d = requestData(cr);
                d.add("user", store().users().has(str(cr, "user")) ? view(me, str(cr, "user")) : null);
                a.add(d);
            }
            return ok(obj("callRequests", a));
        });
        h.on("POST /api/v2/callrequests/close", r -> {
            String me = r.me();
            JsonObject cr = store().get("callrequests", r.f("callRequestId"));
            String owner = str(cr, "user");
            if (!me.equals(owner) && !ids(store().user(owner), "admins").contains(me)) throw new Main.Fail(403, "Not your call request");
            cr.addProperty("finishedAt", Store.now());
            cr.addProperty("closedBy", me);
            JsonObject holder = obj("callRequest", requestData(cr));
            Main.emit(Main.app, owner, "callrequest:closed", holder);
            for (String a : ids(store().user(owner), "admins")) Main.emit(Main.app, a, "callrequest:closed", holder);
            return ok(holder);
        });

        Chats.routes(h);
    }

    /** CallRequestData: _id, user (id), createdAt, finishedAt. */
    static JsonObject requestData(JsonObject cr) {
        return obj("_id", str(cr, "id"), "user", str(cr, "user"), "reason", str(cr, "reason"),
                "createdAt", str(cr, "createdAt"), "finishedAt", str(cr, "finishedAt"));
    }
}

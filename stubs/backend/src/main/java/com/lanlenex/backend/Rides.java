package com.lanlenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lanlenex.backend.Api.obj;
import static com.lanlenex.backend.Api.ok;
import static com.lanlenex.backend.Api.send;
import static com.lanlenex.backend.Store.ids;
import static com.lanlenex.backend.Store.str;

/**
 * Taxi rides (Ride: customer, driver, from/destination stops, planned/started/finished/cancelled),
 * the taxi stops (kept in the data file), and the passenger search.
 */
public class Rides {
    static Store store() { return Main.store; }

    /** Ride as the app reads it: the customer as a Passenger, the driver as driverID, its stops (by stopId) whole. */
    static JsonObject view(JsonObject ride) {
        JsonObject v = ride.deepCopy();
        for (String k : new String[]{"from", "destination"})
            if (v.has(k) && v.get(k).isJsonObject() && str(v.getAsJsonObject(k), "stopId") != null && store().db.has("stops"))
                for (JsonElement s : store().db.getAsJsonArray("stops"))
                    if (str(v.getAsJsonObject(k), "stopId").equals(str(s.getAsJsonObject(), "stopId"))) v.add(k, s.deepCopy());
        String c = str(ride, "customer");
        if (c != null && store().users().has(c)) {
            JsonObject u = store().user(c);
            v.add("customer", obj("id", c, "first", str(u, "first"), "last", str(u, "last"), "email", str(u, "email"),
                    "avatarUrl", str(u, "avatarUrl"), "seniorCardId", str(u, "seniorCardId"),
                    "remainingTaxiRides", u.has("remainingTaxiRides") ? u.get("remainingTaxiRides") : null));
        }
        v.addProperty("driverID", str(ride, "driver"));
        return v;
    }

    static JsonObject ride(Main.Req r) {
        String me = r.me();
        JsonObject ride = store().get("rides", r.p("id"));
        if (!me.equals(str(ride, "driver")) && !me.equals(str(ride, "customer")) && !me.equals(str(ride, "createdBy")))
            throw new Main.Fail(403, "Not your ride");
        return ride;
    }

    static JsonObject changed(JsonObject ride) {
        JsonObject v = view(ride);
        for (String k : new String[]{"driver", "customer", "createdBy"}) send(str(ride, k), "rides:created", v);
        return ok(obj("ride", v));
    }

    static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (List.of("_id", "id", "createdBy", "createdAt").contains(e.getKey()) || e.getValue().isJsonNull()) continue;
            to.add(e.getKey(), e.getValue().isJsonObject() && str(e.getValue().getAsJsonObject(), "id") != null
                    && List.of("customer", "driver").contains(e.getKey()) ? e.getValue().getAsJsonObject().get("id") : e.getValue());
        }
    }

    static void routes(Main.Router h) {
        h.on("GET /api/v2/rides/stops", r -> { r.me(); return ok(obj("stops", store().db.has("stops") ? store().db.get("stops") : new JsonArray())); });
        h.on("POST /api/v2/rides/create", r -> {
            String me = r.me();
            JsonObject ride = new JsonObject();
            copy(r.json(), ride);
            if (str(ride, "driver") == null) ride.addProperty("driver", me);
            ride.addProperty("createdBy", me);
            store().insert("rides", ride);
            return changed(ride);
        });
        h.on("GET /api/v2/rides/get", r -> {
            r.me();
            String d = r.q("driver"), c = r.q("customer");
            JsonArray a = new JsonArray();
            for (JsonObject ride : store().find("rides", x -> (d == null || d.equals(str(x, "driver"))) && (c == null || c.equals(str(x, "customer")))))
                a.add(view(ride));
            return ok(obj("rides", a));
        });
        h.on("POST /api/v2/rides/{id}/edit", r -> {
            JsonObject ride = ride(r);
            copy(r.json(), ride);
            return changed(ride);
        });
        h.on("POST /api/v2/rides/{id}/start", r -> {
            JsonObject ride = ride(r);
            copy(r.json(), ride);
            if (ride.has("startLocation")) ride.add("startedGPS", ride.remove("startLocation"));
            ride.addProperty("startedAt", Store.now());
            return changed(ride);
        });
        h.on("POST /api/v2/rides/{id}/end", r -> {
            JsonObject ride = ride(r);
            copy(r.json(), ride);
            ride.addProperty("finishedAt", Store.now());
            ride.addProperty("endedInApp", true);
            if (str(ride, "startedAt") != null) {
                long start = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(str(ride, "startedAt")).getTime();
                ride.addProperty("durationMins", (System.currentTimeMillis() - start) / 60000);
            }
            String c = str(ride, "customer");
            if (c != null && store().users().has(c) && store().user(c).has("remainingTaxiRides")) {
                JsonObject u = store().user(c);
                u.addProperty("remainingTaxiRides", Math.max(0, u.get("remainingTaxiRides").getAsInt() - 1));
            }
            return changed(ride);
        });
        h.on("POST /api/v2/rides/{id}/cancel", r -> {
            JsonObject ride = ride(r);
            copy(r.json(), ride);
            ride.addProperty("cancelledAt", Store.now());
            ride.addProperty("cancelledBy", r.me());
            return changed(ride);
        });
        h.on("GET /api/v2/rides/customers", r -> {
            String me = r.me(), q = r.q("query") == null ? "" : r.q("query").toLowerCase();
            List<String> found = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : store().users().entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                String text = (str(u, "first") + " " + str(u, "last") + " " + str(u, "email") + " " + str(u, "seniorCardId")).toLowerCase();
                if ((ids(u, "roles").contains("customer") || ids(u, "roles").contains("senior")) && text.contains(q)) found.add(e.getKey()); // seniors ride as customers
            }
            return ok(obj("contacts", Api.views(me, found)));
        });
    }
}

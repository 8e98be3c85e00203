package com.lanlenex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanlenex.backend.Api.obj;
import static com.lanlenex.backend.Store.str;

/**
 * The assistant's language server: Dialogflow v2 detectIntent over REST (JSON), answered by
 * matching the text against the phrases of intents.json (a phrase's {slot} takes any words; date
 * and datetime slots are read as dates), or an event against the intents' events. Each session
 * keeps the parameters of its last intent as its output context.
 */
public class Assistant {
    static final JsonObject INTENTS = JsonParser.parseReader(new InputStreamReader(
            Assistant.class.getResourceAsStream("/intents.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    static final Map<String, JsonObject> CONTEXTS = new HashMap<>();
    static final String DATE_RE = "((?:(?:on |next )?(?:today|tonight|tomorrow|yesterday|[a-z]+day|in \\d+ days?)|(?:at )?\\d{1,2}(?::\\d{2})?\\s*(?:am|pm)?|\\s)+)";

    static void routes(Main.Router h) {
        Main.Handler detect = r -> detect(r.p("project"), r.p("session"), r.json());
        h.on("POST /v2/projects/{project}/agent/sessions/{session}:detectIntent", detect);
        h.on("POST /v2/projects/{project}/agent/environments/{env}/users/{user}/sessions/{session}:detectIntent", detect);
        h.on("POST /v2/projects/{project}/locations/{loc}/agent/sessions/{session}:detectIntent", detect);
    }

    static JsonObject detect(String project, String session, JsonObject req) {
        JsonObject in = req.has("queryInput") ? req.getAsJsonObject("queryInput") : new JsonObject();
        JsonObject text = in.getAsJsonObject("text"), event = in.getAsJsonObject("event");
        String query = text != null ? str(text, "text") : "", lang = str(text != null ? text : event != null ? event : in, "languageCode");
        JsonObject best = null, params = new JsonObject();
        int bestScore = -1;
        for (JsonElement e : INTENTS.getAsJsonArray("intents")) {
            JsonObject intent = e.getAsJsonObject();
            if (event != null) {
                if (intent.has("events")) for (JsonElement n : intent.getAsJsonArray("events")) {
                    if (n.getAsString().equalsIgnoreCase(str(event, "name")) && bestScore < 1) {
                        best = intent;
                        bestScore = 1;
                        params = event.has("parameters") ? event.getAsJsonObject("parameters").deepCopy() : new JsonObject();
                    }
                }
                continue;
            }
            if (!intent.has("phrases")) continue;
            for (JsonElement p : intent.getAsJsonArray("phrases")) {
                JsonObject got = new JsonObject();
                int score = match(p.getAsString(), query, intent.getAsJsonObject("parameters"), got);
                if (score > bestScore) {
                    best = intent;
                    bestScore = score;
                    params = got;
                }
            }
        }
        JsonObject intent = best != null ? best : INTENTS.getAsJsonObject("fallback");
        String path = "projects/" + project + "/agent/sessions/" + session;
        JsonArray responses = intent.getAsJsonArray("responses");
        String reply = responses.get(Math.floorMod(query.hashCode(), responses.size())).getAsString();
        for (Map.Entry<String, JsonElement> p : params.entrySet()) reply = reply.replace("$" + p.getKey(), p.getValue().getAsString());
        reply = reply.replaceAll("\\s*\\$[a-zA-Z-]+", "");
        JsonArray messages = new JsonArray();
        JsonArray texts = new JsonArray();
        texts.add(reply);
        messages.add(obj("text", obj("text", texts)));
        if (intent.has("deepLink")) messages.add(obj("payload", obj("deepLink", intent.get("deepLink"))));
        JsonArray contexts = new JsonArray();
        synchronized (CONTEXTS) {
            JsonObject ctx = CONTEXTS.computeIfAbsent(session, s -> new JsonObject());
            params.entrySet().forEach(p -> ctx.add(p.getKey(), p.getValue()));
            if (intent.has("context")) contexts.add(obj("name", path + "/contexts/" + str(intent, "context"), "lifespanCount", 5, "parameters", ctx.deepCopy()));
        }
        JsonObject result = obj("queryText", event != null ? str(event, "name") : query, "languageCode", lang == null ? "en" : lang,
                "action", str(intent, "action"), "parameters", params, "allRequiredParamsPresent", true, "fulfillmentText", reply,
                "fulfillmentMessages", messages, "outputContexts", contexts,
                "intent", obj("name", "projects/" + project + "/agent/intents/" + Integer.toHexString(str(intent, "displayName").hashCode()),
                        "displayName", str(intent, "displayName"), "endInteraction", intent.has("endInteraction") && intent.get("endInteraction").getAsBoolean()),
                "intentDetectionConfidence", best == null ? 0.0 : 1.0);
        return obj("responseId", Main.store.secret(), "queryResult", result);
    }

    static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}:{}\\- ]", " ").replaceAll("\\s+", " ").trim();
    }

    /** Matches one phrase anywhere in the text; the score is the number of literal characters matched. */
    static int match(String phrase, String text, JsonObject types, JsonObject out) {
        String t = norm(text), p = norm(phrase);
        // Slot names keep their case (norm lowercases them).
        Matcher names = Pattern.compile("\\{([a-zA-Z-]+)}").matcher(phrase);
        StringBuilder restored = new StringBuilder();
        Matcher low = Pattern.compile("\\{([a-zA-Z-]+)}").matcher(p);
        while (low.find() && names.find()) low.appendReplacement(restored, Matcher.quoteReplacement(names.group()));
        low.appendTail(restored);
        p = restored.toString();
        if (t.isEmpty()) return -1;
        StringBuilder re = new StringBuilder("(?:^|.*\\b)");
        Matcher m = Pattern.compile("\\{([a-zA-Z-]+)}").matcher(p);
        int last = 0, literal = 0;
        java.util.List<String> slots = new java.util.ArrayList<>();
        while (m.find()) {
            boolean any = types == null || !types.has(m.group(1)) || "any".equals(str(types, m.group(1)));
            re.append(Pattern.quote(p.substring(last, m.start()))).append(any ? "(.+?)" : DATE_RE);
            literal += p.substring(last, m.start()).trim().length();
            slots.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(p.substring(last))).append(slots.isEmpty() || last < p.length() ? "(?:\\b.*|$)" : "$");
        literal += p.substring(last).trim().length();
        Matcher hit = Pattern.compile(re.toString()).matcher(t);
        if (!hit.matches()) return -1;
        for (int i = 0; i < slots.size(); i++) {
            String type = types != null && types.has(slots.get(i)) ? str(types, slots.get(i)) : "any";
            String v = hit.group(i + 1).trim();
            // The slot keeps the case it was said in.
            int at = text.toLowerCase(Locale.ROOT).indexOf(v);
            if (at >= 0) v = text.substring(at, at + v.length());
            String value = type.equals("any") ? v : date(v.toLowerCase(Locale.ROOT), type.equals("datetime"));
            if (value == null) return -1;
            out.addProperty(slots.get(i), value);
        }
        return literal;
    }

    /** today / tomorrow / yesterday / a weekday / in N days, with "at H[:MM] [am|pm]" for datetimes. */
    static String date(String v, boolean withTime) {
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        boolean known = false;
        Matcher in = Pattern.compile("in (\\d+) days?").matcher(v);
        if (v.contains("tomorrow")) { d = d.plusDays(1); known = true; }
        else if (v.contains("yesterday")) { d = d.minusDays(1); known = true; }
        else if (v.contains("today") || v.contains("tonight")) known = true;
        else if (in.find()) { d = d.plusDays(Integer.parseInt(in.group(1))); known = true; }
        else for (DayOfWeek w : DayOfWeek.values()) {
            if (v.contains(w.name().toLowerCase(Locale.ROOT))) {
                int diff = Math.floorMod(w.getValue() - d.getDayOfWeek().getValue(), 7);
                d = d.plusDays(diff == 0 ? 7 : diff);
                known = true;
            }
        }
        int hour = 12, min = 0;
        Matcher at = Pattern.compile("(?:at )?(\\d{1,2})(?::(\\d{2}))?\\s*(am|pm)?").matcher(v);
        if (withTime && at.find() && (v.contains("at ") || at.group(2) != null || at.group(3) != null)) {
            hour = Integer.parseInt(at.group(1)) % 24;
            min = at.group(2) == null ? 0 : Integer.parseInt(at.group(2));
            if ("pm".equals(at.group(3)) && hour < 12) hour += 12;
            if ("am".equals(at.group(3)) && hour == 12) hour = 0;
            known = true;
        }
        if (!known) return null;
        return LocalDateTime.of(d, java.time.LocalTime.of(hour, min)).atOffset(ZoneOffset.UTC).format(ISO);
    }
}

package com.lanlenex.oscar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** A second user of the stub backend (at TestApp.HOST), signed in by email, making its own requests. */
public class Backend {
    final HttpClient http = HttpClient.newHttpClient();
    final String cookie;

    public Backend(String email, String password) {
        HttpResponse<String> r = send(HttpRequest.newBuilder(URI.create(TestApp.HOST + "api/v2/user/login"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")));
        cookie = r.headers().firstValue("Set-Cookie").orElseThrow().split(";")[0];
    }

    /** GET (body null) or POST a JSON body; gives the envelope's data. */
    public JsonObject call(String path, String body) {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(TestApp.HOST + path)).header("Cookie", cookie);
        if (body != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(send(b).body()).getAsJsonObject().getAsJsonObject("data");
    }

    /** DELETE a path (e.g. an account); gives the envelope's data. */
    public JsonObject delete(String path) {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(TestApp.HOST + path)).header("Cookie", cookie).DELETE();
        return JsonParser.parseString(send(b).body()).getAsJsonObject().getAsJsonObject("data");
    }

    HttpResponse<String> send(HttpRequest.Builder b) {
        try {
            return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.lanlenex.oscar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import org.json.JSONObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

    /** Emits a socket event on a connection of its own (e.g. an admin's request to a senior's device), once answered closed. */
    @SuppressWarnings("unchecked")
    public void emit(String event, String json) {
        try {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            Socket socket = IO.socket(TestApp.HOST, options);
            socket.io().on("transport", t -> ((Transport) t[0]).on("requestHeaders", h -> ((Map<String, List<String>>) h[0]).put("Cookie", List.of(cookie))));
            CountDownLatch answered = new CountDownLatch(1);
            socket.connect().emit(event, new JSONObject(json), (Ack) a -> answered.countDown());
            answered.await(10, TimeUnit.SECONDS);
            socket.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    HttpResponse<String> send(HttpRequest.Builder b) {
        try {
            return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

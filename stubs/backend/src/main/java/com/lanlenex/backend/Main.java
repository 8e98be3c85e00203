package com.lanlenex.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub backend on 127.0.0.1: one port (default 8080) carries the app's REST API (ApiService), its
 * socket.io connection (/socket.io, protocol v2 / EIO 3, signed in by the Cookie header) and the
 * assistant's detect-intent requests; the next port carries the conversation library's REST API and
 * its socket (path /rtc). Usage: Main [port] [data.json]
 */
public class Main {
    static final ObjectMapper JACKSON = new ObjectMapper();
    static Store store;
    static SocketIOServer app, conv;
    static int port;

    public static void main(String[] args) throws Exception {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        store = new Store(args.length > 1 ? Path.of(args[1]) : null);
        // The projects' subscription page (/subscription/info) and the apps' icons (/icons) are this server's own: their address, on whatever port it runs.
        for (Map.Entry<String, JsonElement> p : store.db.getAsJsonObject("projects").entrySet()) {
            JsonObject c = p.getValue().getAsJsonObject();
            if (c.has("subscriptionInfoUrl")) c.addProperty("subscriptionInfoUrl", own(c.get("subscriptionInfoUrl").getAsString()));
        }
        for (Map.Entry<String, JsonElement> a : store.db.getAsJsonObject("apps").entrySet()) {
            JsonObject c = a.getValue().getAsJsonObject().getAsJsonObject("card");
            if (c.has("iconUrl")) c.addProperty("iconUrl", own(c.get("iconUrl").getAsString()));
        }
        Router router = new Router();
        Api.routes(router);
        Assistant.routes(router);
        Router convRouter = new Router();
        Conversations.routes(convRouter);

        app = server(port, "/socket.io", router);
        app.addConnectListener(c -> {
            String uid = store.userOfCookie(c.getHandshakeData().getHttpHeaders().get("Cookie"));
            if (uid == null) { c.disconnect(); return; }
            c.set("uid", uid);
            c.joinRoom(uid);
        });
        Api.socketEvents(app);
        conv = server(port + 1, "/rtc", convRouter);
        Conversations.socketEvents(conv);
        app.start();
        conv.start();
        System.out.println("stub backend on http://127.0.0.1:" + port + " (conversations on port " + (port + 1) + ")");
    }

    /** An address of this server's, on its port: a path of its own, or another address's path. */
    static String own(String url) { return "http://127.0.0.1:" + port + java.net.URI.create(url).getPath(); }

    static SocketIOServer server(int port, String context, Router router) {
        Configuration cfg = new Configuration();
        cfg.setHostname("127.0.0.1");
        cfg.setPort(port);
        cfg.setContext(context);
        cfg.setMaxHttpContentLength(16 << 20);
        cfg.setMaxFramePayloadLength(16 << 20);
        cfg.setRandomSession(true);
        cfg.getSocketConfig().setReuseAddress(true);   // a restart binds while the last run's connections linger
        cfg.setAllowCustomRequests(true);
        SocketIOServer s = new SocketIOServer(cfg);
        s.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "rest", new Rest(router));
            }
        });
        return s;
    }

    /** Sends a socket event to every socket of one user (room = user id). */
    static void emit(SocketIOServer server, String uid, String event, JsonElement payload) {
        if (uid == null) return;
        try {
            Object node = JACKSON.readTree(payload.toString());
            server.getRoomOperations(uid).sendEvent(event, node);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Object jackson(JsonElement e) {
        try { return JACKSON.readTree(e.toString()); } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    static JsonElement gson(Object jacksonOrMap) {
        try { return JsonParser.parseString(JACKSON.writeValueAsString(jacksonOrMap)); } catch (Exception ex) { return new JsonObject(); }
    }

    /** One HTTP request as the handlers see it. */
    public static class Req {
        String method, path, contentType;
        Map<String, List<String>> query = new HashMap<>();
        Map<String, String> form = new LinkedHashMap<>(), params = new HashMap<>(), headers = new HashMap<>();
        JsonElement body;
        byte[] raw;
        String uid;

        String p(String n) { return params.get(n); }
        String q(String n) { List<String> v = query.get(n); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qs(String n) { return query.getOrDefault(n, List.of()); }
        /** A form field, or a top-level string field of a JSON body. */
        String f(String n) {
            if (form.containsKey(n)) return form.get(n);
            JsonObject o = json();
            return o.has(n) && !o.get(n).isJsonNull() ? (o.get(n).isJsonPrimitive() ? o.get(n).getAsString() : o.get(n).toString()) : null;
        }
        JsonObject json() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String me() { if (uid == null) throw new Fail(401, "Not signed in"); return uid; }
    }

    /** What a handler gives back: a status, a JSON body, headers. */
    public static class Reply {
        int status = 200;
        JsonElement body;
        byte[] raw;
        String type = "application/json; charset=utf-8";
        Map<String, String> headers = new HashMap<>();
        Reply(int status, JsonElement body) { this.status = status; this.body = body; }
    }

    public static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Routes "METHOD /a/{x}/b" patterns; a segment "{x}" captures, and "{x}:verb" captures up to ":verb". */
    public static class Router {
        final List<Object[]> routes = new ArrayList<>();

        void on(String spec, Handler h) {
            String[] mp = spec.split(" ", 2);
            routes.add(new Object[]{mp[0], mp[1].replaceAll("^/|/$", "").split("/"), h});
        }

        Object dispatch(Req r) throws Exception {
            String[] parts = r.path.replaceAll("^/+|/+$", "").split("/");
            boolean pathMatched = false;
            for (Object[] route : routes) {
                String[] pat = (String[]) route[1];
                Map<String, String> params = match(pat, parts);
                if (params == null) continue;
                pathMatched = true;
                if (!route[0].equals(r.method)) continue;
                r.params = params;
                return ((Handler) route[2]).handle(r);
            }
            throw new Fail(pathMatched ? 405 : 404, "No route for " + r.method + " " + r.path);
        }

        static Map<String, String> match(String[] pat, String[] parts) {
            if (pat.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pat.length; i++) {
                String p = pat[i], s = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
                if (p.startsWith("{")) {
                    int close = p.indexOf('}');
                    String suffix = p.substring(close + 1);
                    if (!s.endsWith(suffix)) return null;
                    params.put(p.substring(1, close), s.substring(0, s.length() - suffix.length()));
                } else if (!p.equals(s)) return null;
            }
            return params;
        }
    }

    /** Netty handler for every HTTP request that is not the socket.io path. */
    static class Rest extends SimpleChannelInboundHandler<FullHttpRequest> {
        final Router router;

        Rest(Router router) { this.router = router; }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest msg) {
            Reply reply;
            Req r = new Req();
            try {
                QueryStringDecoder qd = new QueryStringDecoder(msg.uri());
                r.method = msg.method().name();
                r.path = qd.rawPath();
                r.query = qd.parameters();
                msg.headers().forEach(h -> r.headers.put(h.getKey().toLowerCase(), h.getValue()));
                r.contentType = r.headers.getOrDefault("content-type", "");
                r.raw = new byte[msg.content().readableBytes()];
                msg.content().readBytes(r.raw);
                String text = new String(r.raw, StandardCharsets.UTF_8);
                if (r.contentType.contains("x-www-form-urlencoded")) {
                    new QueryStringDecoder(text, false).parameters().forEach((k, v) -> r.form.put(k, v.get(0)));
                } else if (r.contentType.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                    try { r.body = JsonParser.parseString(text); } catch (Exception ignored) { }
                }
                String cookie = r.headers.get("cookie");
                String auth = r.headers.get("authorization");
                r.uid = store.userOfCookie(cookie);
                if (r.uid == null && auth != null) r.uid = store.userOfToken(auth.replaceFirst("(?i)^bearer\\s+", ""));
                Object out;
                synchronized (store) {
                    out = router.dispatch(r);
                    store.save();
                }
                reply = out instanceof Reply ? (Reply) out : new Reply(200, (JsonElement) out);
            } catch (Fail f) {
                reply = new Reply(f.status, Api.envelope(false, f.status, null));
                reply.body.getAsJsonObject().addProperty("error_message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, Api.envelope(false, 500, null));
                reply.body.getAsJsonObject().addProperty("error_message", String.valueOf(e));
            }
            System.out.println(r.method + " " + msg.uri() + " -> " + reply.status);
            byte[] bytes = reply.raw != null ? reply.raw : reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                    HttpResponseStatus.valueOf(reply.status), Unpooled.wrappedBuffer(bytes));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type);
            res.headers().set(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
            reply.headers.forEach((k, v) -> res.headers().set(k, v));
            boolean keepAlive = HttpUtil.isKeepAlive(msg);
            if (keepAlive) res.headers().set(HttpHeaderNames.CONNECTION, "keep-alive");
            var f = ctx.writeAndFlush(res);
            if (!keepAlive) f.addListener(ChannelFutureListener.CLOSE);
        }
    }

    static String uid(SocketIOClient c) { return c.get("uid"); }
}

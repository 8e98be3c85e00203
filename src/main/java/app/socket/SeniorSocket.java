/*
 * Keeps one Socket.IO client connection for the app, routes incoming server events to registered
 * listeners, and sends outgoing requests that carry acknowledgement callbacks. The constructor
 * fills eventHandlers with pairs of event name and listener. reconnect then builds the socket once
 * a session cookie is stored, attaches the lifecycle listeners and one handler per registered
 * event, and adds a transport hook that puts the cookie into each request's headers. Most outgoing
 * calls reach sendOrQueue, either directly or through emit; it sends at once when connected and
 * otherwise queues the request. The active and reconnectPending flags defer a reconnect that is
 * asked for while an attempt is still running, and the plugged receiver switches the Wi-Fi and
 * wake locks with the charging state.
 */
package app.socket;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.oscar.network.SocketResponse;
import com.lanlenex.oscar.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.socket.client.Ack;
import io.socket.emitter.Emitter;
import app.callbacks2.BoundTask;
import app.data.BroadcastHelper;
import app.data.UserActivityParser;
import app.data.UserRepository;
import app.events.RegisteredReceiver;
import app.json.GsonProvider;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.reminder.MultiCallback;
import app.text.StringBuilderFactory;
import app.ui.DeferredTask;
import app.util.Counter;
import app.wifi.connect.WifiConnector;
import account.AccountService;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeniorSocket implements SocketConnection {
    public static final int NO_VALUE = 0;
    /**
     * Stays null until reconnect creates it, which needs a stored cookie and a parseable host URL.
     * disconnect sets it back to null, so the next reconnect builds a fresh client.
     */
    public Socket socket;
    /**
     * Set to true just before socket.connect() in reconnect. While it is true and the socket
     * exists but is not connected, reconnect only records reconnectPending instead of starting
     * again.
     */
    public volatile boolean active;
    /**
     * Set by reconnect when it is called during an attempt that is still running. setActive(false)
     * consumes it and reruns reconnect if the socket is still disconnected.
     */
    public volatile boolean reconnectPending;
    public List<ObservableEmitter<JSONObject>> observers = new ArrayList<>();
    public AccountService sessionHandler;
    public PushHandler eventFactory;
    /**
     * Requests made while disconnected are appended here in call order by sendOrQueue. In that
     * case the caller gets false.
     */
    public Queue<PendingRequest> pendingEmits = new LinkedList<>();
    /**
     * Filled once in the constructor. reconnect subscribes each entry's name on the socket,
     * wrapped in an UpdateCheckHandler.
     */
    public List<SocketEvent> eventHandlers = new ArrayList<>();
    public Context context;
    public BroadcastHelper localStore;
    public AppPreferences session;
    public UserRepository userRepository;
    public UserActivityParser logRepository;
    public ProjectConfigStore preferenceStore;
    public WifiManager.WifiLock wifiLock;
    public PowerManager.WakeLock wakeLock;
    public Counter sequence = new Counter(0);
    /**
     * EXTRA_PLUGGED is nonzero for any power source, so AC, USB and wireless all count as
     * charging. A missing extra defaults to 0 and is treated as unplugged.
     */
    public RegisteredReceiver pluggedReceiver = new RegisteredReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int chargePlug = intent.getIntExtra(
                    BatteryManager.EXTRA_PLUGGED, 0);
            boolean charging = chargePlug != 0;
            onPowerChanged(charging);
        }
    };

    /**
     * Stores the collaborators and builds the event table. The integer given with each listener
     * goes to its factory. The same integer appears with different factories: for example, 7 goes
     * to HandlerFactory for friend:blocked and to ListenerFactory for group:activated. A value
     * only has meaning together with the factory it is passed to.
     */
    public SeniorSocket(Context context,
                          AccountService sessionHandler,
                          PushHandler eventFactory,
                          BroadcastHelper localStore,
                          UserRepository userRepository,
                          UserActivityParser logRepository,
                          ProjectConfigStore preferenceStore,
                          AppPreferences session) {
        this.context = context;
        this.eventFactory = eventFactory;
        this.sessionHandler = sessionHandler;
        this.localStore = localStore;
        this.userRepository = userRepository;
        this.logRepository = logRepository;
        this.preferenceStore = preferenceStore;
        this.session = session;

        // The only entry built directly with SocketMessageHandler rather than through one of the
        // factories.
        eventHandlers.add(new SocketEvent("friend:requested", new SocketMessageHandler(eventFactory, 4)));
        eventHandlers.add(new SocketEvent("friend:confirmed",
                ListenerFactory.create(eventFactory, eventFactory, 15)));
        eventHandlers.add(new SocketEvent("friend:denied",
                ListenerFactory.create(eventFactory, eventFactory, 26)));
        eventHandlers.add(new SocketEvent("friend:blocked",
                HandlerFactory.create(eventFactory, eventFactory, 7)));
        eventHandlers.add(new SocketEvent("friendrequest:removed",
                HandlerFactory.create(eventFactory, eventFactory, 18)));
        eventHandlers.add(new SocketEvent("friend:added",
                HandlerFactory.create(eventFactory, eventFactory, 21)));
        eventHandlers.add(new SocketEvent("friend:removed",
                HandlerFactory.create(eventFactory, eventFactory, 22)));
        eventHandlers.add(new SocketEvent("tasks:updated",
                HandlerFactory.create(eventFactory, eventFactory, 23)));
        eventHandlers.add(new SocketEvent("task:created",
                HandlerFactory.create(eventFactory, eventFactory, 24)));
        eventHandlers.add(new SocketEvent("task:deleted",
                HandlerFactory.create(eventFactory, eventFactory, 25)));

        eventHandlers.add(new SocketEvent("new:callRequest",
                ListenerFactory.create(eventFactory, eventFactory, 5)));
        eventHandlers.add(new SocketEvent("settings:changed",
                ListenerFactory.create(eventFactory, eventFactory, 6)));
        eventHandlers.add(new SocketEvent("group:activated",
                ListenerFactory.create(eventFactory, eventFactory, 7)));
        eventHandlers.add(new SocketEvent("appList:updated",
                ListenerFactory.create(eventFactory, eventFactory, 8)));
        eventHandlers.add(new SocketEvent("contactList:updated",
                ListenerFactory.create(eventFactory, eventFactory, 9)));
        eventHandlers.add(new SocketEvent("location:reported",
                ListenerFactory.create(eventFactory, eventFactory, 10)));
        eventHandlers.add(new SocketEvent("location:requested",
                ListenerFactory.create(eventFactory, eventFactory, 11)));
        eventHandlers.add(new SocketEvent("status:change",
                ListenerFactory.create(eventFactory, eventFactory, 12)));
        eventHandlers.add(new SocketEvent("activity:new",
                ListenerFactory.create(eventFactory, eventFactory, 13)));
        eventHandlers.add(new SocketEvent("usage:reported",
                ListenerFactory.create(eventFactory, eventFactory, 14)));
        eventHandlers.add(new SocketEvent("usage:requested",
                ListenerFactory.create(eventFactory, eventFactory, 16)));
        eventHandlers.add(new SocketEvent("user:updated",
                ListenerFactory.create(eventFactory, eventFactory, 17)));
        eventHandlers.add(new SocketEvent("news:updated",
                ListenerFactory.create(eventFactory, eventFactory, 18)));
        eventHandlers.add(new SocketEvent("connection:taken",
                ListenerFactory.create(eventFactory, eventFactory, 19)));
        eventHandlers.add(new SocketEvent("update:requested",
                ListenerFactory.create(eventFactory, eventFactory, 20)));
        eventHandlers.add(new SocketEvent("logs:loaded",
                ListenerFactory.create(eventFactory, eventFactory, 21)));
        eventHandlers.add(new SocketEvent("admin:removed",
                ListenerFactory.create(eventFactory, eventFactory, 22)));
        eventHandlers.add(new SocketEvent("admin:confirmed",
                ListenerFactory.create(eventFactory, eventFactory, 23)));
        eventHandlers.add(new SocketEvent("senior:completed",
                ListenerFactory.create(eventFactory, eventFactory, 24)));
        eventHandlers.add(new SocketEvent("favorites:added",
                ListenerFactory.create(eventFactory, eventFactory, 25)));
        eventHandlers.add(new SocketEvent("favorites:removed",
                ListenerFactory.create(eventFactory, eventFactory, 27)));
        eventHandlers.add(new SocketEvent("favorites:set",
                ListenerFactory.create(eventFactory, eventFactory, 28)));
        eventHandlers.add(new SocketEvent("client:new",
                ListenerFactory.create(eventFactory, eventFactory, 29)));

        eventHandlers.add(new SocketEvent("client:update",
                HandlerFactory.create(eventFactory, eventFactory, 0)));
        eventHandlers.add(new SocketEvent("callrequest:closed",
                HandlerFactory.create(eventFactory, eventFactory, 1)));
        eventHandlers.add(new SocketEvent("notification",
                HandlerFactory.create(eventFactory, eventFactory, 2)));
        eventHandlers.add(new SocketEvent("notification:removed",
                HandlerFactory.create(eventFactory, eventFactory, 3)));
        eventHandlers.add(new SocketEvent("groupchat",
                HandlerFactory.create(eventFactory, eventFactory, 4)));
        eventHandlers.add(new SocketEvent("groupchat:message",
                HandlerFactory.create(eventFactory, eventFactory, 5)));
        eventHandlers.add(new SocketEvent("groupchat:leave",
                HandlerFactory.create(eventFactory, eventFactory, 6)));
        eventHandlers.add(new SocketEvent("call:created",
                HandlerFactory.create(eventFactory, eventFactory, 8)));
        eventHandlers.add(new SocketEvent("call",
                HandlerFactory.create(eventFactory, eventFactory, 9)));
        eventHandlers.add(new SocketEvent("apps:updated",
                HandlerFactory.create(eventFactory, eventFactory, 10)));
        eventHandlers.add(new SocketEvent("bookmarks:updated",
                HandlerFactory.create(eventFactory, eventFactory, 11)));
        eventHandlers.add(new SocketEvent("rides:created",
                HandlerFactory.create(eventFactory, eventFactory, 12)));
        eventHandlers.add(new SocketEvent("medications:created",
                HandlerFactory.create(eventFactory, eventFactory, 13)));
        eventHandlers.add(new SocketEvent("medications:edited",
                HandlerFactory.create(eventFactory, eventFactory, 14)));
        eventHandlers.add(new SocketEvent("medications:deleted",
                HandlerFactory.create(eventFactory, eventFactory, 15)));
        eventHandlers.add(new SocketEvent("app:edited",
                HandlerFactory.create(eventFactory, eventFactory, 16)));
        eventHandlers.add(new SocketEvent("app:deleted",
                HandlerFactory.create(eventFactory, eventFactory, 17)));
        eventHandlers.add(new SocketEvent("settings:updated",
                HandlerFactory.create(eventFactory, eventFactory, 19)));
        eventHandlers.add(new SocketEvent("project:updated",
                HandlerFactory.create(eventFactory, eventFactory, 20)));
    }

    /**
     * Does not open the socket. It emits "user:updated:ack" with no payload and a blank callback,
     * so while disconnected the request is queued and false is returned.
     */
    @Override
    public boolean connect() {
        return sendOrQueue(new PendingRequest("user:updated:ack",
                BlankCallback.INSTANCE, null));
    }

    /**
     * Does nothing when no socket exists. off() removes every listener before disconnecting, so
     * this manual disconnect does not reach the handlers attached in reconnect. The active flag is
     * left as it was.
     */
    @Override
    public void disconnect() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    @Override
    public void reconnect() {
        // Guard for an attempt that is still running: the request is remembered and replayed later
        // by setActive(false).
        if (active && socket != null && !socket.connected()) {
            reconnectPending = true;
            return;
        }

        // Read before any work is done. It is used only when the manager has reconnection switched
        // off.
        boolean isMainActive = OscarApplication.isAppInForeground();

        String cookie = session.getCookie();
        // Without a cookie no socket is built in this call. A login with stored credentials is
        // started instead.
        if (cookie == null) {
            sessionHandler.loginWithStoredCredentials(null);
        } else {
            // An existing socket is reused with its original options. New sockets get automatic
            // reconnection and a 60000 ms connect timeout.
            if (socket == null) {
                IO.Options options;
                try {
                    options = new IO.Options();
                    // The renamed option fields read as: reconnection on, a 60 s connect timeout,
                    // and forceNew off.
                    options.reconnection = true;
                    options.timeout = 60000L;
                    options.forceNew = false;
                    socket = IO.socket(session.getHostUrl(), options);
                } catch (URISyntaxException e) {
                    // A malformed host URL ends the call silently and leaves socket null.
                    return;
                }
            }

            // SocketEventHandler gets this instance and a case index from 0 to 3, one for each
            // lifecycle event.
            socket.on("connect", new SocketEventHandler(this, 0))
                    .on("connect_error", new SocketEventHandler(this, 1))
                    .on("disconnect", new SocketEventHandler(this, 2))
                    .on("error", new SocketEventHandler(this, 3));

            // Each server event name from the constructor's table is wrapped together with this
            // instance.
            for (SocketEvent event : eventHandlers) {
                socket.on(event.name, new UpdateCheckHandler(this, event));
            }

            // An already connected socket only gets the listeners above. The header hook,
            // reconnection setting, active flag and connect call apply only while disconnected.
            if (!socket.connected()) {
                // The manager emits "transport" each time engine.io creates a transport. Hooking
                // "requestHeaders" on it lets every outgoing HTTP request be changed before it is
                // sent.
                socket.io().on("transport", new Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        Transport transport = (Transport) objects[0];

                        transport.on("requestHeaders", new Emitter.Listener() {
                            @Override
                            public void call(Object... objects) {
                                @SuppressWarnings("unchecked")
                                Map<String, List<String>> headers = (Map<String, List<String>>) objects[0];
                                // The cookie is read again on every request, so a cookie refreshed
                                // after the socket was built is still used. If it is missing, a
                                // non-fatal exception is recorded and the request goes out without
                                // a Cookie header.
                                String cookie = session.getCookie();
                                if (cookie == null) {
                                    FirebaseCrashlytics.getInstance().recordException(
                                            new IllegalStateException("Cookie == null"));
                                    return;
                                }
                                // put replaces any Cookie header list already present in the map.
                                headers.put("Cookie", Arrays.asList(cookie));
                            }
                        });
                    }
                });
                // New sockets already have reconnection on from their options. The foreground flag
                // only decides the setting for a reused socket whose manager had it off.
                Manager manager = socket.io();
                if (!manager.reconnection()) {
                    manager.reconnection(isMainActive);
                }
                // Marked active before connecting, so reconnect calls that overlap this attempt
                // are deferred rather than run twice. setActive(true) never triggers a reconnect
                // itself.
                setActive(true);
                socket.connect();
            }
        }
    }

    /**
     * The lock is created lazily from the application context; without a WifiManager the call does
     * nothing. It is not reference-counted, so one release undoes any number of acquires. The
     * isHeld checks make repeated calls with the same flag have no effect.
     */
    public final void setWifiLock(Context context, boolean enable) {
        if (wifiLock == null) {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "ab.w");
                wifiLock.setReferenceCounted(false);
            }
        }
        if (wifiLock != null) {
            if (enable) {
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                }
            } else {
                if (wifiLock.isHeld()) {
                    wifiLock.release();
                }
            }
        }
    }

    /**
     * Creates a partial wake lock on first use; without a PowerManager the call returns. Because
     * of the isHeld check, a second enable while the lock is held does not extend it.
     */
    public final void setWakeLock(boolean enable) {
        if (wakeLock == null) {
            PowerManager powerManager =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "com.example:app_wakelock_notification");
                wakeLock.setReferenceCounted(false);
            }
        }
        if (wakeLock == null) {
            return;
        }
        if (enable) {
            if (!wakeLock.isHeld()) {
                // The 5000 ms timeout releases the lock on its own. After that, isHeld is false
                // again, so the next enable acquires a new 5-second hold.
                wakeLock.acquire(5000L);//5 secs
            }
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Example: reconnect is called during an attempt, so reconnectPending becomes true. A later
     * setActive(false) while still disconnected runs reconnect. active is already false, so the
     * guard passes and a new attempt starts. reconnectPending is cleared only after that call.
     */
    public final void setActive(boolean active) {
        this.active = active;
        if (!active && !isConnected() && reconnectPending) {
            reconnect();
            reconnectPending = false;
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Builds {"seniorId": userId} and hands a one-element array, together with this instance, to
     * MultiCallback. Observable.create runs that subscribe function again for each subscriber, not
     * when this method is called.
     */
    @Override
    public Observable<JSONObject> requestAsync(String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seniorId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject[] objects = {obj};
        return Observable.create(new MultiCallback(this, objects));
    }

    /**
     * Sends "friends:header" with no payload. The return value only tells whether the request was
     * sent now (true) or queued (false).
     */
    @Override
    public boolean isReady() {
        Ack callback = new Ack() {
            @Override
            public void call(Object... args) {
                try {
                    // The first ack argument is turned into a string and parsed again, so both a
                    // JSONObject and a JSON string are accepted.
                    JSONObject response = new JSONObject(args[0].toString());
                    // Only a true success flag leads to work: the data array is parsed into users
                    // and stored on the disk executor through DeferredTask, keyed by the current
                    // user id.
                    if (response.getBoolean("success")) {
                        JSONArray data = response.getJSONArray("data");
                        UserRepository repository = userRepository;
                        String userId = session.getUserId();
                        List<FullUser> friends = repository.parseUserList(data);
                        repository.executor.diskExecutor.execute(new DeferredTask(repository, friends, userId, null));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        return sendOrQueue(new PendingRequest("friends:header", callback, null));
    }

    /**
     * Sends "location:report" with one object and an empty ack. org.json rejects NaN or infinite
     * doubles with a JSONException, so such coordinates return false and nothing is sent.
     */
    @Override
    public boolean sendLocation(double lat, double lon) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lat", lat);
            obj.put("lon", lon);
            Ack callback = new Ack() {
                @Override
                public void call(Object... args) {
                }
            };
            return emit("location:report", new JSONObject[]{obj}, callback);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends "news:get" with {"id": id}. The ack must contain data.URL and data.id. It passes them
     * on as a local "getNews" broadcast with "url" and "userID" extras. If either field is
     * missing, a JSONException is thrown and no broadcast is sent.
     */
    @Override
    public boolean hasSession(String id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Ack callback = new Ack() {
            @Override
            public void call(Object... args) {
                args[0].toString();
                try {
                    JSONObject responseObj = new JSONObject(args[0].toString());
                    Intent intentNews = new Intent("getNews");
                    intentNews.putExtra("url", responseObj.getJSONObject("data").getString("URL"));
                    intentNews.putExtra("userID", responseObj.getJSONObject("data").getString("id"));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentNews);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        return emit("news:get", new JSONObject[]{obj}, callback);
    }

    /**
     * Accepts only 0 to 1 inclusive; a value out of range returns false without sending. Example:
     * 0.5 is sent as setting option 13 with value "0.5".
     */
    @Override
    public boolean emitAmount(String seniorId, float amount) {
        if (amount < 0 || amount > 1) {
            return false;
        }
        return setSetting(seniorId, String.valueOf(amount), 13);
    }

    /**
     * Same 0-to-1 range check as emitAmount, but the value is sent as setting option 1.
     */
    @Override
    public boolean emitFloat(String seniorId, float size) {
        if (size < 0 || size > 1) {
            return false;
        }
        return setSetting(seniorId, String.valueOf(size), 1);
    }

    /**
     * The caller chooses the setting option; the value must still lie between 0 and 1 inclusive.
     */
    @Override
    public boolean emitScored(String seniorId, float value, int type) {
        if (value < 0 || value > 1) {
            return false;
        }
        return setSetting(seniorId, String.valueOf(value), type);
    }

    @Override
    public boolean sendEvent(String seniorId, String fromDate) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("userId", seniorId);

            // A null start date becomes the Unix epoch formatted as ISO-8601 UTC, so the server is
            // asked for activities from the very beginning.
            if (fromDate == null) fromDate = DateUtils.formatIso8601Utc(new Date(0L));

            obj.put("since", fromDate);

            Ack callback = new Ack() {
                @Override
                public void call(Object... args) {
                    args[0].toString();
                    try {
                        JSONObject object = new JSONObject(args[0].toString());
                        // The ack is mapped with Gson onto SocketResponse. Activities are parsed
                        // only when it reports success and carries a non-null data array.
                        SocketResponse response = GsonProvider.gson.fromJson(
                                object.toString(), SocketResponse.class);
                        if (response.isSuccess()) {
                            JSONArray data = response.getData();
                            if (data != null) {
                                logRepository.parseActivities(data);
                            }
                        }
                    } catch (JSONException e) {
                        // a malformed acknowledgement is ignored
                    }
                }
            };

            // Sent as a single object, not an array, so sendOrQueue takes its single-payload
            // branch.
            return sendOrQueue(new PendingRequest("logs:load", callback, obj));

        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Sends "update:request" with {"seniorId": seniorId}. The result is broadcast locally as
     * "appSeniorVersion", with a "data" extra of "y" or "n".
     */
    @Override
    public boolean isSubscribed(String seniorId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seniorId", seniorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Ack callback = new Ack() {
            @Override
            public void call(Object... args) {
                args[0].toString();

                Intent intentFirstSenior = new Intent("appSeniorVersion");
                // Matches the raw ack text exactly. Any other form, such as added spaces or a
                // boolean value, matches neither branch and sends no broadcast.
                if (args[0].toString().contains("\"newVersionAvailable\":\"y\"")) {
                    intentFirstSenior.putExtra("data", "y");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentFirstSenior);
                } else if (args[0].toString().contains("\"newVersionAvailable\":\"n\"")) {
                    intentFirstSenior.putExtra("data", "n");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentFirstSenior);
                }
            }
        };

        return emit("update:request", new JSONObject[]{obj}, callback);
    }

    /**
     * Copies the usage fields into one object and sends it through sendOrQueue as "usage:report"
     * with LoggingCallback. It returns false when a put fails or when the request is queued.
     */
    @Override
    public boolean sendUsage(UsageInfo usage) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ram", usage.getTotalRam());
            obj.put("freeRam", usage.getFreeRam());
            obj.put("memory", usage.getTotalRam());
            obj.put("freeMemory", usage.getFreeMem());
            obj.put("battery", usage.getBattery());
            obj.put("uptime", usage.getUptime());
            obj.put("connection", usage.getConnection());
            obj.put("appVersion", usage.getAppVersion());
            obj.put("lastAppUpdate", usage.getLastAppUpdated());
            obj.put("os", usage.getOs());
            obj.put("osVersion", usage.getOsVersion());
            obj.put("device", usage.getDevice());
            obj.put("resolution", usage.getResolution());
            obj.put("language", usage.getLanguage());
            obj.put("deviceUUID", usage.getUuid());
            obj.put("batteryCharging", usage.isCharging());
            return sendOrQueue(new PendingRequest("usage:report", LoggingCallback.INSTANCE, obj));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends "location:request" with {"seniorId": seniorId}. The ack is passed on as a local
     * "locationReported" broadcast through the application context.
     */
    @Override
    public boolean isUserOnline(String seniorId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("seniorId", seniorId);

            Ack callback = new Ack() {
                @Override
                public void call(Object... args) {
                    StringBuilderFactory.create("ACK-location:request data = ").append(args[0]);

                    String caoData;
                    try {
                        JSONObject callBackObj = new JSONObject(args[0].toString());
                        caoData = callBackObj.getJSONObject("data").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The broadcast is still sent when parsing fails, with a null "payload"
                        // extra, so receivers must handle null.
                        caoData = null;
                    }
                    Intent intentFirstSenior = new Intent("locationReported");
                    intentFirstSenior.putExtra("payload", caoData);
                    LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intentFirstSenior);
                }
            };

            return emit("location:request", new JSONObject[]{obj}, callback);

        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends nothing. The argument is parsed as a whole JSON message with data.seniorId and
     * data.apps, and the apps array is stored for that senior on the disk executor through
     * BoundTask. Bad JSON is printed and ignored.
     */
    @Override
    public void sendMessage(String seniorId) {
        try {
            JSONObject obj = new JSONObject(seniorId);
            JSONObject data = obj.getJSONObject("data");
            String senior = data.getString("seniorId");
            JSONArray apps = data.getJSONArray("apps");
            UserRepository repository = userRepository;
            repository.executor.diskExecutor.execute(new BoundTask(repository, senior, apps));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "status:change" with {"status": status}. The ack is ignored apart from being turned
     * into a string.
     */
    @Override
    public boolean requestStatus(int status) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("status", status);
            Ack callback = new Ack() {
                @Override
                public void call(Object... args) {
                    args[0].toString();
                }
            };
            return emit("status:change", new JSONObject[]{obj}, callback);

        } catch (JSONException e) {
            e.printStackTrace();
            e.getLocalizedMessage();
            return false;
        }
    }

    /**
     * Sends "news:set" with the id and URL. The caller's Ack receives the server's reply directly.
     */
    @Override
    public boolean sendWithCallback(String seniorId, String URL, Ack call) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", seniorId);
            obj.put("URL", URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emit("news:set", new JSONObject[]{obj}, call);
    }

    /**
     * Wraps the arguments into a PendingRequest. A JSONObject[] is an Object[], so these requests
     * are spread into separate socket arguments.
     */
    public final boolean emit(String event, JSONObject[] args, Ack callback) {
        return sendOrQueue(new PendingRequest(event, callback, args));
    }

    /**
     * Returns true once the request is handed to the socket, not when it is acknowledged.
     */
    public final boolean sendOrQueue(PendingRequest request) {
        if (!isConnected()) {
            pendingEmits.add(request);
            return false;
        }

        // Three payload shapes: null sends only the ack, an Object[] is spread as separate
        // arguments, and anything else is sent as a single argument before the ack.
        if (request.payload == null) {
            socket.emit(request.key, request.callback);
        } else {
            if (request.payload instanceof Object[]) {
                socket.emit(request.key, (Object[]) request.payload, request.callback);
            } else {
                socket.emit(request.key, request.payload, request.callback);
            }
        }

        return true;
    }

    /**
     * The level is sent as a string under "value", together with the numeric option. It returns
     * false on a JSON error or when the request is queued.
     */
    public boolean setSetting(String seniorId, String level, int option) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seniorId", seniorId);
            obj.put("option", option);
            obj.put("value", level);

            Ack callback = new Ack() {
                @Override
                public void call(Object... args) {
                    StringBuilderFactory.create("ACK-settings:change data =").append(args[0]).append("");
                }
            };

            return emit("settings:change", new JSONObject[]{obj}, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only when unplugged with the "keepWiFiOn" preference set to false is the Wi-Fi lock left to
     * WifiConnector's keep-alive check and the wake lock released. Because the preference defaults
     * to true, an unplugged device with the preference unset still takes the else branch and holds
     * both locks.
     */
    public final void onPowerChanged(boolean plugged) {
        if (!plugged && !session.preferences.getBoolean("keepWiFiOn", true)) {
            boolean keepWifi = WifiConnector.isKeepAliveEnabled(session, preferenceStore);
            setWifiLock(context, keepWifi);
            setWakeLock(false);
        } else {
            setWifiLock(context, true);
            setWakeLock(true);
        }
    }

    /**
     * Pairs a server event name with the listener for it. reconnect subscribes by name.
     */
    public static class SocketEvent {
        public String name;
        public EventListener listener;

        public SocketEvent(String name, EventListener listener) {
            this.name = name;
            this.listener = listener;
        }
    }

    /**
     * Receives the incoming event's message as a string.
     */
    public interface EventListener {
        void onEvent(String message);
    }
}

/*
 * Emitter.Listener that reacts to socket.io lifecycle events on a SeniorSocket, picking its branch
 * by kind, and every branch first calls setActive(false). On connect it registers the battery
 * receiver once, takes the Wi-Fi and wake locks when the device is charging or keep-alive is
 * enabled, subscribes to connectivity changes, broadcasts "connected", replays queued requests
 * under a minute old, then broadcasts "socketServiceStart". The connect-error, disconnect and
 * error branches fail and clear every pending observer. Disconnect also broadcasts a reason on
 * transport errors, unregisters the receiver, releases the wake lock and sets the Wi-Fi lock from
 * the keep-alive setting.
 */
package app.socket;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlenex.silvertech.R;

import io.socket.client.SocketIOException;
import io.socket.engineio.client.EngineIOException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.observers.BoundObserver;
import io.socket.emitter.Emitter;
import io.reactivex.ObservableEmitter;
import org.json.JSONObject;
import app.wifi.connect.WifiConnector;

public final class SocketEventHandler implements Emitter.Listener {
    /**
     * Socket whose receiver, locks, observer list, request queue and sequence this listener reads
     * and changes.
     */
    public final SeniorSocket socket;
    /**
     * Which socket event this listener handles: 0 connect, 1 connect error, 2 disconnect, anything else error.
     */
    public final int kind;

    @Override
    public void call(final Object... args) {
        switch (this.kind) {
            case 0: {
                socket.setActive(false);
                SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                iso8601Format.setTimeZone(TimeZone.getTimeZone("gmt"));
                // The registered flag keeps the receiver from being registered a second time when
                // connect fires again; it is set right after registerReceiver.
                if (!socket.pluggedReceiver.registered) {
                    final Context context = socket.context;
                    final String e = "android.intent.action.BATTERY_CHANGED";
                    // BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the last
                    // battery Intent at once, or null if there is none.
                    final Intent registerReceiver = context.registerReceiver(socket.pluggedReceiver, new IntentFilter(e));
                    socket.pluggedReceiver.registered = true;
                    if (registerReceiver != null) {
                        int n2 = 0;
                        // A nonzero plugged extra means a power source is attached; for example
                        // plugged 2 gives n2 = 1 and the locks are taken even with keep-alive off.
                        if (registerReceiver.getIntExtra("plugged", 0) != 0) {
                            n2 = 1;
                        }
                        if (n2 != 0 || WifiConnector.isKeepAliveEnabled(socket.session, socket.preferenceStore)) {
                            socket.setWifiLock(socket.context, true);
                            socket.setWakeLock(true);
                        }
                    }
                }
                // The connectivity subscription is handed to socket.sequence, which the
                // connect-error and disconnect branches dispose.
                socket.sequence.b(socket.localStore.observeConnectivity(socket.context, new BoundObserver(socket)));
                final Intent connected = new Intent("connected");
                LocalBroadcastManager.getInstance(socket.context).sendBroadcast(connected);
                // Resend queued requests that are less than a minute old
                if (!socket.pendingEmits.isEmpty()) {
                    // poll empties the queue one entry at a time; stale entries are dropped, not
                    // put back.
                    while (true) {
                        final PendingRequest poll = socket.pendingEmits.poll();
                        if (poll == null) {
                            break;
                        }
                        // Age is taken against the current clock: an entry created 61000 ms ago
                        // meets the 60000 ms limit and is skipped, one created 59000 ms ago is
                        // resent.
                        if ((new Date().getTime() - poll.createdAt.getTime()) >= TimeUnit.SECONDS.toMillis(60L)) {
                            continue;
                        }
                        socket.sendOrQueue(poll);
                    }
                }
                final Intent intent = new Intent("socketServiceStart");
                LocalBroadcastManager.getInstance(socket.context).sendBroadcast(intent);
                return;
            }
            case 1: {
                socket.setActive(false);
                // Iterates over a copy so changes that onError callbacks make to socket.observers
                // cannot break the loop; the list is cleared afterwards.
                for (final ObservableEmitter<JSONObject> observer : new ArrayList<>(socket.observers)) {
                    observer.onError(new SocketIOException("EVENT CONNECT ERROR"));
                }
                socket.observers.clear();
                int i = 0;
                for (int length = args.length; i < length; ++i) {
                    final Object o = args[i];
                    if (o instanceof EngineIOException) {
                        final String s = ((EngineIOException) o).transport;
                    } else if (o instanceof Throwable) {
                        final Throwable e2 = (Throwable) o;
                    } else {
                        o.toString();
                    }
                }
                // Disposes socket.sequence, which holds the connectivity subscription added on
                // connect.
                socket.sequence.dispose();
                return;
            }
            case 2: {
                socket.setActive(false);
                for (final ObservableEmitter<JSONObject> observer2 : new ArrayList<>(socket.observers)) {
                    observer2.onError(new SocketIOException("EVENT DISCONNECT"));
                }
                socket.observers.clear();
                // args[0] is the disconnect reason and must be present; only "transport error"
                // sends the "disconnected" broadcast with a localized reason.
                final String d2 = args[0].toString();
                if ("transport error".equals(d2)) {
                    final Intent intent = new Intent("disconnected");
                    intent.putExtra("reason", socket.context.getString(R.string.you_were_disconnected));
                    LocalBroadcastManager.getInstance(socket.context).sendBroadcast(intent);
                }
                // unregisterReceiver throws IllegalArgumentException if the receiver is not
                // registered with the context; that is printed and the flag stays unchanged.
                try {
                    if (socket.pluggedReceiver.registered) {
                        socket.context.unregisterReceiver(socket.pluggedReceiver);
                        socket.pluggedReceiver.registered = false;
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
                // The Wi-Fi lock is kept only if keep-alive is enabled, while the wake lock is
                // always released.
                socket.setWifiLock(socket.context, WifiConnector.isKeepAliveEnabled(socket.session, socket.preferenceStore));
                socket.setWakeLock(false);
                socket.sequence.dispose();
                return;
            }
            // Any kind other than 0, 1 or 2 is handled as a generic error event; unlike
            // connect-error and disconnect, this branch leaves socket.sequence undisposed.
            default: {
                socket.setActive(false);
                for (final ObservableEmitter<JSONObject> observer3 : new ArrayList<>(socket.observers)) {
                    observer3.onError(new SocketIOException("EVENT ERROR"));
                }
                socket.observers.clear();
                int j = 0;
                for (int length2 = args.length; j < length2; ++j) {
                    final Object o2 = args[j];
                    // Each "AuthorizationFailed" argument disconnects the socket and starts a
                    // login with stored credentials, passing null to loginWithStoredCredentials.
                    if ("AuthorizationFailed".equals(o2.toString())) {
                        socket.disconnect();
                        socket.sessionHandler.loginWithStoredCredentials(null);
                    } else if (o2 instanceof Throwable) {
                        final Throwable e3 = (Throwable) o2;
                    } else {
                        o2.toString();
                    }
                }
                return;
            }
        }
    }

    /**
     * kind selects the branch in call; values outside 0 to 2 fall into the error branch.
     */
    public SocketEventHandler(final SeniorSocket socket, final int kind) {
        this.kind = kind;
        this.socket = socket;
    }
}

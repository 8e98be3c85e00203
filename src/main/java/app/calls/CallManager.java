/*
 * Owns the call-client connection for virtual calls. The constructor builds the client, logs in
 * with a stored JWT or fetches one, and registers the connection and incoming-call listeners. Each
 * incoming call is kept in activeCalls under its hashCode, and that same hash goes into the call
 * screen intent, the accept and decline broadcasts, the notification id and the ring service. In
 * the foreground the call screen opens at once. Otherwise an ongoing call notification is posted,
 * and it rings only when sound is allowed. Token renewal runs through fetchVirtualToken,
 * CallConnectionListener.accept and loginNexmo.
 */
package app.calls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoMember;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.PhoneCallActivity;
import com.lanlenex.oscar.apps.calls.IncomingCallRingService;
import com.lanlenex.oscar.apps.virtualcalls.AcceptCallReceiver;
import com.lanlenex.oscar.apps.virtualcalls.DeclineCallReceiver;
import com.lanlenex.silvertech.R;

import app.callbacks2.ResultHandler;
import app.call.incoming.CallConfig;
import app.launcher.AppPreferences;
import app.socket.ApiRepository;
import app.support.UiHelper;

import java.util.HashMap;
import java.util.Map;

public class CallManager {
    public static final int DEFAULT_CALL_ID = 0;
    public CallConfig config;
    public Context context;
    public NexmoClient nexmoClient;
    public ApiRepository apiService;
    public AppPreferences prefs;
    /**
     * Keyed by NexmoCall.hashCode(). Two calls with the same hash share one slot, and the later
     * one replaces the earlier. isInCall is true while the map is non-empty.
     */
    public Map<Integer, NexmoCall> activeCalls;
    /**
     * Push token that CallConnectionListener passes to enablePushNotifications on a LOGIN status
     * reason; while it is null, push registration is skipped.
     */
    public String pendingToken;

    public CallManager(Context context, CallConfig callConfig, AppPreferences appPreferences, ApiRepository apiRepository) {
        this.activeCalls = new HashMap<>();
        this.context = context;
        this.config = callConfig;
        this.prefs = appPreferences;
        this.apiService = apiRepository;
        // The client library's hosts are its own settings (networkPreferences); unset, its defaults.
        SharedPreferences hosts = context.getSharedPreferences("networkPreferences", Context.MODE_PRIVATE);
        NexmoClient.Builder builder = new NexmoClient.Builder();
        this.nexmoClient = builder.restEnvironmentHost(hosts.getString("restEnvironmentHost", builder.restEnvironmentHost))
                .environmentHost(hosts.getString("environmentHost", builder.environmentHost)).build(context);
        // Login starts here, before either listener is set on the next two lines.
        this.loginNexmo();
        // Mode 0 is passed here; fetchVirtualToken builds another instance of the same class as
        // its token subscriber.
        this.nexmoClient.setConnectionListener(new CallConnectionListener(this, 0));
        this.nexmoClient.addIncomingCallListener(this::showIncomingCall);
    }

    public final void showIncomingCall(NexmoCall nexmoCall) {
        // The call is stored before any UI is shown, so removeCall and isInCall already see it.
        this.activeCalls.put(nexmoCall.hashCode(), nexmoCall);
        // The caller is the first member that is not this device's own member.
        NexmoMember nexmoMember = null;
        for (NexmoMember nexmoCallMember : nexmoCall.getAllMembers()) {
            if (nexmoCallMember.getMemberId().equals(nexmoCall.getMyMember().getMemberId())) continue;
            nexmoMember = nexmoCallMember;
            break;
        }
        // The caller label falls back to the caller_unknown string when there is no other member,
        // or when its channel or its from value is null.
        String string2 = nexmoMember != null && nexmoMember.getChannel() != null && nexmoMember.getChannel().getFrom() != null ? nexmoMember.getChannel().getFrom().getData() : this.context.getString(R.string.caller_unknown);
        // The avatar is null when no other member was found.
        String string3 = nexmoMember != null ? nexmoMember.getUser().getImageUrl() : null;
        Context context = this.context;
        if (OscarApplication.isAppInForeground()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it to start an activity
            // from a context that is not an Activity.
            Intent callIntent = PhoneCallActivity.createCallIntent(context, nexmoCall.hashCode(), string2, string3, false);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        } else {
            int callHash = nexmoCall.hashCode();
            // Request codes 0 to 3 keep the four PendingIntents apart. FLAG_CANCEL_CURRENT
            // replaces an earlier intent with the same code, so a second incoming call overwrites
            // the first call's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    PhoneCallActivity.createCallIntent(context, Integer.valueOf(callHash), string2, string3, false), PendingIntent.FLAG_CANCEL_CURRENT);
            PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 1,
                    PhoneCallActivity.createCallIntent(context, Integer.valueOf(callHash), string2, string3, false), PendingIntent.FLAG_CANCEL_CURRENT);
            // The call hash travels as an Integer extra "callHash" together with the caller name
            // and avatar, the same three values the activity intents carry.
            Integer declineHash = callHash;
            Intent declineIntent = new Intent(context, DeclineCallReceiver.class);
            declineIntent.putExtra("callHash", declineHash);
            declineIntent.putExtra("callerName", string2);
            declineIntent.putExtra("callerAvatar", string3);
            PendingIntent declineBroadcast = PendingIntent.getBroadcast(context, 2, declineIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Integer acceptHash = callHash;
            Intent acceptIntent = new Intent(context, AcceptCallReceiver.class);
            acceptIntent.putExtra("callHash", acceptHash);
            acceptIntent.putExtra("callerName", string2);
            acceptIntent.putExtra("callerAvatar", string3);
            PendingIntent acceptBroadcast = PendingIntent.getBroadcast(context, 3, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_call_notification");
            builder.setSmallIcon(R.drawable.ic_notification_icon);
            builder.setContentTitle(context.getString(R.string.incoming_call));
            builder.setContentText(string2);
            // 2 is the maximum notification priority, and category "call" marks it as a call;
            // together with setOngoing, these make a notification the user cannot swipe away.
            builder.setPriority(2);
            builder.setCategory("call");
            builder.setOngoing(true);
            builder.addAction(R.drawable.ic_phone_white_48dp, context.getString(R.string.accept), acceptBroadcast);
            builder.addAction(R.drawable.ic_call_end_white_48dp, context.getString(R.string.decline), declineBroadcast);
            builder.setContentIntent(contentIntent);
            builder.setFullScreenIntent(fullScreenIntent, true);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the service is unavailable, no notification is posted and no ring starts.
            if (notificationManager != null) {
                // Ring only when sound is allowed; otherwise just post the notification.
                if (UiHelper.isRingerEnabled(context) && !UiHelper.isInDoNotDisturb(context)) {
                    // The notification id is the call hash, and the ring service gets the same id
                    // and the built notification.
                    notificationManager.notify(callHash, notification);
                    Intent ringIntent = new Intent(context, IncomingCallRingService.class);
                    ringIntent.putExtra("notificationID", callHash);
                    ringIntent.putExtra("notification", notification);
                    // On API 26 and later, a service started from the background must use
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(ringIntent);
                    } else {
                        context.startService(ringIntent);
                    }
                } else {
                    notificationManager.notify(callHash, notification);
                }
            }
        }
    }

    public final void fetchVirtualToken() {
        // A user who is not logged in gets no fetch, so no client login follows either.
        if (!this.prefs.isLoggedIn()) 
            return;
        ApiRepository apiRepository = this.apiService;
        // Success goes to a CallConnectionListener, which stores the token and calls loginNexmo;
        // failures go to ResultHandler.CASE_22.
        apiRepository.applySchedulers(apiRepository.apiService.getVirtualToken(apiRepository.session.getAuthToken())).subscribe(new CallConnectionListener(this, 1), ResultHandler.CASE_22);
    }

    public void loginNexmo() {
        // A stored JWT is used without checking its age. A TOKEN_EXPIRED status reason is what
        // leads to a new fetch.
        if (this.prefs.getVirtualCallJwt() != null) {
            this.nexmoClient.login(this.prefs.getVirtualCallJwt());
        } else {
            this.fetchVirtualToken();
        }
    }

    public void removeCall(NexmoCall nexmoCall) {
        // The removal is by hashCode, so it takes the same call object (or one with an equal hash)
        // that showIncomingCall stored.
        this.activeCalls.remove(nexmoCall.hashCode());
    }

    /** A call is on while showIncomingCall's stored call has not been removed. */
    public boolean isInCall() {
        return !this.activeCalls.isEmpty();
    }

    public void showCallStartError(Context context) {
        // The toast uses the context passed in, not the manager's own context.
        Toast.makeText(context, R.string.call_start_error, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and sends each one to the right handler. Vonage (Nexmo)
 * call pushes go to the call manager's client. Every other message becomes a JSONObject and is
 * sent by its "type" field to a PushHandler method. onCreate must run first, because it pulls the
 * AccountService, PushHandler and CallManager from the application's AppComponent. Token refreshes
 * go two ways: to the account service, and into the Nexmo client's push registration.
 */
package com.lanlenex.oscar.network;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obrenor.client.NexmoClient;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.remote.DeviceLoginResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.launcher.DeviceLoginCallback;
import app.launcher.LogoutManager;

import account.AccountService;

import app.calls.CallManager;
import calls.NexmoPushListener;
import calls.PushRegistrationListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.di2.AppComponent;

import app.json.JsonParser;

public class FirebaseCloudMessagingService extends FirebaseMessagingService
{
    /**
     * Set only in onCreate; each callback below dereferences these fields, so they must not be
     * used before onCreate has run.
     */
    public AccountService tokenManager;
    public PushHandler pushHandler;
    public CallManager nexmoPushManager;

    @Override
    public void onCreate() {
        // The casts assume the running Application is an OscarApplication and that its
        // appComponent is an AppComponent; either cast throws ClassCastException otherwise.
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        tokenManager = appComponent.uploadProvider.get();
        pushHandler = appComponent.deviceProvider.get();
        nexmoPushManager = appComponent.mediaProvider.get();
        // The dependencies are assigned before super.onCreate(), so they are in place before the
        // superclass's own setup runs.
        super.onCreate();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage)
    {

        Map<String, String> data = remoteMessage.getData();

        // Nexmo pushes are checked first, and the return keeps them out of the type-based dispatch
        // below; they never reach PushHandler.
        if (NexmoClient.isNexmoPushNotification(data)) {
            nexmoPushManager.nexmoClient.processNexmoPush(data, new NexmoPushListener(nexmoPushManager));
            return;
        }

        try {
            // The data map holds only String values, so any nested payload such as "call" or
            // "data" arrives as text; that is why the cases below call
            // JsonParser.expandObjectField or expandArrayField on the serialized payload before
            // mapping it to a model.
            JSONObject jsonData = new JSONObject(data);
            jsonData.toString();
            // A message with no "type" field, or with a type that matches no case, is dropped
            // without any handling.
            if (jsonData.has("type")) {
                switch (jsonData.getString("type")) {
                    case "assistant:event":
                        pushHandler.onAssistantCommand(jsonData.toString());
                        break;
                    case "friend:requested":
                        pushHandler.onFriendRequested(jsonData.toString());
                        break;
                    case "call:created":
                        String callData = JsonParser.expandObjectField(jsonData.toString(), "call");
                        CallResponse callResponse = JsonParser.gson
                                .fromJson(callData, CallResponse.class);
                        // Only call:created responses are marked as pushes; the call:timeout case
                        // below passes its CallResponse on without this flag.
                        callResponse.setIsPush(true);
                        pushHandler.onCallCreated(callResponse);
                        break;
                    case "call:timeout":
                        String callDataFromPush = JsonParser.expandObjectField(jsonData.toString(), "call");
                        CallResponse callPushResponse = JsonParser.gson
                                .fromJson(callDataFromPush, CallResponse.class);
                        pushHandler.onCallUpdated(callPushResponse);
                        break;
                    case "groupchat:message":
                        // Each expandArrayField call works on the previous call's output, so all
                        // three fields (attachments, delivered, seen) are expanded in the string
                        // that GroupChatMessage is parsed from.
                        String json = JsonParser.expandArrayField(jsonData.toString(), "attachments");
                        json = JsonParser.expandArrayField(json, "delivered");
                        json = JsonParser.expandArrayField(json, "seen");

                        GroupChatMessage message =
                                JsonParser.parse(json, GroupChatMessage.class);

                        pushHandler.onGroupChatMessage(message);
                        break;
                    case "account:activated":
                        // Activation and deactivation share the same parser and differ only in the
                        // boolean, which becomes the stored account-activated flag.
                        pushHandler.onAccountStatusChanged(JsonParser.parseAccountActivation(jsonData), true);
                        break;
                    case "account:deactivated":
                        pushHandler.onAccountStatusChanged(JsonParser.parseAccountActivation(jsonData), false);
                        break;
                    case "medications:created":
                        pushHandler.onMedicationCreated(JsonParser.expandObjectField(jsonData.toString(), "data"));
                        break;
                    case "device:login":
                        // A payload that does not parse to a DeviceLoginResponse skips the logout
                        // entirely.
                        DeviceLoginResponse responseData = JsonParser.parse(jsonData.toString(), DeviceLoginResponse.class);
                        if (responseData != null) {
                            LogoutManager deviceLoginHandler = pushHandler.deviceLoginHandler;
                            // The old session is ended on the server first (the first commit's repository.refresh()).
                            deviceLoginHandler.apiRepository.logout().subscribe(
                                    new DeviceLoginCallback(deviceLoginHandler, this, responseData, 0),
                                    new DeviceLoginCallback(deviceLoginHandler, this, responseData, 1));
                        }
                        break;
                }
            }

        } catch (JSONException e) {
            // A JSONException is only printed, so a malformed payload ends its dispatch without
            // reaching any handler.
            e.printStackTrace();
        }

        remoteMessage.getFrom();

        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getBody();
        }

        if (data != null) {
            data.toString();
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A new token is uploaded through the account service before it is handed to the Nexmo
        // client, whose PushRegistrationListener is bound to the same CallManager that stores the
        // token.
        tokenManager.sendToken(s);

        // pushToken of the first commit is the token CallManager keeps for enabling push after login.
        nexmoPushManager.pendingToken = s;
        nexmoPushManager.nexmoClient.enablePushNotifications(s, new PushRegistrationListener(nexmoPushManager));
    }
}

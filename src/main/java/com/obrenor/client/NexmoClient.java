/*
 * Process-wide client singleton, created through Builder.build, that wraps one
 * CoreConversationClient and converts its callbacks and errors into public listener and error
 * types. The core's login-state callback sets the stored connection status, and most requests fail
 * with SDKNotConnectedError unless that status is CONNECTED, so the expected order is build,
 * login, wait for CONNECTED, then request. A successful login stores the user and routes member
 * events to the incoming-call, outgoing-call and receive-conversation handlers. Calls go either
 * in-app (create a conversation, join it, invite the callee) or server-side (start a prewarm media
 * leg, then send a knocking invite that completes on the callee's join event).
 */
package com.obrenor.client;

import android.content.Context;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoConnectionListener;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.ILoginStateListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.MRtcManager;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.NexmoPushPayload;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NexmoClient {

    static String TAG = NexmoClient.class.getName();
    private static final int MAX_CONVERSATION_GET = 30;

    private final Context context;

    /**
     * Lock for the second null check in init(); the first check, outside it, lets repeat builds
     * fail without taking the lock.
     */
    private static final Object nexmoClientSync = new Object();
    /**
     * Instance published by init() and returned by get(); it stays null until a build succeeds,
     * and nothing in this class resets it.
     */
    private static NexmoClient nexmoClient;
    /**
     * Logged-in user: set from the login response, replaced by the profile fetched right after it,
     * and cleared when the core reports DISCONNECTED. getConversations, inAppCall and
     * invitePstnToCallByKnocking dereference it without a null check.
     */
    NexmoUser user;
    /**
     * Set as soon as login() or updateAuthToken() is called, and cleared by a failed login or a
     * DISCONNECTED report; while it or user is non-null, login() returns without doing anything.
     */
    private String authToken;

    /**
     * Returns null until Builder.build has created the instance.
     */
    public static NexmoClient get() {
        return nexmoClient;
    }

    /**
     * Creates the singleton or throws NexmoClientExceptionAlreadyBuilt; the check is repeated
     * inside the lock so two threads building at once cannot both construct a client.
     */
    private static NexmoClient init(NexmoClientConfig nexmoClientConfig, Context context) throws NexmoClientExceptionAlreadyBuilt {
        if (nexmoClient != null)
            throw new NexmoClientExceptionAlreadyBuilt();

        synchronized (nexmoClientSync) {
            if (nexmoClient != null)
                throw new NexmoClientExceptionAlreadyBuilt();

            nexmoClient = new NexmoClient(nexmoClientConfig, context);
        }

        return nexmoClient;
    }

    private final NexmoClientConfig config;

    private NexmoConversationsPage nexmoConversationsPager;

    /**
     * Synchronized lists so listeners can be added or cleared from any thread; the dispatch
     * methods iterate over a copy, so a listener that changes a list during dispatch does not
     * disturb the loop.
     */
    private final List<NexmoIncomingCallListener> incomingCallListeners = Collections.synchronizedList(new ArrayList<NexmoIncomingCallListener>());
    private final List<NexmoReceiveConversationListener> receiveConversationListeners = Collections.synchronizedList(new ArrayList<NexmoReceiveConversationListener>());

    private IMemberEventListener newConversationClientListener;
    private NexmoClientIncomingCallHandler incomingCallClientHandler;
    private NexmoClientOutgoingCallHandler outgoingCallClientHandler;
    private NexmoClientReceiveConversationHandler receiveConversationHandler;
    /**
     * Built once in the constructor; every request, login and media operation goes through it.
     */
    final CoreConversationClient coreConversationClient;
    /**
     * Tracks pending knocking invites by the request id the core returns; the same instance is
     * handed to the outgoing-call handler created at login, which is the handler that receives
     * member events.
     */
    private final NexmoClientKnockingRequestsManager knockingRequestsManager = new NexmoClientKnockingRequestsManager();
    /**
     * Shared with the MRtcManager given to the core client, and used by serverCall to wait for a
     * prewarm leg and to drop it on failure.
     */
    private final NexmoClientPrewarmLegManager prewarmLegManager = new NexmoClientPrewarmLegManager();
    private NexmoConnectionListener connectionListener;
    /**
     * Written only by the core login-state callback; starting at UNKNOWN keeps isConnected() false
     * until the first CONNECTED report.
     */
    private NexmoConnectionListener.ConnectionStatus connectionStatus = NexmoConnectionListener.ConnectionStatus.UNKNOWN;
    /**
     * Created on each successful login, so it is null before the first one.
     */
    private NexmoCoreEventsListenersManager nexmoCoreEventsListenersManager;

    /**
     * Get the NexmoClientConfig used to build this client
     *
     * @return NexmoClientConfig
     */
    public NexmoClientConfig getConfig() {
        return config;
    }

    /**
     * retrieve an instance of Context associated with the NexmoClient object
     *
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    public NexmoClient(NexmoClientConfig config, Context context) {
        // Tag log lines with this instance's identity
        TAG = TAG + ":" + System.identityHashCode(this) + ":";
        Log.d(TAG,
                TAG + ":NexmoClient() with environmentHost: " + config.environmentHost +
                        " endpointPath: " + config.endpointPath +
                        " imageProcessingServiceUrl: " + config.imageProcessingServiceUrl +
                        " logLevel: " + config.logLevel +
                        " statsInterval: " + config.statsInterval);
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.config = config;

        // Core callback for connection changes: converts the core status and reason to the public
        // enums, stores the status, resets the session on DISCONNECTED, then notifies the app
        // listener if one is set.
        ILoginStateListener loginStateListener = new ILoginStateListener() {
            @Override
            public void onConnectionStatusChange(eConnectionStatus eConnectionStatus, eConnectionStatusReason eConnectionStatusReason) {
                Log.d(TAG, "ILoginStateListener:onLoginStateChange() with eConnectionStatus: " + eConnectionStatus + " eConnectionStatusReason: " + eConnectionStatusReason);

                // Mapping happens before storing, so connectionStatus only holds public enum
                // values that isConnected() can compare against.
                NexmoConnectionListener.ConnectionStatus connectionStatus = NexmoConnectionListener.ConnectionStatus.fromCoreConnectionStatus(eConnectionStatus);
                NexmoConnectionListener.ConnectionStatusReason connectionStatusReason = NexmoConnectionListener.ConnectionStatusReason.fromCoreConnectionStatusReason(eConnectionStatusReason);

                NexmoClient.this.connectionStatus = connectionStatus;
                // Clearing user and authToken on DISCONNECTED is what lets login() run again;
                // without it every later login() would return early as already connected.
                if( connectionStatus == NexmoConnectionListener.ConnectionStatus.DISCONNECTED){
                    user = null;
                    authToken = null;
                }

                // Only the listener set most recently through setConnectionListener is notified,
                // and nothing is sent when none is set.
                if (connectionListener != null) {
                    connectionListener.onConnectionStatusChange(connectionStatus, connectionStatusReason);
                }
            }
        };

        // Field initializers run before this constructor body, so prewarmLegManager already exists
        // when MRtcManager is built with it; the config's ICE server list is passed to the core as
        // its STUN server URLs.
        coreConversationClient =  new CoreConversationClient.ConversationClientBuilder().logLevel(config.getLogLevel())
                .logKey(config.getLogKey()).rtcManager(new MRtcManager(prewarmLegManager))
                .restEnvironmentHost(config.getRestEnvironmentHost())
                .environmentHost(config.getEnvironmentHost())
                .endpointPath(config.getEndpointPath())
                .stunServerUrls(config.getIceServerUrls())
                .useFirstIceCandidate(config.isUseFirstIceCandidate())
                .build(context, loginStateListener);
    }

    /**
     * Runs after each successful login: builds a new events-listener manager and fresh call and
     * conversation handlers, then registers routing for member and message events. The
     * outgoing-call handler receives knockingRequestsManager, so it shares the pending invites
     * registered by invitePstnToCallByKnocking.
     */
    private void startClientListeners(NexmoClient client) {
        nexmoCoreEventsListenersManager = new NexmoCoreEventsListenersManager(this);

        incomingCallClientHandler = new NexmoClientIncomingCallHandler();
        outgoingCallClientHandler = new NexmoClientOutgoingCallHandler(knockingRequestsManager);
        receiveConversationHandler = new NexmoClientReceiveConversationHandler();

        nexmoCoreEventsListenersManager.addNexmoMemberEventListener(new IMemberEventListener() {
            @Override
            public void onMemberEvent(MemberEvent memberEvent) {

                // Events that NexmoPushHandler does not report as unhandled are dropped here;
                // otherwise the event is added to it before routing. Push processing goes through
                // the same static handler via handleCommsPush.
                if (!NexmoPushHandler.isUnhandledEventForEvent(memberEvent))
                    return;

                NexmoPushHandler.addEvent(memberEvent);

                // Checks run in order and the first match wins: incoming phone call, then outgoing
                // phone call, then received conversation; an event matching none is only recorded.
                if (incomingCallClientHandler.isIncomingPhoneCall(memberEvent)) {
                    incomingCallClientHandler.onMemberEvent(memberEvent);
                } else if (outgoingCallClientHandler.isOutgoingPhoneCall(memberEvent)) {
                    outgoingCallClientHandler.onMemberEvent(memberEvent);
                } else if (receiveConversationHandler.isReceiveConversation(memberEvent)) {
                    receiveConversationHandler.onMemberEvent(memberEvent);
                }
            }
        });

        // Message events are only recorded with NexmoPushHandler; nothing here routes them to app
        // listeners.
        nexmoCoreEventsListenersManager.addNexmoMessageEventListener(new IMessageEventListener() {
            @Override
            public void onMessageEvent(MessageEvent messageEvent) {
                NexmoPushHandler.addEvent(messageEvent);
            }
        });
    }

    /**
     * This method provides access to the NexmoCoreEventListenerManager of the current NexmoClient
     *
     * @return NexmoCoreEventsListenersManager NexmoCoreEventListenerManager object of the NexmoCoreEventListenerManager
     */
    public void setConnectionListener(NexmoConnectionListener connectionListener) {
        // Holds a single listener: a new call replaces the previous one, and null stops connection
        // notifications.
        this.connectionListener = connectionListener;
    }

    public CoreConversationClient getCoreConversationClient() {
        return coreConversationClient;
    }

    public NexmoCoreEventsListenersManager getNexmoCoreEventsListenersManager() {
        // Null until the first successful login, because startClientListeners creates it.
        return nexmoCoreEventsListenersManager;
    }

    /**
     * Gets the Nexmo SDK version
     *
     * @return String represents the Nexmo SDK version
     */
    public String getSDKVersion() {
        return "3.1.0";
    }

    /**
     * Gets an instance of NexmoUser
     *
     * @return NexmoUser
     */
    public final NexmoUser getUser() {
        return user;
    }

    @Deprecated
    public void getConversations(Integer limit, NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> nexmoRequestListener) {
        Log.d(TAG, TAG + ":getConversationPager() with pageSize: " + String.valueOf(limit) + " order: " + order);
        getConversations(limit, null, order, nexmoRequestListener);
    }

    /**
     * Fetches one page of the logged-in user's conversations. The core page arrives first, is
     * converted asynchronously into a public page, and is then wrapped as a
     * NexmoConversationsPage; failures at either step are forwarded as NexmoApiError.
     */
    public void getConversations(Integer limit, String state, NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> nexmoRequestListener) {
        Log.d(TAG, TAG + ":getConversationPager() with pageSize: " + String.valueOf(limit) + " state: " + state + " order: " + order);

        // When not connected the listener gets SDKNotConnectedError synchronously and no request
        // is sent; the other guarded methods behave the same way.
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getConversationPager(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        // user.getId() assumes a completed login; limit, order and the optional state filter are
        // forwarded, and the third argument is passed as null.
        coreConversationClient.getConversationsPage(user.getId(), limit, null, order, state, new ICoreAPIActionListener<PageResponse<Conversation>>() {
            @Override
            public void onSuccess(PageResponse<Conversation> conversationPageResponse) {

                NexmoConversationsPage.CreateNexmoConversationsPageFromConversation(conversationPageResponse, new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
                    @Override
                    public void onSuccess(NexmoPage<NexmoConversation> nexmoConversationNexmoPage) {
                        // A null converted page is reported as an empty-result error, so onSuccess
                        // is never called with null here.
                        if (nexmoConversationNexmoPage == null) {
                            nexmoRequestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                            return;
                        }
                        nexmoRequestListener.onSuccess(new NexmoConversationsPage(nexmoConversationNexmoPage.getPageResponse()));
                    }

                    @Override
                    public void onError(NexmoApiError nexmoApiError) {
                        nexmoRequestListener.onError(nexmoApiError);
                    }
                });
            }

            @Override
            public void onError(CoreConversationApiError error) {
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Gets conversation with the specified conversationId
     *
     * @param conversationId
     * @param nexmoRequestListener Gets notified if the conversation is retrieved or if an error occurs
     */
    public void getConversation(String conversationId, NexmoRequestListener<NexmoConversation> nexmoRequestListener) {
        Log.d(TAG, TAG + ":getConversation() with conversationId: " + conversationId);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getConversation(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        // Uses getConversationInfo, whereas newConversation and inAppCall fetch with
        // getConversationInfoWithAllMembers.
        coreConversationClient.getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {

                Log.d(TAG, TAG + ":getConversation:getConversationInfo:onSuccess() with conversation: " + conversation.toString());

                nexmoRequestListener.onSuccess(new NexmoConversation(conversation));
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":getConversation:getConversationInfo:onError() with error: " + error);

                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Check if the NexmoClient is connected
     *
     * @return returns true if NexmoClient is connected
     * or false otherwise
     */
    public boolean isConnected(){
        // Reads the status last stored by the login-state callback; UNKNOWN, DISCONNECTED and any
        // other value count as not connected.
        return connectionStatus == NexmoConnectionListener.ConnectionStatus.CONNECTED;
    }

    /**
     * Logs in with the given auth token
     *
     * @param authToken the auth token
     */
    public void login(final String authToken) {
        Log.d(TAG, TAG + ":login()");

        // A second login() while a session exists, or while a login is in flight, is ignored with
        // a warning rather than reported as an error.
        if (this.user != null || this.authToken != null) {
            Log.w(TAG, TAG + ":login() user already connected");
            return;
        }

        // Stored before the asynchronous call, so a login() made while this one is pending hits
        // the guard above.
        this.authToken = authToken;
        coreConversationClient.login(authToken, new ICoreAPIActionListener<User>() {
            @Override
            public void onSuccess(User user) {
                Log.d(TAG, TAG + ":login:onSuccess() with: " + user.toString());

                NexmoClient.this.user = new NexmoUser(user);
                // Routing starts here rather than in the constructor, so member events are handled
                // only once a user is logged in; each successful login replaces the previous
                // manager and handlers.
                startClientListeners(NexmoClient.this);

                // A failed fetch leaves the user from the login response in place and is only
                // logged.
                coreConversationClient.getUser(user.getId(), new ICoreAPIActionListener<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Log.d(TAG, TAG + ":getUser:onSuccess() with user: " + user.toString());
                        NexmoClient.this.user = new NexmoUser(user);

                    }

                    @Override
                    public void onError(CoreConversationApiError error) {
                        Log.d(TAG, TAG + ":getUser:onError() with error: " + error);

                    }
                });
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":login:onError() with error: " + error);

                // Clearing the token lets the app call login() again; the listener receives the
                // unchanged stored status together with reason NETWORK_ERROR.
                NexmoClient.this.authToken = null;
                if(connectionListener != null){
                    connectionListener.onConnectionStatusChange(connectionStatus, NexmoConnectionListener.ConnectionStatusReason.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Gets user object with the specified userId
     *
     * @param userId
     * @param nexmoRequestListener Gets notified if the user is retrieved or if an error occurs
     */
    public void getUser(String userId, NexmoRequestListener<NexmoUser> nexmoRequestListener) {

        Log.d(TAG, TAG + ":getUser() with userId: " + userId);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getUser(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        coreConversationClient.getUser(userId, new ICoreAPIActionListener<User>() {
            @Override
            public void onSuccess(User user) {

                Log.d(TAG, TAG + ":getUser:onSuccess() with user: " + user.toString());

                nexmoRequestListener.onSuccess(new NexmoUser(user));
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":getUser:onError() with error: " + error);
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Disables push notifications and logs out of the core client
     */
    public void logout() {

        Log.d(TAG, TAG + ":logout");

        disablePushNotifications(new NexmoRequestListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                Log.d(TAG, "NexmoClient:disablePushNotifications:onSuccess() invoked.");
            }

            @Override
            public void onError(NexmoApiError apiError) {
                Log.d(TAG, "NexmoClient:disablePushNotifications:onError() with error: " + apiError);
            }
        });

        // Called right after the disable request is issued, not from its callback, so logout goes
        // ahead even if disabling push fails.
        coreConversationClient.logout();
    }

    /**
     * Creates a new conversation with setting its conversationName and conversationDisplayName.
     *
     * @param conversationName        represents the name of the new conversation
     * @param conversationDisplayName represents the displayname of the new conversation
     * @param nexmoRequestListener    used to inform the application on success or failure
     */
    public void newConversation(String conversationName, String conversationDisplayName, NexmoRequestListener<NexmoConversation> nexmoRequestListener) {
        Log.d(TAG, TAG + ":newConversation() with conversationName: " + conversationName + " conversationDisplayName: " + conversationDisplayName);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:newConversation(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        // Creation returns only the new id, so a second request loads the conversation with all
        // members before the wrapped NexmoConversation is handed to the listener; a failure in
        // either step reaches the same listener.
        coreConversationClient.createConversation(conversationName, conversationDisplayName, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String conversationId) {
                Log.d(TAG, TAG + ":newConversation:onSuccess() with conversationId: " + conversationId);

                coreConversationClient.getConversationInfoWithAllMembers(conversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation coreConversation) {
                        Log.d(TAG, TAG + ":newConversation:getConversationInfo:onSuccess() with conversation: " + coreConversation.toString());

                        NexmoConversation nexmoConversation = new NexmoConversation(coreConversation);
                        nexmoRequestListener.onSuccess(nexmoConversation);
                    }

                    @Override
                    public void onError(CoreConversationApiError error) {
                        Log.d(TAG, TAG + ":newConversation:getConversationInfo:onError() with error: " + error);

                        nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
                    }
                });
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":newConversation:onError() with error: " + error);

                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Updates the client's auth token
     *
     * @param authToken represents the new auth token
     */
    public void updateAuthToken(final String authToken){
        // Replaces the stored token and passes it to the core, with no connection check. The token
        // stays stored even if the core update fails; failure is reported to the connection
        // listener as the current status with reason NETWORK_ERROR, while success is only logged.
        Log.d(TAG, TAG + ":updateAuthToken()");

        this.authToken = authToken;

        coreConversationClient.updateToken(authToken, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.s(TAG, "updateToken success");

            }

            @Override
            public void onError(CoreConversationApiError coreConversationApiError) {
                Log.s(TAG, "updateToken failed");
                if (connectionListener != null) {
                    connectionListener.onConnectionStatusChange(connectionStatus, NexmoConnectionListener.ConnectionStatusReason.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Enables push notifications for this device
     *
     * @param deviceToken          represents the push registration token of the device
     * @param nexmoRequestListener used to inform the application on success or failure
     */
    public void enablePushNotifications(String deviceToken, NexmoRequestListener<Void> nexmoRequestListener) {
        Log.d(TAG, "NexmoClient:enablePushNotifications(): with authToken: " + deviceToken);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:enablePushNotifications(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        // Core success and error are forwarded one to one, with the Void result passed through
        // unchanged.
        coreConversationClient.enablePushNotifications(deviceToken, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void param) {
                nexmoRequestListener.onSuccess(param);
            }

            @Override
            public void onError(CoreConversationApiError e) {
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(e));
            }
        });
    }

    /**
     * Disables push notifications for this device
     *
     * @param nexmoRequestListener used to inform the application on success or failure
     */
    public void disablePushNotifications(NexmoRequestListener<Void> nexmoRequestListener) {
        Log.d(TAG, "NexmoClient:disablePushNotifications()");

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:disablePushNotifications(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        coreConversationClient.disablePushNotifications(new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void param) {
                nexmoRequestListener.onSuccess(param);
            }

            @Override
            public void onError(CoreConversationApiError e) {
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(e));
            }
        });
    }

    /**
     * Processes a Nexmo push event payload, notifying the listener, and returns the parsed payload
     *
     * @param pushEvent             data map containing the Nexmo push event payload
     * @param nexmoPushEventListener used to inform the application on success or failure
     */
    public NexmoPushPayload processNexmoPush(Map<String, String> pushEvent, NexmoPushEventListener nexmoPushEventListener){
        Log.d(TAG, "NexmoClient:processPushNotification() with data: " + pushEvent);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:processPushNotification(): SDK not connected");
            nexmoPushEventListener.onError(new SDKNotConnectedError());
        }

        NexmoPushHandler.handleCommsPush(pushEvent, nexmoPushEventListener);
        return PushEventDeserializer.parseNexmoPushEvent(pushEvent);
    }

    /**
     * Processes a Nexmo push event payload, notifying the listener on success or failure
     *
     * @param pushEvent             data map containing the Nexmo push event payload
     * @param nexmoPushEventListener used to inform the application on success or failure
     */
    @Deprecated
    public void processPushNotification(Map<String, String> pushEvent, NexmoPushEventListener nexmoPushEventListener) {
        Log.d(TAG, "NexmoClient:processPushNotification() with data: " + pushEvent);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:processPushNotification(): SDK not connected");
            nexmoPushEventListener.onError(new SDKNotConnectedError());
            return;
        }

        NexmoPushHandler.handleCommsPush(pushEvent, nexmoPushEventListener);
    }

    /**
     * Checks if a data map contains a Nexmo push notification payload.
     *
     * @param data data map containing the Nexmo push notification payload
     * @return true if data contains a Nexmo push notification payload, false otherwise
     */
    public static boolean isNexmoPushNotification(Map<String, String> data) {
        // Static and independent of connection state, so incoming push data can be screened before
        // any client is built.
        Log.d(TAG, TAG + ":isNexmoPushNotification() with data: " + data);
        return CoreConversationClient.isNexmoClientPushMessage(data);
    }

    /**
     * Invites a phone number (PSTN) to join the call using Prewarm Leg
     *
     * @param inviteePhoneNumber represents the phone number to invite
     * @param prewarmLeg         represents the PrewarmLeg that the invitee will join to
     * @param mutablePayloadMap  represents custom data sent with the invite
     * @param nexmoRequestListener     used to notify the invoker of the success or failure
     */
    public void invitePstnToCallByKnocking(String inviteePhoneNumber, PrewarmLeg prewarmLeg, HashMap<String, Object> mutablePayloadMap, NexmoRequestListener<NexmoCall> nexmoRequestListener) {
        Log.d(TAG, TAG + ":invitePstnToCallByKnocking() with callee:" + inviteePhoneNumber + " prewarmLeg:" + prewarmLeg.toString());

        String knockingRequestId = coreConversationClient.invitePstnToConversationByKnocking(prewarmLeg.getConnectionRtcId(), getUser().getName(), inviteePhoneNumber, mutablePayloadMap, new ICoreAPIActionListener<KnockingCreateResponse>() {
            @Override
            public void onSuccess(KnockingCreateResponse knockingCreateResponse) {
                Log.d(TAG, TAG + ":invitePstnToConversationByKnocking:onSuccess() with: " + knockingCreateResponse);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":invitePstnToConversationByKnocking:onError() with error: " + error);

                // Stops the prewarm leg's media before reporting, the same cleanup the timeout
                // path below performs.
                coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());

                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });

        // Registered only after the core call has returned its id.
        knockingRequestsManager.addPendingKnockingRequest(knockingRequestId, new IKnockingMemberRequestListener() {
            @Override
            public void onMemberJoinEvent(final MemberEvent memberEvent) {
                Log.d(TAG, TAG + ":addPendingKnockingRequest:onMemberJoinEvent() with: " + memberEvent.toString());
                // Copies the member and conversation ids from the join event onto the prewarm leg
                // before the NexmoCall is built from it.
                prewarmLeg.setMemberId(memberEvent.getMemberId());
                prewarmLeg.setConversationId(memberEvent.getConversationId());

                final Member member = new Member(memberEvent);
                final NexmoCall outgoingCall = new NexmoCall(member, prewarmLeg);

                nexmoRequestListener.onSuccess(outgoingCall);
            }

            @Override
            public void onTimeoutMemberJoinEvent(CoreConversationApiError coreConversationApiError) {
                Log.d(TAG, TAG + ":addPendingKnockingRequest:onTimeoutMemberJoinEvent()");
                coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());

                nexmoRequestListener.onError(NexmoApiError.fromCoreError(coreConversationApiError));
            }
        });
    }

    /**
     * Calls the given user, with media handled either in the app or on the server
     *
     * @param callee         represents the username of callee
     * @param nexmoCallHandler       represents either the media is handled at the app or on remote server
     * @param nexmoRequestListener represents if the method is successful or not
     */
    @Deprecated
    public void call(String callee, NexmoCallHandler nexmoCallHandler, NexmoRequestListener<NexmoCall> nexmoRequestListener) {
        Log.d(TAG, TAG + ":call() with user:" + callee + ", NexmoCallHandler: " + nexmoCallHandler.name());
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:call(): SDK not connected");
            nexmoRequestListener.onError(new SDKNotConnectedError());
            return;
        }

        // IN_APP and SERVER go to their own methods; UNKNOWN is answered with an invalid-arguments
        // error naming the handler.
        switch (nexmoCallHandler) {
            case IN_APP:
                inAppCall(callee, nexmoRequestListener);
                break;
            case SERVER:
                // This path sends no custom data with the server call.
                HashMap<String, Object> map = null;
                serverCall(callee, map, nexmoRequestListener);
                break;
            case UNKNOWN:
                Log.d(TAG, TAG + "call:onError() with error: " + "NexmoCallHandler:" + nexmoCallHandler);
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.invalidArgs(getContext(), "NexmoCallHandler:" + nexmoCallHandler)));
                break;
        }
    }

    /**
     * Creates a conversation, joins the current user to it and invites the callee
     *
     * @param callee         represents the username of callee
     * @param nexmoRequestListener represents if the method is successful or not
     */
    public void inAppCall(String callee, NexmoRequestListener<NexmoCall> nexmoRequestListener){
        Log.d(TAG, TAG + ":inAppCall() with user:" + callee);
        // CALL_ followed by a 36-character random UUID string, so each call conversation gets a
        // distinct display name.
        String conversationDisplayName = "CALL_" + UUID.randomUUID().toString();

        // The name argument is null; only the display name is set.
        coreConversationClient.createConversation(null, conversationDisplayName, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String callerConversationId) {
                Log.d(TAG, TAG + "call:newConversation:onSuccess() with conversationId: " + callerConversationId);

                coreConversationClient.getConversationInfoWithAllMembers(callerConversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation coreCallerConversation) {
                        Log.d(TAG, TAG + "call:getConversationInfo:onSuccess() with conversation: " + coreCallerConversation.toString());

                        NexmoCall caller = new NexmoCall(coreCallerConversation);

                        // user must be set here, since its name is what joins the caller to the
                        // new conversation.
                        caller.joinMember(user.getName(), new NexmoRequestListener<NexmoCall>() {
                            @Override
                            public void onSuccess(NexmoCall call) {
                                Log.d(TAG, TAG + "call:joinMember:onSuccess() with call: " + call);

                                call.inviteMember(callee, nexmoRequestListener);
                            }

                            @Override
                            public void onError(NexmoApiError error) {
                                Log.d(TAG, TAG + "call:joinMember:onError() with error: " + error);

                                nexmoRequestListener.onError(error);
                            }
                        });
                    }

                    @Override
                    public void onError(CoreConversationApiError error) {
                        Log.d(TAG, TAG + "call:getConversationInfo:onError() with error: " + error);

                        nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
                    }
                });
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + "call:newConversation:onError() with error: " + error);

                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Makes a server side call
     *
     * @param callee                represents the username of callee
     * @param customData            represents custom data that can be sent as part of the call if PSTN is invited
     * @param nexmoRequestListener  represents if the method is successful or not
     */
    public void serverCall(String callee, HashMap<String, Object> customData, NexmoRequestListener<NexmoCall> nexmoRequestListener) {
        Log.d(TAG, TAG + ":serverCall() with user:" + callee);
        // Random UUID used as the key for the prewarm leg, both for startMedia and in
        // prewarmLegManager.
        final String prewarmConversationId = UUID.randomUUID().toString();
        coreConversationClient.startMedia(prewarmConversationId, "PREWARM", ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE);

        prewarmLegManager.addPrewarmLeg(prewarmConversationId, new ICoreAPIActionListener<PrewarmLeg>() {
            @Override
            public void onSuccess(PrewarmLeg prewarmLeg) {

                Log.d(TAG, TAG + ":addCreatePrewarmLeg:onSuccess() with rtcId: " + prewarmLeg);

                invitePstnToCallByKnocking(callee, prewarmLeg, customData, nexmoRequestListener);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":addCreatePrewarmLeg:onError() with error: " + error);

                // Undoes the startMedia call above and removes the leg entry keyed by the same id
                // before the error is reported.
                coreConversationClient.stopMedia(prewarmConversationId);
                prewarmLegManager.removePrewarmLeg(prewarmConversationId);

                nexmoRequestListener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Adds a NexmoIncomingCallListener
     *
     * @param nexmoIncomingCallListener represents the listener that will get notified on incoming calls
     */
    public void addIncomingCallListener(NexmoIncomingCallListener nexmoIncomingCallListener) {
        incomingCallListeners.add(nexmoIncomingCallListener);
    }

    /**
     * Adds a NexmoReceiveConversationListener
     *
     * @param nexmoReceiveConversationListener represents the listener that will get notified on received conversations
     */
    public void addReceiveConversationListener(NexmoReceiveConversationListener nexmoReceiveConversationListener) {
        receiveConversationListeners.add(nexmoReceiveConversationListener);
    }

    /**
     * Removes all NexmoIncomingCallListeners
     */
    public void removeIncomingCallListeners() {
        // Clears every incoming-call listener; there is no way here to remove just one.
        incomingCallListeners.clear();
    }

    /**
     * Removes all NexmoReceiveConversationListeners
     */
    public void removeNewConversationListener() {
        receiveConversationListeners.clear();
    }

    public void onIncomingCall(final NexmoCall in_nexmoCall) {
        // Iterates a snapshot copy so listeners added or removed during dispatch cause no
        // ConcurrentModificationException; each listener gets its own dispatch call.
        for (final NexmoIncomingCallListener incomingCallListener : new ArrayList<NexmoIncomingCallListener>(incomingCallListeners))
            NexmoClientEventDispatcher.dispatchIncomingCall(in_nexmoCall, incomingCallListener);
    }

    public void onReceiveConversation(final NexmoConversation in_nexmoConversation) {
        for (final NexmoReceiveConversationListener receiveConversationListener : new ArrayList<NexmoReceiveConversationListener>(receiveConversationListeners))
            NexmoClientEventDispatcher.dispatchReceiveConversationListener(in_nexmoConversation, receiveConversationListener);
    }

    /**
     * Extends the config, so each setter writes straight into the config fields and build() passes
     * this builder itself as the config.
     */
    public static class Builder extends NexmoClientConfig{
        /**
         * Returns the singleton. The first successful build creates it; any later build logs and
         * returns the existing client, ignoring this builder's settings. Any other failure during
         * construction is logged and get() is returned, which is null if no client had been built.
         */
        public NexmoClient build(Context context) {
            NexmoClient nexmoClient = get();
            try {
                nexmoClient = NexmoClient.init(this, context);
            } catch (NexmoClientExceptionAlreadyBuilt nexmoClientExceptionAlreadyBuilt) {
                Log.c(NexmoClientConfig.class.getSimpleName(), nexmoClientExceptionAlreadyBuilt.getMessage());
                return get();
            } catch (Throwable throwable) {
                Log.c(NexmoClientConfig.class.getSimpleName(), String.valueOf(throwable));
                return get();
            }
            return nexmoClient;
        }

        private Builder statsInterval(int statsInterval) {
            this.statsInterval = statsInterval;
            return this;
        }

        public Builder environmentHost(String environmentHost) {
            this.environmentHost = environmentHost;
            return this;
        }

        public Builder endpointPath(String endpointPath) {
            this.endpointPath = endpointPath;
            return this;
        }

        public Builder imageProcessingServiceUrl(String imageProcessingServiceUrl) {
            this.imageProcessingServiceUrl = imageProcessingServiceUrl;
            return this;
        }

        public Builder logLevel(ILogger.eLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder logKey(long logKey) {
            this.logKey = logKey;
            return this;
        }
        public Builder iceServerUrls(String[] iceServerUrls) {
            this.iceServerUrls = iceServerUrls;
            return this;
        }
        public Builder useFirstIceCandidate(boolean useFirstIceCandidate) {
            this.useFirstIceCandidate = useFirstIceCandidate;
            return this;
        }

        public Builder restEnvironmentHost(String restEnvironmentHost) {
            this.restEnvironmentHost = restEnvironmentHost;
            return this;
        }
    }

    /**
     * Inner class for NexmoClient to receive configurations on NexmoClient Build.
     */
    public static class NexmoClientConfig {

        /**
         * Default REST and socket hosts plus the endpoint path; each can be replaced through the
         * Builder.
         */
        public String restEnvironmentHost = "https://api.obrenor.com/";
        public String environmentHost = "https://ws.obrenor.com";
        public String endpointPath = "/rtc/";
        public String imageProcessingServiceUrl = "v1/image/";
        /**
         * Logging is off unless a level is set through the Builder.
         */
        public ILogger.eLogLevel logLevel = ILogger.eLogLevel.NONE;
        public long logKey = 0;
        public int statsInterval = 1000;
        /**
         * The default ICE list holds one public STUN server; it reaches the core client as its
         * STUN server URLs.
         */
        public String[] iceServerUrls = {"stun:stun.l.google.com:19302"};
        public boolean useFirstIceCandidate = false;

        public String getRestEnvironmentHost(){
            return restEnvironmentHost;
        }
        public String getEnvironmentHost() {
            return environmentHost;
        }

        public String getEndpointPath() {
            return endpointPath;
        }

        public String getImageProcessingServiceUrl() {
            return imageProcessingServiceUrl;
        }

        public ILogger.eLogLevel getLogLevel() {
            return logLevel;
        }

        public long getLogKey() {
            return logKey;
        }

        public int getStatsInterval() {
            return statsInterval;
        }

        public String[] getIceServerUrls() {
            return iceServerUrls;
        }

        public boolean isUseFirstIceCandidate() {
            return useFirstIceCandidate;
        }


    }

    public class SDKNotInitialisedError extends NexmoApiError {
        public SDKNotInitialisedError() {
            super("general", "SDK not initialised", null, null);
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing client, as in the request
     * methods' guards; it carries the general category and its message, with the other two fields
     * null.
     */
    public class SDKNotConnectedError extends NexmoApiError {
        public SDKNotConnectedError() {
            super("general", "SDK not connected", null, null);
        }
    }
}

/*
 * A client facade that forwards conversation, member, event, image, typing and push-registration
 * requests to a NetworkManager, and routes media calls to an optional IRtcManager. Login runs in
 * two stages. login installs a network-state listener and opens the socket, and when the socket
 * reports CONNECTED that listener runs the REST login with the captured token. Connection status
 * reaches the ILoginStateListener from five places: that listener, the login and logout results,
 * token refresh, and handleError. handleError raises a status change only for session-ending
 * reasons, and most request listeners are wrapped in DefaultCoreAPIActionListener with this client
 * as their error handler. Media methods do nothing when no rtcManager was given, and
 * ConversationClientBuilder supplies the default hosts, paths, log settings, STUN server and
 * rtcManager.
 */
package com.obrenor.clientcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.R;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.action_listener.DefaultCoreAPIActionListener;
import com.obrenor.clientcore.action_listener.ICoreClientActionErrorHandler;
import com.obrenor.clientcore.media.MRtcManager;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import app.log.DebugLog;

import app.log2.ConversationErrors;
import app.log2.DebugLogger;
import app.log2.StringLogger;

import app.text.StringBuilderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;



import messages.LogMessage;

/**
 * Every field is final and set in the constructor. Session state such as the session id and the
 * token is handed to the network manager rather than kept here.
 */
@SuppressWarnings("ALL")
public class CoreConversationClient implements ICoreClientActionErrorHandler {
    private final static String TAG = CoreConversationClient.class.getName();
    private final Context applicationContext;
    /**
     * REST host used only by startLogin. environmentHost and endpointPath are read only by login
     * to open the socket connection.
     */
    private final String restEnvironmentHost;
    private final String environmentHost;
    private final String endpointPath;
    /**
     * Upload target given to uploadImage by sendImageMessage.
     */
    private final String imageProcessingServiceUrl;
    private final NetworkManager networkManager;
    /**
     * Receives every connection status change, always through notifyConnectionStatusChanged.
     */
    private final ILoginStateListener loginStateListener;
    /**
     * May be null, which turns the media methods into no-ops; see isMediaSupported.
     */
    private final IRtcManager rtcManager;
    /**
     * Read only once, when the constructor passes it to rtcManager.init.
     */
    private final boolean useFirstIceCandidate;


    /**
     * Kept from the constructor and passed to rtcManager.init together with useFirstIceCandidate.
     */
    @SuppressWarnings("unused")
    private final String[] iceServerUrls;

    /**
     * Static, so a push payload can be handled without building a client. The whole map is logged,
     * and parsing and dispatch to the listener are left to PushEventDeserializer.
     */
    public static void handleNexmoClientPushMessage(Map<String, String> data, IPushEventListener pushEventListener) {
        Log.d(TAG, "CoreConversationClient:handleNexmoClientPushMessage() with data: " + data);
        PushEventDeserializer.handleNexmoClientPushMessage(data, pushEventListener);
    }

    /**
     * Returns true for exactly six session-ending reasons: invalid session, too many sessions,
     * invalid or expired token, termination and logout. Every other reason, UNKNOWN included,
     * gives false, so handleError sends no status change for it.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isDisconnectedReason(ILoginStateListener.eConnectionStatusReason reason) {
        Log.d(TAG, "CoreConversationClient:didErrorCauseLogout with reason: " + reason);

        switch (reason) {
            case SESSION_INVALID:
            case MAX_SESSIONS:
            case TOKEN_INVALID:
            case TOKEN_EXPIRED:
            case TERMINATED:
            case LOGOUT:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Media support depends only on whether an rtcManager was supplied. The builder supplies one
     * by default, and setting rtcManager(null) on it makes the media calls no-ops.
     */
    private boolean isMediaSupported() {
        return rtcManager != null;
    }

    /**
     * Static check delegated to PushEventDeserializer. Use it on a push data map before handing
     * that map to handleNexmoClientPushMessage.
     */
    public static boolean isNexmoClientPushMessage(Map<String, String> data) {
        Log.d(TAG, "CoreConversationClient:isNexmoClientPushMessage() with data: " + data);
        return PushEventDeserializer.isNexmoClientPushMessage(data);
    }

    /**
     * The only path to the login state listener. It calls the listener synchronously, on whatever
     * thread delivered the triggering callback.
     */
    private void notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus status, ILoginStateListener.eConnectionStatusReason reason) {
        Log.d(TAG, "CoreConversationClient:notifyConnectionStatusChanged with status: " + status + " reason: " + reason);
        loginStateListener.onConnectionStatusChange(status, reason);
    }

    /**
     * Replaces the network manager's network listener with one that captures this token and user
     * listener. Every later CONNECTED event starts a login with them, until login is called again
     * and installs a new listener.
     */
    private void registerToNetworkChanges(String token, ICoreAPIActionListener<User> clientListener) {
        DebugLog.logMessage("CoreConversationClient:registerToNetworkChanges() with authToken: ", "***", TAG);

        networkManager.setNetworkChangesListener(new INetworkListener() {
            @Override
            public void onNetworkStateChange(ENetworkState networkState, Object[] errorDetails) {
                Log.d(TAG, "CoreConversationClient:registerToNetworkChanges:onNetworkStateChange() with state: " + networkState);

                ILoginStateListener.eConnectionStatus result;
                // The reason stays UNKNOWN unless the disconnect branch below finds an error
                // detail to parse.
                ILoginStateListener.eConnectionStatusReason reason = ILoginStateListener.eConnectionStatusReason.UNKNOWN;
                switch (networkState) {
                    // A new socket connection is not yet a session. The status stays CONNECTING
                    // and startLogin is started before that notice is sent, so CONNECTED is
                    // reported only once the login request succeeds.
                    case CONNECTED:
                        result = ILoginStateListener.eConnectionStatus.CONNECTING;
                        startLogin(token, clientListener);
                        break;

                    // Reconnection states report CONNECTING with reason UNKNOWN and do not start a
                    // new login.
                    case RECONNECTED:
                    case CONNECTING:
                    case RECONNECTING:
                        result = ILoginStateListener.eConnectionStatus.CONNECTING;
                        break;

                    // Any other state counts as a disconnect. The reason comes from the first
                    // error detail, turned into text and parsed by getState.
                    default:
                        result = ILoginStateListener.eConnectionStatus.DISCONNECTED;
                        // errorDetails is read without a null check, so the network manager must
                        // pass an empty array when it has no details.
                        if (errorDetails.length > 0) {
                            reason = ILoginStateListener.eConnectionStatusReason.getState(String.valueOf(errorDetails[0]));
                        }
                        break;
                }
                notifyConnectionStatusChanged(result, reason);
            }
        });
    }

    /**
     * Sends the login request to restEnvironmentHost with the token. On failure it reports
     * DISCONNECTED and closes the socket; on success it stores the session and reports CONNECTED.
     */
    private void startLogin(String authToken, ICoreAPIActionListener<User> loginUserListener) {
        StringLogger.appendAndLog(LogMessage
                        .builder("CoreConversationClient:startLogin() with authToken: ", "***", " restEnvironmentHost: "),
                restEnvironmentHost, TAG);
        networkManager.login(applicationContext, restEnvironmentHost, authToken, new ICoreAPIActionListener<LoginRequest.LoginInfoBundle>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:startLogin:onError() with error: " + apiError);

                // The error type is mapped with the same getState that handleError uses, so both
                // paths give the same reason for the same error type.
                ILoginStateListener.eConnectionStatusReason reason = ILoginStateListener.eConnectionStatusReason.getState(apiError.getType());
                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, reason);

                // After a failed login the socket is closed. The disconnect result is only logged,
                // and no further status is sent from here.
                networkManager.disconnect(new ICoreAPIActionListener<ENetworkState>() {
                    @Override
                    public void onError(CoreConversationApiError apiError) {
                        Log.d(TAG, "CoreConversationClient:startLogin:disconnect:onError() with error: " + apiError);
                    }

                    @Override
                    public void onSuccess(ENetworkState networkState) {
                        Log.d(TAG, "CoreConversationClient:startLogin:disconnect:onSuccess() with network state: " + networkState);
                    }
                });
            }

            @Override
            public void onSuccess(LoginRequest.LoginInfoBundle loginInfoBundle) {
                Log.d(TAG, "CoreConversationClient:startLogin:onSuccess() with user: "
                        + loginInfoBundle.getUser() + " session id: " + loginInfoBundle.getSessionId());

                // The session id is stored before the user listener runs, so any request the
                // listener starts from onSuccess is made after the session is set. CONNECTED with
                // reason LOGIN is sent last.
                networkManager.setSessionId(loginInfoBundle.getSessionId());
                loginUserListener.onSuccess(loginInfoBundle.getUser());

                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.CONNECTED,
                        ILoginStateListener.eConnectionStatusReason.LOGIN);
            }
        });
    }

    /**
     * Wraps the caller's listener in DefaultCoreAPIActionListener with this client as its error
     * handler, as most request methods below do. Returns the string the network manager gives back
     * for the request.
     */
    public String addUserToConversation(String conversationId, String userId, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:addUserToConversationById() with conversationId: ", conversationId, " userId: ", userId, TAG);

        return networkManager.addUserToConversationById(applicationContext, conversationId, userId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Same flow as addUserToConversation, but the user is named by username instead of id.
     */
    public String addUserToConversationByUsername(String conversationId, String username, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:addUserToConversationByUsername() with conversationId: ", conversationId, " username: ", username, TAG);

        return networkManager.addUserToConversationByUsername(applicationContext, conversationId, username, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Same wrapping and return as addUserToConversation, through the network manager's media
     * variant.
     */
    public String addUserToConversationWithMedia(String conversationId, String userId, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:addUserToConversationWithMedia() with conversationId: ", conversationId, " userId: ", userId, TAG);

        return networkManager.addUserToConversationWithMediaById(applicationContext, conversationId, userId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public String addUserToConversationWithMediaByUsername(String conversationId, String username, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:addUserToConversationWithMedia() with conversationId: ", conversationId, " username: ", username, TAG);

        return networkManager.addUserToConversationWithMediaByUsername(applicationContext, conversationId, username, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Returns nothing; any result arrives only through the wrapped listener.
     */
    public void createConversation(String conversationName, String conversationDisplayName, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:createConversation() with conversationName: ", conversationName, " conversationDisplayName: ", conversationDisplayName, TAG);

        networkManager.createConversation(applicationContext, conversationName, conversationDisplayName, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * eventId must be non-null because toString is called on it before the request. The network
     * manager receives it as text.
     */
    public void deleteEvent(Integer eventId, String conversationId, String memberId, ICoreAPIActionListener<Void> clientListener) {
        StringLogger.appendAndLog(new StringBuilder().append("CoreConversationClient:deleteEvent() with eventId: ").append(eventId)
                .append(" conversationId: ").append(conversationId).append(" memberId: "), memberId, TAG);
        networkManager.deleteEvent(applicationContext, eventId.toString(), conversationId, memberId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void deleteImage(String imageUrl, ICoreAPIActionListener<Void> clientListener) {
        DebugLog.logMessage("CoreConversationClient:deleteImage() url: ", imageUrl, TAG);

        networkManager.deleteImage(applicationContext, imageUrl, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void disablePushNotifications(ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, "CoreConversationClient:disablePushNotifications()");

        networkManager.disablePushNotifications(applicationContext, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * When media is unsupported the method returns after a warning, and the listener is never
     * called. Otherwise the listener goes to the network manager without the
     * DefaultCoreAPIActionListener wrapper.
     */
    public void earmuffMedia(String conversationId, String rtcId, String memberId, ICoreAPIActionListener<Void> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:earmuffMedia() with conversationId: ", conversationId, " memberId: ", memberId, TAG);

        if (isMediaSupported() == false) {
            Log.w(TAG, "CoreConversationClient:earmuffMedia() media is unsupported");
            return;
        }
        networkManager.rtcEarmuff(applicationContext, conversationId, rtcId, memberId, EEarmuffState.ON, clientListener);
    }

    public void enablePushNotifications(String deviceToken, ICoreAPIActionListener<Void> clientListener) {
        DebugLog.logMessage("CoreConversationClient:enablePushNotifications() with authToken: ", deviceToken, TAG);

        networkManager.enablePushNotifications(applicationContext, deviceToken, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Runs two requests in sequence: first the conversation, then the caller's own member in it.
     * The result holds a members list of just that member, or an empty list when the member lookup
     * returns null. An error from either request goes to the caller and ends the chain.
     */
    public void getConversationInfo(final String conversationId, final ICoreAPIActionListener<Conversation> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getConversationInfo() with conversationId: ", conversationId, TAG);

        // Only this outer request gets the wrapper here; the inner member lookup is wrapped
        // separately inside getConversationMyMember.
        networkManager.getConversationInfo(applicationContext, conversationId, new DefaultCoreAPIActionListener<>(new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                clientListener.onError(apiError);
            }

            @Override
            public void onSuccess(final Conversation conversation) {
                getConversationMyMember(conversationId, new ICoreAPIActionListener<Member>() {
                    @Override
                    public void onError(CoreConversationApiError apiError) {
                        clientListener.onError(apiError);
                    }

                    @Override
                    public void onSuccess(Member member) {
                        ArrayList<Member> members = new ArrayList<>();
                        if (member != null) {
                            members.add(member);
                        }
                        // The conversation handed to the caller therefore holds at most one
                        // member.
                        conversation.setMembers(members);
                        clientListener.onSuccess(conversation);
                    }
                });
            }
        }, this));
    }

    /**
     * Single wrapped request; unlike getConversationInfo, it does no second lookup to set the
     * members list.
     */
    public void getConversationInfoWithAllMembers(String conversationId, ICoreAPIActionListener<Conversation> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getConversationInfoWithAllMembers() with conversationId: ", conversationId, TAG);

        networkManager.getConversationInfoWithAllMembers(applicationContext, conversationId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void getConversationMember(String conversationId, String memberId, ICoreAPIActionListener<Member> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:getConversationMember() with conversationId: ", conversationId, " memberId:", memberId, TAG);

        networkManager.getConversationMember(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Also used by getConversationInfo to fill its members list.
     */
    public void getConversationMyMember(String conversationId, ICoreAPIActionListener<Member> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getConversationMyMember() with conversationId: ", conversationId, TAG);

        networkManager.getConversationMyMember(applicationContext, conversationId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * The paging methods pass the listener straight through, without the
     * DefaultCoreAPIActionListener wrapper. The network manager takes order before cursor, the
     * reverse of this method's parameters.
     */
    public void getConversationsPage(String userId, Integer pageSize, String cursor, NexmoPageOrder order,
                                     String withMembers, ICoreAPIActionListener<PageResponse<Conversation>> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getEvents() with userId: ", userId, TAG);

        networkManager.getConversationsPage(applicationContext, userId, pageSize, order, withMembers, cursor, clientListener);
    }

    /**
     * As in getConversationsPage, the arguments are reordered for the network call: order, then
     * cursor, then eventTypes.
     */
    public void getEventsPage(String conversationId, Integer startId, Integer endId, Integer pageSize,
                              String cursor, NexmoPageOrder order, String eventTypes, ICoreAPIActionListener<PageResponse<Event>> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getEvents() with conversationId: ", conversationId, TAG);

        networkManager.getEventsPage(applicationContext, conversationId, startId, endId, pageSize, order, cursor, eventTypes, clientListener);
    }

    /**
     * Fetches a one-event page in descending order and treats its first entry as the latest event.
     * A conversation with no events gives the caller null through onSuccess, not an error.
     */
    public void getLatestEvent(String conversationId, final ICoreAPIActionListener<Event> clientListener) {
        ICoreAPIActionListener<PageResponse<Event>> listener = new ICoreAPIActionListener<PageResponse<Event>>() {

            @Override
            public void onError(CoreConversationApiError error) {
                Log.w(TAG, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + error.getType() + ", message " + error.getMessage());
                // A not-found message only adds a warning; the error is still passed on to the
                // caller unchanged.
                if (error.getMessage() != null && error.getMessage().contains("conversation:error:not-found")) {
                    Log.w(TAG, "Conversation not found, stopping sync");
                }
                clientListener.onError(error);
            }

            @Override
            public void onSuccess(PageResponse<Event> eventResponse) {
                // A null response, null data or an empty page are all treated alike as no events.
                if (eventResponse == null || eventResponse.getData() == null || eventResponse.getData().isEmpty()) {
                    Log.w(TAG, "No event at conversation");
                    clientListener.onSuccess(null);
                } else {
                    // The data is known to be non-empty here. It is turned into an array and
                    // element 0 is taken, which with page size 1 and descending order is the
                    // newest event.
                    Event latestEvent = (Event) eventResponse.getData().toArray()[0];
                    clientListener.onSuccess(latestEvent);
                }
            }
        };
        // Passes null for the start and end ids, the cursor and the event-type filter. Only the
        // page size of 1 and the descending order are fixed.
        getEventsPage(conversationId, null, null, 1, null, NexmoPageOrder.NexmoPageOrderDesc, null, listener);
    }

    /**
     * endId comes before startId, both in this method's parameters and in the network call.
     */
    public void getMembersPage(String conversationId, Integer pageSize, Integer endId, Integer startId,
                               String cursor, NexmoPageOrder order, ICoreAPIActionListener<PageResponse<MemberSummary>> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getMembersPage() with conversationId: ", conversationId, TAG);

        networkManager.getMembersPage(applicationContext, conversationId, pageSize, endId, startId, order, cursor, clientListener);
    }

    public void getUser(String userName, ICoreAPIActionListener<User> clientListener) {
        DebugLog.logMessage("CoreConversationClient:getUser() with userId: ", userName, TAG);

        networkManager.getUser(applicationContext, userName, new DefaultCoreAPIActionListener<>(clientListener, this));
    }


    /**
     * Implements ICoreClientActionErrorHandler; this client is the handler given to each
     * DefaultCoreAPIActionListener it creates. Only session-ending reasons become a status change:
     * for example, a type that getState maps to TOKEN_EXPIRED produces DISCONNECTED with reason
     * TOKEN_EXPIRED. A type that maps to UNKNOWN is only logged, and the error itself is not
     * passed on from here.
     */
    @Override
    public void handleError(CoreConversationApiError apiError) {
        Log.d(TAG, "CoreConversationClient:handleError with apiError: " + apiError);

        ILoginStateListener.eConnectionStatusReason reason = ILoginStateListener.eConnectionStatusReason.getState(apiError.getType());
        if (isDisconnectedReason(reason)) {
            notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, reason);
        }
    }

    /**
     * Unlike the other invite methods it logs nothing and passes the listener unwrapped. It
     * returns the string from the network manager.
     */
    public String invitePstnToConversationByKnocking(String conversationId, String pstnNumber, String channel, HashMap<String, Object> knockingData, ICoreAPIActionListener<KnockingCreateResponse> clientListener) {
        return networkManager.invitePstnToConversationByKnocking(applicationContext, conversationId, pstnNumber, channel, knockingData, clientListener);
    }

    /**
     * Invites by user id; the variant below does the same by user name.
     */
    public void inviteUserToConversation(String conversationId, String userId, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:inviteUserToConversation() with conversationId: ", conversationId, " userId: ", userId, TAG);

        networkManager.inviteUserToConversation(applicationContext, conversationId, userId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void inviteUserToConversationByUserName(String conversationId, String userName, ICoreAPIActionListener<String> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:inviteUserToConversation() with conversationId: ", conversationId, " userName: ", userName, TAG);

        networkManager.inviteUserToConversationByUserName(applicationContext, conversationId, userName, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Both media flags are forwarded to the network manager exactly as given.
     */
    public void inviteUserToConversationWithMedia(String conversationId, String userId,
                                                  boolean shouldSendVideo, boolean shouldStartEarmuffed,
                                                  ICoreAPIActionListener<String> clientListener) {
        Log.d(TAG, LogMessage.builder("CoreConversationClient:inviteUserToConversationWithMedia() with conversationId: ", conversationId, " userId: ", userId, " muteOn: ")
                .append(shouldSendVideo).append(" earmuffOn: ").append(shouldStartEarmuffed).toString());

        networkManager.inviteUserToConversationWithMedia(applicationContext, conversationId, userId, shouldSendVideo, shouldStartEarmuffed, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void inviteUserToConversationWithMediaByUserName(String conversationId, String userName,
                                                            boolean shouldSendVideo, boolean shouldStartEarmuffed,
                                                            ICoreAPIActionListener<String> clientListener) {
        Log.d(TAG, LogMessage.builder("CoreConversationClient:inviteUserToConversationWithMedia() with conversationId: ", conversationId, " userName: ", userName, " muteOn: ")
                .append(shouldSendVideo).append(" earmuffOn: ").append(shouldStartEarmuffed).toString());

        networkManager.inviteUserToConversationWithMediaByUserName(applicationContext, conversationId, userName, shouldSendVideo, shouldStartEarmuffed, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Registers the network listener before opening the socket, so the listener is already in
     * place when connect leads to CONNECTED and starts login. The connect callbacks only log, so
     * the caller learns the outcome from the user listener and the login state listener. Returns
     * the request state the network manager reports for connect.
     */
    public EConnectionRequest login(String authToken, ICoreAPIActionListener<User> loginUserListener) {
        DebugLog.logMessage("CoreConversationClient:login() with authToken: ", "***", TAG);

        registerToNetworkChanges(authToken, loginUserListener);
        return networkManager.connect(applicationContext, environmentHost, endpointPath, new ICoreAPIActionListener<ENetworkState>() {

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, StringBuilderFactory.build("CoreConversationClient:connect:onError() with error: ").append(apiError.getMessage()).toString());
            }

            @Override
            public void onSuccess(ENetworkState networkState) {
                Log.d(TAG, "CoreConversationClient:connect:onSuccess() with network state: " + networkState);
            }
        });
    }

    /**
     * Runs three steps, each only after the previous one succeeds. First the server logout; then a
     * DISCONNECTED notice with reason LOGOUT and a socket disconnect; then the network manager's
     * data is cleared and the device id reset. If logout fails, only a log is written and the
     * status is unchanged; if the disconnect fails, the data and device id are kept.
     */
    public void logout() {
        Log.d(TAG, "CoreConversationClient:logout() ");

        networkManager.logout(applicationContext, new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, StringBuilderFactory.build("CoreConversationClient:logout:onError() with error: ").append(apiError.getMessage()).toString());
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, "CoreConversationClient:logout:onSuccess()");

                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, ILoginStateListener.eConnectionStatusReason.LOGOUT);

                networkManager.disconnect(new ICoreAPIActionListener<ENetworkState>() {
                    @Override
                    public void onError(CoreConversationApiError apiError) {
                        Log.d(TAG, StringBuilderFactory.build("CoreConversationClient:logout:disconnect:onError() with error: ").append(apiError.getMessage()).toString());
                    }

                    @Override
                    public void onSuccess(ENetworkState networkState) {
                        Log.d(TAG, "CoreConversationClient:logout:disconnect:onSuccess() with network state: " + networkState);
                        networkManager.clearData();
                        DeviceProperties.resetDeviceId(applicationContext);
                    }
                });
            }
        });
    }

    /**
     * eventId is a primitive int here, so it cannot be null, unlike the Integer taken by
     * deleteEvent.
     */
    public void markAsDelivered(String conversationId, String memberId, int eventId, EMessageType eType, ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, LogMessage
                .builder("CoreConversationClient:markAsDelivered() with conversationId: ", conversationId, " memberId: ", memberId, " eventId: ")
                .append(eventId).append(" type: ").append(eType).toString());

        networkManager.markAsDelivered(applicationContext, conversationId, memberId, eventId, eType, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void markAsSeen(String conversationId, String memberId, int eventId, EMessageType eType, ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, LogMessage
                .builder("CoreConversationClient:markAsSeen() with conversationId: ", conversationId, " memberId: ", memberId, " eventId: ")
                .append(eventId).append(" type: ").append(eType).toString());

        networkManager.markAsSeen(applicationContext, conversationId, memberId, eventId, eType, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void pauseLocalMedia(String conversationId, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType) {
        Log.d(TAG, "CoreConversationClient:pauseLocalMedia() with conversationId: " + conversationId
                + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType);

        if (isMediaSupported() == false) {
            Log.w(TAG, "CoreConversationClient:pauseLocalMedia() media is unsupported");
        }
    }

    /**
     * Each register method hands its listener to the network manager, and the matching unregister
     * method takes no argument.
     */
    public void registerToCustomEvents(ICoreEventListener<CustomEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToSipEvents() ");

        networkManager.registerToCustomEvents(eventListener);
    }

    public void registerToDTMFEvents(ICoreEventListener<DTMFEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToDTMFEvents() ");

        networkManager.registerToDTMFEvents(eventListener);
    }

    public void registerToLegStatusEvents(ICoreEventListener<LegStatusEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToDTMFEvents() ");

        networkManager.registerToLegStatusEvents(eventListener);
    }

    /**
     * Media events take two listeners: one for media events and one for media action events.
     */
    public void registerToMediaEvents(ICoreEventListener<MediaEvent> eventListener,
                                      ICoreEventListener<MediaActionEvent> mediaActionEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToMediaEvents() ");
        networkManager.registerToMediaEvents(eventListener, mediaActionEventListener);
    }

    public void registerToMemberEvents(ICoreEventListener<MemberEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToMemberEvents() ");

        networkManager.registerToMemberEvents(eventListener);
    }

    public void registerToMessageEvents(ICoreEventListener<MessageEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToMessageEvents() ");

        networkManager.registerToMessageEvents(eventListener);
    }

    public void registerToRTCEvents(ICoreEventListener<RtcEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToRTCEvents() ");

        networkManager.registerToRtcEvents(eventListener);
    }

    public void registerToSipEvents(ICoreEventListener<SipEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToSipEvents() ");

        networkManager.registerToSipEvents(eventListener);
    }

    public void registerToTypingEvents(ICoreEventListener<TypingEvent> eventListener) {
        Log.d(TAG, "CoreConversationClient:registerToTypingEvent() ");

        networkManager.registerToTypingEvents(eventListener);
    }

    /**
     * Wrapped like the other membership requests; the result is Void.
     */
    public void removeMemberFromConversation(String conversationId, String memberId, ICoreAPIActionListener<Void> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:removeMemberFromConversation() with conversationId: ", conversationId, " memberId: ", memberId, TAG);

        networkManager.removeMemberFromConversation(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    public void resumeLocalMedia(String conversationId, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType) {
        Log.d(TAG, "CoreConversationClient:resumeLocalMedia() with conversationId: " + conversationId
                + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType);

        if (isMediaSupported() == false) {
            Log.w(TAG, "CoreConversationClient:resumeLocalMedia() media is unsupported");
        }
    }

    /**
     * Returns without calling the listener when media is unsupported. When rtcManager.resumeMedia
     * returns false, an invalid-argument error built from a string resource goes to the listener.
     * On true the listener is not called from here.
     */
    public void resumeMedia(String conversationId, EnumSet<EMediaType> type, ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, "CoreConversationClient:resumeMedia() with conversationId: " + conversationId + " mediaTypes: " + type);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:resumeMedia() media is unsupported");
            return;
        }
        if (!rtcManager.resumeMedia(conversationId, type)) { //conversationId or mediaTypes are missing
            Log.d(TAG, "CoreConversationClient:resumeMedia() missing params");
            ConversationErrors.reportInvalidArgs(applicationContext, R.string.suspend_media_mising_media_types, applicationContext, clientListener);
        }
    }

    /**
     * Returns silently when media is unsupported, without the warning the other media methods log.
     */
    public void rtcAnswer(String conversationId, String sdpAnswer, String rtcId) {
        StringLogger.appendAndLog(LogMessage
                .builder("CoreConversationClient:rtcAnswer() with conversationId: ", conversationId, " sdpAnswer: ", sdpAnswer, " rtcId "), rtcId, TAG);

        if (isMediaSupported() == false) {
            return;
        }
        rtcManager.answer(conversationId, sdpAnswer, rtcId);
    }

    /**
     * customData is logged in full, and the listener goes to the network manager unwrapped.
     */
    public void sendCustomEvent(String conversationId, String memberId, String customType, HashMap<String, Object> customData, ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, LogMessage
                .builder("CoreConversationClient:sendCustomEvent() with conversationId: ", conversationId, " memberId: ", memberId, " customType: ")
                .append(customType).append(" customData:").append(customData).toString());

        networkManager.sendCustomEvent(applicationContext, conversationId, memberId, customType, customData, clientListener);
    }

    /**
     * Validates the digit string before any network call. If validation fails, the listener's
     * onError is called synchronously with CoreConversationApiError.illegalDTMF and nothing is
     * sent.
     */
    public void sendDTMF(String conversationId, String memberId, String digit, String tag, String payload, ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, LogMessage
                .builder("CoreConversationClient:sendTextMessage() with conversationId: ", conversationId, " memberId: ", memberId, " digit: ")
                .append(digit).toString());
        // Accepts 1 to 45 characters, each a decimal digit, a letter a to d in either case, '#',
        // '*', or 'p'/'P'. For example "12#" and "9p1" pass, while "" and "12e" fail. digit must
        // be non-null because matches is called on it.
        if (digit.matches("^[\\da-dA-D#*pP]{1,45}$$")) {

            networkManager.sendDTMF(applicationContext, conversationId, memberId, digit, tag, payload, new DefaultCoreAPIActionListener<>(clientListener, this));
        } else {
            clientListener.onError(CoreConversationApiError.illegalDTMF(conversationId));
        }
    }

    /**
     * Runs two network steps: upload the file to imageProcessingServiceUrl, then send a message
     * that carries the resulting ImageRepresentation.
     */
    public void sendImageMessage(final String conversationId, final String memberId, final File image, final ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, LogMessage
                .builder("CoreConversationClient:sendImageMessage() with conversationId: ", conversationId, " memberId: ", memberId, " image: ")
                .append(image).toString());

        networkManager.uploadImage(applicationContext, image, imageProcessingServiceUrl, new ICoreAPIActionListener<ImageRepresentation>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:sendImageMessage() uploadImage:onError() with apiError: " + apiError);
                // Upload errors go straight to the caller; only the second step is wrapped with
                // this client as error handler.
                clientListener.onError(apiError);
            }

            @Override
            public void onSuccess(ImageRepresentation data) {
                Log.d(TAG, "CoreConversationClient:sendImageMessage() uploadImage:onSuccess() with data: " + data);
                // CoreConversationClient.this is needed because a plain this here would refer to
                // the anonymous listener.
                networkManager.sendImageMessage(applicationContext, conversationId, memberId, data, new DefaultCoreAPIActionListener<>(clientListener, CoreConversationClient.this));
            }
        });
    }

    public void sendTextMessage(String conversationId, String memberId, String message, ICoreAPIActionListener<Void> clientListener) {
        StringLogger.appendAndLog(LogMessage
                .builder("CoreConversationClient:sendTextMessage() with conversationId: ", conversationId, " memberId: ", memberId, " message: "), message, TAG);

        networkManager.sendTextMessage(applicationContext, conversationId, memberId, message, new DefaultCoreAPIActionListener<>(clientListener, this));
    }

    /**
     * Typing notices take no listener; the request state comes back synchronously from the network
     * manager.
     */
    public GeneralRequest.eRequestState sendTypingTextOff(String conversationId, String memberId) {
        DebugLogger.logDebug("CoreConversationClient:sendTypingTextOff() with conversationId: ", conversationId, " memberId: ", memberId, TAG);

        return networkManager.sendTypingTextOff(applicationContext, conversationId, memberId);
    }

    public GeneralRequest.eRequestState sendTypingTextOn(String conversationId, String memberId) {
        DebugLogger.logDebug("CoreConversationClient:sendTypingTextOn() with conversationId: ", conversationId, " memberId: ", memberId, TAG);

        return networkManager.sendTypingTextOn(applicationContext, conversationId, memberId);
    }

    /**
     * Returns right after posting the task, so enableMedia runs later on the main thread and the
     * caller gets no completion signal. When media is unsupported it returns after a warning.
     */
    public void startMedia(final String conversationId, final String memberId, final ERtcStreamType audioStreamType, final ERtcStreamType videoStreamType) {
        Log.d(TAG, LogMessage
                .builder("CoreConversationClient:startMedia() with conversationId: ", conversationId, " memberId: ", memberId, " audioStreamType: ")
                .append(audioStreamType).append(" videoStreamType: ").append(videoStreamType).toString());
        if (isMediaSupported() == false) {
            Log.w(TAG, "CoreConversationClient:startMedia() media is unsupported");
            return;
        }

        // A Handler on the main looper runs the rtcManager call on the main thread, whatever
        // thread called this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // MediaInfo is built with conversationId in both of its first two positions and
                // memberId last.
                rtcManager.enableMedia(new MediaInfo(conversationId, conversationId, memberId), audioStreamType, videoStreamType);
            }
        });
    }

    /**
     * Posts disableMedia to the main thread in the same way startMedia posts enableMedia.
     */
    public void stopMedia(final String conversationId) {
        DebugLog.logMessage("CoreConversationClient:disableMedia() with conversationId: ", conversationId, TAG);
        if (isMediaSupported() == false) {
            Log.w(TAG, "CoreConversationClient:disableMedia() media is unsupported");
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.disableMedia(conversationId);
            }
        });
    }

    /**
     * Mirrors resumeMedia: no listener call when media is unsupported, and the same
     * string-resource error when rtcManager.suspendMedia returns false.
     */
    public void suspendMedia(String conversationId, EnumSet<EMediaType> type, ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, "CoreConversationClient:suspendMedia() with conversationId: " + conversationId + " mediaTypes: " + type);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:suspendMedia() media is unsupported");
            return;
        }
        if (!rtcManager.suspendMedia(conversationId, type)) { //conversationId or mediaTypes are missing
            Log.d(TAG, "CoreConversationClient:suspendMedia() missing params");
            ConversationErrors.reportInvalidArgs(applicationContext, R.string.suspend_media_mising_media_types, applicationContext, clientListener);
        }
    }

    /**
     * Same as earmuffMedia, but sends EEarmuffState.OFF.
     */
    public void unearmuffMedia(String conversationId, String rtcId, String memberId, ICoreAPIActionListener<Void> clientListener) {
        DebugLogger.logDebug("CoreConversationClient:unearmuffMedia() with conversationId: ", conversationId, " memberId: ", memberId, TAG);
        if (isMediaSupported() == false) {
            Log.w(TAG, "CoreConversationClient:unearmuffMedia() media is unsupported");
            return;
        }
        networkManager.rtcEarmuff(applicationContext, conversationId, rtcId, memberId, EEarmuffState.OFF, clientListener);
    }

    public void unregisterToCustomEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToSipEvents() ");

        networkManager.unregisterToCustomEvents();
    }

    public void unregisterToDTMFEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToDTMFEvents() ");

        networkManager.unregisterToDTMFEvents();
    }

    public void unregisterToLegStatusEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToDTMFEvents() ");

        networkManager.unregisterToLegStatusEvents();
    }

    public void unregisterToMediaEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMediaEvents() ");

        networkManager.unregisterToMediaEvents();
    }

    public void unregisterToMemberEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMemberEvents() ");

        networkManager.unregisterToMemberEvents();
    }

    public void unregisterToMessageEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMessageEvents() ");

        networkManager.unregisterToMessageEvents();
    }

    public void unregisterToRTCEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToRTCEvents() ");

        networkManager.unregisterToRtcEvents();
    }

    public void unregisterToSipEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToSipEvents() ");

        networkManager.unregisterToSipEvents();
    }

    public void unregisterToTypingEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToTypingEvent() ");

        networkManager.unregisterToTypingEvents();
    }

    /**
     * On success the order is: CONNECTED with reason TOKEN_REFRESHED, then the network manager
     * stores the token, then the caller's onSuccess. On failure setToken is not called, and the
     * error goes only to the caller, because this listener is not the DefaultCoreAPIActionListener
     * wrapper.
     */
    public void updateToken(final String token, final ICoreAPIActionListener<Void> clientListener) {
        Log.d(TAG, "CoreConversationClient:updateToken():");
        ICoreAPIActionListener<Void> listener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, StringBuilderFactory.build("CoreConversationClient:updateToken:onError() with error: ").append(apiError.getMessage()).toString());
                clientListener.onError(apiError);
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, "CoreConversationClient:onSuccess()");
                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.CONNECTED, ILoginStateListener.eConnectionStatusReason.TOKEN_REFRESHED);
                networkManager.setToken(token);
                clientListener.onSuccess(result);
            }
        };
        // The network listener set by login keeps the token it captured, so the new token reaches
        // the network manager only through setToken.
        networkManager.updateToken(applicationContext, token, listener);
    }

    /**
     * Main constructor; it also serves callers that inject their own NetworkManager.
     * rtcManager.init runs only when an rtcManager is given, and it receives the same network
     * manager and ICE settings as this client.
     */
    public CoreConversationClient(Context applicationContext, String mainRestAPIHost, String wsUrlSecured, String wsUrlPath,
                                  String imageUrl, ILoginStateListener loginStateListener, ILogger.eLogLevel logLevel, long logKey, IRtcManager rtcManager,
                                  NetworkManager networkManager, String[] iceServerUrls, boolean useFirstIceCandidate) {
        Log.d(TAG, "CoreConversationClient:CoreConversationClient() with restEnvironmentHost: " + mainRestAPIHost
                + " environmentHost : " + wsUrlSecured
                + " endpointPath: " + wsUrlPath
                + " imageProcessingServiceUrl: " + imageUrl
                + " logLevel: " + logLevel
                + " rtcManager: " + rtcManager
                + " networkManager: " + networkManager);

        // These are static calls on Log, so each client built sets the level and key used by all
        // logging through Log.
        Log.setLogLevel(logLevel);
        Log.setLogKey(logKey);

        this.applicationContext = applicationContext;
        this.restEnvironmentHost = mainRestAPIHost;
        this.environmentHost = wsUrlSecured;
        this.endpointPath = wsUrlPath;
        this.imageProcessingServiceUrl = imageUrl;
        this.networkManager = networkManager;
        this.loginStateListener = loginStateListener;
        this.rtcManager = rtcManager;
        this.iceServerUrls = iceServerUrls;
        this.useFirstIceCandidate = useFirstIceCandidate;

        if (isMediaSupported()) {
            rtcManager.init(networkManager, applicationContext, logLevel, logKey, iceServerUrls, useFirstIceCandidate);
        }
    }

    /**
     * Convenience constructor that creates a new NetworkManager for each client. Its log line runs
     * only after the main constructor has already logged and set up media.
     */
    public CoreConversationClient(Context applicationContext, String restEnvironmentHost, String environmentHost,
                                  String endpointPath, String imageProcessingServiceUrl, ILoginStateListener loginStateListener,
                                  ILogger.eLogLevel logLevel, long logKey, IRtcManager rtcManager, String[] iceServerUrls, boolean useFirstIceCandidate) {
        this(applicationContext, restEnvironmentHost, environmentHost, endpointPath, imageProcessingServiceUrl,
                loginStateListener, logLevel, logKey, rtcManager, new NetworkManager(), iceServerUrls, useFirstIceCandidate);
        Log.d(TAG, "CoreConversationClient:CoreConversationClient() with restEnvironmentHost: " + restEnvironmentHost
                + " environmentHost: " + environmentHost
                + " endpointPath: " + endpointPath
                + " imageProcessingServiceUrl: " + imageProcessingServiceUrl
                + " logLevel: " + logLevel
                + " rtcManager: " + rtcManager
        );
    }

    /**
     * Collects settings with defaults and builds a client. Each setter returns the builder so
     * calls can be chained.
     */
    public static class ConversationClientBuilder {
        private String[] iceServerUrls;
        /**
         * Default REST host, socket host and socket path. The image upload default that follows is
         * a relative path.
         */
        private String restEnvironmentHost = "https://api.obrenor.com/";
        private String environmentHost = "https://ws.obrenor.com";
        private String endpointPath = "/rtc/";
        private String imageProcessingServiceUrl = "v1/image/";
        /**
         * Defaults to log key 0 and log level CRITICAL.
         */
        private long logKey = 0;
        private ILogger.eLogLevel logLevel = ILogger.eLogLevel.CRITICAL;
        private IRtcManager rtcManager;
        private boolean useFirstIceCandidate;

        /**
         * Starts with a new MRtcManager, a single default STUN server URL and useFirstIceCandidate
         * set to false. Every build from this builder passes that same rtcManager instance, and
         * each resulting constructor calls init on it.
         */
        public ConversationClientBuilder() {
            this.rtcManager = new MRtcManager();
            this.iceServerUrls = new String[]{"stun:stun.l.google.com:19302"};
            this.useFirstIceCandidate = false;
        }

        /**
         * Passes context.getApplicationContext(), so the client keeps the application context
         * rather than an Activity or other short-lived context passed in. Goes through the
         * constructor that creates a new NetworkManager.
         */
        public CoreConversationClient build(Context context, ILoginStateListener loginStateListener) {
            return new CoreConversationClient(context.getApplicationContext(),
                    this.restEnvironmentHost,
                    this.environmentHost,
                    this.endpointPath,
                    this.imageProcessingServiceUrl,
                    loginStateListener,
                    this.logLevel,
                    this.logKey,
                    this.rtcManager,
                    this.iceServerUrls,
                    this.useFirstIceCandidate);
        }

        public ConversationClientBuilder endpointPath(String endpointPath) {
            this.endpointPath = endpointPath;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public ConversationClientBuilder environmentHost(String environmentHost) {
            this.environmentHost = environmentHost;
            return this;
        }

        public ConversationClientBuilder imageProcessingServiceUrl(String imageProcessingServiceUrl) {
            this.imageProcessingServiceUrl = imageProcessingServiceUrl;
            return this;
        }

        public ConversationClientBuilder logKey(long logKey) {
            this.logKey = logKey;
            return this;
        }

        public ConversationClientBuilder logLevel(ILogger.eLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ConversationClientBuilder restEnvironmentHost(String restEnvironmentHost) {
            this.restEnvironmentHost = restEnvironmentHost;
            return this;
        }

        /**
         * Passing null here disables media in the built client, since isMediaSupported checks only
         * for null.
         */
        @SuppressWarnings("UnusedReturnValue")
        public ConversationClientBuilder rtcManager(IRtcManager rtcManager) {
            this.rtcManager = rtcManager;
            return this;
        }

        /**
         * Sets the ICE server list passed to rtcManager.init; the array reference is stored as
         * given.
         */
        public ConversationClientBuilder stunServerUrls(String[] stunServerUrls) {
            this.iceServerUrls = stunServerUrls;
            return this;
        }

        /**
         * Stored and forwarded unchanged to rtcManager.init through the constructor.
         */
        public ConversationClientBuilder useFirstIceCandidate(boolean use) {
            this.useFirstIceCandidate = use;
            return this;
        }
    }
}

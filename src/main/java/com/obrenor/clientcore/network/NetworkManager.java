package com.obrenor.clientcore.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.R;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.event_processor.CustomEventProcessor;
import com.obrenor.clientcore.event_processor.DTMFEventProcessor;
import com.obrenor.clientcore.event_processor.DeleteEventProcessor;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.event_processor.ImageMessageEventProcessor;
import com.obrenor.clientcore.event_processor.LegStatusEventProcessor;
import com.obrenor.clientcore.event_processor.MediaEarmuffEventProcessor;
import com.obrenor.clientcore.event_processor.MediaEventProcessor;
import com.obrenor.clientcore.event_processor.MediaSuspendEventProcessor;
import com.obrenor.clientcore.event_processor.MemberEventProcessor;
import com.obrenor.clientcore.event_processor.RtcEventProcessor;
import com.obrenor.clientcore.event_processor.SipEventProcessor;
import com.obrenor.clientcore.event_processor.TextMessageEventProcessor;
import com.obrenor.clientcore.event_processor.TypingEventProcessor;
import com.obrenor.clientcore.media.IRtcNetwork;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.PageResponseDeserializer;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationDeserializer;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageMarkers;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.EventDeserializer;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberDeserializer;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.member.MemberSummaryDeserializer;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.network.http.HttpManager;
import com.obrenor.clientcore.network.http.IHttpManager;
import com.obrenor.clientcore.network.http.http_request.AddUserRequest;
import com.obrenor.clientcore.network.http.http_request.AddUserWithMediaRequest;
import com.obrenor.clientcore.network.http.http_request.CreateConversationRequest;
import com.obrenor.clientcore.network.http.http_request.DeleteEventRequest;
import com.obrenor.clientcore.network.http.http_request.DisablePushNotificationsRequest;
import com.obrenor.clientcore.network.http.http_request.EnablePushNotificationsRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationInfoRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationInfoWithAllMembersRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationMemberRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationMyMemberRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationsPageRequest;
import com.obrenor.clientcore.network.http.http_request.GetEventsPageRequest;
import com.obrenor.clientcore.network.http.http_request.GetMembersPageRequest;
import com.obrenor.clientcore.network.http.http_request.GetUserRequest;
import com.obrenor.clientcore.network.http.http_request.ImageDeleteRequest;
import com.obrenor.clientcore.network.http.http_request.ImageUploadRequest;
import com.obrenor.clientcore.network.http.http_request.KnockingNewRequest;
import com.obrenor.clientcore.network.http.http_request.PrewarmLegRequest;
import com.obrenor.clientcore.network.http.http_request.ReferenceEventRequest;
import com.obrenor.clientcore.network.http.http_request.RemoveMemberRequest;
import com.obrenor.clientcore.network.http.http_request.RtcAnswerRequest;
import com.obrenor.clientcore.network.http.http_request.RtcCreateRequest;
import com.obrenor.clientcore.network.http.http_request.RtcEarmuffRequest;
import com.obrenor.clientcore.network.http.http_request.RtcMuteRequest;
import com.obrenor.clientcore.network.http.http_request.RtcOfferRequest;
import com.obrenor.clientcore.network.http.http_request.RtcTerminateRequest;
import com.obrenor.clientcore.network.http.http_request.SendCustomEventRequest;
import com.obrenor.clientcore.network.http.http_request.SendDTMFRequest;
import com.obrenor.clientcore.network.http.http_request.SendImageMessageRequest;
import com.obrenor.clientcore.network.http.http_request.SendTextMessageRequest;
import com.obrenor.clientcore.network.socket.ISocketManager;
import com.obrenor.clientcore.network.socket.SocketManager;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.clientcore.network.socket.socket_request.LogoutRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponseHandler;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.TypingIndicationRequest;
import com.obrenor.clientcore.network.socket.socket_request.UpdateTokenRequest;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import app.log2.ConversationErrors;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This NetworkManager calls the appropriate SocketManager or HttpManager methods which handle the request and send to either HTTP
 * or Socket calls depending on the operation. It also passes responses back to the listener which passed in the request.
 */
public class NetworkManager implements IRtcNetwork {
    private static final String TAG = NetworkManager.class.getName();
    private final ISocketManager socketManager;
    private final IHttpManager httpManager;
    @Nullable
    private String sessionId;

    public NetworkManager() {
        this(new SocketManager(), new HttpManager());
        Log.d(TAG, "NetworkManager:NetworkManager() ");
    }

    /**
     * Both fields are assigned only here. The public constructor supplies SocketManager and
     * HttpManager as the implementations.
     */
    private NetworkManager(@NonNull ISocketManager socketManager, @NonNull IHttpManager httpManager) {
        Log.d(TAG, "NetworkManager:NetworkManager() with socketManager: " + socketManager + " httpManager: " + httpManager);
        this.socketManager = socketManager;
        this.httpManager = httpManager;
    }

    /**
     * Adds a new member to conversation by user ID.
     *
     * @param context        the context.
     * @param conversationId the ID of the target conversation .
     * @param userId         the user id of the new member to invite to the given conversation.
     * @param listener       the listener listens for events or returned information.
     * @return the invoke ID associated with that action.
     */
    public String addUserToConversationById(@NonNull Context context, @NonNull String conversationId,
                                            @NonNull String userId, @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationById() with conversationId: " + conversationId + " userId: " + userId);
        // TextUtils.isEmpty is true for null as well as "", so null arguments also take this path.
        // The listener gets the error and the caller gets null instead of an invoke ID.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:addUserToConversationById() the conversationId and userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.add_user_to_conv_validation_error, context, listener);
            return null;
        }

        // Exactly one of userId and username is non-null; here it is userId. JOIN marks this as a
        // join, where the invite methods pass INVITE.
        AddUserRequest addUserToConversationByIdRequest = new AddUserRequest(conversationId, userId, null, EMemberAction.JOIN, listener);
        return httpManager.sendRequest(context, addUserToConversationByIdRequest, null, null);
    }

    /**
     * Adds a new member to the conversation by user name.
     *
     * @param context        the context.
     * @param conversationId the ID of the target conversation .
     * @param username       the username of the new member to invite to the given conversation.
     * @param listener       the listener listens for events or returned information.
     * @return the invoke ID associated with that action.
     */
    public String addUserToConversationByUsername(@NonNull Context context, @NonNull String conversationId,
                                                  @NonNull String username, @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationByUsername() with conversationId: " + conversationId + "username: " + username);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(username)) {
            Log.w(TAG, "NetworkManager:addUserToConversationByUsername() the conversationId and username shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.add_user_to_conv_validation_error, context, listener);
            return null;
        }

        // The by-name form: userId is null and username is set.
        AddUserRequest addUserToConversationByIdRequest = new AddUserRequest(conversationId, null, username, EMemberAction.JOIN, listener);
        return httpManager.sendRequest(context, addUserToConversationByIdRequest, null, null);
    }

    /**
     * Adds a new member to conversation by user ID with media.
     *
     * @param context        the context.
     * @param conversationId the id of the target conversation.
     * @param userId         the id of the new member to invite to the conversation.
     * @param listener       the listener listens for events or returned information.
     * @return the invoke ID associated with that action.
     */
    public String addUserToConversationWithMediaById(@NonNull Context context, @NonNull String conversationId,
                                                     @NonNull String userId, @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationWithMediaByUsername() with conversationId: " + conversationId + "userId: " + userId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:addUserToConversationById() the conversationId and userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.add_user_to_conv_validation_error, context, listener);
            return null;
        }

        // The two flags after the action are always false here, whatever the caller wants.
        AddUserWithMediaRequest addUserToConversationWithMediaRequest = new AddUserWithMediaRequest(conversationId, userId, null, EMemberAction.JOIN, false, false, listener);
        return httpManager.sendRequest(context, addUserToConversationWithMediaRequest, null, null);
    }

    /**
     * Adds a new member to the conversation by user name with media.
     *
     * @param context        the context.
     * @param conversationId the id of the target conversation.
     * @param username       the username of the new member to invite to the conversation.
     * @param listener       the listener listens for events or returned information.
     * @return the invoke ID associated with that action.
     */
    public String addUserToConversationWithMediaByUsername(@NonNull Context context, @NonNull String conversationId,
                                                           @NonNull String username, @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationWithMediaByUsername() with conversationId: " + conversationId + "username: " + username);

        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(username)) {
            Log.w(TAG, "NetworkManager:addUserToConversationWithMedia() the conversationId and username shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.add_user_to_conv_validation_error, context, listener);
            return null;
        }

        // Same fixed false flags as the by-ID form, with userId null and username set.
        AddUserWithMediaRequest addUserToConversationWithMediaRequest = new AddUserWithMediaRequest(conversationId, null, username, EMemberAction.JOIN, false, false, listener);
        return httpManager.sendRequest(context, addUserToConversationWithMediaRequest, null, null);
    }

    /**
     * Clears data, such as access tokens, session ids.
     */
    public void clearData() {
        Log.d(TAG, "NetworkManager:clearData() ");
        socketManager.clearData();
        httpManager.clearData();
        // The session ID is cleared last. Until setSessionId is called again, getSessionId returns
        // null and rtcCreate rejects its arguments.
        sessionId = null;
    }

    /**
     * Opens the Websocket connection.
     *
     * @param context the context.
     * @param restEnvironmentHost host to connect to.
     * @param token authToken used to connect.
     * @param listener the listener listens for events or returned information.
     * @return EConnectionRequest enum.
     */
    public EConnectionRequest connect(@NonNull Context context, @NonNull String restEnvironmentHost, @NonNull String token, @Nullable ICoreAPIActionListener<ENetworkState> listener) {
        Log.d(TAG, "NetworkManager:connect() ");
        // The listener is registered for CONNECTED before the connection is started, so it is
        // already in place when that state is reached.
        socketManager.addConnectionListener(ENetworkState.CONNECTED, listener);
        return socketManager.connect(context, restEnvironmentHost, token);
    }

    /**
     * Creates a conversation.
     *
     * @param context           the context.
     * @param conversationName:        the name of the new conversation.
     * @param conversationDisplayName: the display name of the new conversation.
     * @param listener          the listener listens for events or returned information.
     */
    public void createConversation(@NonNull Context context, @NonNull String conversationName, @Nullable String conversationDisplayName,
                                   @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:createConversation() with conversationName: " + conversationName + " conversationDisplayName: " + conversationDisplayName);

        // conversationName is not checked. Both names are passed as given, and the display name
        // may be null.
        CreateConversationRequest createConversationRequest = new CreateConversationRequest(conversationName, conversationDisplayName, listener);
        httpManager.sendRequest(context, createConversationRequest, null, null);
    }

    /**
     * Creates prewarm leg for easier and faster rtc.
     *
     * @param context the context.
     * @param sdp     the rtc sdp offer.
     * @param sdpType the rtc sdp enum.
     * @param listener   the listener listens for events or returned information.
     */
    @Override
    public void createPrewarmLeg(@NonNull Context context, @NonNull String sdp, @NonNull ESdpType sdpType, @Nullable ICoreAPIActionListener<PrewarmLegResponse> listener) {
        Log.d(TAG, "NetworkManager:createPrewarmLeg() with sdp: " + sdp + " sdpType:" + sdpType);
        if (TextUtils.isEmpty(sdp)) {
            Log.w(TAG, "NetworkManager:createPrewarmLeg() the sdp shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.create_pre_warm_leg_validation_error, context, listener);
            return;
        }

        // sessionId is not checked here and is passed as held. It is null until setSessionId runs
        // and again after clearData.
        PrewarmLegRequest prewarmLegRequest = new PrewarmLegRequest(sessionId, sdp, sdpType, listener);
        httpManager.sendRequest(context, prewarmLegRequest, null, null);
    }

    /**
     * Deletes an event.
     *
     * @param context the context.
     * @param eventId the event being deleted.
     * @param conversationId the ID of the conversation.
     * @param memberId the member ID.
     * @param listener the listener listens for events or returned information.
     */
    public void deleteEvent(@NonNull Context context, @NonNull String eventId, @NonNull String conversationId,
                            @NonNull String memberId, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:deleteEvent() with eventId: " + eventId + " conversationId: " + conversationId + " memberId: " + memberId);
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:deleteEvent() the eventId, conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.delete_event_validation_error, context, listener);
            return;
        }

        DeleteEventRequest deleteEventRequest = new DeleteEventRequest(eventId, conversationId, memberId, listener);
        httpManager.sendRequest(context, deleteEventRequest, null, null);
    }

    /**
     * Deletes an image.
     *
     * @param context the context.
     * @param url     the image URL.
     * @param listener   the listener listens for events or returned information.
     */
    public void deleteImage(@NonNull Context context, @Nullable String url, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:deleteImage() url: " + url);
        // A null url is caught here as well, since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "NetworkManager:deleteImage() url shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.delete_image_validation_error, context, listener);
            return;
        }

        ImageDeleteRequest imageDeleteRequest = new ImageDeleteRequest(url, listener);
        httpManager.sendRequest(context, imageDeleteRequest, null, null);
    }

    /**
     * Disables push.
     *
     * @param context the context.
     * @param listener   the listener listens for events or returned information.
     */
    public void disablePushNotifications(@NonNull Context context, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:disablePushNotifications()");
        // Nothing is checked here. The context goes into the request itself as well as into
        // sendRequest.
        DisablePushNotificationsRequest disablePushNotificationsRequest = new DisablePushNotificationsRequest(context, listener);
        httpManager.sendRequest(context, disablePushNotificationsRequest, null, null);
    }

    /**
     * Closes the WebSocket connection.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void disconnect(@Nullable ICoreAPIActionListener<ENetworkState> listener) {
        Log.d(TAG, "NetworkManager:disconnect() ");
        // The listener is registered for DISCONNECTED before shutdown starts, so it is already in
        // place when that state is reached.
        socketManager.addConnectionListener(ENetworkState.DISCONNECTED, listener);
        socketManager.shutdown();
    }

    /**
     * Enables push.
     *
     * @param context     the context.
     * @param deviceToken: The token that the device gets from the push provider(GCM, FCM..).
     * @param listener    the listener listens for events or returned information.
     */
    public void enablePushNotifications(@NonNull Context context, @NonNull String deviceToken, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:enablePushNotifications() with deviceToken: " + deviceToken);
        if (TextUtils.isEmpty(deviceToken)) {
            Log.w(TAG, "NetworkManager:enablePushNotifications() deviceToken shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.enable_push_token_error, context, listener);
            return;
        }

        EnablePushNotificationsRequest enablePushNotificationsRequest = new EnablePushNotificationsRequest(deviceToken, context, listener);
        httpManager.sendRequest(context, enablePushNotificationsRequest, null, null);
    }

    /**
     * Gets conversation info.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param listener       the listener listens for events or returned information.
     */
    public void getConversationInfo(@NonNull Context context, @NonNull String conversationId,
                                    @Nullable ICoreAPIActionListener<Conversation> listener) {
        Log.d(TAG, "NetworkManager:getConversationInfo() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "NetworkManager:getConversationInfo() conversationId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_conv_info_validation_error, context, listener);
            return;
        }

        GetConversationInfoRequest conversationRequest = new GetConversationInfoRequest(conversationId, listener);
        httpManager.sendRequest(context, conversationRequest, null, null);
    }

    /**
     * Gets conversation info with all members info.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param listener       the listener listens for events or returned information.
     */
    public void getConversationInfoWithAllMembers(@NonNull Context context, @NonNull String conversationId,
                                                  @Nullable ICoreAPIActionListener<Conversation> listener) {
        Log.d(TAG, "NetworkManager:getConversationInfoWithAllMembers() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "NetworkManager:getConversationInfoWithAllMembers() conversationId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_conv_info_validation_error, context, listener);
            return;
        }

        GetConversationInfoWithAllMembersRequest conversationRequest = new GetConversationInfoWithAllMembersRequest(conversationId, listener);
        httpManager.sendRequest(context, conversationRequest, null, null);
    }

    /**
     * Gets the member info.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the memeber id.
     * @param listener       the listener listens for events or returned information.
     */
    public void getConversationMember(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId,
                                      @Nullable ICoreAPIActionListener<Member> listener) {
        Log.d(TAG, "NetworkManager:getConversationMember() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:getConversationMember() the conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_conv_member_info_validation_error, context, listener);
            return;
        }
        GetConversationMemberRequest getConversationMemberRequest = new GetConversationMemberRequest(conversationId, memberId, listener);
        // A Gson with MemberDeserializer is built per call so the response is parsed into Member
        // through it. Requests that pass null here supply no custom Gson.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Member.class, new MemberDeserializer())
                .create();
        httpManager.sendRequest(context, getConversationMemberRequest, null, gson);
    }

    /**
     * Gets my member info.
     *
     * @param context        the context.
     * @param conversationId the ID of the conversation.
     * @param listener       the listener listens for events or returned information.
     */
    public void getConversationMyMember(@NonNull Context context, @NonNull String conversationId,
                                        @Nullable ICoreAPIActionListener<Member> listener) {
        Log.d(TAG, "NetworkManager:getConversationMyMember() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "NetworkManager:getConversationMyMember() the conversationId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_conv_my_member_info_validation_error, context, listener);
            return;
        }

        GetConversationMyMemberRequest getMyConversationMemberInfoRequest = new GetConversationMyMemberRequest(conversationId, listener);
        // Same per-call Gson with MemberDeserializer as getConversationMember.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Member.class, new MemberDeserializer())
                .create();
        httpManager.sendRequest(context, getMyConversationMemberInfoRequest, null, gson);
    }

    /**
     * Gets the conversations page.
     *
     * @param context  the context.
     * @param userId   the user ID.
     * @param pageSize        says how many entries should be contained in a returned page.
     * @param order           the order of the conversations list.
     * @param cursor          the page cursor.
     * @param filter          the list of requested entities.
     * @param listener        the listener listens for events or returned information.
     */
    public void getConversationsPage(@NonNull Context context, @NonNull String userId, @Nullable Integer pageSize,
                                     @Nullable NexmoPageOrder order, @Nullable String cursor,
                                     @Nullable String filter, @Nullable ICoreAPIActionListener<PageResponse<Conversation>> listener) {
        Log.d(TAG, "NetworkManager:getConversationsPage() with userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:getConversationsPage() the userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_events_validation_error, context, listener);
            return;
        }

        GetConversationsPageRequest getConversationRequest = new GetConversationsPageRequest(userId, pageSize,order, cursor, filter, listener);
        // The page deserializer reads entries from the path data, conversations and parses each
        // one with ConversationDeserializer into Conversation.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(PageResponse.class, new PageResponseDeserializer<>(Arrays.asList("data", "conversations"), new ConversationDeserializer(), Conversation.class))
                .create();
        httpManager.sendRequest(context, getConversationRequest, null, gson);
    }

    /**
     * Gets the events page.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param pageSize:              says how many entries should be contained in a returned page.
     * @param startId:               starting the event ID.
     * @param listener       the listener listens for events or returned information.
     */
    public void getEventsPage(@NonNull Context context, @NonNull String conversationId, @Nullable Integer pageSize,
                              @Nullable Integer startId, @Nullable Integer endId,
                              @Nullable NexmoPageOrder order, @Nullable String cursor, @Nullable String filter,
                              @Nullable ICoreAPIActionListener<PageResponse<Event>> listener) {
        Log.d(TAG, "NetworkManager:getEventsPage() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "NetworkManager:getEventsPage() the conversationId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_events_validation_error, context, listener);
            return;
        }

        GetEventsPageRequest getEventsPageRequest =
                new GetEventsPageRequest(conversationId, pageSize, startId, endId, order, cursor, filter, listener);
        // A new Gson is built per call because the EventDeserializer is bound to this
        // conversationId. Page entries are read from data, events and parsed as Event.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(PageResponse.class, new PageResponseDeserializer<>(Arrays.asList("data", "events"), new EventDeserializer(conversationId), Event.class))
                .create();
        httpManager.sendRequest(context, getEventsPageRequest, null, gson);
    }

    /**
     * Gets the members page.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param pageSize:              says how many entries should be contained in returned page.
     * @param startId        the starting ID.
     * @param listener       the listener listens for events or returned information.
     */
    public void getMembersPage(@NonNull Context context, @NonNull String conversationId, @Nullable Integer pageSize,
                               @Nullable Integer startId, @Nullable Integer endId,
                               @Nullable NexmoPageOrder order, @Nullable String cursor,
                               @Nullable ICoreAPIActionListener<PageResponse<MemberSummary>> listener) {
        Log.d(TAG, "NetworkManager:getMembersPage() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "NetworkManager:getMembersPage() the conversationId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_members_validation_error, context, listener);
            return;
        }

        GetMembersPageRequest getUserRequest = new GetMembersPageRequest(conversationId, pageSize, startId, endId, order, cursor, listener);
        // Page entries are read from data, members and parsed with MemberSummaryDeserializer into
        // MemberSummary.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(PageResponse.class, new PageResponseDeserializer<>(Arrays.asList("data", "members"), new MemberSummaryDeserializer(), MemberSummary.class))
                .create();
        httpManager.sendRequest(context, getUserRequest, null, gson);
    }

    @Nullable
    public String getSessionId() {
        // Null until setSessionId is called, and null again after clearData.
        return sessionId;
    }

    /**
     * Gets user info.
     *
     * @param context the context.
     * @param userId  the user ID.
     * @param listener   the listener listens for events or returned information.
     */
    public void getUser(@NonNull Context context, @NonNull String userId, @Nullable ICoreAPIActionListener<User> listener) {
        Log.d(TAG, "NetworkManager:getUser() with userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:getUser() userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.get_user_validation_error, context, listener);
            return;
        }

        GetUserRequest getUserRequest = new GetUserRequest(userId, listener);
        httpManager.sendRequest(context, getUserRequest, null, null);
    }

    /**
     * Adds pstn member by knocking..
     *
     * @param context         the context.
     * @param rtcId           the rtc ID.
     * @param userName        user name.
     * @param phoneNumber     phone number.
     * @param requestListener additional data sent with the request.
     * @param listener        the listener listens for events or returned information.
     * @return the invoke ID associated with that action.
     */
    public String invitePstnToConversationByKnocking(@NonNull Context context, @NonNull String rtcId, @NonNull String userName, @NonNull String phoneNumber,
                                                     @NonNull HashMap<String, Object> requestListener, @NonNull ICoreAPIActionListener<KnockingCreateResponse> listener) {
        Log.d(TAG, "NetworkManager:invitePstnToConversationByKnocking() with rtcId: " + rtcId + " userName:" + userName + " phoneNumber:" + phoneNumber);
        // No argument is checked here. The invoke ID from HttpManager is returned unchanged.
        KnockingNewRequest knockingNewRequest = new KnockingNewRequest(rtcId, userName, phoneNumber, requestListener, listener);
        return httpManager.sendRequest(context, knockingNewRequest, null, null);
    }

    /**
     * Invites a user to a conversation by ID.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param userId         the user ID.
     * @param listener       the listener listens for events or returned information.
     */
    public void inviteUserToConversation(@NonNull Context context, @NonNull String conversationId,
                                         @NonNull String userId, @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationById() with conversationId: " + conversationId + " userId: " + userId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:inviteUserToConversationById() conversationId and userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.invite_user_to_conv_validation_error, context, listener);
            return;
        }

        // Same request type as addUserToConversationById, but with INVITE as the action.
        AddUserRequest addUserToConversationByIdRequest = new AddUserRequest(conversationId, userId, null, EMemberAction.INVITE, listener);
        httpManager.sendRequest(context, addUserToConversationByIdRequest, null, null);
    }

    /**
     * Invites a user to conversation by user name.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param userName       the user name.
     * @param listener       the listener listens for events or returned information.
     */
    public void inviteUserToConversationByUserName(@NonNull Context context, @NonNull String conversationId,
                                                   @NonNull String userName, @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationById() with conversationId: " + conversationId + " userName: " + userName);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userName)) {
            Log.w(TAG, "NetworkManager:inviteUserToConversationById() conversationId and userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.invite_user_to_conv_validation_error, context, listener);
            return;
        }

        AddUserRequest addUserToConversationByIdRequest = new AddUserRequest(conversationId, null, userName, EMemberAction.INVITE, listener);
        httpManager.sendRequest(context, addUserToConversationByIdRequest, null, null);
    }

    /**
     * Invites the user to conversation with media.
     *
     * @param context      the context.
     * @param conversationId the conversation ID.
     * @param userId         the user ID.
     * @param muteOn         logged only; the request is sent with mute off.
     * @param earmuffOn      logged only; the request is sent with earmuff off.
     * @param listener       the listener listens for events or returned information.
     */
    public void inviteUserToConversationWithMedia(@NonNull Context context, @NonNull String conversationId,
                                                  @NonNull String userId, boolean muteOn, boolean earmuffOn,
                                                  @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationWithMedia() with conversationId: " + conversationId +
                " userId: " + userId + " muteOn: " + muteOn + " earmuffOn: " + earmuffOn);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:inviteUserToConversationWithMedia() conversationId and userId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.invite_user_to_conv_validation_error, context, listener);
            return;
        }

        // muteOn and earmuffOn are not used to build the request; the flags are always false.
        AddUserWithMediaRequest addUserWithMediaRequest = new AddUserWithMediaRequest(conversationId, userId, null, EMemberAction.INVITE, false, false, listener);
        httpManager.sendRequest(context, addUserWithMediaRequest, null, null);
    }

    /**
     * Invites a user by user name to conversation with media.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param userName       the user name.
     * @param muteOn         logged only; the request is sent with mute off.
     * @param earmuffOn      logged only; the request is sent with earmuff off.
     * @param listener       the listener listens for events or returned information.
     */
    public void inviteUserToConversationWithMediaByUserName(@NonNull Context context, @NonNull String conversationId,
                                                            @NonNull String userName, boolean muteOn, boolean earmuffOn,
                                                            @Nullable ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationWithMedia() with conversationId: " + conversationId +
                " userName: " + userName + " muteOn: " + muteOn + " earmuffOn: " + earmuffOn);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userName)) {
            Log.w(TAG, "NetworkManager:inviteUserToConversationWithMediaByUserName() conversationId and userName shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.invite_user_to_conv_validation_error, context, listener);
            return;
        }

        AddUserWithMediaRequest addUserWithMediaRequest = new AddUserWithMediaRequest(conversationId, null, userName, EMemberAction.INVITE, false, false, listener);
        httpManager.sendRequest(context, addUserWithMediaRequest, null, null);
    }

    /**
     * LogIn (Sends a LoginRequest to Socket Manager).
     *
     * @param context         the context.
     * @param restEnvironmentHost http environment host.
     * @param authToken       the token to authorize this connection.
     * @param listener  the listener listens for events or returned information.
     */
    public void login(@NonNull Context context, @NonNull String restEnvironmentHost, @NonNull String authToken, @Nullable ICoreAPIActionListener<LoginRequest.LoginInfoBundle> listener) {
        Log.d(TAG, "NetworkManager:login() with context: " + context + " restEnvironmentHost: " + restEnvironmentHost);
        if (TextUtils.isEmpty(authToken)) {
            Log.w(TAG, "NetworkManager:login() the authToken shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.login_validation_error, context, listener);
            return;
        }
        // The token and host are handed to HttpManager before the socket login is sent, so HTTP
        // requests made from the login listener or afterwards carry them. Only authToken is
        // checked; an empty host is passed through.
        httpManager.setAuthToken(authToken);
        httpManager.setRestEnvironmentHost(restEnvironmentHost);
        LoginRequest loginRequest = new LoginRequest(authToken, context, listener);
        socketManager.sendRequest(context, new ResponseHandler(loginRequest));
    }

    /**
     * Logout (Sends a logoutRequest to the Socket Manager).
     *
     * @param context the context.
     * @param listener   the listener listens for events or returned information.
     */
    public void logout(@NonNull Context context, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:logout() ");
        // Logout goes over the socket and leaves the token, session ID and HTTP state held here
        // untouched; clearData resets those.
        LogoutRequest logoutRequest = new LogoutRequest(listener);
        socketManager.sendRequest(context, new ResponseHandler(logoutRequest));
    }

    /**
     * Marks an event as delivered.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID for the delivery mark.
     * @param eventId        the event that will be marked as delivered.
     * @param type           the event type.
     * @param listener       the listener listens for events or returned information.
     */
    public void markAsDelivered(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId,
                                int eventId, EMessageType type, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:markAsDelivered() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type);
        // eventId is an int and is not checked; only the two string IDs are validated.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:markAsDelivered() conversationId and memberId and eventId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.mark_as_delivered_validation_error, context, listener);
            return;
        }

        ReferenceEventRequest referenceEventRequest = new ReferenceEventRequest(conversationId, memberId, eventId, type, EMessageMarkers.DELIVERED, listener);
        httpManager.sendRequest(context, referenceEventRequest, null, null);
    }

    /**
     * Marks an event as seen.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID, who will perform the seen mark method.
     * @param eventId        the event that will be marked as seen.
     * @param type           the event type.
     * @param listener       the listener listens for events or returned information.
     */
    public void markAsSeen(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId,
                           int eventId, EMessageType type, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:markAsSeen() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:markAsSeen() conversationId and memberId and eventId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.mark_as_seen_validation_error, context, listener);
            return;
        }

        ReferenceEventRequest referenceEventRequest = new ReferenceEventRequest(conversationId, memberId, eventId, type, EMessageMarkers.SEEN, listener);
        httpManager.sendRequest(context, referenceEventRequest, null, null);
    }

    /**
     * Register to custom events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToCustomEvents(@Nullable ICoreEventListener<CustomEvent> listener) {
        CustomEventProcessor eventProcessor = new CustomEventProcessor(listener);
        socketManager.addEventProcessor(eventProcessor);
    }

    /**
     * Registers to DTMF events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToDTMFEvents(@Nullable ICoreEventListener<DTMFEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToDTMFEvents() ");
        DTMFEventProcessor dtmfEventEventProcessor = new DTMFEventProcessor(listener);
        socketManager.addEventProcessor(dtmfEventEventProcessor);
    }

    /**
     * Registers to LEG_STATUS events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToLegStatusEvents(@Nullable ICoreEventListener<LegStatusEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToLegStatusEvents() ");
        LegStatusEventProcessor legStatusEventProcessor = new LegStatusEventProcessor(listener);
        socketManager.addEventProcessor(legStatusEventProcessor);
    }

    /**
     * Registers to media events.
     *
     * @param mediaListener          the media event listener.
     * @param mediaActionEventListener the media action (suspend/resume) event listener.
     */
    public void registerToMediaEvents(@Nullable ICoreEventListener<MediaEvent> mediaListener,
                                      @Nullable ICoreEventListener<MediaActionEvent> mediaActionEventListener) {
        Log.d(TAG, "NetworkManager:registerToMediaEvents() ");
        MediaEventProcessor mediaEventProcessor = new MediaEventProcessor(mediaListener);
        socketManager.addEventProcessor(mediaEventProcessor);

        // Suspend and earmuff each get an ON and an OFF processor, and all four share
        // mediaActionEventListener. One listener therefore receives every media action kind.
        MediaSuspendEventProcessor mediaSuspendOnEventProcessor = new MediaSuspendEventProcessor(mediaActionEventListener, ESuspendState.ON);
        MediaSuspendEventProcessor mediaSuspendOffEventProcessor = new MediaSuspendEventProcessor(mediaActionEventListener, ESuspendState.OFF);

        // The earmuff processor takes the state first and the listener second, the reverse of
        // MediaSuspendEventProcessor.
        MediaEarmuffEventProcessor mediaEarmuffOnEventProcessor = new MediaEarmuffEventProcessor(EEarmuffState.ON, mediaActionEventListener);
        MediaEarmuffEventProcessor mediaEarmuffOffEventProcessor = new MediaEarmuffEventProcessor(EEarmuffState.OFF, mediaActionEventListener);
        List<EventProcessor<?>> mediaActionEventProcessors =
                Arrays.asList(mediaSuspendOnEventProcessor, mediaSuspendOffEventProcessor,
                        mediaEarmuffOnEventProcessor, mediaEarmuffOffEventProcessor);
        socketManager.addEventProcessors(mediaActionEventProcessors);
    }

    /**
     * Registers to member events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToMemberEvents(@Nullable ICoreEventListener<MemberEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToMemberEvents() ");
        // One processor per member state, all feeding the same listener. unregisterToMemberEvents
        // removes these three by their state descriptions.
        MemberEventProcessor memberEventEventProcessorJoined = new MemberEventProcessor(listener, EMemberState.JOINED);
        socketManager.addEventProcessor(memberEventEventProcessorJoined);
        MemberEventProcessor memberEventEventProcessorLeft = new MemberEventProcessor(listener, EMemberState.LEFT);
        socketManager.addEventProcessor(memberEventEventProcessorLeft);
        MemberEventProcessor memberEventEventProcessorInvited =
                new MemberEventProcessor(listener, EMemberState.INVITED);
        socketManager.addEventProcessor(memberEventEventProcessorInvited);
    }

    /**
     * Registers to message events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToMessageEvents(@Nullable ICoreEventListener<MessageEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToMessageEvents() ");
        // One text processor per message state (CREATED, DELIVERED, SEEN), then the same three for
        // images, all sharing one listener.
        TextMessageEventProcessor textEventProcessorCreated =
                new TextMessageEventProcessor(listener, EMessageState.CREATED, EMessageType.TEXT);
        TextMessageEventProcessor textEventProcessorDelivered =
                new TextMessageEventProcessor(listener, EMessageState.DELIVERED, EMessageType.TEXT);
        TextMessageEventProcessor textEventProcessorSeen =
                new TextMessageEventProcessor(listener, EMessageState.SEEN, EMessageType.TEXT);
        List<EventProcessor<?>> messageEventProcessors =
                Arrays.asList(textEventProcessorCreated, textEventProcessorDelivered, textEventProcessorSeen);
        socketManager.addEventProcessors(messageEventProcessors);

        ImageMessageEventProcessor imageMessageEventProcessorCreated =
                new ImageMessageEventProcessor(listener, EMessageState.CREATED, EMessageType.IMAGE);
        ImageMessageEventProcessor imageMessageEventProcessorDelivered =
                new ImageMessageEventProcessor(listener, EMessageState.DELIVERED, EMessageType.IMAGE);
        ImageMessageEventProcessor imageMessageEventProcessorSeen =
                new ImageMessageEventProcessor(listener, EMessageState.SEEN, EMessageType.IMAGE);
        List<EventProcessor<?>> imageMessageEventProcessors =
                Arrays.asList(imageMessageEventProcessorCreated, imageMessageEventProcessorDelivered, imageMessageEventProcessorSeen);
        socketManager.addEventProcessors(imageMessageEventProcessors);

        // Deletions reach the same listener as text and image messages, through a processor keyed
        // on the GENERAL type.
        DeleteEventProcessor deleteEventProcessor = new DeleteEventProcessor(listener, EMessageState.DELETED, EMessageType.GENERAL);
        socketManager.addEventProcessor(deleteEventProcessor);
    }

    /**
     * Registers to RTC events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToRtcEvents(@Nullable ICoreEventListener<RtcEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToRtcEvents() ");
        // Only the ANSWER and HANGUP states are listened for.
        RtcEventProcessor rtcEventProcessorAnswer = new RtcEventProcessor(listener, ERTCState.ANSWER);
        socketManager.addEventProcessor(rtcEventProcessorAnswer);
        RtcEventProcessor rtcEventProcessorHangup = new RtcEventProcessor(listener, ERTCState.HANGUP);
        socketManager.addEventProcessor(rtcEventProcessorHangup);
    }

    /**
     * Registers to PSTN events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToSipEvents(@Nullable ICoreEventListener<SipEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToSipEvent()");
        // SipEventProcessor takes the state first and the listener second, unlike
        // RtcEventProcessor.
        SipEventProcessor sipEventProcessorRinging = new SipEventProcessor(ESipState.RINGING, listener);
        socketManager.addEventProcessor(sipEventProcessorRinging);
        SipEventProcessor sipEventProcessorAnswered = new SipEventProcessor(ESipState.ANSWERED, listener);
        socketManager.addEventProcessor(sipEventProcessorAnswered);
        SipEventProcessor sipEventProcessorHangup = new SipEventProcessor(ESipState.HANGUP, listener);
        socketManager.addEventProcessor(sipEventProcessorHangup);
        SipEventProcessor sipEventProcessorStatus = new SipEventProcessor(ESipState.STATUS, listener);
        socketManager.addEventProcessor(sipEventProcessorStatus);
    }

    /**
     * Registers to typing events.
     *
     * @param listener the listener listens for events or returned information.
     */
    public void registerToTypingEvents(@Nullable ICoreEventListener<TypingEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToTypingEvent() ");
        // The ON and OFF processors share one listener and are added together as a single list.
        TypingEventProcessor typingEventProcessorOn = new TypingEventProcessor(listener, ETypingState.ON);
        TypingEventProcessor typingEventProcessorOff = new TypingEventProcessor(listener, ETypingState.OFF);
        List<EventProcessor<?>> typingEventProcessors = Arrays.asList(typingEventProcessorOn, typingEventProcessorOff);
        socketManager.addEventProcessors(typingEventProcessors);
    }

    /**
     * Removes a member from the conversation.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID that will leave the conversation.
     * @param listener       the listener listens for events or returned information.
     */
    public void removeMemberFromConversation(@NonNull Context context, @NonNull String conversationId,
                                             @NonNull String memberId, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:removeMemberFromConversation() with conversationId: " + conversationId + " memberId: " + memberId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:removeMemberFromConversation() conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.remove_member_from_conv_validation_error, context, listener);
            return;
        }

        RemoveMemberRequest removeMemberRequest = new RemoveMemberRequest(conversationId, memberId, listener);
        httpManager.sendRequest(context, removeMemberRequest, null, null);
    }

    /**
     * Create ANSWERED rtc.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param rtcId          the rtc ID.
     * @param sdp            the rtc sdp answer.
     * @param listener       the listener listens for events or returned information.
     */
    @Override
    public void rtcAnswer(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId,
                          @NonNull String sdp, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcAnswer() with conversationId: " + conversationId + " rtcId:" + rtcId);
        // sdp is checked along with the two IDs, so an empty answer is never sent.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(sdp)) {
            Log.w(TAG, "NetworkManager:rtcAnswer() the conversationId and rtcId and answer shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.add_user_to_conv_validation_error, context, listener);
            return;
        }

        RtcAnswerRequest rtcAnswerRequest = new RtcAnswerRequest(conversationId, rtcId, sdp, listener);
        httpManager.sendRequest(context, rtcAnswerRequest, null, null);
    }

    /**
     * Creates RTC.
     *
     * @param context        the context.
     * @param sdp            the rtc sdp offer.
     * @param conversationId the conversation ID.
     * @param userId         the user ID.
     * @param listener       the listener listens for events or returned information.
     */
    @Override
    public void rtcCreate(@NonNull Context context, @NonNull String sdp, @NonNull String conversationId,
                          @NonNull String userId, @Nullable ICoreAPIActionListener<Rtc> listener) {
        Log.d(TAG, "NetworkManager:rtcCreate() with conversationId: " + conversationId + " memberId: " + userId + " sdp:" + sdp + " sessionId:" + sessionId);
        // A null or empty sessionId, as held before setSessionId or after clearData, is reported
        // through the listener as invalid arguments, and nothing is sent.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(sdp) || TextUtils.isEmpty(sessionId)) {
            Log.w(TAG, "NetworkManager:rtcCreate() the conversationId and userId and sessionId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.start_media_validation_error, context, listener);
            return;
        }

        // The request takes conversationId, sessionId, userId, sdp, which is a different order
        // from this method's parameters.
        RtcCreateRequest rtcCreateRequest = new RtcCreateRequest(conversationId, sessionId, userId, sdp, listener);
        httpManager.sendRequest(context, rtcCreateRequest, null, null);
    }

    /**
     * Muting and un-muting for all members in rtc session.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param rtcId          the rtc ID.
     * @param userId         the user ID.
     * @param earmuffState   earmuff on/off.
     * @param listener       the listener listens for events or returned information.
     */
    public void rtcEarmuff(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId,
                           @NonNull String userId, @NonNull EEarmuffState earmuffState, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcEarmuff() with conversationId: " + conversationId + " rtcId:" + rtcId + " memberId:" + userId + " earmuffState: " + earmuffState);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:rtcEarmuff() the conversationId and memberId and rtcId and to shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.action_media_validation_error, context, listener);
            return;
        }

        RtcEarmuffRequest rtcEarmuffRequest = new RtcEarmuffRequest(conversationId, rtcId, userId, earmuffState, listener);
        httpManager.sendRequest(context, rtcEarmuffRequest, null, null);
    }

    /**
     * Muting and un-muting for a single member in rtc session.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param rtcId          the rtc ID.
     * @param userId         the user ID.
     * @param muteState      mute on/off.
     * @param listener       the listener listens for events or returned information.
     */
    @Override
    public void rtcMute(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId,
                        @NonNull String userId, @NonNull ESuspendState muteState, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcMute() with conversationId: " + conversationId + " rtcId:" + rtcId + " memberId:" + userId + " muteState: " + muteState);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:rtcMute() the conversationId, memberId and rtcId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.mute_media_validation_error, context, listener);
            return;
        }

        RtcMuteRequest rtcMuteRequest = new RtcMuteRequest(conversationId, rtcId, userId, muteState, listener);
        httpManager.sendRequest(context, rtcMuteRequest, null, null);
    }

    /**
     * Create offer rtc session.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param rtcId          the rtc ID.
     * @param sdp            the rtc sdp offer.
     * @param listener       the listener listens for events or returned information.
     */
    @Override
    public void rtcOffer(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId,
                         @NonNull String sdp, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcOffer() with conversationId: " + conversationId + " rtcId:" + rtcId);
        // sdp is checked along with the two IDs, so an empty offer is never sent.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(sdp)) {
            Log.w(TAG, "NetworkManager:rtcOffer() the conversationId and rtcId and offer shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.add_user_to_conv_validation_error, context, listener);
            return;
        }

        RtcOfferRequest rtcOfferRequest = new RtcOfferRequest(conversationId, rtcId, sdp, listener);
        httpManager.sendRequest(context, rtcOfferRequest, null, null);
    }

    /**
     * Terminated RTC.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param userId         the user ID.
     * @param rtcId          the rtc ID.
     * @param listener       the listener listens for events or returned information.
     */
    @Override
    public void rtcTerminate(@NonNull Context context, @NonNull String conversationId, @NonNull String userId,
                             @NonNull String rtcId, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcTerminate() with memberId: " + userId + " rtcId:" + rtcId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(rtcId)) {
            Log.w(TAG, "NetworkManager:rtcTerminate() the memberId and rtcId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.stop_media_validation_error, context, listener);
            return;
        }

        // The request takes conversationId, rtcId, userId, sessionId, which is a different order
        // from this method's parameters. sessionId is passed as held here, so it is null before
        // setSessionId and after clearData.
        RtcTerminateRequest rtcTerminateRequest = new RtcTerminateRequest(conversationId, rtcId, userId, sessionId, listener);
        httpManager.sendRequest(context, rtcTerminateRequest, null, null);
    }

    /**
     * Sends a custom event.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID, who will send the custom event.
     * @param customType     the custom type.
     * @param customData     the custom data.
     * @param listener          the listener listens for events or returned information.
     */
    public void sendCustomEvent(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId,
                                @Nullable String customType, @Nullable HashMap<String, Object> customData,
                                @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendCustomEvent() with conversationId: " + conversationId + " memberId: " + memberId + " customType: " + customType +
                " customData: " + customData);
        // customType and customData may be null and are passed through unchanged.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:sendCustomEvent() the conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.send_text_message_validation_error, context, listener);
            return;
        }

        SendCustomEventRequest sendCustomEventRequest = new SendCustomEventRequest(conversationId, memberId, customType, customData, listener);
        httpManager.sendRequest(context, sendCustomEventRequest, null, null);
    }

    /**
     * Sends a DTMF message.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID, who will send the DTMF message.
     * @param digit          the digit being sent.
     * @param eventId        the sequential ID given to the DTMF Event by the server..
     * @param timestamp      the timestamp of when the server send the DTMF Event.
     * @param listener       the listener listens for events or returned information.
     */
    public void sendDTMF(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull String digit,
                         @Nullable String eventId, @Nullable String timestamp, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendDTMF() with conversationId: " + conversationId + " memberId: " + memberId + " digit: " + digit);
        // Only conversationId and memberId are checked; digit, eventId and timestamp are passed as
        // given.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:sendTextMessage() the conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.send_text_message_validation_error, context, listener);
            return;
        }

        SendDTMFRequest sendTextMessageRequest = new SendDTMFRequest(conversationId, memberId, digit, eventId, timestamp, listener);
        httpManager.sendRequest(context, sendTextMessageRequest, null, null);
    }

    /**
     * Sends an image message.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID, who will perform the seen mark method.
     * @param image          the image message.
     * @param listener       the listener listens for events or returned information.
     */
    public void sendImageMessage(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId,
                                 @NonNull ImageRepresentation image, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:uploadImage() with conversationId: " + conversationId + " memberId: " + memberId + " image: " + image);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:sendImageMessage() conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.send_image_message_validation_error, context, listener);
            return;
        }

        SendImageMessageRequest sendImageMessageRequest = new SendImageMessageRequest(conversationId, memberId, image, listener);
        httpManager.sendRequest(context, sendImageMessageRequest, null, null);
    }

    /**
     * Sends a text message.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID, who will perform the seen mark method.
     * @param message        the message to be sent.
     * @param listener       the listener listens for events or returned information.
     */
    public void sendTextMessage(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId,
                                @Nullable String message, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendTextMessage() with conversationId: " + conversationId + " memberId: " + memberId + " message: " + message);
        // message may be null or empty; only the two IDs are validated.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:sendTextMessage() the conversationId and memberId shouldn't be an empty string.");
            ConversationErrors.reportInvalidArgs(context, R.string.send_text_message_validation_error, context, listener);
            return;
        }

        SendTextMessageRequest sendTextMessageRequest = new SendTextMessageRequest(conversationId, memberId, message, listener);
        httpManager.sendRequest(context, sendTextMessageRequest, null, null);
    }

    /**
     * Sends information to the server that the member is no longer typing.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID.
     * @return the request state.
     */
    @NonNull
    public GeneralRequest.eRequestState sendTypingTextOff(@NonNull Context context, @NonNull String conversationId,
                                                          @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOff() with conversationId: " + conversationId + " memberId: " + memberId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:sendTypingTextOff() conversationId and memberId shouldn't be an empty string.");
            // No listener is involved here, so invalid arguments are reported only through the
            // return value, and nothing is sent.
            return GeneralRequest.eRequestState.ILLEGAL_ARGS;
        }

        // Typing indications go over the socket rather than HTTP. The returned state is whatever
        // the socket manager reports for the send.
        TypingIndicationRequest typingIndicationRequest = new TypingIndicationRequest(conversationId, memberId, ETypingState.OFF);
        return socketManager.sendRequest(context, typingIndicationRequest);
    }

    /**
     * Sends information to the server that the member has started typing.
     *
     * @param context        the context.
     * @param conversationId the conversation ID.
     * @param memberId       the member ID.
     * @return the request state.
     */
    @NonNull
    public GeneralRequest.eRequestState sendTypingTextOn(@NonNull Context context,
                                                         @NonNull String conversationId, @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOn() with conversationId: " + conversationId + " memberId: " + memberId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:sendTypingTextOn() conversationId and memberId shouldn't be an empty string.");
            return GeneralRequest.eRequestState.ILLEGAL_ARGS;
        }

        // Same socket path as sendTypingTextOff, with the ON state.
        TypingIndicationRequest typingIndicationRequest = new TypingIndicationRequest(conversationId, memberId, ETypingState.ON);
        return socketManager.sendRequest(context, typingIndicationRequest);
    }

    /**
     * Sets the Network Changes Listener.
     *
     * @param listener the listener and sets the network listener.
     */
    public void setNetworkChangesListener(@Nullable INetworkListener listener) {
        Log.d(TAG, "NetworkManager:setNetworkChangesListener() ");
        socketManager.setNetworkListener(listener);
    }

    /**
     * Sets session ID.
     */
    public void setSessionId(@NonNull String sessionId) {
        // The value is kept in this field as well as in HttpManager because rtcCreate,
        // rtcTerminate and createPrewarmLeg read it from here when they build their requests.
        this.sessionId = sessionId;
        httpManager.setSessionId(sessionId);
        // The user agent is rebuilt on every call from the API level, manufacturer and model. For
        // example, API level 30 gives a value ending in "Android (30 <manufacturer> <model>)".
        httpManager.setUserAgent("NexmoClientSDK/3.1.0 Android (" +
                DeviceProperties.getApiLevel() + " " +
                Build.MANUFACTURER
                + " " + Build.MODEL
                + ")");
    }

    /**
     * Sets the new token used for authentication.
     *
     * @param authToken The new token to be sent as header in following requests.
     */
    public void setToken(@NonNull String authToken) {
        Log.d(TAG, "NetworkManager:setAuthToken(): invoked.");
        // Only the HTTP auth token changes here; the socket side is updated through updateToken.
        httpManager.setAuthToken(authToken);
    }

    /**
     * Unregisters from custom events.
     */
    public void unregisterToCustomEvents() {
        // Custom events are removed by this literal key. No shared constant ties it to
        // CustomEventProcessor.
        socketManager.removeEventProcessor("custom");
    }

    /**
     * Unregisters to DTMF events.
     */
    public void unregisterToDTMFEvents() {
        Log.d(TAG, "NetworkManager:unregisterToDTMFEvents() ");
        socketManager.removeEventProcessor(DTMFEvent.getEventName());
    }

    /**
     * Unregisters to LEG_STATUS events.
     */
    public void unregisterToLegStatusEvents() {
        Log.d(TAG, "NetworkManager:unregisterToLegStatusEvents() ");
        socketManager.removeEventProcessor(LegStatusEvent.getEventName());
    }

    /**
     * Unregisters to media events.
     */
    public void unregisterToMediaEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMediaEvents() ");
        socketManager.removeEventProcessor(MediaEvent.getEventName());

        // Removal keys are the toString values of the suspend and earmuff states, one for each
        // processor added in registerToMediaEvents. The two methods must list the same four
        // states.
        List<String> mediaActionEvents =
                Arrays.asList(ESuspendState.ON.toString(), ESuspendState.OFF.toString(),
                        EEarmuffState.ON.toString(), EEarmuffState.OFF.toString());
        socketManager.removeEventProcessors(mediaActionEvents);
    }

    /**
     * Unregisters to member events.
     */
    public void unregisterToMemberEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMemberEvents() ");
        // One removal for each state registered in registerToMemberEvents: JOINED, LEFT and
        // INVITED.
        socketManager.removeEventProcessor(EMemberState.JOINED.getDescription());
        socketManager.removeEventProcessor(EMemberState.LEFT.getDescription());
        socketManager.removeEventProcessor(EMemberState.INVITED.getDescription());
    }

    /**
     * Unregisters to message events.
     */
    public void unregisterToMessageEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMessageEvents() ");
        // Removal keys are built as the type description followed by the state description, for
        // example TEXT's description then CREATED's. They must name the same type and state pairs
        // that registerToMessageEvents creates processors for.
        List<String> textMessageEvents = Arrays.asList(EMessageType.TEXT.getDescription() + EMessageState.CREATED.getDescription(),
                EMessageType.TEXT.getDescription() + EMessageState.DELIVERED.getDescription(),
                EMessageType.TEXT.getDescription() + EMessageState.SEEN.getDescription());
        socketManager.removeEventProcessors(textMessageEvents);

        List<String> imageMessageEvents = Arrays.asList(EMessageType.IMAGE.getDescription() + EMessageState.CREATED.getDescription(),
                EMessageType.IMAGE.getDescription() + EMessageState.DELIVERED.getDescription(),
                EMessageType.IMAGE.getDescription() + EMessageState.SEEN.getDescription());
        socketManager.removeEventProcessors(imageMessageEvents);

        // The delete processor is registered with GENERAL as its type, so its key uses GENERAL
        // rather than TEXT or IMAGE.
        String deleteMessageEvent = EMessageType.GENERAL.getDescription() + EMessageState.DELETED.getDescription();
        socketManager.removeEventProcessor(deleteMessageEvent);
    }

    /**
     * Unregisters to RTC events.
     */
    public void unregisterToRtcEvents() {
        Log.d(TAG, "NetworkManager:unregisterToRtcEvents() ");
        // RTC processors are removed by the state's id, while member and SIP processors are
        // removed by the state's description.
        socketManager.removeEventProcessor(ERTCState.ANSWER.getId());
        socketManager.removeEventProcessor(ERTCState.HANGUP.getId());
    }

    /**
     * Unregisters to PSTN events.
     */
    public void unregisterToSipEvents() {
        Log.d(TAG, "NetworkManager:unregisterToSipEvent() ");
        // Removes the four states registered in registerToSipEvents.
        socketManager.removeEventProcessor(ESipState.RINGING.getDescription());
        socketManager.removeEventProcessor(ESipState.ANSWERED.getDescription());
        socketManager.removeEventProcessor(ESipState.HANGUP.getDescription());
        socketManager.removeEventProcessor(ESipState.STATUS.getDescription());
    }

    /**
     * Unregisters to typing events.
     */
    public void unregisterToTypingEvents() {
        Log.d(TAG, "NetworkManager:unregisterToTypingEvent() ");
        // Keys come from TypingEvent.getTypeDescription for ON and OFF, the two states registered
        // in registerToTypingEvents.
        List<String> typingEvents = Arrays.asList(TypingEvent.getTypeDescription(ETypingState.ON),
                TypingEvent.getTypeDescription(ETypingState.OFF));
        socketManager.removeEventProcessors(typingEvents);
    }

    /**
     * Sends (update token).
     *
     * @param context the context.
     * @param token   the new token.
     * @param listener   the listener listens for events or returned information.
     */
    public void updateToken(@NonNull Context context, @Nullable String token, @Nullable ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:updateToken(): invoked.");
        // This goes over the socket only and leaves the token that HttpManager sends unchanged;
        // setToken changes that one. A null token is passed on unchecked.
        UpdateTokenRequest updateTokenRequest = new UpdateTokenRequest(token, listener);
        socketManager.sendRequest(context, new ResponseHandler(updateTokenRequest));
    }

    /**
     * Uploads an image file.
     *
     * @param context  the context.
     * @param imageUrl the image file.
     * @param memberId the member ID.
     * @param listener    the listener listens for events or returned information.
     */
    public void uploadImage(@NonNull Context context, @Nullable File imageUrl, @Nullable String memberId, @Nullable ICoreAPIActionListener<ImageRepresentation> listener) {
        Log.d(TAG, "NetworkManager:uploadImage() with image: " + imageUrl);
        // Neither the file nor memberId is checked, so nulls reach the request.
        ImageUploadRequest imageUploadRequest = new ImageUploadRequest(imageUrl, memberId, listener);
        httpManager.sendRequest(context, imageUploadRequest, null, null);
    }
}

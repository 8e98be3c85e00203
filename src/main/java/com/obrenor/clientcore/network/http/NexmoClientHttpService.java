/*
 * Declares the REST calls of the client core for Retrofit to implement. Each method maps to one
 * HTTP verb and a path relative to the base URL of the Retrofit instance that creates it. Every
 * method takes the Authorization, trace-id and User-Agent headers as its first three arguments, so
 * callers supply them on each call. The path prefixes v0.3, beta and beta2 choose the API version
 * per call, and seven methods post to the same conversation events path, differing only in body
 * type. The methods return Retrofit Call objects, which send nothing until they are executed or
 * enqueued.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationId;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.request_info.CustomEventInfo;
import com.obrenor.clientcore.model.request_info.DTMFInfo;
import com.obrenor.clientcore.model.request_info.ImageMessageInfo;
import com.obrenor.clientcore.model.request_info.KnockingNewInfo;
import com.obrenor.clientcore.model.request_info.MemberInfo;
import com.obrenor.clientcore.model.request_info.MemberMediaInfo;
import com.obrenor.clientcore.model.request_info.PrewarmLegInfo;
import com.obrenor.clientcore.model.request_info.PushNotificationsInfo;
import com.obrenor.clientcore.model.request_info.ReferenceEventInfo;
import com.obrenor.clientcore.model.request_info.RtcAnswerInfo;
import com.obrenor.clientcore.model.request_info.RtcCreateInfo;
import com.obrenor.clientcore.model.request_info.RtcEarmuffInfo;
import com.obrenor.clientcore.model.request_info.RtcMuteInfo;
import com.obrenor.clientcore.model.request_info.RtcOfferInfo;
import com.obrenor.clientcore.model.request_info.TextMessageInfo;
import com.obrenor.clientcore.model.user.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths here have no leading slash, so Retrofit appends them to the path of the base URL. A base
 * URL that has a path must end in a slash, which Retrofit enforces. Call<Void> methods discard any
 * response body, so callers learn only success or failure.
 */
public interface NexmoClientHttpService {
    //Info
    @POST("beta/knocking")
    Call<KnockingCreateResponse> KnockingCreate(@Header("Authorization") String authStr,
                                                @Header("X-Nexmo-Trace-Id") String traceId,
                                                @Header("User-Agent") String userAgent,
                                                @Body KnockingNewInfo info);
    /**
     * The id is URL-encoded into its path segment, so a value containing a slash becomes %2F
     * rather than extra segments. Retrofit refuses a null path value with an exception before any
     * request goes out.
     */
    @DELETE("beta/knocking/{knocking_id}")
    Call<Void> KnockingDelete(@Header("Authorization") String authStr,
                              @Header("X-Nexmo-Trace-Id") String traceId,
                              @Header("User-Agent") String userAgent,
                              @Path("knocking_id") String knocking_id);
    /**
     * Uses the same verb and path as RTCOffer; on the wire the only difference is the body
     * serialized from RtcAnswerInfo. For example, conversation_id "c1" and rtc_id "r1" post to
     * beta/conversations/c1/rtc/r1.
     */
    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}")
    Call<Void> RTCAnswer(@Header("Authorization") String authStr,
                         @Header("X-Nexmo-Trace-Id") String traceId,
                         @Header("User-Agent") String userAgent,
                         @Path("conversation_id") String conversation_id,
                         @Path("rtc_id") String rtc_id,
                         @Body RtcAnswerInfo info);

    /**
     * Shares its URL with RTCAnswer, so this request can be told apart from an answer only by the
     * body serialized from RtcOfferInfo.
     */
    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}")
    Call<Void> RTCOffer(@Header("Authorization") String authStr,
                        @Header("X-Nexmo-Trace-Id") String traceId,
                        @Header("User-Agent") String userAgent,
                        @Path("conversation_id") String conversation_id,
                        @Path("rtc_id") String rtc_id,
                        @Body RtcOfferInfo info);

    // Adding member to conversation
    @POST("v0.3/conversations/{conversation_id}/members")
    Call<MemberId> addUserToConversation(@Header("Authorization") String authStr,
                                         @Header("X-Nexmo-Trace-Id") String traceId,
                                         @Header("User-Agent") String userAgent,
                                         @Path("conversation_id") String conversationId,
                                         @Body MemberInfo memberInfo);
    // Adding member (with media) to conversation
    @POST("beta/conversations/{conversation_id}/members")
    Call<MemberId> addUserWithMediaToConversation(@Header("Authorization") String authStr,
                                                  @Header("X-Nexmo-Trace-Id") String traceId,
                                                  @Header("User-Agent") String userAgent,
                                                  @Path("conversation_id") String conversationId,
                                                  @Body MemberMediaInfo memberMediaInfo);
    // Create conversation
    @POST("beta/conversations")
    Call<ConversationId> createConversation(@Header("Authorization") String authStr,
                                            @Header("X-Nexmo-Trace-Id") String traceId,
                                            @Header("User-Agent") String userAgent,
                                            @Body Conversation conversation);

    // Create leg
    @POST("beta/legs")
    Call<PrewarmLegResponse> createPrewarmLeg(@Header("Authorization") String authStr,
                                              @Header("X-Nexmo-Trace-Id") String traceId,
                                              @Header("User-Agent") String userAgent,
                                              @Body PrewarmLegInfo prewarmLegInfo);

    // Creating Rtc
    @POST("beta/conversations/{conversation_id}/rtc")
    Call<Rtc> createRTC(@Header("Authorization") String authStr,
                        @Header("X-Nexmo-Trace-Id") String traceId,
                        @Header("User-Agent") String userAgent,
                        @Path("conversation_id") String conversationId,
                        @Body RtcCreateInfo rtcCreateInfo);

    @HTTP(method = "DELETE", path = "beta2/conversations/{conversation_id}/events/{event_id}")
    Call<Void> deleteEvent(@Header("Authorization") String authStr,
                           @Header("X-Nexmo-Trace-Id") String traceId,
                           @Header("User-Agent") String userAgent,
                           @Path("conversation_id") String conversationId,
                           @Path("event_id") String eventId,
                           @Query("from") String from);

    // Disabling push notifications
    @DELETE("beta/devices/{device_id}")
    Call<Void> disablePushNotifications(@Header("Authorization") String authStr,
                                        @Header("X-Nexmo-Trace-Id") String traceId,
                                        @Header("User-Agent") String userAgent,
                                        @Path("device_id") String deviceId);

    // Enabling push notifications  (PUT)
    @PUT("beta/devices/{device_id}")
    Call<Void> enablePushNotifications(@Header("Authorization") String authStr,
                                       @Header("X-Nexmo-Trace-Id") String traceId,
                                       @Header("User-Agent") String userAgent,
                                       @Path("device_id") String deviceId,
                                       @Body PushNotificationsInfo pushNotificationsInfo);
    /**
     * Fetches a conversation under the v0.3 prefix. getConversationInfoWithAllMembers reads the
     * same id under beta, and both decode into the same Conversation type.
     */
    @GET("v0.3/conversations/{conversation_id}")
    Call<Conversation> getConversationInfo(@Header("Authorization") String authStr,
                                           @Header("X-Nexmo-Trace-Id") String traceId,
                                           @Header("User-Agent") String userAgent,
                                           @Path("conversation_id") String conversationId);

    /**
     * Differs from getConversationInfo only in its beta prefix; the path argument and response
     * type are the same.
     */
    @GET("beta/conversations/{conversation_id}")
    Call<Conversation> getConversationInfoWithAllMembers(@Header("Authorization") String authStr,
                                                         @Header("X-Nexmo-Trace-Id") String traceId,
                                                         @Header("User-Agent") String userAgent,
                                                         @Path("conversation_id") String conversationId);

    // Getting member info
    @GET("v0.3/conversations/{conversation_id}/members/{member_id}")
    Call<Member> getConversationMemberById(@Header("Authorization") String authStr,
                                           @Header("X-Nexmo-Trace-Id") String traceId,
                                           @Header("User-Agent") String userAgent,
                                           @Path("conversation_id") String conversationId,
                                           @Path("member_id") String userId);
    // Getting own member info
    @GET("v0.3/conversations/{conversation_id}/members/me")
    Call<Member> getConversationMyMember(@Header("Authorization") String authStr,
                                                 @Header("X-Nexmo-Trace-Id") String traceId,
                                                 @Header("User-Agent") String userAgent,
                                                 @Path("conversation_id") String conversationId);

    /**
     * Every query argument is a reference type, and Retrofit leaves out any query parameter whose
     * value is null, so callers pass null to omit one. Parameters appear in declaration order:
     * user "u1", page_size 20, order "asc", with state and cursor null, gives
     * beta2/users/u1/conversations?page_size=20&order=asc.
     */
    @GET("beta2/users/{user_id}/conversations")
    Call<PageResponse<Conversation>> getConversationsPage(@Header("Authorization") String authStr,
                                          @Header("X-Nexmo-Trace-Id") String traceId,
                                          @Header("User-Agent") String userAgent,
                                          @Path("user_id") String userId,
                                          @Query("page_size") Integer page_size,
                                          @Query("order") String order,
                                          @Query("state") String state,
                                          @Query("cursor") String cursor);

    /**
     * Follows the same null-omission rule as getConversationsPage. The boxed Integers let start,
     * end and size stay unset. Events 10 to 20 of type "t" in "c1", with the other arguments null,
     * give beta2/conversations/c1/events?start_id=10&end_id=20&event_type=t.
     */
    @GET("beta2/conversations/{conversation_id}/events")
    Call<PageResponse<Event>> getEventsPage(@Header("Authorization") String authStr,
                                            @Header("X-Nexmo-Trace-Id") String traceId,
                                            @Header("User-Agent") String userAgent,
                                            @Path("conversation_id") String conversation_id,
                                            @Query("start_id") Integer start_id,
                                            @Query("end_id") Integer end_id,
                                            @Query("page_size") Integer page_size,
                                            @Query("order") String order,
                                            @Query("cursor") String cursor,
                                            @Query("event_type") String event_type);

     /**
      * Pages members with the parameters of getEventsPage minus event_type. Each page decodes into
      * PageResponse<MemberSummary> rather than full Member objects.
      */
     @GET("beta2/conversations/{conversation_id}/members")
     Call<PageResponse<MemberSummary>> getMembersPage(@Header("Authorization") String authStr,
                                                      @Header("X-Nexmo-Trace-Id") String traceId,
                                                      @Header("User-Agent") String userAgent,
                                                      @Path("conversation_id") String conversation_id,
                                                      @Query("start_id") Integer start_id,
                                                      @Query("end_id") Integer end_id,
                                                      @Query("page_size") Integer page_size,
                                                      @Query("order") String order,
                                                      @Query("cursor") String cursor);

    // Getting user info
    @GET("beta/users/{user_id}")
    Call<User> getUserInfo(@Header("Authorization") String authStr,
                           @Header("X-Nexmo-Trace-Id") String traceId,
                           @Header("User-Agent") String userAgent,
                           @Path("user_id") String id);

    // Remove member from conversation
    @DELETE("beta/conversations/{conversation_id}/members/{member_id}")
    Call<Void> removeMemberFromConversation(@Header("Authorization") String authStr,
                                            @Header("X-Nexmo-Trace-Id") String traceId,
                                            @Header("User-Agent") String userAgent,
                                            @Path("conversation_id") String conversationId,
                                            @Path("member_id") String memberId);
    //EVENTS

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> rtcEarmuff(@Header("Authorization") String authStr,
                          @Header("X-Nexmo-Trace-Id") String traceId,
                          @Header("User-Agent") String userAgent,
                          @Path("conversation_id") String conversationId,
                          @Body RtcEarmuffInfo info);

    /**
     * One of seven methods that post to beta/conversations/{conversation_id}/events, together with
     * rtcEarmuff, sendCustomEvent, sendDTMF, sendImageMessage, sendReferenceEvent and
     * sendTextMessage. The URL is identical for all seven, so this request differs from the others
     * only in its RtcMuteInfo body as serialized by the converter.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> rtcMute(@Header("Authorization") String authStr,
                                 @Header("X-Nexmo-Trace-Id") String traceId,
                                 @Header("User-Agent") String userAgent,
                                 @Path("conversation_id") String conversationId,
                                 @Body RtcMuteInfo rtcMuteInfo);

    /**
     * The Retrofit instance's converter serializes the CustomEventInfo body. With the Gson
     * converter that HttpManager installs, the body goes out as application/json.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendCustomEvent(@Header("Authorization") String authStr,
                                 @Header("X-Nexmo-Trace-Id") String traceId,
                                 @Header("User-Agent") String userAgent,
                                 @Path("conversation_id") String conversationId,
                                 @Body CustomEventInfo customEventInfo);

    // Sending DTMF
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendDTMF(@Header("Authorization") String authStr,
                       @Header("X-Nexmo-Trace-Id") String traceId,
                       @Header("User-Agent") String userAgent,
                       @Path("conversation_id") String conversationId,
                       @Body DTMFInfo dtmf_event_info);

    /**
     * Returns Call<Void>, so nothing from the reply body reaches the caller. A failed post shows
     * up only as an error status or a failure on the Call.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendImageMessage(@Header("Authorization") String authStr,
                                @Header("X-Nexmo-Trace-Id") String traceId,
                                @Header("User-Agent") String userAgent,
                                @Path("conversation_id") String conversationId,
                                @Body ImageMessageInfo image_message_info);

    /**
     * Retrofit rejects a null referenceEventInfo or a null conversationId with an exception while
     * building the request, before anything is sent.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendReferenceEvent(@Header("Authorization") String authStr,
                                 @Header("X-Nexmo-Trace-Id") String traceId,
                                 @Header("User-Agent") String userAgent,
                                 @Path("conversation_id") String conversationId,
                                 @Body ReferenceEventInfo referenceEventInfo);

    /**
     * For conversationId "c1", the serialized TextMessageInfo is posted to
     * beta/conversations/c1/events, and a successful Call<Void> yields no body.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendTextMessage(@Header("Authorization") String authStr,
                                 @Header("X-Nexmo-Trace-Id") String traceId,
                                 @Header("User-Agent") String userAgent,
                                 @Path("conversation_id") String conversationId,
                                 @Body TextMessageInfo text_message_info);

    // Terminating Rtc
    @HTTP(method = "DELETE", path = "beta/conversations/{conversation_id}/rtc/{rtc_id}", hasBody = false)
    Call<Void> terminateRTC(@Header("Authorization") String authStr,
                            @Header("X-Nexmo-Trace-Id") String traceId,
                            @Header("User-Agent") String userAgent,
                            @Path("conversation_id") String conversation_id,
                            @Path("rtc_id") String rtcId,
                            @Query("from") String from,
                            @Query("originating_session") String originating_session);


}

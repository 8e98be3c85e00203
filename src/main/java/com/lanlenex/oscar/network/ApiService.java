package com.lanlenex.oscar.network;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.AppEvent;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.assistant.AssistantDialog;
import com.lanlenex.oscar.model.remote.AvatarUploadURLResponse;
import com.lanlenex.oscar.model.remote.BookmarkRequest;
import com.lanlenex.oscar.model.remote.BulkFavouriteRequest;
import com.lanlenex.oscar.model.remote.CancelRideRequest;
import com.lanlenex.oscar.model.remote.ChangePasswordRequest;
import com.lanlenex.oscar.model.remote.ClientsResponse;
import com.lanlenex.oscar.model.remote.ConfirmAdminRequest;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.CreateCallRequest;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.EmptyRequest;
import com.lanlenex.oscar.model.remote.EndRideRequest;
import com.lanlenex.oscar.model.remote.FavouriteRequest;
import com.lanlenex.oscar.model.remote.GroupChatAcknowledgePayload;
import com.lanlenex.oscar.model.remote.GroupListResponse;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.HistoryRequest;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.MedicationResponse;
import com.lanlenex.oscar.model.remote.MedicationsResponse;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.model.remote.MessagePayload;
import com.lanlenex.oscar.model.remote.NotificationAckRequest;
import com.lanlenex.oscar.model.remote.NotificationClientDataRequest;
import com.lanlenex.oscar.model.remote.NotificationsResponse;
import com.lanlenex.oscar.model.remote.OneSignalRequest;
import com.lanlenex.oscar.model.remote.PictureUrl;
import com.lanlenex.oscar.model.remote.ProjectConfigResponse;
import com.lanlenex.oscar.model.remote.RecoverPasswordRequest;
import com.lanlenex.oscar.model.remote.RegisterDeviceRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.RidesResponse;
import com.lanlenex.oscar.model.remote.SaveRideRequest;
import com.lanlenex.oscar.model.remote.StartRideRequest;
import com.lanlenex.oscar.model.remote.TaxiStationsResponse;
import com.lanlenex.oscar.model.remote.TokenRequest;
import com.lanlenex.oscar.model.remote.UpdateWeatherCityRequest;
import com.lanlenex.oscar.model.remote.UserAppsRequest;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.model.remote.UserUpdateRequest;
import com.lanlenex.oscar.model.remote.UserUpdateResponse;
import com.lanlenex.oscar.model.remote.VirtualTokenResponse;
import com.lanlenex.oscar.model.remote.call.CallDataHolder;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.CallsResponse;
import com.lanlenex.oscar.model.remote.call.InviteToCallRequest;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestRequest;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestsData;
import com.lanlenex.oscar.model.remote.callrequest.CloseCallRequestRequest;
import com.lanlenex.oscar.model.remote.reminders.DeleteReminderRequest;
import com.lanlenex.oscar.model.weather.Weather;

import java.util.Map;

import ne.n_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import yg.f0_2;
import yg.h0_2;

/**
 * Definition of the endpoint calls used in the application
 */
public interface ApiService {

    /**
     * Sends no Cookie header, so this request does not depend on a signed-in session.
     */
    @GET("/api/v2/echo")
    n_2<h0_2> ping();

    /**
     * The social_web value fills one path segment and is URL-encoded, so a "/" inside it cannot
     * add a segment. A null field is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/{social_web}")
    Call<Response<LoginResponse>> socialSignUp(@Path("social_web") String socialWeb, @Field("access_token") String accessTokenSocial, @Field("project") String project);

    /**
     * Returns a Retrofit Call, which can be executed or enqueued only once; clone it to retry.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/login/{social_web}")
    Call<Response<LoginResponse>> socialLogin(@Path("social_web") String socialWeb, @Field("access_token") String accessTokenSocial);

    /**
     * A null argument, such as a missing phone, is left out of the form body rather than sent as
     * an empty value.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/account")
    n_2<Response<LoginResponse>> signUp(@Field("email") String email, @Field("password") String password, @Field("first") String firstName, @Field("last") String lastName, @Field("phone") String phone, @Field("project") String project);

    @POST("/api/v2/user/login")
    Call<Response<LoginResponse>> emailLogin(@Header("Cookie") String cookie, @Body EmailLoginRequest request);

    /**
     * Each array element becomes its own parameter, e.g. {"a", "b"} gives ?projects=a&projects=b.
     * An empty array adds none.
     */
    @GET("/api/v2/accounts")
    n_2<Response<ClientsResponse>> getClients(@Header("Cookie") String cookie, @Query("projects") String[] projects);

    /**
     * Unlike signUp, this sends the caller's session cookie.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/client")
    n_2<Response<LoginResponse>> setupClient(@Header("Cookie") String cookie, @Field("email") String email, @Field("password") String password, @Field("first") String firstName, @Field("last") String lastName);


    @FormUrlEncoded
    @POST("/api/v2/user/forgottenpassword")
    n_2<h0_2> forgotPassword(@Field("email") String email);

    @POST("/api/v2/user/recoverpassword")
    n_2<h0_2> recoverPassword(@Body RecoverPasswordRequest request);

    //Weather
    @GET("/api/v2/weather?days=10")
    n_2<Response<Weather>> getWeather(@Header("Cookie") String cookie, @Query("q") String query);


    //Projects
    @GET("/api/v2/projects/config")
    n_2<Response<ProjectConfigResponse>> getProjectConfig(@Header("Cookie") String cookie, @Query("project") String project);

    //Medication
    @GET("/api/v2/medications/get")
    n_2<Response<MedicationsResponse>> getMedications(@Header("Cookie") String cookie, @Query("userId") String userId);

    @POST("/api/v2/medications/create")
    n_2<Response<MedicationResponse>> createMedication(@Header("Cookie") String cookie, @Body Medication medication);

    @POST("/api/v2/medications/{medicationId}/edit")
    n_2<Response<MedicationResponse>> updateMedication(@Header("Cookie") String cookie, @Path("medicationId") String medicationId, @Body Medication medication);

    @POST("/api/v2/medications/{medicationId}/delete")
    n_2<Response> deleteMedication(@Header("Cookie") String cookie, @Path("medicationId") String medicationId);


    //User
    @GET("/api/v2/user/{userID}/data")
    n_2<Response<DataLoadResponse>> loadUserData(@Header("Cookie") String cookie, @Path("userID") String userId);

    @POST("/api/v2/user/changepassword")
    n_2<h0_2> updatePassword(@Header("Cookie") String cookie, @Body ChangePasswordRequest body);

    @POST("/api/v2/user/{userId}/edit")
    n_2<Response<UserUpdateResponse>> updateUser(@Header("Cookie") String cookie, @Path("userId") String userId, @Body UserUpdateRequest request);

    @GET("/api/v2/phone/token")
    n_2<Response<VirtualTokenResponse>> getVirtualToken(@Header("Cookie") String cookie);

    @GET("/api/v2/user/{userId}/avataruploadurl")
    n_2<Response<AvatarUploadURLResponse>> getAvatarUploadUrl(@Header("Cookie") String cookie, @Path("userId") String userId);

    @POST("/api/v2/user/{userId}/avatarupdated")
    n_2<Response<UserUpdateResponse>> postAvatarUpdated(@Header("Cookie") String cookie, @Path("userId") String userId);

    @POST("/api/v2/calls/create")
    n_2<Response<CallResponse>> createCall(@Header("Cookie") String cookie, @Body CreateCallRequest request);

    @POST("/api/v2/calls/{callId}/accept")
    n_2<Response<CallResponse>> acceptCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/reject")
    n_2<Response> rejectCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/end")
    n_2<Response> endCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/report")
    n_2<h0_2> reportCallStats(@Header("Cookie") String cookie, @Path("callId") String callId, @Body CallReportPayload payload);

    @POST("/api/v2/calls/{callId}/ringing")
    n_2<Response<CallResponse>> notifyCallRinging(@Header("Cookie") String cookie, @Path("callId") String callId);

    @GET("/api/v2/calls/active")
    n_2<Response<CallsResponse>> getActiveCalls(@Header("Cookie") String cookie);

    @POST("/api/v2/user/onesignal_id")
    n_2<h0_2> sendOneSignalId(@Header("Cookie") String cookie, @Body OneSignalRequest body);

    @POST("/api/v2/user/push_token")
    n_2<h0_2> sendToken(@Header("Cookie") String cookie, @Body TokenRequest request);

    /**
     * DELETE carries no body; the user id travels only in the path.
     */
    @DELETE("/api/v2/user/{userID}/delete")
    n_2<h0_2> deleteAccount(@Header("Cookie") String cookie, @Path("userID") String userId);

    @POST("/api/v2/user/logout")
    n_2<h0_2> logout(@Header("Cookie") String cookie, @Body TokenRequest tokenRequest);

    /**
     * Both values are sent as strings. A null cursor or limit leaves that parameter out.
     */
    @GET("/api/v2/chat/group/list")
    n_2<Response<GroupListResponse>> groupChatList(@Header("Cookie") String cookie, @Query("cursor") String currentTime, @Query("limit") String limit);

    @GET("/api/v2/notifications/recent")
    n_2<Response<NotificationsResponse>> getRecentNotifications(@Header("Cookie") String cookie);

    @POST("/api/v2/notifications/acknowledge")
    n_2<h0_2> acknowledgeNotification(@Header("Cookie") String cookie, @Body NotificationAckRequest request);

    @POST("/api/v2/notifications/{notificationId}/clientData")
    n_2<h0_2> setNotificationClientData(
            @Header("Cookie") String cookie,
            @Path("notificationId") String notificationId,
            @Body NotificationClientDataRequest request);

    @POST("/api/v2/chat/group/create")
    n_2<Response<GroupChat>> createGroupChat(@Header("Cookie") String cookie, @Body GroupChat groupChat);

    @GET("/api/v2/chat/group/{groupId}/message/list")
    n_2<Response<GroupMessagesResponse>> getGroupMessageList(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Query("cursor") String cursor);

    /**
     * Integer rather than int lets a null limit leave the parameter out, like a null prevCursor or
     * nextCursor.
     */
    @GET("/api/v2/chat/group/message/list")
    n_2<Response<GroupMessagesResponse>> getAllGroupMessages(@Header("Cookie") String cookie, @Query("limit") Integer limit, @Query("prevCursor") String prevCursor, @Query("nextCursor") String nextCursor);

    @POST("/api/v2/chat/group/{groupId}/message/create")
    n_2<Response<GroupChatMessage>> createMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body MessagePayload payload);

    /**
     * Each id is URL-encoded as its own path segment.
     */
    @DELETE("/api/v2/chat/group/{groupId}/message/{messageId}/remove")
    n_2<Response> removeMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Path("messageId") String messageId);

    @POST("/api/v2/chat/group/{groupId}/update")
    n_2<Response> updateGroupChat(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body GroupChat groupChat);

    @POST("/api/v2/chat/group/{groupId}/leave")
    n_2<Response> leaveGroupChat(@Header("Cookie") String cookie, @Path("groupId") String groupId);

    @POST("/api/v2/chat/group/{groupId}/message/acknowledge")
    n_2<Response> acknowledgeChatMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body GroupChatAcknowledgePayload payload);

    @POST("/api/v2/devices/register")
    n_2<h0_2> registerDevice(@Header("Cookie") String cookie, @Body RegisterDeviceRequest request);

    @POST("/api/v2/callrequests/create")
    n_2<Response<CallRequestData>> createCallRequest(@Header("Cookie") String cookie, @Body CallRequestRequest request);

    /**
     * The boolean is written into the query as "true" or "false".
     */
    @GET("/api/v2/callrequests/list")
    n_2<Response<CallRequestsData>> getCallRequests(@Header("Cookie") String cookie, @Query("finished") boolean finished);

    @POST("/api/v2/callrequests/close")
    n_2<Response<CallDataHolder>> closeCallRequest(@Header("Cookie") String cookie, @Body CloseCallRequestRequest request);

    @POST("/api/v2/calls/{callId}/invite")
    n_2<Response> inviteToCall(@Header("Cookie") String cookie, @Path("callId") String callId, @Body InviteToCallRequest inviteToCallRequest);

    @POST("/api/v2/calls/{callId}/ping")
    n_2<Response> pingCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    /**
     * Confirm and reject read the friend id from "id", while delete and request read it from
     * "friendId". The names must match what each endpoint reads.
     */
    @GET("/api/v2/user/admin/confirm")
    n_2<Response<ConfirmAdminRequest>> adminConfirm(@Header("Cookie") String cookie, @Query("id") String friendID);

    @GET("/api/v2/user/admin/reject")
    n_2<h0_2> declineAdmin(@Header("Cookie") String cookie, @Query("id") String friendID);

    /**
     * Same friend id as in adminConfirm, under the query name "friendId".
     */
    @GET("/api/v2/user/admin/delete")
    n_2<h0_2> adminDelete(@Header("Cookie") String cookie, @Query("friendId") String friendID);

    @FormUrlEncoded
    @POST("/api/v2/user/admin/request")
    n_2<h0_2> adminRequest(@Header("Cookie") String cookie, @Field("friendId") String friendID);

    @GET("/api/v2/contact/search")
    n_2<ContactsResponse> searchUsers(@Header("Cookie") String cookie, @Query("query") String query, @Query("userId") String userId);

    @GET("/api/v2/friend/invite")
    n_2<h0_2> friendInvite(@Header("Cookie") String cookie, @Query("email") String email);

    @GET("/api/v2/friend/confirm")
    n_2<h0_2> friendConfirm(@Header("Cookie") String cookie, @Query("id") String id);

    @GET("/api/v2/friend/deny")
    n_2<h0_2> friendDeny(@Header("Cookie") String cookie, @Query("id") String id);

    /**
     * Arguments are positional and go userId, then friendId. friendRemove and friendRequest take
     * them in the opposite order.
     */
    @GET("/api/v2/friend/cancel")
    n_2<h0_2> friendCancel(@Header("Cookie") String cookie, @Query("userId") String userId, @Query("friendId") String friendId);

    /**
     * Here friendId comes first, then userId.
     */
    @GET("/api/v2/friend/remove")
    n_2<h0_2> friendRemove(@Header("Cookie") String cookie, @Query("friendId") String friendId, @Query("userId") String userId);

    @GET("/api/v2/friend/request")
    n_2<h0_2> friendRequest(@Header("Cookie") String cookie, @Query("friendId") String friendId, @Query("userId") String userId);

    @GET("/api/v2/friend/block")
    n_2<h0_2> friendBlock(@Header("Cookie") String cookie, @Query("id") String id);

    /**
     * This endpoint lives under /api/v1, unlike most of the v2 calls here.
     */
    @FormUrlEncoded
    @POST("/api/v1/support/send")
    n_2<h0_2> sendFeedBack(@Header("Cookie") String cookie, @Field("message") String message);

    @POST("/api/v2/events/create")
    n_2<h0_2> createEvent(@Header("Cookie") String cookie, @Body AppEvent event);

    // Calendar events
    @POST("/api/v2/tasks/create")
    n_2<h0_2> createReminder(@Header("Cookie") String cookie, @Body Reminder reminder);
    @GET("/api/v2/tasks")
    n_2<h0_2> getReminders(@Header("Cookie") String cookie, @Query("userId") String userId);
    @POST("/api/v2/tasks/{taskId}/edit")
    n_2<h0_2> updateReminder(@Header("Cookie") String cookie, @Path("taskId") String taskId, @Body Reminder reminder);
    /**
     * Deletion goes over POST so that the DeleteReminderRequest can travel in the body.
     */
    @POST("/api/v2/tasks/{taskId}/delete")
    n_2<h0_2> deleteReminder(@Header("Cookie") String cookie, @Path("taskId") String taskId, @Body DeleteReminderRequest deleteReminderRequest);

//    Rides
    @POST("/api/v2/rides/create")
    n_2<Response<RideResponse>> createRide(@Header("Cookie") String cookie, @Body SaveRideRequest request);
    /**
     * Either filter may be null, which leaves that parameter out of the query.
     */
    @GET("/api/v2/rides/get")
    n_2<Response<RidesResponse>> getRides(@Header("Cookie") String cookie, @Query("driver") String driverId, @Query("customer") String customerId);
    @GET("/api/v2/rides/stops")
    n_2<Response<TaxiStationsResponse>> getTaxiStationsList(@Header("Cookie") String cookie);
    @POST("/api/v2/rides/{rideID}/edit")
    n_2<Response<RideResponse>> updateRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body SaveRideRequest request);
    @POST("/api/v2/rides/{rideID}/start")
    n_2<Response<RideResponse>> startRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body StartRideRequest request);
    @POST("/api/v2/rides/{rideID}/end")
    n_2<Response<RideResponse>> endRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body EndRideRequest request);
    @POST("/api/v2/rides/{rideID}/cancel")
    n_2<Response<RideResponse>> cancelRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body CancelRideRequest request);

//    Passengers
    @GET("/api/v2/rides/customers")
    n_2<Response<ContactsResponse>> searchPassenger(@Header("Cookie") String cookie, @Query("query") String query);

//    Payment API
    @FormUrlEncoded
    @POST("/api/v1/payments/checkout")
    n_2<h0_2> paymentCheckout(@Header("Cookie") String cookie, @Field("currency") String currency, @Field("payment_method_nonce") String payment_method_nonce, @Field("plan") String plan, @Field("id") String id, @Field("email") String email, @Field("discountId") String discountId, @Field("code") String promoCode);
    @POST("/api/v1/payments/cancel")
    n_2<h0_2> paymentCancel(@Header("Cookie") String cookie);
    @GET("/api/v1/payments/token")
    n_2<h0_2> getPaymentToken(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("email") String email);
    @GET("/api/v1/coupons/request")
    n_2<h0_2> getPromoCode(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("lang") String lang, @Query("code") String promoCode);
    /**
     * currency, lang and email go in the query string, and only the promo code goes in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/api/v1/coupons/use")
    n_2<h0_2> useCoupon(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("lang") String lang, @Field("code") String promoCode, @Query("email") String email);

    @GET("/api/v2/picture/url")
    n_2<Response<PictureUrl>> getPictureUrl(@Header("Cookie") String cookie, @Query("chatGroupId") String groupId);

    @POST("/api/v2/browser/{userID}/history/set")
    n_2<h0_2> updateHistory(@Header("Cookie") String cookie, @Path("userID") String userId, @Body HistoryRequest historyRequest);

    @POST("/api/v2/browser/{userID}/bookmarks/set")
    n_2<h0_2> updateBookmarks(@Header("Cookie") String cookie, @Path("userID") String userId, @Body BookmarkRequest bookmarkRequest);

    @PUT
    n_2<h0_2> uploadPicture(@Url() String uploadUrl, @Body f0_2 body);

    /**
     * Same endpoint as clearWeatherCity; the request body alone sets or clears the city.
     */
    @POST("/api/v2/weather/{userID}/city")
    n_2<h0_2> updateWeatherCity(@Header("Cookie") String cookie, @Path("userID") String userId, @Body UpdateWeatherCityRequest updateWeatherCityRequest);

    /**
     * Clears the city by posting an EmptyRequest to the same path that updateWeatherCity uses.
     */
    @POST("/api/v2/weather/{userID}/city")
    n_2<h0_2> clearWeatherCity(@Header("Cookie") String cookie, @Path("userID") String userId, @Body EmptyRequest emptyRequest);

    /**
     * The value passed as clientId is sent as subscriptionOwnerId.
     */
    @GET("/api/v1/payments/membership/list")
    n_2<Response<MembersSubscription>> membershipList(@Header("Cookie") String cookie, @Query("subscriptionOwnerId") String clientId);

    @FormUrlEncoded
    @POST("/api/v1/payments/membership/add")
    n_2<h0_2> addMemberShip(@Header("Cookie") String cookie, @Field("first") String firstName, @Field("last") String lastName, @Field("email") String memberEmail, @Field("subscriptionOwnerId") String subscriptionOwnerId);

    /**
     * The value passed as memberId is sent in the form field "email".
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/membership/remove")
    n_2<h0_2> removeMemberShip(@Header("Cookie") String cookie, @Field("email") String memberId, @Field("subscriptionOwnerId") String subscriptionOwnerId);

    @POST("/api/v2/favorites/add")
    n_2<h0_2> addFavourite(@Header("Cookie") String cookie, @Body FavouriteRequest favouriteRequest);

    @POST("/api/v2/favorites/remove")
    n_2<h0_2> removeFavourite(@Header("Cookie") String cookie, @Body FavouriteRequest favouriteRequest);

    @POST("/api/v2/favorites/set")
    n_2<h0_2> setFavourites(@Header("Cookie") String cookie, @Body BulkFavouriteRequest favouriteRequest);

    /**
     * A relative value is resolved against the base URL, and an absolute one replaces it. No
     * Cookie header is sent.
     */
    @GET
    n_2<h0_2> checkPageAvailability(@Url String urlString);

    @POST
    n_2<h0_2> customPost(@Url String urlString, @HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    @GET
    n_2<h0_2> customGet(@Url String urlString, @HeaderMap Map<String, String> headers);

    @POST
    n_2<h0_2> customPut(@Url String urlString, @HeaderMap Map<String, String> headers, Map<String, String> fields);

    @DELETE
    n_2<h0_2> customDelete(@Url String urlString, @HeaderMap Map<String, String> headers, Map<String, String> fields);

    @POST
    n_2<h0_2> customPatch(@Url String urlString, @HeaderMap Map<String, String> headers, Map<String, String> fields);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path. The other
     * paths start with "/" and replace that path. With a base path of /x/, this call goes to
     * /x/api/v2/apps/{userId}/set.
     */
    @POST("api/v2/apps/{userId}/set")
    n_2<UserAppsResponse> setApps(@Header("Cookie") String cookie, @Path("userId") String userId, @Body UserAppsRequest userAppsRequest);

    /**
     * Relative path like setApps, so it keeps any path already in the base URL.
     */
    @GET("api/v2/apps/{userId}/list")
    n_2<Response<UserAppsResponse>> getAllApps(@Header("Cookie") String cookie, @Path("userId") String userId);

    @POST("/api/v2/dialogs/create")
    n_2<h0_2> createDialog(@Header("Cookie") String cookie, @Body AssistantDialog assistantDialog);
}

/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, in which each method's
 * annotations set the verb, path, headers and body of one request. Most methods take the session
 * cookie string as their first argument and send it verbatim in the Cookie header. Retrofit leaves
 * out a header whose value is null, so a null cookie means no Cookie header at all. Most methods
 * return a lazy RxJava Observable that runs the request only when subscribed. socialSignUp,
 * socialLogin and emailLogin instead return a Retrofit Call, which the caller must execute or
 * enqueue. A few methods take a whole URL in place of a path, for uploads and for arbitrary
 * requests with caller-built headers.
 */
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

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Definition of the endpoint calls used in the application
 */
public interface ApiService {

    /**
     * Unauthenticated GET that returns the raw body, so it can serve as a reachability check.
     * Because the Observable is typed on the body, a non-2xx status reaches the subscriber as an
     * HttpException in onError rather than as a value.
     */
    @GET("/api/v2/echo")
    Observable<ResponseBody> ping();

    /**
     * The social network name fills the {social_web} segment and is URL-encoded by Retrofit. The
     * access token and project go in a form-encoded body, and a null field is dropped from the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/{social_web}")
    Call<Response<LoginResponse>> socialSignUp(@Path("social_web") String socialWeb, @Field("access_token") String accessTokenSocial, @Field("project") String project);

    /**
     * Uses the same path scheme as socialSignUp but without the project field. A Call instance can
     * be run only once, so a retry needs clone().
     */
    @FormUrlEncoded
    @POST("/api/v2/user/login/{social_web}")
    Call<Response<LoginResponse>> socialLogin(@Path("social_web") String socialWeb, @Field("access_token") String accessTokenSocial);

    /**
     * All six values are posted as form fields. Any argument that is null is left out of the body
     * entirely rather than sent as an empty string.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/account")
    Observable<Response<LoginResponse>> signUp(@Field("email") String email, @Field("password") String password, @Field("first") String firstName, @Field("last") String lastName, @Field("phone") String phone, @Field("project") String project);

    /**
     * The credentials travel as a converted request body. The cookie is optional here, because a
     * null value simply omits the Cookie header.
     */
    @POST("/api/v2/user/login")
    Call<Response<LoginResponse>> emailLogin(@Header("Cookie") String cookie, @Body EmailLoginRequest request);

    /**
     * An array query parameter expands into one repeated parameter per element. For example,
     * {"a","b"} becomes projects=a&projects=b, and an empty array adds no projects parameter at
     * all.
     */
    @GET("/api/v2/accounts")
    Observable<Response<ClientsResponse>> getClients(@Header("Cookie") String cookie, @Query("projects") String[] projects);

    /**
     * Creates an account under the session in the cookie. It posts the new person's details as
     * form fields like signUp does, but without phone or project.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/client")
    Observable<Response<LoginResponse>> setupClient(@Header("Cookie") String cookie, @Field("email") String email, @Field("password") String password, @Field("first") String firstName, @Field("last") String lastName);


    @FormUrlEncoded
    @POST("/api/v2/user/forgottenpassword")
    Observable<ResponseBody> forgotPassword(@Field("email") String email);

    @POST("/api/v2/user/recoverpassword")
    Observable<ResponseBody> recoverPassword(@Body RecoverPasswordRequest request);

    //Weather
    @GET("/api/v2/weather?days=10")
    Observable<Response<Weather>> getWeather(@Header("Cookie") String cookie, @Query("q") String query);


    //Projects
    @GET("/api/v2/projects/config")
    Observable<Response<ProjectConfigResponse>> getProjectConfig(@Header("Cookie") String cookie, @Query("project") String project);

    //Medication
    @GET("/api/v2/medications/get")
    Observable<Response<MedicationsResponse>> getMedications(@Header("Cookie") String cookie, @Query("userId") String userId);

    /**
     * The Medication model itself is serialized as the body. The created record comes back as
     * MedicationResponse data inside the Response envelope.
     */
    @POST("/api/v2/medications/create")
    Observable<Response<MedicationResponse>> createMedication(@Header("Cookie") String cookie, @Body Medication medication);

    /**
     * The id goes in the path and the full object in the body. A null medicationId makes Retrofit
     * throw IllegalArgumentException, since path values must not be null.
     */
    @POST("/api/v2/medications/{medicationId}/edit")
    Observable<Response<MedicationResponse>> updateMedication(@Header("Cookie") String cookie, @Path("medicationId") String medicationId, @Body Medication medication);

    /**
     * Declared with the raw Response type, so the envelope's data carries no type parameter and no
     * typed payload can be read from it.
     */
    @POST("/api/v2/medications/{medicationId}/delete")
    Observable<Response> deleteMedication(@Header("Cookie") String cookie, @Path("medicationId") String medicationId);


    //User
    @GET("/api/v2/user/{userID}/data")
    Observable<Response<DataLoadResponse>> loadUserData(@Header("Cookie") String cookie, @Path("userID") String userId);

    /**
     * Returns the raw ResponseBody rather than the Response envelope. The subscriber must read or
     * close that body itself.
     */
    @POST("/api/v2/user/changepassword")
    Observable<ResponseBody> updatePassword(@Header("Cookie") String cookie, @Body ChangePasswordRequest body);

    /**
     * Edits the user named in the path with the fields of the request body. The reply is parsed as
     * UserUpdateResponse inside the envelope, the same type postAvatarUpdated returns.
     */
    @POST("/api/v2/user/{userId}/edit")
    Observable<Response<UserUpdateResponse>> updateUser(@Header("Cookie") String cookie, @Path("userId") String userId, @Body UserUpdateRequest request);

    @GET("/api/v2/phone/token")
    Observable<Response<VirtualTokenResponse>> getVirtualToken(@Header("Cookie") String cookie);

    @GET("/api/v2/user/{userId}/avataruploadurl")
    Observable<Response<AvatarUploadURLResponse>> getAvatarUploadUrl(@Header("Cookie") String cookie, @Path("userId") String userId);

    /**
     * Has no body; only the path user id and the cookie are sent. The reply uses the same
     * UserUpdateResponse type as updateUser.
     */
    @POST("/api/v2/user/{userId}/avatarupdated")
    Observable<Response<UserUpdateResponse>> postAvatarUpdated(@Header("Cookie") String cookie, @Path("userId") String userId);

    @POST("/api/v2/calls/create")
    Observable<Response<CallResponse>> createCall(@Header("Cookie") String cookie, @Body CreateCallRequest request);

    /**
     * Accepting returns the call object as CallResponse data, as createCall and notifyCallRinging
     * do. rejectCall and endCall use the raw Response type instead and carry no typed data.
     */
    @POST("/api/v2/calls/{callId}/accept")
    Observable<Response<CallResponse>> acceptCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/reject")
    Observable<Response> rejectCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/end")
    Observable<Response> endCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/report")
    Observable<ResponseBody> reportCallStats(@Header("Cookie") String cookie, @Path("callId") String callId, @Body CallReportPayload payload);

    @POST("/api/v2/calls/{callId}/ringing")
    Observable<Response<CallResponse>> notifyCallRinging(@Header("Cookie") String cookie, @Path("callId") String callId);

    /**
     * Takes no id, so the only thing that scopes the list is the session sent in the cookie.
     */
    @GET("/api/v2/calls/active")
    Observable<Response<CallsResponse>> getActiveCalls(@Header("Cookie") String cookie);

    @POST("/api/v2/user/onesignal_id")
    Observable<ResponseBody> sendOneSignalId(@Header("Cookie") String cookie, @Body OneSignalRequest body);

    /**
     * Posts the same TokenRequest type that logout sends, so one token object can serve both
     * calls.
     */
    @POST("/api/v2/user/push_token")
    Observable<ResponseBody> sendToken(@Header("Cookie") String cookie, @Body TokenRequest request);

    @DELETE("/api/v2/user/{userID}/delete")
    Observable<ResponseBody> deleteAccount(@Header("Cookie") String cookie, @Path("userID") String userId);

    @POST("/api/v2/user/logout")
    Observable<ResponseBody> logout(@Header("Cookie") String cookie, @Body TokenRequest tokenRequest);

    /**
     * The cursor query parameter is fed from an argument named currentTime. Both cursor and limit
     * are strings, and a null value drops that parameter from the URL.
     */
    @GET("/api/v2/chat/group/list")
    Observable<Response<GroupListResponse>> groupChatList(@Header("Cookie") String cookie, @Query("cursor") String currentTime, @Query("limit") String limit);

    @GET("/api/v2/notifications/recent")
    Observable<Response<NotificationsResponse>> getRecentNotifications(@Header("Cookie") String cookie);

    @POST("/api/v2/notifications/acknowledge")
    Observable<ResponseBody> acknowledgeNotification(@Header("Cookie") String cookie, @Body NotificationAckRequest request);

    /**
     * The notification id fills the path and the request object becomes the body. The reply is the
     * raw body, not the Response envelope.
     */
    @POST("/api/v2/notifications/{notificationId}/clientData")
    Observable<ResponseBody> setNotificationClientData(
            @Header("Cookie") String cookie,
            @Path("notificationId") String notificationId,
            @Body NotificationClientDataRequest request);

    /**
     * The GroupChat model serves both as the request body and as the data type of the reply.
     */
    @POST("/api/v2/chat/group/create")
    Observable<Response<GroupChat>> createGroupChat(@Header("Cookie") String cookie, @Body GroupChat groupChat);

    /**
     * Pages one group's messages with a single cursor. Passing null omits the cursor parameter.
     */
    @GET("/api/v2/chat/group/{groupId}/message/list")
    Observable<Response<GroupMessagesResponse>> getGroupMessageList(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Query("cursor") String cursor);

    /**
     * Pages across all groups. Limit is a boxed Integer so it can be null, and Retrofit omits any
     * null query value, so a caller can send only prevCursor, only nextCursor, or neither.
     */
    @GET("/api/v2/chat/group/message/list")
    Observable<Response<GroupMessagesResponse>> getAllGroupMessages(@Header("Cookie") String cookie, @Query("limit") Integer limit, @Query("prevCursor") String prevCursor, @Query("nextCursor") String nextCursor);

    /**
     * The created message comes back as a GroupChatMessage from the db.model package, typed inside
     * the Response envelope.
     */
    @POST("/api/v2/chat/group/{groupId}/message/create")
    Observable<Response<GroupChatMessage>> createMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body MessagePayload payload);

    /**
     * Two path segments are filled, from groupId and messageId. Both must be non-null, and the
     * request carries no body.
     */
    @DELETE("/api/v2/chat/group/{groupId}/message/{messageId}/remove")
    Observable<Response> removeMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Path("messageId") String messageId);

    @POST("/api/v2/chat/group/{groupId}/update")
    Observable<Response> updateGroupChat(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body GroupChat groupChat);

    @POST("/api/v2/chat/group/{groupId}/leave")
    Observable<Response> leaveGroupChat(@Header("Cookie") String cookie, @Path("groupId") String groupId);

    /**
     * Posts the acknowledgement payload for the group named in the path. Like update and leave, it
     * returns the raw Response type.
     */
    @POST("/api/v2/chat/group/{groupId}/message/acknowledge")
    Observable<Response> acknowledgeChatMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body GroupChatAcknowledgePayload payload);

    @POST("/api/v2/devices/register")
    Observable<ResponseBody> registerDevice(@Header("Cookie") String cookie, @Body RegisterDeviceRequest request);

    @POST("/api/v2/callrequests/create")
    Observable<Response<CallRequestData>> createCallRequest(@Header("Cookie") String cookie, @Body CallRequestRequest request);

    /**
     * finished is a primitive boolean, so it is always present in the URL, as finished=true or
     * finished=false.
     */
    @GET("/api/v2/callrequests/list")
    Observable<Response<CallRequestsData>> getCallRequests(@Header("Cookie") String cookie, @Query("finished") boolean finished);

    /**
     * Closing replies with a CallDataHolder, a different data type from the CallRequestData that
     * createCallRequest returns.
     */
    @POST("/api/v2/callrequests/close")
    Observable<Response<CallDataHolder>> closeCallRequest(@Header("Cookie") String cookie, @Body CloseCallRequestRequest request);

    @POST("/api/v2/calls/{callId}/invite")
    Observable<Response> inviteToCall(@Header("Cookie") String cookie, @Path("callId") String callId, @Body InviteToCallRequest inviteToCallRequest);

    @POST("/api/v2/calls/{callId}/ping")
    Observable<Response> pingCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    /**
     * Sends the friendID argument as a query parameter named id. adminDelete sends the same
     * argument under the name friendId, so the query name must match each endpoint. The reply is
     * typed as ConfirmAdminRequest data.
     */
    @GET("/api/v2/user/admin/confirm")
    Observable<Response<ConfirmAdminRequest>> adminConfirm(@Header("Cookie") String cookie, @Query("id") String friendID);

    @GET("/api/v2/user/admin/reject")
    Observable<ResponseBody> declineAdmin(@Header("Cookie") String cookie, @Query("id") String friendID);

    @GET("/api/v2/user/admin/delete")
    Observable<ResponseBody> adminDelete(@Header("Cookie") String cookie, @Query("friendId") String friendID);

    /**
     * Unlike the other admin endpoints, which use GET with query parameters, this one posts
     * friendId as a form field.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/admin/request")
    Observable<ResponseBody> adminRequest(@Header("Cookie") String cookie, @Field("friendId") String friendID);

    /**
     * The reply is parsed straight into ContactsResponse, without the Response envelope most
     * endpoints use. searchPassenger, by contrast, wraps the same type in the envelope.
     */
    @GET("/api/v2/contact/search")
    Observable<ContactsResponse> searchUsers(@Header("Cookie") String cookie, @Query("query") String query, @Query("userId") String userId);

    @GET("/api/v2/friend/invite")
    Observable<ResponseBody> friendInvite(@Header("Cookie") String cookie, @Query("email") String email);

    @GET("/api/v2/friend/confirm")
    Observable<ResponseBody> friendConfirm(@Header("Cookie") String cookie, @Query("id") String id);

    @GET("/api/v2/friend/deny")
    Observable<ResponseBody> friendDeny(@Header("Cookie") String cookie, @Query("id") String id);

    /**
     * Here the query order is userId then friendId, while friendRemove and friendRequest take
     * friendId first. Positional arguments must follow each signature, because the annotations
     * decide which name each value is sent under.
     */
    @GET("/api/v2/friend/cancel")
    Observable<ResponseBody> friendCancel(@Header("Cookie") String cookie, @Query("userId") String userId, @Query("friendId") String friendId);

    @GET("/api/v2/friend/remove")
    Observable<ResponseBody> friendRemove(@Header("Cookie") String cookie, @Query("friendId") String friendId, @Query("userId") String userId);

    @GET("/api/v2/friend/request")
    Observable<ResponseBody> friendRequest(@Header("Cookie") String cookie, @Query("friendId") String friendId, @Query("userId") String userId);

    @GET("/api/v2/friend/block")
    Observable<ResponseBody> friendBlock(@Header("Cookie") String cookie, @Query("id") String id);

    /**
     * A v1 endpoint that posts the message as a form field. A null message is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/api/v1/support/send")
    Observable<ResponseBody> sendFeedBack(@Header("Cookie") String cookie, @Field("message") String message);

    @POST("/api/v2/events/create")
    Observable<ResponseBody> createEvent(@Header("Cookie") String cookie, @Body AppEvent event);

    // Calendar events
    @POST("/api/v2/tasks/create")
    Observable<ResponseBody> createReminder(@Header("Cookie") String cookie, @Body Reminder reminder);
    /**
     * The reminder endpoints use the tasks paths and return raw bodies, so callers parse the reply
     * themselves.
     */
    @GET("/api/v2/tasks")
    Observable<ResponseBody> getReminders(@Header("Cookie") String cookie, @Query("userId") String userId);
    @POST("/api/v2/tasks/{taskId}/edit")
    Observable<ResponseBody> updateReminder(@Header("Cookie") String cookie, @Path("taskId") String taskId, @Body Reminder reminder);
    /**
     * The delete is a POST that carries a DeleteReminderRequest body in addition to the task id in
     * the path.
     */
    @POST("/api/v2/tasks/{taskId}/delete")
    Observable<ResponseBody> deleteReminder(@Header("Cookie") String cookie, @Path("taskId") String taskId, @Body DeleteReminderRequest deleteReminderRequest);

//    Rides
    @POST("/api/v2/rides/create")
    Observable<Response<RideResponse>> createRide(@Header("Cookie") String cookie, @Body SaveRideRequest request);
    /**
     * Either driver or customer may be null, and that filter is then omitted from the query
     * string.
     */
    @GET("/api/v2/rides/get")
    Observable<Response<RidesResponse>> getRides(@Header("Cookie") String cookie, @Query("driver") String driverId, @Query("customer") String customerId);
    @GET("/api/v2/rides/stops")
    Observable<Response<TaxiStationsResponse>> getTaxiStationsList(@Header("Cookie") String cookie);
    @POST("/api/v2/rides/{rideID}/edit")
    Observable<Response<RideResponse>> updateRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body SaveRideRequest request);
    /**
     * start, end and cancel each take their own request type. All three return the updated ride as
     * RideResponse, the same type createRide and updateRide return.
     */
    @POST("/api/v2/rides/{rideID}/start")
    Observable<Response<RideResponse>> startRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body StartRideRequest request);
    @POST("/api/v2/rides/{rideID}/end")
    Observable<Response<RideResponse>> endRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body EndRideRequest request);
    @POST("/api/v2/rides/{rideID}/cancel")
    Observable<Response<RideResponse>> cancelRide(@Header("Cookie") String cookie, @Path("rideID") String rideID , @Body CancelRideRequest request);

//    Passengers
    @GET("/api/v2/rides/customers")
    Observable<Response<ContactsResponse>> searchPassenger(@Header("Cookie") String cookie, @Query("query") String query);

//    Payment API
    @FormUrlEncoded
    @POST("/api/v1/payments/checkout")
    Observable<ResponseBody> paymentCheckout(@Header("Cookie") String cookie, @Field("currency") String currency, @Field("payment_method_nonce") String payment_method_nonce, @Field("plan") String plan, @Field("id") String id, @Field("email") String email, @Field("discountId") String discountId, @Field("code") String promoCode);
    @POST("/api/v1/payments/cancel")
    Observable<ResponseBody> paymentCancel(@Header("Cookie") String cookie);
    /**
     * The currency and email query values are appended to the URL. A null value omits its
     * parameter instead of sending an empty one.
     */
    @GET("/api/v1/payments/token")
    Observable<ResponseBody> getPaymentToken(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("email") String email);
    @GET("/api/v1/coupons/request")
    Observable<ResponseBody> getPromoCode(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("lang") String lang, @Query("code") String promoCode);
    @FormUrlEncoded
    @POST("/api/v1/coupons/use")
    Observable<ResponseBody> useCoupon(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("lang") String lang, @Field("code") String promoCode, @Query("email") String email);

    @GET("/api/v2/picture/url")
    Observable<Response<PictureUrl>> getPictureUrl(@Header("Cookie") String cookie, @Query("chatGroupId") String groupId);

    /**
     * Sets the user's browsing history from the request body for the user id in the path.
     * updateBookmarks follows the same pattern, and both return raw bodies.
     */
    @POST("/api/v2/browser/{userID}/history/set")
    Observable<ResponseBody> updateHistory(@Header("Cookie") String cookie, @Path("userID") String userId, @Body HistoryRequest historyRequest);

    @POST("/api/v2/browser/{userID}/bookmarks/set")
    Observable<ResponseBody> updateBookmarks(@Header("Cookie") String cookie, @Path("userID") String userId, @Body BookmarkRequest bookmarkRequest);

    /**
     * Takes a complete URL that replaces the base URL, and sends no Cookie header. The RequestBody
     * is passed through without conversion, so its own media type becomes the Content-Type.
     */
    @PUT
    Observable<ResponseBody> uploadPicture(@Url() String uploadUrl, @Body RequestBody body);

    @POST("/api/v2/weather/{userID}/city")
    Observable<ResponseBody> updateWeatherCity(@Header("Cookie") String cookie, @Path("userID") String userId, @Body UpdateWeatherCityRequest updateWeatherCityRequest);

    /**
     * Posts to the same path as updateWeatherCity, but with an EmptyRequest body. The server
     * therefore receives whatever EmptyRequest serializes to in place of a city.
     */
    @POST("/api/v2/weather/{userID}/city")
    Observable<ResponseBody> clearWeatherCity(@Header("Cookie") String cookie, @Path("userID") String userId, @Body EmptyRequest emptyRequest);

    /**
     * The query parameter is named subscriptionOwnerId but is filled from the argument named
     * clientId.
     */
    @GET("/api/v1/payments/membership/list")
    Observable<Response<MembersSubscription>> membershipList(@Header("Cookie") String cookie, @Query("subscriptionOwnerId") String clientId);

    @FormUrlEncoded
    @POST("/api/v1/payments/membership/add")
    Observable<ResponseBody> addMemberShip(@Header("Cookie") String cookie, @Field("first") String firstName, @Field("last") String lastName, @Field("email") String memberEmail, @Field("subscriptionOwnerId") String subscriptionOwnerId);

    /**
     * The email form field is filled from the argument named memberId. Any null argument is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/membership/remove")
    Observable<ResponseBody> removeMemberShip(@Header("Cookie") String cookie, @Field("email") String memberId, @Field("subscriptionOwnerId") String subscriptionOwnerId);

    @POST("/api/v2/favorites/add")
    Observable<ResponseBody> addFavourite(@Header("Cookie") String cookie, @Body FavouriteRequest favouriteRequest);

    @POST("/api/v2/favorites/remove")
    Observable<ResponseBody> removeFavourite(@Header("Cookie") String cookie, @Body FavouriteRequest favouriteRequest);

    /**
     * Sends a whole set of favourites in one BulkFavouriteRequest, whereas addFavourite and
     * removeFavourite each send a single FavouriteRequest.
     */
    @POST("/api/v2/favorites/set")
    Observable<ResponseBody> setFavourites(@Header("Cookie") String cookie, @Body BulkFavouriteRequest favouriteRequest);

    /**
     * GET on a caller-given URL with no cookie or extra headers. An absolute URL is used as is,
     * and a non-2xx status arrives as an error in the Observable.
     */
    @GET
    Observable<ResponseBody> checkPageAvailability(@Url String urlString);

    /**
     * Generic request to any URL. Every map entry becomes a header, and a null key or value makes
     * Retrofit throw. The string map is serialized as the body by the configured converter.
     */
    @POST
    Observable<ResponseBody> customPost(@Url String urlString, @HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Sends only the header map and no body. The same null-key and null-value rule applies as in
     * customPost.
     */
    @GET
    Observable<ResponseBody> customGet(@Url String urlString, @HeaderMap Map<String, String> headers);

    @POST
    Observable<ResponseBody> customPut(@Url String urlString, @HeaderMap Map<String, String> headers, @Body Map<String, String> fields);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> customDelete(@Url String urlString, @HeaderMap Map<String, String> headers, @Body Map<String, String> fields);

    @POST
    Observable<ResponseBody> customPatch(@Url String urlString, @HeaderMap Map<String, String> headers, @Body Map<String, String> fields);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root. The reply is parsed as UserAppsResponse without the Response
     * envelope.
     */
    @POST("api/v2/apps/{userId}/set")
    Observable<UserAppsResponse> setApps(@Header("Cookie") String cookie, @Path("userId") String userId, @Body UserAppsRequest userAppsRequest);

    /**
     * Also resolved relative to the base URL's path. Unlike setApps, this reply is wrapped in the
     * Response envelope.
     */
    @GET("api/v2/apps/{userId}/list")
    Observable<Response<UserAppsResponse>> getAllApps(@Header("Cookie") String cookie, @Path("userId") String userId);

    /**
     * Posts the AssistantDialog model as the body and returns the raw body to the subscriber.
     */
    @POST("/api/v2/dialogs/create")
    Observable<ResponseBody> createDialog(@Header("Cookie") String cookie, @Body AssistantDialog assistantDialog);
}

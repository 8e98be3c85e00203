/*
 * Adds a user to a conversation with initial mute and earmuff flags, and reports the created
 * member id to the listener. Its flow matches the plain add-user request: the constructor stores
 * the fields, and send builds a MemberMediaInfo body and enqueues the Retrofit call with the
 * HeaderData credentials. send returns the client reference immediately. The asynchronous callback
 * then delivers exactly one onSuccess or onError.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.request_info.MemberMediaInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import app.network.ServiceFactory;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddUserWithMediaRequest extends HttpRequest<String> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.AddUserRequest.class.getName();

    private final String conversationId;
    private final String userId;
    private final String username;
    private final EMemberAction memberAction;
    /**
     * Both flags go into the request body exactly as given, and the constructor's log line does
     * not include them.
     */
    private final boolean muteOn;
    private final boolean earmuffOn;

    /**
     * memberAction must not be null, because its short name is read while building the log line; a
     * null userId or username is simply left out of that line.
     */
    public AddUserWithMediaRequest(String conversationId, String userId, String username, EMemberAction memberAction,
                                   boolean muteOn, boolean earmuffOn, ICoreAPIActionListener<String> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        Log.d(TAG, "AddUserWithMediaRequest:" + "AddUserWithMediaRequest()"
                + " conversationId: " + conversationId
                + (null != userId ? (" userId: " + userId) : "")
                + (null != username ? (" username: " + username) : "")
                + " memberAction: " + memberAction.getShortName());
        this.conversationId = conversationId;
        this.userId = userId;
        this.username = username;
        this.memberAction = memberAction;
        this.muteOn = muteOn;
        this.earmuffOn = earmuffOn;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("AddUserRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);

        // Unlike the plain member body, this one also carries the client reference, which is the
        // same value send returns to the caller.
        MemberMediaInfo memberMediaInfo = new MemberMediaInfo(getClientReference(), userId, username, memberAction, muteOn, earmuffOn);

        service.addUserWithMediaToConversation(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                memberMediaInfo
        ).enqueue(new Callback<MemberId>() {

            @Override
            public void onFailure(Call<MemberId> call, Throwable throwable) {
                // Called on network-level failure, with the throwable's message as the error
                // detail.
                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", throwable.getMessage()));
            }

            @Override
            public void onResponse(Call<MemberId> call, Response<MemberId> response) {
                // For a non-2xx status the error body text is the detail, falling back to the HTTP
                // status message when reading the body throws IOException; the returns keep the
                // success branch from running.
                if (!response.isSuccessful()) {
                    try {
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", ((null != response.errorBody()) ? response.errorBody().string() : null)));
                        return;
                    } catch (IOException e) {
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.message()));
                        return;
                    }
                }

                MemberId memberId = response.body();
                // A successful status with a missing body or id is still reported as an error, so
                // onSuccess always gets a non-null id.
                if ((null != memberId) && (null != memberId.getId())) {
                    getListener().onSuccess(memberId.getId());
                } else {
                    getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "memberId is null"));
                }
            }

        });

        return getClientReference();
    }

}

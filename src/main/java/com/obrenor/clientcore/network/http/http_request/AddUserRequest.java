/*
 * Adds a user to a conversation over HTTP and reports the new member id to the listener given at
 * construction. The constructor only stores the conversation id, the optional user id and name,
 * and the member action. send builds a MemberInfo body from them and enqueues an asynchronous
 * Retrofit call with the auth token, session id and user agent from HeaderData. It then returns
 * the client reference at once, and the callback later gives the listener exactly one onSuccess or
 * onError.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.request_info.MemberInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import app.network.ServiceFactory;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddUserRequest extends HttpRequest<String> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.AddUserRequest.class.getName();

    private final String conversationId;
    private final String userId;
    private final String username;
    private final EMemberAction memberAction;

    /**
     * memberAction must not be null, because its short name is read for the log line; userId and
     * username may be null and are then left out of the log text.
     */
    public AddUserRequest(String conversationId, String userId, String username, EMemberAction memberAction, ICoreAPIActionListener<String> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        Log.d(TAG, "AddUserRequest:" + "AddUserRequest()"
                + " conversationId: " + conversationId
                + (null != userId ? (" userId: " + userId) : "")
                + (null != username ? (" username: " + username) : "")
                + " memberAction: " + memberAction.getShortName());
        this.conversationId = conversationId;
        this.userId = userId;
        this.username = username;
        this.memberAction = memberAction;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("AddUserRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);

        // The body is built at send time from the stored fields, not in the constructor.
        MemberInfo memberInfo = new MemberInfo(userId, username, memberAction);

        // enqueue does not block, so the listener has not been called yet when send returns; the
        // result arrives later through one of the two callback methods.
        service.addUserToConversation(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                memberInfo
        ).enqueue(new Callback<MemberId>() {

            @Override
            public void onFailure(Call<MemberId> call, Throwable throwable) {
                // Transport-level failures such as a lost connection land here, and the
                // throwable's message becomes the error detail.
                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", throwable.getMessage()));
            }

            @Override
            public void onResponse(Call<MemberId> call, Response<MemberId> response) {
                // For a non-2xx status the error body text is the preferred detail; if reading it
                // throws IOException, the HTTP status message is used instead, and both branches
                // return before the success path.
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
                // A 2xx reply with an empty body, or a body without an id, is still reported as an
                // error, so onSuccess only ever receives a non-null id.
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

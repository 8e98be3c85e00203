/*
 * Looks up a single user by id: the constructor logs and keeps the id, and send() queues an
 * asynchronous call whose User result or error reaches the listener through the default callback,
 * returning the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Request for getting information about user by UserId
 *
 */
public class GetUserRequest extends HttpRequest<User> {


    private final String userId;

    private static final String TAG = GetUserRequest.class.getName();

    public GetUserRequest(String userId, ICoreAPIActionListener<User> listener) {
        super(listener);
        Log.d(TAG, "GetUserRequest:GetUserRequest() userId: " + userId);
        this.userId = userId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "GetUserRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        String authToken = headerData.getAuthToken();
        String sessionId = headerData.getSessionId();
        String userAgent = headerData.getUserAgent();
        // The user id goes last, after the three header values from HeaderData; the token already
        // carries its "bearer " prefix or is null.
        Call<User> call = service.getUserInfo(authToken, sessionId, userAgent,userId);
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}

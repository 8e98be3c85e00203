/*
 * Retrofit callback for a social account-creation request that turns a successful sign-up into a
 * regular login for the caller's RemoteCallback.
 */
package account;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;

import app.core.AppContext;
import app.remote.RemoteCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

public class SignUpCallback implements Callback<Response<LoginResponse>> {
    public final AccountService service;
    public final String provider;
    public final RemoteCallback callback;

    public SignUpCallback(AccountService service, String provider, RemoteCallback callback) {
        this.service = service;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Response<LoginResponse>> call, Throwable t) {
        // A failure that is not an HttpException has no status, so the caller gets 0. An
        // HttpException passes its own code.
        int responseCode = 0;

        if (t instanceof HttpException) {
            HttpException httpe = HttpException.class.cast(t);
            responseCode = httpe.code();
        }

        callback.onError(responseCode);
    }

    @Override
    public void onResponse(Call<Response<LoginResponse>> call, retrofit2.Response<Response<LoginResponse>> createAccountResponse) {
        int responseCode = createAccountResponse.code();

        if (responseCode == 200 || responseCode == 201) {
            // Any provider other than facebook, null included, is logged as a Google sign-up.
            String eventName = "facebook".equals(provider) ? "sign_up_facebook" : "sign_up_google";

            FirebaseAnalytics.getInstance(AppContext.context).logEvent(eventName, new Bundle());
            // A fresh LoginCallback of the service handles the body, so the cookie, the user data
            // and the caller's callback follow the same path as a login.
            service.new LoginCallback(callback).onResponse(call, createAccountResponse);

        } else {
            // Cookies on a failed sign-up response are not stored, since LoginCallback is bypassed
            // on this branch.
            callback.onError(createAccountResponse.code());
        }
    }
}

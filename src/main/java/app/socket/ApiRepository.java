/*
 * Wraps each server call of ApiService as an RxJava Observable that subscribes on the io scheduler
 * and delivers on the Android main thread, and sends the session cookie from AppPreferences with
 * every request. Most methods only shape the request body first. For example, a favourite target
 * that equals the signed-in user is turned into null. reconfigure stores a new host and swaps
 * apiService, so only calls made after it reach the new host; Observables built earlier keep the
 * previous service. showErrorToast maps HTTP status codes to short user messages.
 */
package app.socket;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.BulkFavouriteRequest;
import com.lanlenex.oscar.model.remote.CreateCallRequest;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FavouriteRequest;
import com.lanlenex.oscar.model.remote.NotificationAckRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.Token;
import com.lanlenex.oscar.model.remote.TokenRequest;
import com.lanlenex.oscar.model.remote.UserAppsRequest;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.network.ApiService;
import com.lanlenex.silvertech.R;

import app.callbacks2.BooleanPreferenceWriter;
import app.callbacks2.PreferenceWriter;
import app.data.BroadcastHelper;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

public class ApiRepository {

    /**
     * Replaced by reconfigure; a reference copied out of this field keeps pointing at the previous
     * host.
     */
    public ApiService apiService;
    /**
     * Supplies the cookie sent with every request, the signed-in user id and the network
     * preferences that reconfigure writes.
     */
    public AppPreferences session;

    public ApiRepository(ApiService apiService, AppPreferences session) {
        this.apiService = apiService;
        this.session = session;
    }

    public Observable<ResponseBody> logout() {
        // The body carries this device's current Firebase instance-ID token, wrapped as a Token
        // inside a TokenRequest.
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        Token token = new Token();
        token.setId(firebaseToken);
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setToken(token);
        return applySchedulers(apiService.logout(session.getCookie(), tokenRequest));
    }

    public Observable<ResponseBody> addFavourite(String targetUserId, String oscarId) {
        // A target equal to the signed-in user becomes null, so a favourite for oneself is sent
        // with no target. With session user "u1", ("u1", "x") sends (null, "x") while ("u2", "x")
        // keeps "u2"; a null target stays null.
        targetUserId = (targetUserId != null && targetUserId.equals(session.getUserId()))
                ? null
                : targetUserId;
        FavouriteRequest request = new FavouriteRequest(targetUserId, oscarId);
        return applySchedulers(apiService.addFavourite(session.getCookie(), request));
    }

    public Observable<ResponseBody> removeFavourite(String targetUserId, String oscarId) {
        // Same self-to-null rule as addFavourite, so add and remove send matching targets.
        targetUserId = (targetUserId != null && targetUserId.equals(session.getUserId()))
                ? null
                : targetUserId;
        FavouriteRequest request = new FavouriteRequest(targetUserId, oscarId);
        return applySchedulers(apiService.removeFavourite(session.getCookie(), request));
    }

    public Observable<ResponseBody> setFavourites(String targetUserId, List<ContactItem> oscarIds) {
        // Same self-to-null rule; the resulting target goes into every item and into the bulk
        // wrapper.
        targetUserId = (targetUserId != null && targetUserId.equals(session.getUserId()))
                ? null
                : targetUserId;
        List<FavouriteRequest> requests = new ArrayList<>();
        // Builds one FavouriteRequest per contact, in list order. An empty list still sends a bulk
        // request with no items, and a null list throws NullPointerException here.
        for (ContactItem id : oscarIds) {
            requests.add(new FavouriteRequest(targetUserId, id));
        }
        BulkFavouriteRequest favouriteRequest = new BulkFavouriteRequest(targetUserId, requests);
        return applySchedulers(apiService.setFavourites(session.getCookie(), favouriteRequest));
    }

    public Observable<UserAppsResponse> setApps(String targetUserId, List<String> apps) {
        // Unlike the favourite methods, targetUserId is passed through unchanged, even when it is
        // the signed-in user.
        UserAppsRequest request = new UserAppsRequest(apps);
        return applySchedulers(apiService.setApps(session.getCookie(), targetUserId, request));
    }

    public Observable<Response<DataLoadResponse>> loadUserData(String userId) {
        return applySchedulers(apiService.loadUserData(session.getCookie(), userId));
    }

    public Observable<ResponseBody> acknowledgeNotifications(List<String> ids) {
        NotificationAckRequest request = new NotificationAckRequest(ids);
        return applySchedulers(apiService.acknowledgeNotification(session.getCookie(), request));
    }

    public final Observable<Response<Weather>> getWeather(String weather) {
        return applySchedulers(apiService.getWeather(session.getCookie(), weather));
    }

    public Observable<Response<CallResponse>> createCall(
            String name, List<String> userIds, boolean video, String url) {
        CreateCallRequest request = new CreateCallRequest(name, userIds, video, null);
        return applySchedulers(apiService.createCall(session.getCookie(), request));
    }

    public Observable<Response<CallResponse>> acceptCall(String id) {
        return applySchedulers(apiService.acceptCall(session.getCookie(), id));
    }

    public Observable<Response> rejectCall(String id) {
        return applySchedulers(apiService.rejectCall(session.getCookie(), id));
    }

    public Observable<ResponseBody> removeFriend(String id1, String id2) {
        return applySchedulers(apiService.friendRemove(session.getCookie(), id1, id2));
    }

    public Observable<ResponseBody> getPaymentToken(String commaSeparatedIds) {
        // Ids are lower-cased before sending, so "AB,cd" goes out as "ab,cd", and the token is
        // requested for the signed-in user.
        String lowerCaseIds = normalize(commaSeparatedIds);
        String userId = session.getUserId();
        return applySchedulers(apiService.getPaymentToken(session.getCookie(), userId, lowerCaseIds));
    }

    /**
     * Lower-cases with the default locale; null is returned as null rather than throwing.
     */
    public final String normalize(String value) {
        return value != null ? value.toLowerCase() : value;
    }

    /**
     * This method is used to retrofit the ApiService so that if user changes the URL, the
     * retrofit will be used to communicate with the new URL
     */
    public void reconfigure(ExecutorHolder executor, BroadcastHelper broadcast,
                            AppPreferences sharedPreferences, String hostUrl, boolean isUnsafe) {
        // Both values are written to the network preferences before the service is rebuilt, so
        // they remain stored even if createApiService throws, for instance when Retrofit rejects
        // the URL.
        BooleanPreferenceWriter.putBoolean2(session.networkPrefs, "unsafe_host", isUnsafe);
        PreferenceWriter.putString2(session.networkPrefs, "hostUrlPreference", hostUrl);
        // The sharedPreferences argument, not session, is handed to the new client's
        // SessionInterceptor.
        apiService = ApiServiceFactory.createApiService(executor, broadcast, sharedPreferences,
                hostUrl, isUnsafe);
    }

    /**
     * Each call does its network work on the io scheduler and delivers results on the main thread,
     * so subscribers can update views directly.
     */
    public final <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void showErrorToast(Context context, int errorCode) {
        // Without a context no toast can be built, so nothing is shown.
        if (context == null) {
            return;
        }
        // Each status code selects one message. 401 and 402 share a message, and any unlisted
        // code, for example 404, shows the unknown-error message.
        switch (errorCode) {
            case 400:
                Toast.makeText(context, R.string.cannot_find_user, Toast.LENGTH_SHORT).show();
                break;
            case 401:
            case 402:
                Toast.makeText(context, R.string.wrong_pass_name, Toast.LENGTH_SHORT).show();
                session.getUserId();
                break;
            case 403:
                Toast.makeText(context, R.string.senior_unauthorized, Toast.LENGTH_SHORT).show();
                break;
            case 409:
                Toast.makeText(context, R.string.request_exists, Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(context, R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }
}

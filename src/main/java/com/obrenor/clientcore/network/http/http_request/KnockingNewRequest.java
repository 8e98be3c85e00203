/*
 * Creates a knocking on the server and hands the KnockingCreateResponse to the listener. The
 * stored values are packed into a KnockingNewInfo body only at send time, together with this
 * request's client reference, so the body and the value send() returns carry the same id.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.request_info.KnockingNewInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * HTTP request to send knocking
 *
 */
public class KnockingNewRequest extends HttpRequest<KnockingCreateResponse> {

    private final String rtcId;
    private final String userName;
    private final String phoneNumber;
    /**
     * Held by reference, so changes the caller makes to the map before send() runs show up in the
     * body.
     */
    private final HashMap<String, Object> customData;

    private static final String TAG = KnockingNewRequest.class.getName();

    public KnockingNewRequest(String rtcId, String userName, String phoneNumber, HashMap<String, Object> customData, ICoreAPIActionListener<KnockingCreateResponse> listener) {
        super(listener);
        this.rtcId = rtcId;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.customData = customData;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "KnockingNewRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);
        // The fixed "app" value sits between the rtc id and the user name; getClientReference() is
        // the same UUID that send() returns below.
        KnockingNewInfo knockingNewInfo = new KnockingNewInfo(getClientReference(), rtcId, "app", userName, phoneNumber, customData);

        service.KnockingCreate(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), knockingNewInfo).enqueue(getDefaultCallBack());

        return getClientReference();
    }
}

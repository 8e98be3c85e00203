/*
 * Turns off push notifications for this device, and returns no result value. The device id is read
 * from the Android Context once, in the constructor, so the request keeps that id however late it
 * is sent. send enqueues the Retrofit call with the HeaderData credentials and that id, using the
 * base class's default callback, and returns the client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public class DisablePushNotificationsRequest extends HttpRequest<Void> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.DisablePushNotificationsRequest.class.getName();

    private final String deviceId;

    public DisablePushNotificationsRequest(Context context, ICoreAPIActionListener<Void> iNexmoActionListener) {
        super(iNexmoActionListener);
        this.deviceId = DeviceProperties.getDeviceId(context);
        Log.d(TAG, "DisablePushNotificationsRequest:" + "DisablePushNotificationsRequest() " + toString());
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("DisablePushNotificationsRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);

        // Besides the three header values, the device id is the only argument; no body object is
        // passed.
        service.disablePushNotifications(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                deviceId
        ).enqueue(getDefaultCallBack());

        return getClientReference();
    }

}

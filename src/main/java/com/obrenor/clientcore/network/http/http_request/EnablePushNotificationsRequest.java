/*
 * Sends this device's push token and device type to the server to turn on push notifications, and
 * returns no result value. The device id comes from the Context and the device type from
 * DeviceProperties; both are fixed when the request is built. send wraps the client reference,
 * token and type in a PushNotificationsInfo body, and enqueues the call for that device id with
 * the base class's default callback. It returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.PushNotificationsInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public class EnablePushNotificationsRequest extends HttpRequest<Void> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.EnablePushNotificationsRequest.class.getName();

    private final String deviceId;
    private final String deviceToken;
    /**
     * This initializer runs right after the super call and before the constructor body, so
     * deviceType is already set when the constructor logs.
     */
    private final String deviceType = DeviceProperties.getDeviceType();

    public EnablePushNotificationsRequest(String deviceToken, Context context, ICoreAPIActionListener<Void> iNexmoActionListener) {
        super(iNexmoActionListener);
        this.deviceId = DeviceProperties.getDeviceId(context);
        this.deviceToken = deviceToken;
        Log.d(TAG, "EnablePushNotificationsRequest:" + "EnablePushNotificationsRequest() " + toString());
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("EnablePushNotificationsRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);

        // The client reference put into the body is the same value that send returns.
        PushNotificationsInfo pushNotificationsInfo = new PushNotificationsInfo(getClientReference(), deviceToken, deviceType);
        service.enablePushNotifications(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                deviceId,
                pushNotificationsInfo
        ).enqueue(getDefaultCallBack());

        return getClientReference();
    }

}

/*
 * Adds a connection-state gate and request registration on top of SocketRouter. Typed requests are
 * sent only when the ISocketManager reports CONNECTED. Each such request is handed to the manager
 * before it is emitted, so an incoming reply can be matched to it. Responseless GeneralRequests
 * skip both steps and go straight to the router.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import com.obrenor.client.R;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

public class SocketSender {
    private final static String TAG = SocketSender.class.getName();

    private final ISocketManager socketManager;
    private final SocketRouter socketRouter;

    public SocketSender(ISocketManager socketManager) {
        this(socketManager, new SocketRouter());
        Log.d(TAG, "SocketSender:SocketSender()");
    }

    /**
     * The public constructor always supplies a fresh SocketRouter, so one sender owns one router.
     */
    private SocketSender(ISocketManager socketManager, SocketRouter socketRouter) {
        Log.d(TAG, "SocketSender:SocketSender() with socketRouter: " + socketRouter);
        this.socketManager = socketManager;
        this.socketRouter = socketRouter;
    }

    private boolean socketCanSendRequest() {
        // Uses the manager's tracked state, which comes from network callbacks, rather than asking
        // the socket directly.
        return this.socketManager.getConnectionState() == ENetworkState.CONNECTED;
    }

    public void clearData() {
        Log.d(TAG, "SocketSender:clearData()");
        this.socketRouter.clearData();
    }

    /**
     * SocketReceiver is passed where the router expects an ISocketReceiver, so it serves as both
     * the network-state and the event listener.
     */
    public EConnectionRequest connect(Context context, String sessionAPIURL, String sessionAPIPath, SocketReceiver socketReceiver) {
        Log.d(TAG, "SocketSender:connect() ");
        return socketRouter.connect(context, sessionAPIURL, sessionAPIPath, socketReceiver);
    }

    public <T> void sendRequest(Context context, CAPIRequest<T> requestProcessor) {
        Log.d(TAG, "SocketSender:sendRequest() requestProcessor: " + requestProcessor);
        if (!socketCanSendRequest()) {
            // A request with no listener fails silently here.
            if (requestProcessor.getRequest().getListener() != null) {
                requestProcessor.getRequest().getListener().onError(CoreConversationApiError.invalidNetworkState(context, 
                        context.getString(R.string.send_request_network_is_not_connected)));
            }
            return;
        }
        Request<ICoreAPIActionListener<T>, T> request = requestProcessor.getRequest();
        // Registering before emitting ensures a fast reply already finds its request in the
        // manager. If the router then finds the socket disconnected, the request is still
        // registered but its listener gets an error.
        this.socketManager.putRequest(requestProcessor);
        this.socketRouter.sendRequest(context, request);
    }

    public void shutdown() {
        Log.d(TAG, "SocketSender:shutdown()");
        this.socketRouter.shutdown();
    }

    /**
     * The context is not used; the router's own connected check decides the returned state.
     */
    public GeneralRequest.eRequestState sendRequest(Context context, GeneralRequest request) {
        Log.d(TAG, "SocketSender:sendRequest() request: " + request);
        return this.socketRouter.sendRequest(request);
    }
}

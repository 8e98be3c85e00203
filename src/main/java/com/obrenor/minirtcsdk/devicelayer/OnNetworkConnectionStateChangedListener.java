/*
 * Sits between NetworkReceiver and the SDK user. The receiver keeps a fixed reference to this
 * object, while the caller listener behind it can be swapped through setCallerNetworkListener.
 */
package com.obrenor.minirtcsdk.devicelayer;

/**
 * Forwards network connection status changes reported by NetworkReceiver to the caller's listener.
 */
public class OnNetworkConnectionStateChangedListener implements INetworkConnectionChangedStatusListener {
    private static final String TAG = OnNetworkConnectionStateChangedListener.class.getName();
    private INetworkConnectionChangedStatusListener callerNetworkListener;

    public OnNetworkConnectionStateChangedListener(INetworkConnectionChangedStatusListener callerNetworkListener) {
        this.callerNetworkListener = callerNetworkListener;
    }

    @Override
    public void OnNetworkConnectionStatusChanged(ENetworkState state) {
        String.format("OnNetworkConnectionStatusChanged state:%s", state);
        // A null caller, as the DeviceLayer constructor leaves it until setNetworkListener runs,
        // means the status change is simply dropped.
        if (callerNetworkListener != null) {
            callerNetworkListener.OnNetworkConnectionStatusChanged(state);
        }
    }

    public void setCallerNetworkListener(INetworkConnectionChangedStatusListener callerNetworkListener) {
        this.callerNetworkListener = callerNetworkListener;
    }
}

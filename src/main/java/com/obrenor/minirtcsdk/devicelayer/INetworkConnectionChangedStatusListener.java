package com.obrenor.minirtcsdk.devicelayer;

public interface INetworkConnectionChangedStatusListener {
    void OnNetworkConnectionStatusChanged(ENetworkState state);
}

package com.obrenor.minirtcsdk.devicelayer;

/** Connectivity as the device layer reports it; getValue is the code handed to the native layer. */
public enum ENetworkState {
    DISCONNECTED(0),
    CONNECTED(1);

    private final int value;

    ENetworkState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

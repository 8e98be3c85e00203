package com.obrenor.client;

public enum NexmoMediaState {
    ENABLE, DISABLE
}

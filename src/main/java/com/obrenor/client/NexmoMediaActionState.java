package com.obrenor.client;

public enum NexmoMediaActionState {
    ON, OFF
}

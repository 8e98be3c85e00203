package com.obrenor.client;

public enum NexmoTypingState {
    ON, OFF
}

package com.obrenor.client;

public enum NexmoMediaType {
    AUDIO, VIDEO
}

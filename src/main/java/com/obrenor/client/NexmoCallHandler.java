package com.obrenor.client;

/** Where a call's media is handled: in the app, or by the server (a phone call). */
public enum NexmoCallHandler {
    IN_APP, SERVER, UNKNOWN
}

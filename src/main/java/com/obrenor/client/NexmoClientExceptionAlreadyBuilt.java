package com.obrenor.client;

/** Thrown when a second NexmoClient is built; the first one stays in use. */
public class NexmoClientExceptionAlreadyBuilt extends Exception {
    public NexmoClientExceptionAlreadyBuilt() {
        super("NexmoClient was already built");
    }
}

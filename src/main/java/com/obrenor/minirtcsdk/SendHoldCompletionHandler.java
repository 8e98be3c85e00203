package com.obrenor.minirtcsdk;

/** Completion of a signalling request sent for the native media layer. */
public interface SendHoldCompletionHandler {
    void handle(boolean success, String data);
}

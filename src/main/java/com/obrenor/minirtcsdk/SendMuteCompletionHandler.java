package com.obrenor.minirtcsdk;

/** Completion of a signalling request sent for the native media layer. */
public interface SendMuteCompletionHandler {
    void handle(boolean success, String data);
}

package com.obrenor.minirtcsdk;

/** Completion of a signalling request sent for the native media layer. */
public interface SendOfferCompilationHandler {
    void handle(String sdpType, String sdp);
}

package com.obrenor.minirtcsdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native media device (libminirtc, not available here): under Robolectric, which
 * runs the other native methods of com.obrenor.minirtcsdk as no-ops, the device is created as a
 * media object with a non-zero handle, so the client's calls reach it and nothing is sent or played.
 */
@Implements(MRTCMedia.class)
public class ShadowMRTCMedia {
    @Implementation
    protected static Object nativeCreateRTCMedia(int logLevel, long loggerCallbackPointer, String[] configurations, boolean shouldLogStackTrace) {
        return new MRTCMediaNative(1);
    }
}

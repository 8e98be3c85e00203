package com.obrenor.minirtcsdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native media device (libminirtc, not available here): under Robolectric, which
 * runs the other native methods of com.obrenor.minirtcsdk as no-ops, the device is created as a
 * media object with its own non-zero handle, so the client's calls reach it and nothing is sent or
 * played. ShadowMRTCMediaNative finds the object by its handle to answer as the device does.
 */
@Implements(MRTCMedia.class)
public class ShadowMRTCMedia {
    static final Map<Long, MRTCMediaNative> devices = new ConcurrentHashMap<>();

    @Implementation
    protected static Object nativeCreateRTCMedia(int logLevel, long loggerCallbackPointer, String[] configurations, boolean shouldLogStackTrace) {
        long handle = devices.size() + 1;
        MRTCMediaNative device = new MRTCMediaNative(handle);
        devices.put(handle, device);
        return device;
    }
}

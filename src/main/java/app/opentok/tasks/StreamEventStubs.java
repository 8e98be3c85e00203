/*
 * Provides two static handlers that take a stream listener and a subscriber and do nothing, so
 * calling either has no effect on its arguments.
 */
package app.opentok.tasks;

import com.opentok.android.SubscriberKit;

public final class StreamEventStubs {

    public static void handleAudioDisabled(SubscriberKit.StreamListener listener, SubscriberKit si) {
        // no-op
    }

    public static void handleAudioEnabled(SubscriberKit.StreamListener listener, SubscriberKit si) {
        // no-op
    }
}

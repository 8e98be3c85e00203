// Stands in for the Amazon Chime SDK's default event analytics controller: events go to the Android log.
package com.amazonaws.services.chime.sdk.meetings.analytics;

import android.util.Log;

import java.util.Map;

public class DefaultEventAnalyticsController implements EventAnalyticsController {
    public DefaultEventAnalyticsController(Object unused, int defaultsMask) {
    }

    @Override
    public void publishEvent(String name, Map<String, Object> attributes) { Log.i("ChimeEvents", name + (attributes == null ? "" : " " + attributes)); }
}

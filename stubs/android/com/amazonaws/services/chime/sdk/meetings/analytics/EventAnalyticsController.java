// Stands in for the Amazon Chime SDK's EventAnalyticsController.
package com.amazonaws.services.chime.sdk.meetings.analytics;

import java.util.Map;

public interface EventAnalyticsController {
    void publishEvent(String name, Map<String, Object> attributes);
}

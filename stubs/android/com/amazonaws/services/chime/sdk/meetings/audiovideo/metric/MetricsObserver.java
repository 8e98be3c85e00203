// Stands in for the Amazon Chime SDK's MetricsObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric;

import java.util.Map;

public interface MetricsObserver {
    void onMetricsReceive(Map<ObservableMetric, ?> metrics);
}

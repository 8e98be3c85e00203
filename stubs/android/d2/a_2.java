// Stands in for the Amazon Chime SDK's MetricsObserver under its renamed name.
package d2;

import java.util.Map;

public interface a_2 {
    void onMetricsReceived(Map<metric.MetricType, ?> metrics);
}

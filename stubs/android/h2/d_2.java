// Stands in for the Amazon Chime SDK's EventAnalyticsController under its renamed name.
package h2;

import java.util.Map;

public interface d_2 {
    void publishEvent(String name, Map<String, Object> attributes);
}

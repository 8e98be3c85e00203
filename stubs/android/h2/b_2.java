// Stands in for the Amazon Chime SDK's default event analytics controller under its renamed name: events go to the Android log.
package h2;

import android.util.Log;

import java.util.Map;

public class b_2 implements d_2 {
    public b_2(Object unused, int defaultsMask) {
    }

    @Override
    public void publishEvent(String name, Map<String, Object> attributes) { Log.i("ChimeEvents", name + (attributes == null ? "" : " " + attributes)); }
}

/*
 * Mutable record for one named screen-time span with a category, a parameter map and a label
 * formed by prefixing the name with a fixed string.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public final class ScreenTimeSpan {
    public final long startNanos;
    public final String name;
    public final String category;
    public final Map<String, String> params;
    public final String label;
    public boolean ended;
    public long accumulatedTime;
    public long lastResumeTime;

    public ScreenTimeSpan(String name, String category) {
        // String.concat throws NullPointerException for a null name, so construction fails on
        // null.
        this.label = "Flurry.ScreenTime: ".concat(name);
        this.name = name;
        this.category = category;
        // nanoTime gives only an interval base, not wall-clock time; ended, accumulatedTime and
        // lastResumeTime start at false and zero.
        this.startNanos = System.nanoTime();
        this.params = new HashMap<>();
        this.ended = false;
        this.accumulatedTime = 0;
        this.lastResumeTime = 0;
    }
}

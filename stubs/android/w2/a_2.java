// Stands in for the Amazon Chime SDK's ConsoleLogger under its renamed name: logs at or above its level to the Android log.
package w2;

import android.util.Log;

public class a_2 {
    private final b_2 level;

    public a_2(b_2 level) { this.level = level; }

    public void log(b_2 at, String tag, String message) {
        if (at.ordinal() < level.ordinal() || at == b_2.OFF) return;
        Log.println(Math.min(Log.ERROR, Log.VERBOSE + at.ordinal()), tag, message);
    }
}

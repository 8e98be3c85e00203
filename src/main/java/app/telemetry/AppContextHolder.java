/*
 * Holds one static Android Context that any code can read or assign.
 */
package app.telemetry;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;
}

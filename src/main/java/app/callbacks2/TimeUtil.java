/*
 * Returns the current wall-clock time in milliseconds since the epoch, read from a fresh Date.
 */
package app.callbacks2;

import java.util.Date;

public final class TimeUtil {
  public static long now() {
    return new Date().getTime();
  }
}

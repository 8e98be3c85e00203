/*
 * Logs the message and arguments through logger.d, then returns a new i_2; the logger must not be
 * null.
 */
package playcore;

import com.google.android.play.core.internal.ag_2;
import com.google.android.play.core.tasks.i_2;

public final class PlayCoreTasks {
    public static i_2 createTask(ag_2 logger, String message, Object[] args) {
        logger.d(message, args);
        return new i_2();
    }
}

/*
 * Installs a process-wide uncaught-exception handler that passes each crash first to the handlers
 * registered in a weak-keyed map, then to whatever default handler existed before. Field
 * initializers run before the constructor body, so defaultHandler captures the earlier default
 * before the constructor replaces it with CrashHandler.
 */
package app.telemetry;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashReporter {
    public CrashReporter() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler((byte) 0));
    }

    public static CrashReporter instance;
    public final Map<Thread.UncaughtExceptionHandler, Void> handlers =
            new WeakHashMap<>();
    public final Thread.UncaughtExceptionHandler defaultHandler =
            Thread.getDefaultUncaughtExceptionHandler();

    // Forwards an uncaught exception to every registered handler, then to the previous default handler
    public final class CrashHandler implements Thread.UncaughtExceptionHandler {
        public CrashHandler(byte b) {
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable th) {
            Set<Thread.UncaughtExceptionHandler> registered;
            synchronized (handlers) {
                // The keys are copied under the map's lock, so handlers run outside it and
                // concurrent registration cannot break the loop.
                registered = new HashSet<>(handlers.keySet());
            }
            for (Thread.UncaughtExceptionHandler handler : registered) {
                try {
                    // A handler that throws is swallowed, so the remaining handlers and the
                    // earlier default still run.
                    handler.uncaughtException(thread, th);
                } catch (Throwable ignored) {
                }
            }
            Thread.UncaughtExceptionHandler defaultHandler =
                    CrashReporter.this.defaultHandler;
            // This is null when no default handler was set before construction.
            if (null != defaultHandler) {
                try {
                    defaultHandler.uncaughtException(thread, th);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}

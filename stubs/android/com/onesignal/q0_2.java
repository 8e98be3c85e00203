// Stands in for the OneSignal push SDK under its renamed name (not used here: no push service can be had). It keeps the
// init settings and the tasks queued before init, and has no server to read tags from.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class q0_2 {
    /** The builder passed to init. */
    public static e_2 C;
    /** The application context, set by init. */
    public static Context c;
    /** The handler waiting for the tags. */
    public static i_2 m;
    public static String appId;
    public static String senderId;
    private static final List<Runnable> PENDING = new ArrayList<>();

    /** Whether a call must wait for the user's privacy consent; this app asks for none. */
    public static boolean E(String methodName) { return false; }

    /** Whether a task must go through the queue: init not done yet, or tasks still waiting. */
    public static synchronized boolean F() { return c == null || !PENDING.isEmpty(); }

    /** Logs at a OneSignal level (1 fatal, 2 error, 3 warn, 4 info, 5 debug, 6 verbose). */
    public static void a(int level, String message, Throwable throwable) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, 8 - level)), "OneSignal", message + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
    }

    /** Queues a task until init. */
    public static synchronized void e(Runnable task) { PENDING.add(task); }

    /** Init: records the app and sender ids and runs the queued tasks. */
    public static void s(Context context, String googleProjectNumber, String oneSignalAppId, Object notificationOpenedHandler, Object notificationReceivedHandler) {
        List<Runnable> tasks;
        synchronized (q0_2.class) {
            c = context;
            senderId = googleProjectNumber;
            appId = oneSignalAppId;
            tasks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Runnable task : tasks) task.run();
    }

    /** The init builder: a = context, b and c = the notification handlers, d and e = display settings. */
    public static class e_2 {
        public Context a;
        public Object b;
        public Object c;
        public boolean d;
        public int e;

        public e_2(Context context, Object unused) { this.a = context; }
    }

    /** A task waiting for init. */
    public static class o_2 implements Runnable {
        private final Runnable task;

        public o_2(Runnable task) { this.task = task; }

        @Override
        public void run() { task.run(); }
    }

    /** The tags handler. */
    public interface i_2 {
    }
}

// Stands in for the OneSignal push SDK's OneSignal (not used here: no push service can be had). It keeps the
// init settings and the tasks queued before init, and has no server to read the user's ids from.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {
    /** The builder passed to init. */
    public static Builder mInitBuilder;
    /** The application context, set by init. */
    public static Context appContext;
    /** The handler waiting for the user's ids. */
    public static IdsAvailableHandler idsAvailableHandler;
    public static String appId;
    public static String mGoogleProjectNumber;
    private static final List<Runnable> taskQueueWaitingForInit = new ArrayList<>();

    /** The log levels, from none to verbose. */
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    /** Whether a call must wait for the user's privacy consent; this app asks for none. */
    public static boolean shouldLogUserPrivacyConsentErrorMessageForMethodName(String methodName) { return false; }

    /** Whether a task must go through the queue: init not done yet, or tasks still waiting. */
    public static synchronized boolean shouldRunTaskThroughQueue() { return appContext == null || !taskQueueWaitingForInit.isEmpty(); }

    /** Logs at a OneSignal level, as Android's log priority of that name. */
    public static void Log(LOG_LEVEL level, String message, Throwable throwable) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, 8 - level.ordinal())), "OneSignal", message + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
    }

    /** Queues a task until init. */
    public static synchronized void addTaskToQueue(PendingTaskRunnable task) { taskQueueWaitingForInit.add(task); }

    /** The init builder for a context. */
    public static Builder startInit(Context context) { return new Builder(context); }

    /** Init: records the app and sender ids and runs the queued tasks. */
    public static void init(Context context, String googleProjectNumber, String oneSignalAppId, NotificationOpenedHandler notificationOpenedHandler, NotificationReceivedHandler notificationReceivedHandler) {
        List<Runnable> tasks;
        synchronized (OneSignal.class) {
            appContext = context;
            mGoogleProjectNumber = googleProjectNumber;
            appId = oneSignalAppId;
            tasks = new ArrayList<>(taskQueueWaitingForInit);
            taskQueueWaitingForInit.clear();
        }
        for (Runnable task : tasks) task.run();
    }

    /** The init builder: mContext, the notification handlers, and d and e = display settings. */
    public static class Builder {
        public Context mContext;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        public boolean d;
        public int e;

        private Builder(Context context) { this.mContext = context; }
    }

    /** A task waiting for init. */
    public static class PendingTaskRunnable implements Runnable {
        private final Runnable task;

        public PendingTaskRunnable(Runnable task) { this.task = task; }

        @Override
        public void run() { task.run(); }
    }

    /** The ids handler. */
    public interface IdsAvailableHandler {
    }

    /** The handler of an opened notification. */
    public interface NotificationOpenedHandler {
    }

    /** The handler of a received notification. */
    public interface NotificationReceivedHandler {
    }
}

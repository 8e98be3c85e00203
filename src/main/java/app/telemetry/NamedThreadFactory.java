/*
 * ThreadFactory that puts every thread it makes into one ThreadGroup named after the tag and sets
 * it to priority 1, the lowest Java thread priority.
 */
package app.telemetry;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;

    public final int priority;

    public NamedThreadFactory(String tag) {
        group = new ThreadGroup(tag);
        priority = 1;
    }

    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(group, runnable);
        // Names join the group name and the thread id, so tag worker with id 42 gives worker:42.
        thread.setName(group.getName() + ":" + thread.getId());
        thread.setPriority(priority);
        return thread;
    }
}

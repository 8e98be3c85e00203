package app.callbacks2;

/**
 * The table-observer state DispatchRunnable kind 0 resets: whether the tracker is set up, and per
 * table whether its trigger is on and whether the triggers must be synced again.
 */
public class CallRouter {
    public boolean initialized;
    public StateTracker stateTracker;

    public static class StateTracker {
        public boolean[] states;
        public boolean needsSync;
    }
}

/*
 * A timer task that only hands its work to the default executor, so each tick returns at once and
 * the work runs off the timer thread.
 */
package app.call;

import app.callbacks2.DispatchRunnable;

import java.util.TimerTask;

public class PingTask extends TimerTask {
    public final HeartbeatTimer owner;

    public PingTask(HeartbeatTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.executors.defaultExecutor.execute(new DispatchRunnable(this));
    }
}

/*
 * A timer task that does no work on the timer thread. Each tick posts a DispatchRunnable wrapping
 * this task to the default executor held by the shared ScheduleState.
 */
package app.call;

import java.util.TimerTask;

import app.callbacks2.DispatchRunnable;

public class ScheduledRefreshTask extends TimerTask {
  public final ScheduleState state;

  public ScheduledRefreshTask(final ScheduleState scheduledSessionRefresh) {
    this.state = scheduledSessionRefresh;
  }

  @Override
  public void run() {
    state.executors.defaultExecutor.execute(new DispatchRunnable(this));
  }
}

package app.call;

import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import app.executor.ExecutorHolder;
import app.calls2.CallParticipantHolder;
import app.core.event.EventLiveData;

/**
 * State shared by scheduled refreshes. Only executors is set at construction; connectedState
 * starts empty and the rest start null.
 */
public class ScheduleState {
  public Timer timer;
  public TimerTask timerTask;
  public Collection<CallParticipantHolder> participants;
  public EventLiveData<Boolean> connectedState = new EventLiveData<>();
  public ExecutorHolder executors;

   public ScheduleState(final ExecutorHolder executors) {
    this.executors = executors;
  }

  /** Cancels the task and the timer; a new Timer and task are needed to schedule again. */
  public void stop() {
    if (timerTask != null) timerTask.cancel();
    if (timer != null) timer.cancel();
  }
}

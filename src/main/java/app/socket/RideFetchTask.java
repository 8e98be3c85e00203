/*
 * With kind 0, the payload is parsed as a RideResponse on the thread running this task. The work
 * against RideStore for that ride's id is then moved onto the disk executor. It travels in a
 * BoundTask together with a ResultDispatcher built from the handler, the ride and the application
 * object. Any other kind hands the payload to PushHandler.handleFavourite with true.
 */
package app.socket;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.network.PushHandler;

import app.callbacks.ResultDispatcher;
import app.callbacks2.BoundTask;
import app.core.AppContext;
import app.data.BackgroundTask;
import app.data.RideStore;
import app.executor.ExecutorHolder;
import app.json.JsonParser;

/**
 * Handles a push payload, either as a ride update or as a favourite update, chosen by kind.
 */
public final class RideFetchTask implements Runnable
{

  public final PushHandler owner;
  public final String payload;
  public final int kind;
  @Override
  public final void run() {
    switch (kind) {
      case 0:
        handleRide(owner,payload);
        return;
      default:
        owner.handleFavourite(payload,true);
        return;
    }
  }

  public RideFetchTask(PushHandler owner, String str, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = str;
  }

  private void handleRide(PushHandler pushHandler, String str) {
    Response response = JsonParser.parseResponse(str, RideResponse.class);
        // A null response or null data ends the task without doing any work.
        if (response != null && response.getData() != null) {
            OscarApplication application = AppContext.application;
            Ride ride = ((RideResponse) response.getData()).getRide();
            RideStore friendStore = pushHandler.friendStore;
            String id = ride.getId();
            ResultDispatcher dispatcher = new ResultDispatcher(pushHandler, ride, application);
            ExecutorHolder executor = friendStore.executor;
            BackgroundTask task = new BackgroundTask(friendStore, id);
            // The executor, the ride-id task and the dispatcher are bound together and submitted
            // to the disk executor.
            executor.diskExecutor.execute(new BoundTask(executor, task, dispatcher));
        }
  }
}

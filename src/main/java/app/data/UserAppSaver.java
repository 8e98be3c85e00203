/*
 * Queues a user's app list for saving on executor.diskExecutor. saveApps hands this saver, the
 * user id and the list to a BoundTask and returns at once.
 */
package app.data;

import app.callbacks2.BoundTask;
import app.dao.UserToAppsDao;
import app.executor.ExecutorHolder;
import com.lanlenex.oscar.model.UserApp;

import java.util.List;

public class UserAppSaver {

    public UserToAppsDao store;
    public ExecutorHolder executor;

    public UserAppSaver(UserToAppsDao store, ExecutorHolder executor) {
        this.store = store;
        this.executor = executor;
    }


    public void saveApps(List<UserApp> applist, String id) {

        executor.diskExecutor.execute(new BoundTask(this, id, applist));
    }


}

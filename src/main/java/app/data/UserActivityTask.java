/*
 * Runnable that inserts its activities into the parser's UserActivityDao in a single call.
 * UserActivityParser queues it on executor.diskExecutor with kind 0, and every kind does the same
 * insert.
 */
package app.data;

import com.lanlenex.oscar.db.model.UserActivity;

import java.util.List;

public final class UserActivityTask implements Runnable {
    public final UserActivityParser parser;
    public final List<?> activities;
    public final int kind;

    public UserActivityTask(UserActivityParser store, List<UserActivity> activities, int kind) {
        this.kind = kind;
        this.parser = store;
        this.activities = activities;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final UserActivityParser storeParser = this.parser;
                final List<?> activityList = this.activities;
                // The list is copied into a UserActivity array for the store's insert.
                storeParser.store.insert(activityList.toArray(new UserActivity[0]));
                return;
            default:
                UserActivityParser store = this.parser;
                List<?> list = this.activities;
                store.store.insert(list.toArray(new UserActivity[0]));
        }
    }
}

/*
 * Runnable that changes one app in a user's UserToApps record: kind 0 calls removeApp and any
 * other kind calls updateApp. Both read the record by user id, change it and insert it back
 * through the saver's store.
 */
package app.data;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;

import java.util.Objects;

public final class UserAppTask implements Runnable {
    public final UserAppSaver saver;
    public final String userId;
    public final UserApp app;
    public final int kind;

    public UserAppTask(UserAppSaver store, String userId, UserApp app, int kind) {
        this.kind = kind;
        this.saver = store;
        this.userId = userId;
        this.app = app;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final UserAppSaver userAppSaver = this.saver;
                final String id0 = this.userId;
                final UserApp userApp0 = this.app;
                // Sits outside the try, so a null saver throws instead of being printed.
                Objects.requireNonNull(userAppSaver);
                // Reads the record, changes it and writes it back through the store. Any failure
                // is printed and the insert is skipped, so nothing is written. That includes a null
                // record from getByUserId.
                try {
                    UserToApps userToApps0 = userAppSaver.store.getByUserId(id0);
                    userToApps0.removeApp(userApp0);
                    userAppSaver.store.insert(userToApps0);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            // Same read, change and insert as kind 0, but with updateApp. A failure, including a
            // null record, is printed and nothing is written.
            default:
                final UserAppSaver userAppSaver1 = this.saver;
                final String id1 = this.userId;
                final UserApp userApp1 = this.app;
                Objects.requireNonNull(userAppSaver1);
                try {
                    UserToApps userToApps1 = userAppSaver1.store.getByUserId(id1);
                    userToApps1.updateApp(userApp1);
                    userAppSaver1.store.insert(userToApps1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

        }
    }
}

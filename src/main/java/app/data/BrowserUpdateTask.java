/*
 * Writes a new browser list into a stored user's settings on whatever thread runs it: type 0
 * replaces the bookmarks and any other type replaces the history. Both paths load the user by ID
 * from userDao, change the Settings object in place, set it back on the user and write the row
 * with userDao.update. A missing user ends the task without a write.
 */
package app.data;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;

import java.util.List;

public final class BrowserUpdateTask implements Runnable {
    public final int type;
    public final UserRepository userRepo;
    public final String userId;
    /**
     * The new list, passed to the setter as given, so it replaces the old bookmarks or history
     * rather than being merged with them.
     */
    public final List items;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                UserRepository userRepo = this.userRepo;
                String id = this.userId;
                List bookmarks = this.items;
                FullUser user = userRepo.userDao.getById(id);
                // Like the history branch, this branch skips users without a settings object.
                if (user != null && user.getSettingsObject() != null) {
                    Settings settingsObject = user.getSettingsObject();
                    settingsObject.getBrowser().setBookmarks(bookmarks);
                    user.setSettingsObject(settingsObject);
                    userRepo.userDao.update(user);
                    return;
                }
                return;
            default:
                UserRepository historyRepo = this.userRepo;
                String historyUserId = this.userId;
                List history = this.items;
                FullUser historyUser = historyRepo.userDao.getById(historyUserId);
                if (historyUser != null && historyUser.getSettingsObject() != null) {
                    Settings historySettings = historyUser.getSettingsObject();
                    historySettings.getBrowser().setHistory(history);
                    historyUser.setSettingsObject(historySettings);
                    historyRepo.userDao.update(historyUser);
                    return;
                }
                return;
        }
    }

    /**
     * type picks the list: 0 for bookmarks, any other value for history.
     */
    public BrowserUpdateTask(UserRepository userRepository, String userId, List items, int type) {
        this.type = type;
        this.userRepo = userRepository;
        this.userId = userId;
        this.items = items;
    }
}

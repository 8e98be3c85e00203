/*
 * Runs one of two user-table edits chosen by type. Type 0 sets the news page in a stored user's
 * settings and saves it through UserRepository.mergeUser. Any other type removes one friend link
 * and deletes the friend's user row once findEntryById finds no entry for it.
 */
package app.data;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;

public final class SettingsUpdateTask implements Runnable {
    public final int type;
    public final UserRepository userRepo;
    public final String userId;
    /**
     * Holds the news page for type 0 and the friend's user ID for other types.
     */
    public final String newsPage;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                UserRepository userRepo = this.userRepo;
                String id = this.userId;
                String page = this.newsPage;
                FullUser user = userRepo.userDao.getById(id);
                if (user != null) {
                    Settings settingsObject = user.getSettingsObject();
                    settingsObject.setNewsPage(page);
                    user.setSettingsObject(settingsObject);
                    // The user was just loaded, so the stored-row lookup inside mergeUser finds a
                    // row.
                    userRepo.mergeUser(user, null, false);
                    return;
                }
                return;
            default:
                UserRepository friendRepo = this.userRepo;
                String ownerId = this.userId;
                String contactId = this.newsPage;
                friendRepo.friendDao.deleteContact(ownerId, contactId);
                // The user row is deleted only when findEntryById finds no entry for this contact
                // ID.
                if (friendRepo.friendDao.findEntryById(contactId) == null) {
                    friendRepo.userDao.delete(contactId);
                    return;
                }
                return;
        }
    }

    public SettingsUpdateTask(UserRepository userRepository, String userId, String value, int type) {
        this.type = type;
        this.userRepo = userRepository;
        this.userId = userId;
        this.newsPage = value;
    }
}

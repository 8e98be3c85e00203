/*
 * Writes the notify flag for the given ID through the group chat DAO held by GroupChatSaver; it
 * reads nothing and returns nothing.
 */
package app.data;

public final class StatusUpdateTask implements Runnable {
    public final GroupChatSaver repository;
    public final String userId;
    public final boolean notify;

    public StatusUpdateTask(GroupChatSaver groupChatRepository, String userId, boolean status) {
        this.repository = groupChatRepository;
        this.userId = userId;
        this.notify = status;
    }

    @Override
    public final void run() {
        repository.groupChatDao.updateNotify(userId, notify);
    }
}

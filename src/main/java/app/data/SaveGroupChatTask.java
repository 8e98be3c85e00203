package app.data;

/** Stores whether a group chat's messages are fully loaded, on the executor that runs it. */
public final class SaveGroupChatTask implements Runnable {
    public final GroupChatSaver repository;
    public final String chatId;
    public final boolean fullyLoaded;

    public SaveGroupChatTask(GroupChatSaver repository, String chatId, boolean fullyLoaded) {
        this.repository = repository;
        this.chatId = chatId;
        this.fullyLoaded = fullyLoaded;
    }

    @Override
    public void run() {
        repository.groupChatDao.updateNotify(chatId, fullyLoaded);
    }
}

package app.data;

/**
 * A write on one stored chat message, run on the chat store's executor. Mode 0 (the one used)
 * marks the message seen by the current user.
 */
public final class ChatTask implements Runnable {
    public final ChatMessageSync repository;
    public final String messageId;
    public final int mode;

    public ChatTask(ChatMessageSync repository, String messageId, int mode) {
        this.repository = repository;
        this.messageId = messageId;
        this.mode = mode;
    }

    @Override
    public void run() {
        repository.markMessageSeen(messageId);
    }
}

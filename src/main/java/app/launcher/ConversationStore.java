package app.launcher;

import app.dao.ConversationDao;
import app.executor.ExecutorHolder;

/** The chat conversations of the database, with the executor their reads and writes run on. */
public class ConversationStore {
    public final ExecutorHolder executor;
    public final ConversationDao dao;

    public ConversationStore(ExecutorHolder executor, ConversationDao dao) {
        this.executor = executor;
        this.dao = dao;
    }
}

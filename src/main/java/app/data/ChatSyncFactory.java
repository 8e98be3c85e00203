/*
 * Holds the executor, API repository, user repository and contact DAO that DependencyProvider2
 * kind 0 passes in; it has no behaviour of its own.
 */
package app.data;

import app.dao.ContactDao;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;

public class ChatSyncFactory {
    public ExecutorHolder executor;
    public ApiRepository api;
    public UserRepository store;
    public ContactDao sessionStore;

    public ChatSyncFactory(ExecutorHolder executor, ApiRepository api, UserRepository store, ContactDao sessionStore) {
        this.executor = executor;
        this.api = api;
        this.store = store;
        this.sessionStore = sessionStore;
    }
}

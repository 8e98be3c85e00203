package app.launcher;

import app.socket.ApiRepository;

/** Keeps the stored project configuration in step with the server's. */
public class ProjectSyncManager {
    public final ProjectConfigStore store;
    public final ApiRepository api;

    public ProjectSyncManager(ProjectConfigStore store, ApiRepository api) {
        this.store = store;
        this.api = api;
    }
}

package app.data;

import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.launcher.PreferenceStore;

/**
 * Holder built by DependencyProvider2 kind 1. completedCount and progressCount start at 0; the
 * chat import tasks (app/ui/DeferredTask) reset and count them.
 */
public class ChatSyncWiring {
    public ChatMessageSync chatSync;
    public ExecutorHolder executor;
    public PreferenceStore repository;
    public AppPreferences preferences;

    public int completedCount, progressCount;


    public ChatSyncWiring(ChatMessageSync chatSync, ExecutorHolder executor, PreferenceStore repository, AppPreferences preferences) {
        this.chatSync = chatSync;
        this.executor = executor;
        this.repository = repository;
        this.preferences = preferences;
    }


}

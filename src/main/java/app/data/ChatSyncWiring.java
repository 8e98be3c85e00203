package app.data;

import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.launcher.PreferenceStore;

/**
 * Holder built by DependencyProvider2 kind 1. unreadCount and pendingCount start at 0, and nothing
 * here updates them.
 */
public class ChatSyncWiring {
    public ChatMessageSync chatSync;
    public ExecutorHolder executor;
    public PreferenceStore repository;
    public AppPreferences preferences;

    public int unreadCount, pendingCount;


    public ChatSyncWiring(ChatMessageSync chatSync, ExecutorHolder executor, PreferenceStore repository, AppPreferences preferences) {
        this.chatSync = chatSync;
        this.executor = executor;
        this.repository = repository;
        this.preferences = preferences;
    }


}

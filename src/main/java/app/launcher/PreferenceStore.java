package app.launcher;

import android.content.Context;

import com.lanlenex.oscar.db.model.ChatItem;

import app.executor.ExecutorHolder;

/**
 * The chat-picture store as the chat sync classes take it (ChatMessageSync, ChatSyncWiring);
 * ChatImageRepository is it.
 */
public interface PreferenceStore {
    /** Saves the item's picture; onSaved gets the saved path, onFailed the error. */
    void process(Context context, ChatItem item, ExecutorHolder.ResultCallback onSaved, ExecutorHolder.ResultCallback onFailed);
}

package app.ui;

import java.util.List;

import app.data.ChatSyncWiring;
import app.executor.ExecutorHolder;
import app.ui2.ActionCallback;

/**
 * The failure side of one chat picture in a sync (app.events.DeferredTask kind 1): the picture
 * still counts as handled, with no saved path, so the sync finishes when every item is done.
 */
public final class FailureCallback implements ExecutorHolder.ResultCallback {
    public final ActionCallback counter;

    public FailureCallback(ChatSyncWiring sync, androidx.lifecycle.MutableLiveData progress, List items, Runnable onDone) {
        this.counter = new ActionCallback(sync, progress, items, onDone);
    }

    @Override
    public void onResult(Object error) {
        counter.onResult(null);
    }
}

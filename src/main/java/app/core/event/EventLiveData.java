package app.core.event;

import androidx.lifecycle.MutableLiveData;

import app.data.SwitchTask;
import app.executor.ExecutorHolder;
import app.executor.HandlerExecutor;

import java.util.concurrent.Executor;

public class EventLiveData<T> extends MutableLiveData<Event<T>> {

    public static final int INITIAL_VERSION = 0;

    /**
     * The value is handed to a SwitchTask on the handler executor instead of being set directly.
     * The cast requires HANDLER_EXECUTOR to be a HandlerExecutor.
     */
    public void postValueAsync(T content) {
        Executor executor = ExecutorHolder.HANDLER_EXECUTOR;
        ((HandlerExecutor) executor).execute(new SwitchTask(this, content));
    }

    /** Sets the value at once, wrapped in a new event: the main-thread sibling of postValueAsync. */
    public void n(T content) {
        setValue(new Event<>(content));
    }

    /** Posts the value, wrapped in a new event, from any thread. */
    public void post(T content) {
        postValue(new Event<>(content));
    }
}

/*
 * Base for assistant request handlers: keeps the user's name, the status logger, the line writer
 * and a loading flag, and declares execute, which turns texts or an event into a LiveData that
 * later receives the resolved command.
 */
package assistant;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.assistant2.AssistantController;
import app.core.event.EventLiveData;

import java.util.List;

public abstract class CommandRequestBase {
    public AssistantController.LineWriter commandCallback;
    public AssistantController.DialogLogger statusCallback;
    public EventLiveData<Boolean> loading;
    public String name;

    /**
     * The token argument is accepted but not stored.
     */
    public CommandRequestBase(String token, String name, AssistantController.DialogLogger callback, AssistantController.LineWriter commandCallback, EventLiveData<Boolean> loading) {
        this.name = name;
        this.statusCallback = callback;
        this.commandCallback = commandCallback;
        this.loading = loading;
    }

    /**
     * Status messages are dropped when no logger was given.
     */
    public void reportStatus(String status) {
        if (statusCallback != null) {
            statusCallback.log(status);
        }
    }

    public abstract LiveData<AssistantCommand> execute(Context context, List<String> texts, String event);
}

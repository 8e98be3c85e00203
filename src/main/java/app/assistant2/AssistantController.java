/*
 * Base class for a voice assistant controller that subclasses finish with startListening,
 * stopListening, cancel and handleResponse. The constructor gets the executor, session repository,
 * preferences and project config store from the application's AppComponent and reads the language
 * and stored first name. startDialog and endDialog bracket one exchange: they switch the listening
 * flag, which posts rising and falling edges to LiveData. When the project config enables
 * assistant recording, they also keep an AssistantDialog that addLine fills and endDialog uploads.
 * DialogLogger and LineWriter hand text to the io executor for the log and assistant screens.
 */
package app.assistant2;

import androidx.navigation.NavController;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.assistant.AssistantDialog;

import app.assistant.Waveform;
import app.callbacks2.BoundTask;
import app.callbacks2.ResultHandler;
import app.core.event.EventLiveData;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.ui.MultiCallback;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.opentok.tasks.DispatchTask;
import app.socket.ApiRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class AssistantController {

    public final BaseActivity activity;
    public ExecutorHolder executor;
    public ProjectConfigStore user;
    public String firstName;
    public ApiRepository dialogRepository;
    public AppPreferences settings;
    public String language;
    /**
     * Current controller; release reads it and then clears it.
     */
    public static AssistantController instance;
    public boolean wasListening;
    public boolean listening;
    public boolean stopRequested;
    public boolean speechStarted;
    public AssistantDialog dialog;
    public final NavController navController;
    public EventLiveData<Boolean> listeningState = new EventLiveData<>();
    public EventLiveData<Boolean> speechEnded = new EventLiveData<>();
    public final EventLiveData<Boolean> speaking = new EventLiveData<>();
    public final EventLiveData<Boolean> processing = new EventLiveData<>();
    public final EventLiveData<Waveform> commandResult = new EventLiveData<>();
    public final DialogLogger logger;

    public final LineWriter lineWriter;

    public AssistantController(BaseActivity baseActivity) {
        activity = baseActivity;
        navController = baseActivity.getNavController();
        logger = new DialogLogger();
        lineWriter = new LineWriter();
        // Assumes the application is an OscarApplication whose appComponent is an AppComponent,
        // otherwise the cast throws.
        AppComponent appComponent = (AppComponent) ((OscarApplication) baseActivity.getApplication()).appComponent;
        executor = appComponent.dispatcherProvider.get();
        dialogRepository = appComponent.sessionProvider.get();
        settings = appComponent.preferencesProvider.get();
        user = appComponent.pageProvider.get();
        language = settings.getLanguage2();
        logger.log("Assistant language: " + language);
        // Defaults to an empty string when no first name is stored.
        firstName = settings.userPrefs.getString("first", "");
    }

    public static void release() {
        if (instance != null) {
            // stopListening runs only when a stop was requested, but cancel always runs; clearing
            // instance makes a second release do nothing.
            if (instance.stopRequested) instance.stopListening();
            instance.cancel();
            instance = null;
        }
    }

    /**
     * A dialog is created only when recording is enabled; otherwise dialog keeps its old value,
     * which is null after endDialog, and addLine drops lines.
     */
    public void startDialog(@AssistantDialog.Trigger String trigger, boolean z) {
        setListening(true);
        if (user.getProjectConfig().isAssistantRecordingEnabled()) {
            this.dialog = new AssistantDialog(trigger);
        }
    }

    public abstract void startListening();

    public abstract void stopListening();

    public abstract void cancel();

    /**
     * Posts true to listeningState only when listening turns on while wasListening is false, and
     * marks speechStarted. Posts false to speechEnded only when listening turns off while
     * wasListening is true and speech had started, so a stop with no recorded start posts nothing.
     */
    public final void setListening(boolean z) {
        listening = z;
        if (listening && !wasListening) {
            listeningState.postValueAsync(true);
            speechStarted = true;
        }
        if (!listening && wasListening && speechStarted) {
            speechEnded.postValueAsync(false);
            speechStarted = false;
        }
    }

    /**
     * Lines are dropped while no dialog is being recorded.
     */
    public void addLine(String role, String type, String content) {
        if (this.dialog != null) {
            this.dialog.addLine(true, role, type, content);
        }
    }

    /**
     * Uploads only when recording is enabled and a dialog exists. Clearing dialog afterwards means
     * a second endDialog uploads nothing and later addLine calls are dropped.
     */
    public void endDialog(@AssistantDialog.Status String status) {
        setListening(false);
        if (user.getProjectConfig().isAssistantRecordingEnabled() && this.dialog != null) {
            this.dialog.setStatus(status);
            // A successful result is ignored; errors go to MultiCallback kind 20 (logged and reported).
            dialogRepository.applySchedulers(dialogRepository.apiService.createDialog(dialogRepository.session.getSessionToken(), this.dialog)).subscribe(ResultHandler.CASE_7, new MultiCallback(this));
            this.dialog = null;
        }
    }

    public abstract void handleResponse(AssistantCommandResponse assistantCommandResponse);

    /**
     * Collects timestamped log lines and exposes the text built so far through liveData.
     */
    public class DialogLogger {

        /** The log text so far, one timestamped line per log call (the assistant logs screen). */
        public MutableLiveData<String> liveData;
        public final LogText logger = new LogText();

        public DialogLogger() {
            liveData = new MutableLiveData<>();
        }

        public void log(String message) {
            Date date = new Date();
            // The time is taken on the calling thread, so it shows when log was called, not when
            // the io task runs.
            String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
            AssistantController current = instance;
            executor.ioExecutor.execute(new BoundTask(this, time, message));
        }

        /** Appends a finished line to the log text and posts the whole text. */
        public class LogText {
            public final StringBuilder text = new StringBuilder();

            /**
             * Synchronized so lines from concurrent io tasks are appended one at a time and each
             * posted string is a whole snapshot. The text only grows.
             */
            public synchronized void log(String line) {
                liveData.postValue(text.append(line).toString());
            }
        }
    }

    /**
     * Holds the line last heard or sent and publishes it off the calling thread.
     */
    public class LineWriter {

        /** The line last heard or sent (the assistant screen shows it). */
        public MutableLiveData<String> liveData;
        public final AssistantController controller = AssistantController.this;

        public LineWriter() {
            liveData = new MutableLiveData<>();
        }

        public void enqueue(String line) {
            // DispatchTask gets this writer and the line and runs on the io executor, not on the
            // caller's thread.
            executor.ioExecutor.execute(new DispatchTask(this, line));
        }
    }
}

/*
 * Holds the state of one call session: the active call id, the set of started call ids, mute,
 * screen-sharing and call-screen flags, and LiveData for connection, audio output and mute.
 * startCall and endCall update the id and set and hand follow-up work to the default executor.
 * Audio output starts as speakerphone.
 */
package app.calls;

import app.data.SwitchTask;
import app.executor.ExecutorHolder;
import app.service.handlers.DeferredAction;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.apps.calls.AudioOutputMode;

import java.util.HashSet;
import java.util.Set;

public class CallSessionStore {
    public Set<String> pendingCallIds;
    public boolean muted;
    public MutableLiveData<Boolean> connectionState;
    public MutableLiveData<AudioOutputMode> outputMode;
    public MutableLiveData<Boolean> mutedState;
    /**
     * Volatile, so a write on one thread is seen by isCallActive on another.
     */
    public volatile String activeCallId;
    public volatile boolean pushRegistered;
    /** True while a call screen is showing. */
    public boolean inCallScreen;
    public boolean screenSharing;
    public ExecutorHolder appExecutors;

    public CallSessionStore(ExecutorHolder executorHolder) {
        this.pendingCallIds = new HashSet<>();
        this.connectionState = new MutableLiveData();
        this.outputMode = new MutableLiveData();
        this.mutedState = new MutableLiveData();
        this.appExecutors = executorHolder;
        // postValue delivers on the main thread later, so outputMode.getValue() can still be null
        // right after construction.
        this.outputMode.postValue(AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE);
    }

    public boolean isCallActive() {
        return this.activeCallId != null;
    }

    public void endCall(String string2) {
        // An id never passed to startCall changes nothing, not even pushRegistered.
        if (this.pendingCallIds.contains(string2)) {
            this.activeCallId = null;
            this.appExecutors.defaultExecutor.execute(new DeferredAction(this));
            this.pendingCallIds.remove(string2);
            this.pushRegistered = false;
        }
    }

    /**
     * activeCallId is set before the SwitchTask is queued, and the id is added to the set
     * afterwards. Starting the same id twice keeps one entry in the set.
     */
    public void startCall(String string2) {
        String string3 = string2;
        this.activeCallId = string3;
        ExecutorHolder executorHolder = this.appExecutors;
        SwitchTask switchTask = new SwitchTask(this, string3);
        executorHolder.defaultExecutor.execute(switchTask);
        this.pendingCallIds.add(string2);
    }

    public void setScreenSharing(boolean sharing) {
        this.screenSharing = sharing;
    }

    public void setMuted(boolean bl) {
        this.muted = bl;
        // The field changes at once, while observers of mutedState get the value later on the main
        // thread.
        this.mutedState.postValue(bl);
    }
}

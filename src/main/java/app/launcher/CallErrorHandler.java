package app.launcher;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.silvertech.R;

import app.core.event.EventLiveData;
import app.support.ValueCallback;

/**
 * App-wide call state shared by the call screens: whether a call is going on (events), call
 * errors, and the main layout view and its size, which the call screens capture or animate from.
 */
public class CallErrorHandler {
    /** True while a call screen is showing a call; the main activity shows its call background. */
    public static final EventLiveData<Boolean> events = new EventLiveData<>();
    public static final EventLiveData<Throwable> errorEvents = new EventLiveData<>();
    public static final EventLiveData<View> viewEvents = new EventLiveData<>();
    public static View lastFocusedView;
    public static int viewWidth;
    public static int viewHeight;

    /** Id of the last call announced to onCallReceived. */
    public String receivedCallId;

    /**
     * Tells the callback whether an incoming call should be shown and ring: true for a call other
     * than the one last received, false for the same call announced again.
     */
    public void checkCall(String callId, ValueCallback<Boolean> callback) {
        boolean isNew = callId == null || !callId.equals(receivedCallId);
        receivedCallId = callId;
        callback.invoke(isNew);
    }

    /** Id of the last call joined from an intent. */
    public String joinedCallId;

    /**
     * Joining a call from an intent (a notification's accept or tap): true for a call other than
     * the one last joined, so a call announced by its notification still opens once.
     */
    public void joinCall(String callId, ValueCallback<Boolean> callback) {
        boolean isNew = callId == null || !callId.equals(joinedCallId);
        joinedCallId = callId;
        callback.invoke(isNew);
    }

    /** The push handler's name for checkCall. */
    public void onCallReceived(String callId, ValueCallback<Boolean> callback) {
        checkCall(callId, callback);
    }

    /** The view the call screens capture and animate from (the main layout). */
    public void setFocusView(View view) {
        lastFocusedView = view;
    }

    /** A screen that borrowed the focus view is done with it. */
    public void release(View view) {
        if (lastFocusedView == view) lastFocusedView = null;
    }

    /**
     * Records a failed call request and tells the user; returns endsCall, whether the caller
     * should end the call because of it.
     */
    public boolean handleError(BaseActivity activity, Throwable error, boolean endsCall) {
        FirebaseCrashlytics.getInstance().recordException(error);
        if (activity != null) {
            Toast.makeText(activity, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
        return endsCall;
    }

    /**
     * A call request the server refused with an error code: shows the server's message, or the
     * generic one, and returns endsCall.
     */
    public boolean handleError(BaseActivity activity, int code, String message, boolean endsCall) {
        if (activity != null) {
            if (message != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            else Toast.makeText(activity, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
        return endsCall;
    }
}

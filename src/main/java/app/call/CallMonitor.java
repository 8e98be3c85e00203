/*
 * Holds the server-side watch over a live call: the API repository and stats tracker used by the
 * ping callbacks, the current call response, a handler with a ping runnable, and a count of failed
 * pings that drives callEndedLiveData.
 */
package app.call;

import android.content.Context;
import android.os.Handler;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import app.analytics.AnalyticsTracker;
import app.callbacks2.DispatchRunnable;
import app.colorchooser.CallbackDispatcher;
import app.data.BroadcastHelper;
import app.core.event.EventLiveData;
import app.calls2.CallResponseCallback;
import app.socket.ApiRepository;

public class CallMonitor {
    public static final int DEFAULT_LIMIT = 0;

    public final ApiRepository repository;
    public BroadcastHelper analytics;
    public AnalyticsTracker statsCollector;
    public CallResponse callResponse;

    public Handler handler;
    public Runnable pingRunnable;

    public io.reactivex.disposables.Disposable reportSubscription;
    public io.reactivex.disposables.Disposable pingSubscription;

    /**
     * Counts pings rejected with HTTP 400. PingCallback resets it to 0 on a successful ping and
     * posts callEndedLiveData once it passes 2.
     */
    public int failureCount = DEFAULT_LIMIT;

    public EventLiveData<Boolean> callEndedLiveData = new EventLiveData<>();

    public CallMonitor(
            ApiRepository service,
            BroadcastHelper broadcast,
            AnalyticsTracker stats
    ) {
        repository = service;
        analytics = broadcast;
        statsCollector = stats;

        handler = new Handler();
        pingRunnable = new DispatchRunnable(this);
    }

    /**
     * Forwards each "callUpdated" broadcast to the callback. The caller must dispose the returned
     * subscription to stop listening.
     */
    public io.reactivex.disposables.Disposable subscribeCallUpdates(Context context, CallResponseCallback callback) {
        return analytics.observeBroadcast(
                context,
                "callUpdated",
                new CallbackDispatcher(callback)
        );
    }

    /**
     * Null until a call response is set.
     */
    public final String getCallId() {
        return callResponse != null ? callResponse.getCall().getCallId() : null;
    }
}

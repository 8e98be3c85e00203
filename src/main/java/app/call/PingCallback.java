/*
 * One class serves as several call-monitor callbacks, chosen by action: 0 starts a latency probe,
 * 1 handles a ping response, and any other value handles a ping error. As a ResultCallback,
 * onResult stores a measured latency in the stats report. Every branch shares the CallMonitor's
 * failure count and stats tracker.
 */
package app.call;

import callbacks.RxCallbacks;
import app.executor.ExecutorHolder;
import app.socket.ApiRepository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;

import retrofit2.HttpException;

public final class PingCallback implements io.reactivex.functions.Consumer, ExecutorHolder.ResultCallback {
    public final int action;
    public final CallMonitor monitor;

    public PingCallback(CallMonitor monitor, int action) {
        this.action = action;
        this.monitor = monitor;
    }

    @Override
    public void accept(Object result) {
        switch (action) {
            case 0: {
                // The probe is timed from now until a request for a fixed page answers.
                // LatencyCallback hands the elapsed milliseconds to this new instance's onResult.
                PingCallback latencyCallback = new PingCallback(monitor, 3);
                long startTime = System.currentTimeMillis();
                ApiRepository repository = monitor.repository;
                repository.applySchedulers(repository.apiService.checkPageAvailability("http://www.google.com"))
                        .subscribe(new LatencyCallback(latencyCallback, startTime), RxCallbacks.onPageCheckError);
                return;
            }
            case 1: {
                Response response = (Response) result;
                if (response.isSuccess()) {
                    // Only a successful ping resets the failure count. An unsuccessful response is
                    // recorded but not counted.
                    monitor.failureCount = 0;
                } else {
                    response.getError_message();
                    FirebaseCrashlytics.getInstance()
                            .recordException(new Exception("Unsuccessful call ping: " + response.getError_message()));
                }
                return;
            }
            default: {
                Throwable e = (Throwable) result;
                // Only HTTP 400 errors count. The third in a row (count 3 > 2) posts call ended,
                // and each further 400 posts again until a success resets the count. Every error
                // is recorded either way.
                if (e instanceof HttpException && ((HttpException) e).code() == 400 && ++monitor.failureCount > 2) {
                    monitor.callEndedLiveData.postValueAsync(Boolean.TRUE);
                    FirebaseCrashlytics.getInstance()
                            .log("Call should be closed after > 2 failed attempts to ping call");
                }
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        Long latencyMs = (Long) result;
        // Each measurement sets the probed URL again and appends a sample; the long latency is
        // truncated by intValue.
        monitor.statsCollector.report.dataAnalytics.connection.url = "http://www.google.com";
        CallReportPayload.Latency latency = new CallReportPayload.Latency();
        latency.value = latencyMs.intValue();
        latency.timestamp = System.currentTimeMillis();
        monitor.statsCollector.report.dataAnalytics.connection.latency.add(latency);
    }
}

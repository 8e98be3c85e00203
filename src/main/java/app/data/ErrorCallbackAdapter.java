/*
 * Wraps one ValueCallback so it can act as an RxJava error consumer, an ExecutorHolder result
 * callback or another value callback, with the int given at construction picking the behaviour. As
 * an error consumer, mode 0 records the throwable to Crashlytics and hands it on when a callback
 * exists. Other modes record it and report true instead. As a value callback, mode 3 forwards a
 * LatLng and the other modes forward only true Booleans, while onResult ignores the mode and
 * forwards a List.
 */
package app.data;

import io.reactivex.functions.Consumer;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.launcher.CallErrorHandler;
import app.support.ValueCallback;

// Adapts a single ValueCallback to the error consumer, result callback and value callback shapes,
// with behaviour chosen by the mode.
public final class ErrorCallbackAdapter implements Consumer, ExecutorHolder.ResultCallback, ValueCallback {

    public final int switching_field;
    public final ValueCallback callback;

    @Override
    public void accept(Object obj) {
        switch (this.switching_field) {
            case 0: {
                final Throwable throwable = (Throwable) obj;
                ValueCallback callback = this.callback;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                // Only mode 0 checks for a null callback; every other path invokes it directly.
                if (callback != null) {
                    callback.invoke(throwable);
                }
                break;
            }
            default: {
                Throwable error = (Throwable) obj;
                EventLiveData<View> viewEvents = CallErrorHandler.viewEvents;
                FirebaseCrashlytics.getInstance().recordException(error);
                // The error becomes a plain true signal rather than being passed on, so the
                // callback can't tell which error occurred.
                this.callback.invoke(true);
                break;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.switching_field) {
            case 3: {
                this.callback.invoke((LatLng) obj);
                break;
            }
            default: {
                // Passes on only a true result.
                if (((Boolean) obj)) {
                    this.callback.invoke(true);
                }
                break;
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        List<?> list = (List<?>) obj;
        this.callback.invoke(list);
    }


    public ErrorCallbackAdapter(ValueCallback callback, int mode) {
        this.switching_field = mode;
        // Every branch stores the same callback, so the mode only steers dispatch in accept and
        // invoke.
        switch (mode) {
            case 1:
                this.callback = callback;
                return;
            case 2:
                this.callback = callback;
                return;
            case 3:
                this.callback = callback;
                return;
            default:
                this.callback = callback;
                return;
        }
    }
}

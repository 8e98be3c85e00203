package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;



/**
 * Turns broadcasts of one action into a stream of intents. Intents that arrive before emitter is
 * set are dropped.
 */
public class BroadcastListener extends BroadcastReceiver implements io.reactivex.disposables.Disposable {

    public static final int defaultFlags = 0;

    public io.reactivex.ObservableEmitter<Intent> emitter;
    public boolean disposed;
    public final Context context;

    public boolean unregisterViaContext = false;

    /**
     * Registered through the LocalBroadcastManager. dispose unregisters there unless unregisterViaContext is true.
     */
    public BroadcastListener(Context context, String action) {
        this.context = context;

        LocalBroadcastManager broadcastHelper = LocalBroadcastManager.getInstance(context);
        broadcastHelper.registerReceiver(this, new IntentFilter(action));
    }

    // Registers on the context itself instead of the local broadcast manager
    public BroadcastListener(Context context, String action, boolean unregisterViaContext) {
        this.context = context;

        // Always registers on the context, so dispose always unregisters from the context.
        context.registerReceiver(this,  new IntentFilter(action));
        this.unregisterViaContext = true;
    }

    public io.reactivex.Observable<Intent> intents() {
        // The subscription hands its emitter to this receiver (CallbackDispatcher has no branch for
        // its BroadcastListener kind 25, so the hand-over is written here).
        return io.reactivex.Observable.create(emitter -> this.emitter = emitter);
    }

    @Override
    public void dispose() {
        // Set first, so isDisposed reports true even if unregistering throws.
        this.disposed = true;

        if (this.unregisterViaContext) {
            context.unregisterReceiver(this);
            return;
        }

        LocalBroadcastManager broadcastHelper = LocalBroadcastManager.getInstance(this.context);
        broadcastHelper.unregisterReceiver(this);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        io.reactivex.ObservableEmitter<Intent> emitter = this.emitter;
        if (emitter != null) {
            io.reactivex.ObservableEmitter<Intent> createEmitter = emitter;
            // A null intent reaches the stream as an error, not through onNext.
            if (intent == null) {
                createEmitter.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else if (!createEmitter.isDisposed()) {
                createEmitter.onNext(intent);
            }
        }
    }

}

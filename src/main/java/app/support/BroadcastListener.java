package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.colorchooser.CallbackDispatcher;

import ze.a0_2;

/**
 * Turns broadcasts of one action into a stream of intents. Intents that arrive before emitter is
 * set are dropped.
 */
public class BroadcastListener extends BroadcastReceiver implements io.reactivex.disposables.Disposable {

    public static final int defaultFlags = 0;

    public ne.p_2<Intent> emitter;
    public boolean disposed;
    public final Context context;

    public boolean unregisterViaContext = false;

    /**
     * Registered through e1.a_2. dispose unregisters there unless unregisterViaContext is true.
     */
    public BroadcastListener(Context context, String action) {
        this.context = context;

        e1.a_2 broadcastHelper = e1.a_2.a(context);
        broadcastHelper.b(this, new IntentFilter(action));
    }

    // Registers on the context itself instead of the local broadcast manager
    public BroadcastListener(Context context, String action, boolean unregisterViaContext) {
        this.context = context;

        // Always registers on the context. Only a true flag makes dispose unregister from the
        // context as well.
        context.registerReceiver(this,  new IntentFilter(action));
        this.unregisterViaContext = unregisterViaContext;
    }

    public ne.n_2<Intent> intents() {
        return ne.n_2.create(new CallbackDispatcher(this));
    }

    @Override
    public void dispose() {
        // Set first, so isDisposed reports true even if unregistering throws.
        this.disposed = true;

        if (this.unregisterViaContext) {
            context.unregisterReceiver(this);
            return;
        }

        e1.a_2 broadcastHelper = e1.a_2.a(this.context);
        broadcastHelper.d(this);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ne.p_2<Intent> emitter = this.emitter;
        if (emitter != null) {
            a0_2.a_2 createEmitter = (a0_2.a_2) emitter;
            // A null intent reaches the stream as an error, not through onNext.
            if (intent == null) {
                createEmitter.a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else if (!createEmitter.isDisposed()) {
                createEmitter.a.onNext(intent);
            }
        }
    }

}

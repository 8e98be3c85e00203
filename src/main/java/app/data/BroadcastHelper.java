/*
 * Registers receivers and sends or observes broadcasts by action string. Sends go through
 * LocalBroadcastManager and carry only the action. Observers wrap a BroadcastListener's intents
 * stream and return the Disposable that ends the subscription. Every send alias ends in
 * sendBroadcast, and subscribe and observeProjectUpdates end in observeBroadcast, so those two
 * methods define the behaviour.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.disposables.Disposable;

import broadcast.LocalBroadcastHelper;

import app.callbacks2.FilterPredicate;
import app.support.BroadcastListener;
import app.support.ValueCallback;

public class BroadcastHelper
{
    public static final int FLAG_NONE = 0;

    /** Registers the receiver for one action of the app's local broadcasts. */
    public static void register(String action, LocalBroadcastHelper manager, BroadcastReceiver receiver)
    {
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Overload for the AndroidX manager; the filter matches this one action only.
     */
    public static void register(String action, LocalBroadcastManager manager, BroadcastReceiver receiver)
    {
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Behaves exactly like register with a LocalBroadcastHelper.
     */
    public static void registerReceiver(String action, LocalBroadcastHelper manager, BroadcastReceiver receiver)
    {
        register(action, manager, receiver);
    }

    /**
     * CallbackHandler type 0 ignores each received intent and re-reads NetworkUtils.isConnected
     * for the context, so observer gets the current state as a Boolean.
     */
    public Disposable observeConnectivity(Context context, ValueCallback<Boolean> observer)
    {
        return new BroadcastListener(context, ConnectivityManager.CONNECTIVITY_ACTION, true)
                .intents().subscribe(new CallbackHandler(context, observer));
    }

    public final Disposable observeBroadcast(Context context, final String action, final IntentListener intentListener)
    {
        // Intents reach intentListener through IntentResultConsumer. The FilterPredicate sits in
        // subscribe's second slot, which in RxJava 2 receives stream errors.
        return new BroadcastListener(context, action)
                .intents().subscribe(new IntentResultConsumer(intentListener, 1),
                        new FilterPredicate(action, 17));
    }

    /**
     * Differs from observeBroadcast by the true flag, consumer mode 0 and the absence of an error
     * consumer.
     */
    public final Disposable observeBroadcastOnce(Context context, String action, IntentListener intentListener) {
        return new BroadcastListener(context, action, true).intents().subscribe(new IntentResultConsumer(intentListener, 0));
    }

    public Disposable observeProjectUpdates(Context context, IntentListener intentListener)
    {
        // Fires only for senders that use the exact action string projectUpdated.
        return this.observeBroadcast(context, "projectUpdated", intentListener);
    }

    public void sendBroadcast(Context context, String action)
    {
        // A null context turns the send into a no-op.
        if(context!=null)
        {
            LocalBroadcastManager broadcastManager;
            Intent localIntent;
            localIntent = new Intent(action);
            broadcastManager = LocalBroadcastManager.getInstance(context);
            broadcastManager.sendBroadcast(localIntent);
            return;
        }
    }

    // The names other callers give to sending and observing one action.
    public void sendEvent(Context context, String action)
    {
        sendBroadcast(context, action);
    }

    public void dispatch(Context context, String action)
    {
        sendBroadcast(context, action);
    }

    public void post(Context context, String action)
    {
        sendBroadcast(context, action);
    }

    public void recordEvent(Context context, String action)
    {
        sendBroadcast(context, action);
    }

    public Disposable subscribe(Context context, String action, IntentListener intentListener)
    {
        return observeBroadcast(context, action, intentListener);
    }

    public interface IntentListener {
        void onReceive(Intent intent);
    }
}

package app.data;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.callbacks2.FilterPredicate;
import app.support.BroadcastListener;
import app.support.ValueCallback;

public class BroadcastHelper
{
    /**
     * Each connectivity broadcast triggers a fresh connectivity check. The caller owns the
     * returned subscription.
     */
    public pe.b_2 observeConnectivity(Context context, ValueCallback<Boolean> observer)
    {
        return new BroadcastListener(context, ConnectivityManager.CONNECTIVITY_ACTION, true)
                .intents().subscribe(new CallbackHandler(context, observer));
    }

    public final pe.b_2 observeBroadcast(Context context, final String action, final IntentListener intentListener)
    {
        // Intents are filtered on the action again before reaching the listener.
        return new BroadcastListener(context, action)
                .intents().subscribe(new IntentResultConsumer(intentListener, 1),
                        new FilterPredicate(action, 17));
    }

    public final pe.b_2 observeBroadcastOnce(Context context, String action, IntentListener intentListener) {
        return new BroadcastListener(context, action, true).intents().subscribe(new IntentResultConsumer(intentListener, 0));
    }

    public pe.b_2 observeProjectUpdates(Context context, IntentListener intentListener)
    {
        // Listens for the plain "projectUpdated" action.
        return this.observeBroadcast(context, "projectUpdated", intentListener);
    }

    public void sendBroadcast(Context context, String action)
    {
        // A null context sends nothing and reports no error.
        if(context!=null)
        {
            e1.a_2 broadcastManager;
            Intent localIntent;
            localIntent = new Intent(action);
            broadcastManager = e1.a_2.a(context);
            broadcastManager.c(localIntent);
            return;
        }
    }

    public interface IntentListener {
        void onReceive(Intent intent);
    }
}

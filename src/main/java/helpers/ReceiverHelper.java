package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import callbacks.ReceiverCallback;

/**
 * Listens for the system dialogs closing and tells the callback when the reason is the home key.
 */
public class ReceiverHelper {
    public final Context context;
    public final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public ReceiverCallback callback;
    public Receiver receiver;

    public ReceiverHelper(Context context) {
        this.context = context;
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback != null && "homekey".equals(intent.getStringExtra("reason"))) {
                callback.onHomePressed();
            }
        }
    }
}

/*
 * Receiver with two behaviours, fixed by the constructor through kind. Built with a
 * FragmentTransaction, it commits that transaction when a broadcast arrives. Built with no
 * argument, it fetches a SessionHolder for each broadcast. For bluetooth adapter connection-state
 * changes, it schedules a SwitchTask with that holder one second later.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;

import app.data.SwitchTask;
import app.di2.AppComponent;
import app.launcher.SessionHolder;

import com.lanlenex.oscar.OscarApplication;

import java.util.Objects;

public class BluetoothStateReceiver extends BroadcastReceiver {
    // 0: reacts to bluetooth connection changes, 1: forwards to the held target
    public final int kind;
    public Object target;

    public BluetoothStateReceiver() {
        super();
        this.kind = 0;
    }

    public BluetoothStateReceiver(FragmentTransaction fragment) {
        super();
        this.kind = 1;
        this.target = fragment;
    }

    public void onReceive(final Context context, Intent intent) {
        switch (kind) {
            case 1:
                // An exception from commit, such as IllegalStateException for a transaction
                // already committed, is printed and not rethrown.
                try {
                    ((FragmentTransaction)
                            this.target).commit();
                    return;
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    return;
                }
        }
        // target is reused to hold the holder, which is fetched anew for every broadcast.
        this.target = (SessionHolder) ((AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent).formatterProvider.get();
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Any other action, or a null one, is ignored after the holder lookup.
        if (!action.equals("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")) {
            return;
        }
        SessionHolder h = (SessionHolder) this.target;
        Objects.requireNonNull(h);
        // The Handler binds to the looper of the thread running onReceive, and SwitchTask runs on
        // it 1000 ms later.
        new Handler().postDelayed(new SwitchTask(h, context), 1000L);
    }
}

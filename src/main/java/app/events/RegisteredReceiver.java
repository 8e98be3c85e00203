/*
 * Abstract broadcast receiver base that adds only a public registered flag, read and set by code
 * that holds it.
 */
package app.events;

import android.content.BroadcastReceiver;

public abstract class RegisteredReceiver extends BroadcastReceiver {
    public boolean registered;
}

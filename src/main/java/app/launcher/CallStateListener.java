/*
 * Tracks phone call state in a static flag shared by every instance. When the phone goes off-hook
 * after ringing or after an earlier off-hook, it sends a local "call answered" broadcast.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import broadcast.LocalBroadcastHelper;

public class CallStateListener extends PhoneStateListener{

    public Context context;
    public static boolean callActive;
    public CallStateListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                callActive = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Ringing followed by off-hook means an incoming call was answered. An outgoing
                // call goes from idle to off-hook with the flag false, so no broadcast is sent.
                if(callActive){
                    LocalBroadcastHelper.getInstance(context).sendBroadcast(new Intent("com.lanlenex.oscar.util.PhoneCallAnsweredReceiver"));
                }
                callActive = true;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                callActive = true;
                break;
        }
    }
}

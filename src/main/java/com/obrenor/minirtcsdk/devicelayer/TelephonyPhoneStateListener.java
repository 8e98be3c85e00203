package com.obrenor.minirtcsdk.devicelayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Keeps the last phone call state the telephony service reported. */
public class TelephonyPhoneStateListener extends PhoneStateListener {
    private int state = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}

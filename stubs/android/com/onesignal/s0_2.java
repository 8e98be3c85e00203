// Stands in for OneSignal's ids-available task (idsAvailable's runnable) under its renamed name: with no OneSignal
// server there is no user id to hand to the handler.
package com.onesignal;

public class s0_2 implements Runnable {
    @Override
    public void run() {
        OneSignal.Log(OneSignal.LOG_LEVEL.INFO, "idsAvailable: no OneSignal server here, no user id", null);
    }
}

// Stands in for OneSignal's get-tags task under its renamed name: with no OneSignal server there are no tags to hand to the handler.
package com.onesignal;

public class s0_2 implements Runnable {
    @Override
    public void run() {
        q0_2.a(4, "getTags: no OneSignal server here, no tags", null);
    }
}

/*
 * Phone state listener that forwards signal strength changes to n_2.l with its agent, at most once
 * per hour.
 */
package app.telemetry;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.flurry.sdk.n_2;

public final class SignalStrengthListener extends PhoneStateListener {
    public long lastSignalTime;
    public final n_2 agent;

    public SignalStrengthListener(n_2 agent) {
        super();
        this.agent = agent;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        long now = System.currentTimeMillis();
        // 3600000 ms is one hour. lastSignalTime starts at 0, so the first change is forwarded,
        // while a change 59 minutes after the last forward is dropped without updating the time.
        if (now - lastSignalTime > 3600000) {
            lastSignalTime = now;
            n_2.l(agent, signalStrength);
        }
    }
}

/*
 * Base for frames: it holds the payload, stamps both elapsed-realtime and wall-clock time when the
 * object is created, and starts enabled, so subclasses supply only the type.
 */
package app.telemetry;

import android.os.SystemClock;

import com.flurry.sdk.q2_2;

import org.json.JSONException;

public abstract class BaseFrame implements Frame {
    public q2_2 payload;
    public long elapsedRealtime = SystemClock.elapsedRealtime();
    public long creationTime = System.currentTimeMillis();
    public boolean enabled;

    public BaseFrame(q2_2 payload) {
        this.payload = payload;
        this.enabled = true;
    }

    public final long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public final long getCreationTime() {
        return creationTime;
    }

    public final String getPayloadJson() {
        try {
            // On JSONException this prints the stack trace and returns an empty string instead of
            // throwing.
            return payload.a().toString();
        }
        catch (JSONException e) {
            e.printStackTrace();

            return "";
        }
    }

    public final byte getFlags() {
        // The high bit 0x80 is always set and the low bit is 1 only when the frame is disabled,
        // giving 0x80 or 0x81 (-128 or -127 as a signed byte).
        byte flags = (byte) (0x80 | (!enabled ? 1 : 0));

        return flags;
    }

    public final q2_2 getPayload() {
        return payload;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}

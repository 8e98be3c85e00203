/*
 * Read-only view of a frame: timestamps, payload and its JSON form, flag byte, type and enabled
 * state.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

public interface Frame {
    long getElapsedRealtime();

    long getCreationTime();

    String getPayloadJson();

    byte getFlags();

    q2_2 getPayload();

    r2_2 getType();

    boolean isEnabled();
}

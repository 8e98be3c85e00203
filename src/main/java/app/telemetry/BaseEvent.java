/*
 * Adds a public int field, retryCount, to s0_2 for subclasses to share.
 */
package app.telemetry;

import com.flurry.sdk.s0_2;

public abstract class BaseEvent extends s0_2 {
    public int retryCount;
}

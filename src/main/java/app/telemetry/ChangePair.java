/*
 * Immutable pair of a previous and a current x2_2 value, with a toString that joins both after the
 * labels Previous and Current.
 */
package app.telemetry;

import com.flurry.sdk.x2_2;

public final class ChangePair {
    public final x2_2 previous;
    public final x2_2 current;

    public ChangePair(x2_2 previous, x2_2 current) {
        this.previous = previous;
        this.current = current;
    }

    public final String toString() {
        // No separator follows the labels, and a null previous or current throws
        // NullPointerException here.
        return "Previous" + previous.toString() + "Current" + current.toString();
    }
}

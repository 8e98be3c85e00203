/*
 * Immutable pairing of a boolean flag with a text value.
 */
package app.telemetry;

public final class FlagAndText {
    public final boolean flag;
    public final String text;

    public FlagAndText(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }
}

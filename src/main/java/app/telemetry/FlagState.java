/*
 * Immutable pairing of an enabled flag with a FlagAndText value, both fixed at construction.
 */
package app.telemetry;

public final class FlagState {
    public final boolean enabled;
    public final FlagAndText source;

    public FlagState(boolean hasState, FlagAndText stateFile) {
        enabled = hasState;
        source = stateFile;
    }
}

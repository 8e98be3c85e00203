// Stands in for the OpenTok SDK's MuteForcedInfo (the SDK is not served on Central): whether a forced mute is on.
package com.opentok.android;

public class MuteForcedInfo {
    private final boolean active;

    public MuteForcedInfo(boolean active) { this.active = active; }

    public boolean getActive() { return active; }
}

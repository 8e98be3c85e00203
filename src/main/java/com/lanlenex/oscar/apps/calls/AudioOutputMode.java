/*
 * Enumerates two audio output modes, headset and speaker phone, with no behaviour.
 */
package com.lanlenex.oscar.apps.calls;

public enum AudioOutputMode {
    OUTPUT_MODE_HEADSET,
    OUTPUT_MODE_SPEAKER_PHONE
}

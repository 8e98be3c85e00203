// Stands in for the OpenTok SDK's DefaultAudioDevice (the SDK is not served on Central): a device that plays and records nothing.
package com.opentok.android;

public class DefaultAudioDevice extends BaseAudioDevice {
}

// Stands in for the Amazon Chime SDK's DefaultActiveSpeakerPolicy.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy;

public class DefaultActiveSpeakerPolicy {
}

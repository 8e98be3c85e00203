// Stands in for the Amazon Chime SDK's ActiveSpeakerObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;

import java.util.Map;

public interface ActiveSpeakerObserver {
    Integer getScoreCallbackInterval();

    void onActiveSpeakerDetected(AttendeeInfo[] attendeeInfo);

    void onActiveSpeakerScoreChanged(Map<AttendeeInfo, Double> scores);
}

// Stands in for the Amazon Chime SDK's DefaultMeetingSession (the SDK's media runs in native code that can't load
// here): its audio-video facade joins the meeting the backend's configuration names, in this process.
package com.amazonaws.services.chime.sdk.meetings.session;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

public class DefaultMeetingSession {
    private final MeetingSessionConfiguration configuration;
    private final ConsoleLogger logger;
    private final AudioVideoFacade audioVideo;

    public DefaultMeetingSession(MeetingSessionConfiguration configuration, ConsoleLogger logger, Context context, EventAnalyticsController eventAnalyticsController) {
        this.configuration = configuration;
        this.logger = logger;
        this.audioVideo = new AudioVideoFacade(configuration, logger, context, eventAnalyticsController);
    }

    public MeetingSessionConfiguration getConfiguration() { return configuration; }

    public ConsoleLogger getLogger() { return logger; }

    public AudioVideoFacade getAudioVideo() { return audioVideo; }
}

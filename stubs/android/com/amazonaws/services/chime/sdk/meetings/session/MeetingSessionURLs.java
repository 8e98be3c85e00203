// Stands in for the Amazon Chime SDK's MeetingSessionURLs (the SDK's media runs in native code that can't load here).
package com.amazonaws.services.chime.sdk.meetings.session;

import kotlin.jvm.functions.Function1;

public class MeetingSessionURLs {
    private final String audioFallbackURL;
    private final String audioHostURL;
    private final String turnControlURL;
    private final String signalingURL;
    private final Function1<String, String> urlRewriter;

    public MeetingSessionURLs(String audioFallbackURL, String audioHostURL, String turnControlURL, String signalingURL, Function1<String, String> urlRewriter) {
        this.audioFallbackURL = audioFallbackURL;
        this.audioHostURL = audioHostURL;
        this.turnControlURL = turnControlURL;
        this.signalingURL = signalingURL;
        this.urlRewriter = urlRewriter;
    }

    public String getAudioFallbackURL() { return urlRewriter.invoke(audioFallbackURL); }

    public String getAudioHostURL() { return urlRewriter.invoke(audioHostURL); }

    public String getTurnControlURL() { return urlRewriter.invoke(turnControlURL); }

    public String getSignalingURL() { return urlRewriter.invoke(signalingURL); }
}

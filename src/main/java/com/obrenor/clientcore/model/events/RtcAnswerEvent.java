/*
 * Holds an SDP answer together with its RTC and session ids, on top of the RtcEvent fields. It
 * always passes -1 as the sequence id instead of taking one from the caller.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.utils.logger.Log;

public class RtcAnswerEvent extends RtcEvent {

    private static final String TAG = RtcAnswerEvent.class.getSimpleName();

    private final String sdpAnswer;
    private final String rtcId;
    private final String sessionId;

    public RtcAnswerEvent(String fromMemberId, String conversationId, String timestamp, String answer, String rtcId,
                          String sessionId, EventEmbeddedInfo embeddedInfo) {
        super(-1, fromMemberId, conversationId, timestamp, embeddedInfo);

        // This logs the whole SDP answer text and both ids at debug level.
        Log.d(TAG, "RtcAnswerEvent:RtcAnswerEvent with fromMemberId: " + fromMemberId + "conversationId: " + conversationId +
                " timestamp: " + timestamp + " answer: " + answer + " rtcId: " + rtcId + " sessionId: " + sessionId);

        this.sdpAnswer = answer;
        this.rtcId = rtcId;
        this.sessionId = sessionId;
    }

    public String getRtcId() {
        return rtcId;
    }

    public String getSdpAnswer() {
        return sdpAnswer;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Only the three answer fields are printed here, not the member, conversation or timestamp
     * values held by the superclass.
     */
    public String toString() {
        return "RtcAnswerEvent{sdpAnswer='" + this.sdpAnswer + '\'' + ", rtcId='" + this.rtcId + '\'' + ", sessionId='" + this.sessionId + '\'' + '}';
    }

}

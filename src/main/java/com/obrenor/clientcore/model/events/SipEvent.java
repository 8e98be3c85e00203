package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.ESipState;

/** A state change of a phone (sip) leg: ringing, answered, hangup or status. */
public class SipEvent extends Event {
    private final ESipState state;
    private final String applicationId;
    private final String toNumber;
    private final EChannelType channelType;
    private final String legId;

    public SipEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo embeddedInfo,
                    ESipState state, String applicationId, String toNumber, EChannelType channelType, String legId) {
        super(EEventType.SIP, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.state = state;
        this.applicationId = applicationId;
        this.toNumber = toNumber;
        this.channelType = channelType;
        this.legId = legId;
    }

    public ESipState getState() {
        return state;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getToNumber() {
        return toNumber;
    }

    public EChannelType getChannelType() {
        return channelType;
    }

    public String getLegId() {
        return legId;
    }
}

package com.obrenor.clientcore.model.enums;

/** Kind of a conversation event, picked by EventDeserializer from the event's type prefix. */
public enum EEventType {
    MESSAGE, TYPING, MEMBER, MEDIA, MEDIA_ACTION, LEG_STATUS_UPDATE, DTMF, SIP, RTC, CUSTOM, UNKNOWN
}

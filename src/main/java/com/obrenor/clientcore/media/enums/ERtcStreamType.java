package com.obrenor.clientcore.media.enums;

public enum ERtcStreamType {
    NONE, SEND, RECEIVE, SEND_RECEIVE
}

package com.obrenor.client;

import com.obrenor.clientcore.model.enums.EChannelType;

public enum NexmoChannelType {
    APP, PHONE, SIP, WEBSOCKET, VBC, UNKNOWN;

    public static NexmoChannelType fromCoreChannelType(EChannelType type) {
        if (type == null) return UNKNOWN;
        switch (type) {
            case APP: return APP;
            case PHONE: return PHONE;
            case SIP: return SIP;
            case WEBSOCKET: return WEBSOCKET;
            case VBC: return VBC;
            default: return UNKNOWN;
        }
    }
}

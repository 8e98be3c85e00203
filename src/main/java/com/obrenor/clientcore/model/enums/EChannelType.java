package com.obrenor.clientcore.model.enums;

/** Channel a member is on, as the server names it ("app", "phone", ...). */
public enum EChannelType {
    APP, PHONE, SIP, WEBSOCKET, VBC, UNKNOWN;

    public static EChannelType getState(String type) {
        for (EChannelType channelType : values()) {
            if (channelType.name().equalsIgnoreCase(type)) return channelType;
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}

package com.obrenor.clientcore.model.enums;

import com.obrenor.utils.logger.Log;

/**
 * EPushEvent is enum of all possible push notification events.
 */
public enum EPushEvent {
    INCOMING_TEXT_MESSAGE("text"),
    INCOMING_IMAGE_MESSAGE("image"),
    MEMBER_INVITED("member:invited"),
    CUSTOM_MESSAGE("custom:"),
    UNKNOWN("");

    private static final String TAG = EPushEvent.class.getName();
    private final String pushEvent;

    EPushEvent(String pushEvent) {
        this.pushEvent = pushEvent;
    }

    /**
     * @param pushEvent push event as String.
     * @return EPushEvent push event as ENUM.
     */
    public static EPushEvent getPushEvent(String pushEvent) {
        // Any "custom:" followed by at least one character, such as "custom:typing", maps to
        // CUSTOM_MESSAGE. This prefix check is case-sensitive. pushEvent must not be null.
        if (pushEvent.startsWith(CUSTOM_MESSAGE.getPushEvent()) &&
                pushEvent.length() > CUSTOM_MESSAGE.getPushEvent().length()) {
            return CUSTOM_MESSAGE;
        }
        for (EPushEvent event : values()) {
            if (event.getPushEvent().equalsIgnoreCase(pushEvent)) {
                return event;
            }
        }
        // Reached only for names that match no constant. The empty string matches UNKNOWN in the
        // loop and is not logged.
        Log.w(TAG, "EPushEvent:getPushEvent() unknown pushEvent:" + pushEvent);
        return UNKNOWN;
    }

    /**
     * @return String push event.
     */
    private String getPushEvent() {
        return pushEvent;
    }
}

package com.obrenor.client;

/**
 * Defaults used in the SDK
 */
public class Defaults {

    /**
     * Prefix for in app call conversations name
     */
    public static final String IN_APP_CALL_PREFIX = "CALL_";

    /**
     * The default maximum page size for number of conversations in the list.
     */
    public static final int MAX_CONVERSATION_LIST_SIZE = 30;
}

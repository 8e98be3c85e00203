package com.obrenor.client;

/** A media action on a member: muting (suspend) or earmuffing. */
public enum NexmoMediaActionType {
    SUSPEND, EARMUFF
}

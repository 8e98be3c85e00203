package com.obrenor.client;

/** What changed on a call member: its state, its media or its leg. */
public enum NexmoMemberUpdatedType {
    State, Media, Leg
}

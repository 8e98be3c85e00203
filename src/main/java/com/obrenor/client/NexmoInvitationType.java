package com.obrenor.client;

/** How a user is invited: into the conversation only, or with its media. */
public enum NexmoInvitationType {
    INVITE, INVITE_WITH_MEDIA
}

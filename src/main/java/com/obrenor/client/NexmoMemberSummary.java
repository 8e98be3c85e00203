package com.obrenor.client;

import android.os.Parcelable;

/** A member of a conversation as a members page lists it: its id, conversation, user and state. */
public interface NexmoMemberSummary extends Parcelable {
    String getMemberId();

    String getConversationId();

    NexmoUser getUser();

    NexmoMemberState getCurrentState();
}

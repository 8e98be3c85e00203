package com.obrenor.clientcore;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.events.MemberEvent;

/** Waits for the member that a knocking request creates to join, or for the wait to time out. */
public interface IKnockingMemberRequestListener {
    void onMemberJoinEvent(MemberEvent memberEvent);

    void onTimeoutMemberJoinEvent(CoreConversationApiError error);
}

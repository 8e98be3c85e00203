package com.obrenor.client;

import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;

/** Resolves a pending knocking (server) call when the member it created joins. */
public class NexmoClientOutgoingCallHandler implements IMemberEventListener {
    private final NexmoClientKnockingRequestsManager knockingRequestsManager;

    public NexmoClientOutgoingCallHandler(NexmoClientKnockingRequestsManager knockingRequestsManager) {
        this.knockingRequestsManager = knockingRequestsManager;
    }

    public boolean isOutgoingPhoneCall(MemberEvent memberEvent) {
        String clientReference = memberEvent.getClientReference();
        return clientReference != null && memberEvent.getState() == EMemberState.JOINED
                && knockingRequestsManager.isPendingKnockingRequestExist(clientReference);
    }

    @Override
    public void onMemberEvent(MemberEvent memberEvent) {
        String clientReference = memberEvent.getClientReference();
        PendingServerKnockingRequest pending = knockingRequestsManager.cancelPendingKnockingRequest(clientReference);
        knockingRequestsManager.removePendingKnockingRequest(clientReference);
        if (pending != null) pending.getListener().onMemberJoinEvent(memberEvent);
    }
}

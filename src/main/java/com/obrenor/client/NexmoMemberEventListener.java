package com.obrenor.client;

public interface NexmoMemberEventListener {
    void onMemberInvited(NexmoMemberEvent event, NexmoMemberSummary myMember);

    void onMemberAdded(NexmoMemberEvent event, NexmoMemberSummary myMember);

    void onMemberRemoved(NexmoMemberEvent event, NexmoMemberSummary myMember);
}

package com.obrenor.client;

/** Told of the changes of a call's members. */
public interface NexmoCallEventListener {
    void onMemberStatusUpdated(NexmoCallMemberStatus status, NexmoMember member);

    void onMuteChanged(NexmoMediaActionState state, NexmoMember member);

    void onEarmuffChanged(NexmoMediaActionState state, NexmoMember member);

    void onDTMF(String digit, NexmoMember member);
}

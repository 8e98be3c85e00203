/*
 * Callback receiving an updated member, optional client reference and change type.
 */
package com.obrenor.client;

public interface NexmoCallMemberSyncronizerListener {
    void onMemberUpdated(NexmoMember Member, String clientReference, NexmoMemberUpdatedType updatedType);
}

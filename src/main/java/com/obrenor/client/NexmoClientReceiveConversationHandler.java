package com.obrenor.client;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

/**
 * A class that responsible to handle received conversation by the client.
 * The class implements IMemberEventListener for getting notified when user receive a new conversation
 */
public class NexmoClientReceiveConversationHandler implements IMemberEventListener {

    private static final String TAG = NexmoClientReceiveConversationHandler.class.toString();

    /**
     * Return whether the received MemberEvent should trigger as receiving new conversation logic or not
     *
     * @param memberEvent The received MemberEvent that should be checked.
     *
     * @return true/false whether the event is a new conversation.
     */
    private static boolean isReceiveConversationLogic(MemberEvent memberEvent){
        // An event counts as a new conversation only when all four hold: its user id matches the
        // current user's id (ignoring case), the member state is not LEFT, the member id differs
        // from the from-member id, and no knocking id is set. Events where a member acts on
        // itself, or that carry a knocking id, never reach the receive path.
        return ((memberEvent.getUser().getId().equalsIgnoreCase(NexmoClient.get().getUser().getId())) &&
                memberEvent.getState() != EMemberState.LEFT &&
                !memberEvent.getMemberId().equals(memberEvent.getFromMemberId()) &&
                memberEvent.getKnockingId() == null);
    }

    /**
     * Checks whether received event should be handled as receiving new conversation or not.
     *
     * @param m The received MemberEvent that should be checked.
     *
     * @return true/false whether the event is a new conversation.
     */
    public boolean isReceiveConversation(MemberEvent m){
        return isReceiveConversationLogic(m);
    }

    /**
     * Notify the class that member event was triggered
     *
     * @param memberEvent The received MemberEvent
     */
    @Override
    public void onMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, "onMemberEvent: " + memberEvent);

        if (isReceiveConversation(memberEvent)) {
            // The client is notified only after the conversation details are fetched. On error the
            // client hears nothing and only a verbose log line is written.
            NexmoClient.get().getCoreConversationClient().getConversationInfo(memberEvent.getConversationId(), new ICoreAPIActionListener<Conversation>() {
                @Override
                public void onError(CoreConversationApiError coreConversationApiError) {
                    Log.v(TAG, TAG + "getConversationInfo:onError() with: " + memberEvent.getConversationId());
                }

                @Override
                public void onSuccess(Conversation conversation) {
                    Log.d(TAG, TAG + ":getConversationInfo:onSuccess() with conversation: " + conversation.toString());
                    // A new NexmoConversation wrapper is built for each qualifying event, so a
                    // repeated event notifies the client again.
                    NexmoClient.get().onReceiveConversation(new NexmoConversation(conversation));
                }
            });
        }
    }
}

/*
 * Watches member events and turns those that invite the current user with media enabled into
 * incoming calls. For such an event, onMemberEvent asks NexmoCall to build a call asynchronously.
 * On success the call goes to NexmoClient unless shouldDropCall rejects it; on error it is only
 * logged.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

public class NexmoClientIncomingCallHandler implements IMemberEventListener {
    private static final String TAG = NexmoClientIncomingCallHandler.class.toString();

    public static boolean isIncomingPhoneCallLogic(MemberEvent member_event) {
        NexmoUser currentUser = NexmoClient.get().getUser();
        EMemberState state = member_event.getState();
        boolean mediaEnabled = member_event.isMediaEnabled();
        // User ids are compared ignoring case. Example: event user id ABC and current id abc count
        // as the current user's event, and with state INVITED and media enabled the result is
        // true.
        boolean isMyMemberEvent = member_event.getUser().getId().equalsIgnoreCase(currentUser.getId());

        return isMyMemberEvent && (state == EMemberState.INVITED) && mediaEnabled;
    }

    /**
     * @return true if member event is incoming phone call
     */
    public boolean isIncomingPhoneCall(MemberEvent memberEvent) {
        return isIncomingPhoneCallLogic(memberEvent);
    }


    private boolean isFromVapi(MemberEvent memberEvent) {
        // True when the event carries no from-member id.
        return memberEvent.getFromMemberId() == null;
    }

    private boolean isInAppCall(NexmoCall call) {
        String displayName = call.getConversation().getDisplayName();
        if (displayName == null) {
            return false;
        }
        // A call counts as in-app only when its conversation display name starts with CALL_; a
        // null name counts as not in-app.
        return displayName.startsWith("CALL_");
    }

    /**
     * The filter logic is: if not an in-app and not from VAPI then this is real phone call
     *
     * @return true if the call should be dropped at the end
     */
    private boolean shouldDropCall(NexmoCall newCall, MemberEvent replay) {
        Log.d(TAG, "shouldDropCall:Incoming Call not from In app or Vapi");
        // The call is kept when either test passes. It is dropped only when the name lacks the
        // prefix and the event has a from-member id; the log line above prints whatever the
        // result.
        return !isInAppCall(newCall) && !isFromVapi(replay);
    }

    @Override
    public void onMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, "onMemberEvent: " + memberEvent);
        if (isIncomingPhoneCall(memberEvent)) {
            NexmoCall.createCallFromMemberEvent(memberEvent, new NexmoRequestListener<NexmoCall>() {
                @Override
                public void onError(NexmoApiError nexmoApiError) {
                    Log.d(TAG, "createCallFromMemberEvent:onError: " + nexmoApiError);
                }

                @Override
                public void onSuccess(NexmoCall incomingCall) {
                    Log.d(TAG, "createCallFromMemberEvent:onSuccess: " + incomingCall);
                    if (shouldDropCall(incomingCall, memberEvent)) {
                        return;
                    }
                    NexmoClient.get().onIncomingCall(incomingCall);
                }
            });
        }
    }

}

package com.obrenor.client;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Nexmo call object which controls the call media
 */
public class NexmoCall {
    private static String TAG = "NexmoCall";
    /**
     * Status and mute callbacks are posted to the main thread. DTMF callbacks run on whichever
     * thread delivers the DTMF event.
     */
    private final List<NexmoCallEventListener> callEventListeners = new CopyOnWriteArrayList<>();
    private final NexmoConversation conversation;
    private final NexmoCallMemberSynchronizer callMemberSynchronizer;
    /**
     * Holds the reference returned by this user's own join. Media starts only when a JOINED update
     * for my member carries this same reference. It is cleared on join failure and on hangup.
     */
    private String clientReferenceForMemberJoined;
    /**
     * Bound to the main looper, so listeners always receive member status and mute changes on the
     * UI thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public class CallDTMFEventListener implements NexmoDTMFEventListener {

        private CallDTMFEventListener() {
        }

        /**
         * Only the first member whose id matches the sender is reported. If the sender is not
         * among the call members, no listener is called.
         */
        @Override
        public void onDTMF(NexmoDTMFEvent event) {
            Log.d(TAG, "CallDTMFEventListener:onDTMF() with event: " + event);
            List<NexmoMember> allMembers = getAllMembers();
            for (NexmoMember member : allMembers) {
                if (member.getMemberId().equals(event.getFromMemberId())) {
                    for (NexmoCallEventListener callEventListener : callEventListeners) {
                        callEventListener.onDTMF(event.getDigit(), member);
                    }
                    break;
                }
            }
        }
    }

    public class CallConversationListener implements NexmoConversationListener {

        private CallConversationListener() {
        }

        /**
         * Media is turned off before the statuses go out, so listeners already see an inactive
         * call when every member's status is reported again.
         */
        @Override
        public void conversationExpired() {
            Log.d(TAG, TAG + ":conversationExpired()" + " invoked.");
            NexmoCall.this.conversation.disableMedia();
            for (NexmoMember member : getAllMembers()) {
                onMemberStatusUpdated(getMemberCallStatus(member), member);
            }
        }
    }

    public class CallMemberSyncronizerListener implements NexmoCallMemberSyncronizerListener {

        private CallMemberSyncronizerListener() {
        }

        @Override
        public void onMemberUpdated(NexmoMember member, String clientReference, NexmoMemberUpdatedType nexmoMemberUpdatedType) {
            Log.d(TAG, TAG + ":onMemberUpdated member: " + member.toString() + " updateType: " + nexmoMemberUpdatedType);
            // Leg updates change the call status, Media updates change the mute state, and State
            // updates may start media as well as report status.
            switch (nexmoMemberUpdatedType) {
                case Leg:
                    onMemberStatusUpdated(getMemberCallStatus(member), member);
                    break;
                case Media:
                    onMediaStatusUpdated(member.getMedia().isMuted(), member);
                    break;
                case State:
                    // Media starts only for my own JOINED update that matches the stored join
                    // reference. A join made through some other path does not start media.
                    if (member.equals(getMyMember()) && member.getCurrentState() == NexmoMemberState.JOINED && clientReferenceForMemberJoined != null && clientReferenceForMemberJoined.equals(clientReference)) {
                        startMedia();
                    }
                    // My own JOINED state is not reported as a status change; every other state
                    // and member is.
                    if (!member.equals(getMyMember()) || member.getCurrentState() != NexmoMemberState.JOINED) {
                        onMemberStatusUpdated(getMemberCallStatus(member), member);
                    }
                    break;
            }
        }
    }

    /**
     * Creates a call for an existing conversation
     *
     * @param conversation the core conversation associated with your call
     */
    public NexmoCall(Conversation conversation) {
        Log.d(TAG, TAG + ":" + System.identityHashCode(this) + ":" + conversation);

        // The synchronizer is created first because the conversation needs my member from it.
        this.callMemberSynchronizer = new NexmoCallMemberSynchronizer(NexmoClient.get().getUser(), conversation.getMembers(), new CallMemberSyncronizerListener());
        this.conversation = new NexmoConversation(conversation, callMemberSynchronizer.getMyMember());
        this.conversation.setMemberSynchronizerListener(callMemberSynchronizer);
        initListeners();
        // Only answer, or joinMember for the current user, sets this later.
        clientReferenceForMemberJoined = null;
    }

    /**
     * Creates a call for an invited member
     *
     * @param inviteMember The invite member
     * @param prewarmLeg   The prewarm leg assiociated with the member
     */
    public NexmoCall(Member inviteMember, PrewarmLeg prewarmLeg) {
        Log.d(TAG, TAG + ":" + System.identityHashCode(this) + ":" + "member: " + inviteMember + "prewarmLeg: " + prewarmLeg);

        // This call starts with only the invited member. Its conversation is built from the
        // invite's conversation id and the prewarm conversation id.
        this.callMemberSynchronizer = new NexmoCallMemberSynchronizer(NexmoClient.get().getUser(), Collections.singleton(inviteMember), new CallMemberSyncronizerListener());
        this.conversation = new NexmoConversation(inviteMember.getConversationId(), prewarmLeg.getPrewarmConversationId(), callMemberSynchronizer.getMyMember());
        this.conversation.setMemberSynchronizerListener(callMemberSynchronizer);

        initListeners();
        clientReferenceForMemberJoined = null;
    }

    private boolean canStartMedia() {
        Log.d(TAG, TAG + ":canStartMedia()");
        // Media needs my member to be present and JOINED; otherwise startMedia does nothing.
        boolean canStart = getMyMember() != null && getMyMember().getCurrentState() == NexmoMemberState.JOINED;

        Log.d(TAG, TAG + ":canStartMedia() result: " + canStart);
        return canStart;
    }

    /**
     * This method generates a NexmoCall object when receiving a MemberEvent
     *
     * @param memberEvent  The MemberEvent
     * @param callListener The NexmoRequestListener
     */
    public static void createCallFromMemberEvent(final MemberEvent memberEvent, final NexmoRequestListener<NexmoCall> callListener) {
        // The full member list is fetched before the call is built, so the synchronizer starts
        // with every member. The listener gets either the new call or the converted error.
        NexmoClient.get().getCoreConversationClient().getConversationInfoWithAllMembers(memberEvent.getConversationId(), new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError conversationApiError) {
                Log.v(TAG, TAG + " createCallFromMemberEvent:getConversationInfo:onError() with: " + memberEvent.getConversationId());
                callListener.onError(NexmoApiError.fromCoreError(conversationApiError));
            }

            @Override
            public void onSuccess(Conversation conversation) {
                Log.v(TAG, TAG + " createCallFromMemberEvent:getConversationInfo:onSuccess() with: " + conversation.toString());
                NexmoCall myCall = new NexmoCall(conversation);
                callListener.onSuccess(myCall);
            }
        });
    }

    private NexmoLeg getCurrentLeg(NexmoMember member) {
        // A member without a channel has no leg yet.
        return member.getChannel() != null ? member.getChannel().getLeg() : null;
    }

    private void initListeners() {
        this.conversation.addDTMFEventListener(new CallDTMFEventListener());
        this.conversation.addNexmoConversationListener(new CallConversationListener());
    }

    private void onMediaStatusUpdated(final boolean muted, final NexmoMember member) {
        mainThreadHandler.post(new Runnable() {
            public void run() {
                for (NexmoCallEventListener callEventListener : callEventListeners) {
                    callEventListener.onMuteChanged(muted ? NexmoMediaActionState.ON : NexmoMediaActionState.OFF, member);
                }
            }
        });
    }

    private void onMemberStatusUpdated(final NexmoCallMemberStatus status, final NexmoMember member) {
        mainThreadHandler.post(new Runnable() {
            public void run() {
                for (NexmoCallEventListener callEventListener : callEventListeners) {
                    Log.d(TAG, TAG + ":onMemberStatusUpdated member: " + member + " status: " + status);
                    callEventListener.onMemberStatusUpdated(status, member);
                }
            }
        });
    }

    /**
     * Adds an {@link NexmoCallEventListener} to the call that will be notified of changes to the member of the call.
     *
     * @param callEventListener the {@link NexmoCallEventListener} to be assigned to the call
     */
    public void addCallEventListener(NexmoCallEventListener callEventListener) {
        callEventListeners.add(callEventListener);
    }

    /**
     * Method used to answer a call
     *
     * @param answerCallck NexmoRequestListener callback to receive success or error messages
     */
    public void answer(final NexmoRequestListener<NexmoCall> answerCallck) {
        Log.d(TAG, "answer");
        // The returned reference is kept so the later JOINED update for my member can be matched
        // and start media. An error clears it.
        clientReferenceForMemberJoined = conversation.joinWithMediaEnabledAndClientReference(new NexmoRequestListener<Void>() {
            @Override
            public void onError(NexmoApiError apiError) {
                Log.d(TAG, TAG + " answer:onError with error:" + apiError);
                clientReferenceForMemberJoined = null;
                answerCallck.onError(apiError);
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + " answer:onSuccess()");
                answerCallck.onSuccess(NexmoCall.this);
            }
        });
    }

    /**
     * This returns a set of all members participating in the call including
     * yourself.
     *
     * @return the list of members participating in this call
     */
    public List<NexmoMember> getAllMembers() {
        return callMemberSynchronizer.getAllMembers();
    }

    /**
     * Returns the Conversation which the call is using.
     *
     * @return the Conversation which the call is using
     */
    public NexmoConversation getConversation() {
        return conversation;
    }

    /**
     * Method used to get the status of a NexmoMember
     *
     * @param member the member you want to know the status
     * @return Status of a member in a call {@link NexmoCallMemberStatus}
     */
    public NexmoCallMemberStatus getMemberCallStatus(NexmoMember member) {
        // A leg's own status comes first. Without a leg, a LEFT member counts as CANCELLED and any
        // other member as RINGING.
        if (getCurrentLeg(member) != null) {
            return getCurrentLeg(member).getStatus();
        } else if (member.getCurrentState() == NexmoMemberState.LEFT) {
            return NexmoCallMemberStatus.CANCELLED;
        }
        return NexmoCallMemberStatus.RINGING;
    }
    /**
     * Gets the NexmoMember object for your current user
     *
     * @return the NexmoMember object for your current user
     */
    public NexmoMember getMyMember() {
        return callMemberSynchronizer.getMyMember();
    }

    /**
     * Method used to terminate a call
     *
     * @param callback NexmoRequestListener callback to receive success or error messages
     */
    public void hangup(final NexmoRequestListener<NexmoCall> callback) {
        Log.d(TAG, "hangup");

        // The reference is cleared before media is turned off, so a late JOINED update cannot
        // start media again.
        clientReferenceForMemberJoined = null;
        conversation.disableMedia();
        // Hanging up removes my own member from the conversation.
        conversation.kick(getConversation().getMyMember().getMemberId(), new NexmoRequestListener<Void>() {
            @Override
            public void onError(NexmoApiError apiError) {
                Log.d(TAG, TAG + " hangup:onError with error:" + apiError);
                callback.onError(apiError);
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + " hangup:onSuccess()");
                callback.onSuccess(NexmoCall.this);
            }
        });
    }

    /**
     * This method invites another member to the call.
     *
     * @param member                 The member you want to invite
     * @param nexmoRequestListener   Request Listener. Both onError and onSuccess to get the result.
     */
    public void inviteMember(String member, final NexmoRequestListener<NexmoCall> nexmoRequestListener) {
        // Invites with media enabled. The returned string is dropped, and the listener receives
        // this call.
        conversation.invite(member, null, NexmoInvitationType.INVITE_WITH_MEDIA, new NexmoRequestListener<String>() {
            @Override
            public void onError(NexmoApiError apiError) {
                nexmoRequestListener.onError(apiError);
            }

            @Override
            public void onSuccess(String result) {
                nexmoRequestListener.onSuccess(NexmoCall.this);
            }
        });
    }

    /**
     * This method joins a member to the call with media enabled
     *
     * @param clientReferenceForJoin The member to join
     * @param callback               The custom listener to receive success or error
     */
    public void joinMember(final String clientReferenceForJoin, final NexmoRequestListener<NexmoCall> callback) {
        final NexmoRequestListener<String> joinCallback = new NexmoRequestListener<String>() {
            @Override
            public void onError(NexmoApiError apiError) {
                Log.d(TAG, TAG + "conversation:join:onError() with error: " + apiError);
                clientReferenceForMemberJoined = null;
                callback.onError(apiError);
            }

            public void onSuccess(String result) {
                Log.d(TAG, TAG + "conversation:join:onSuccess()" + " with result: " + result);
                callback.onSuccess(NexmoCall.this);
            }
        };

        // The conversation joins whatever reference is given, but it is remembered below only for
        // the current user.
        String clientReference = conversation.joinWithMediaEnabledAndClientReference(clientReferenceForJoin, joinCallback);
        // Only a join of the current user starts media once its member has joined
        if (NexmoClient.get().getUser().getName().equalsIgnoreCase(clientReferenceForJoin)) {
            clientReferenceForMemberJoined = clientReference;
        }
    }

    /**
     * Method used to mute or unmute the call
     *
     * @param mute toggle on or off if you want to mute or unmute the audio
     */
    public void mute(boolean mute) {
        Log.d(TAG, "mute() with: " + mute);
        // The result is only logged, and the caller gets no failure notice. Listeners learn of
        // mute changes through the Media member update.
        conversation.mute(mute, new NexmoRequestListener<Void>() {
            @Override
            public void onError(NexmoApiError apiError) {
                Log.d(TAG, "NexmoCall:onError() with error: " + apiError);
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, "NexmoCall:onSuccess() invoked.");
            }
        });
    }

    /**
     * Removes an {@link NexmoCallEventListener} from the call.
     *
     * @param callEventListener the {@link NexmoCallEventListener} to be removed from the call
     */
    public void removeCallEventListener(NexmoCallEventListener callEventListener) {
        callEventListeners.remove(callEventListener);
    }

    public void sendDTMF(String digits, NexmoRequestListener<Void> sendDTMFListener) {
        Log.d(TAG, "sendDTMF(): ");
        conversation.sendDTMF(digits, sendDTMFListener);
    }

    public void startMedia() {
        Log.d(TAG, TAG + ":startMedia()");
        if (canStartMedia()) {
            conversation.enableMedia();
        }
    }
}

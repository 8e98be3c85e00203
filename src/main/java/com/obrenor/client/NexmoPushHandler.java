/*
 * Turns raw push payload maps into client-level events delivered to a NexmoPushEventListener, and
 * skips any payload whose sequence id is not newer than the last one recorded for its
 * conversation. handleCommsPush first parses the push info, then checks and records it in a static
 * map shared by all callers. Only then does it pass the data to PushEventDeserializer, whose
 * callback sends custom, member and message events to separate handlers. Those handlers fetch
 * conversation info asynchronously, wrap the result in NexmoConversation, build the matching Nexmo
 * event and hand it to onNewEvent; fetch failures go to onError. Member events that pass the
 * incoming-call check become a NexmoCall delivered through onIncomingCall instead.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IPushEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NexmoPushHandler {
    private static final String TAG = NexmoPushHandler.class.getName();
    /**
     * Maps conversation id to the highest sequence id recorded for it. The value for a key only
     * grows, because both readers and writers compare with a strict less-than before treating an
     * event as new.
     */
    private static final Map<String, Integer> handledEvent = Collections.synchronizedMap(new HashMap<String, Integer>());

    /**
     * Records the event's sequence id when its conversation has no entry yet or the new id is
     * larger. For example, with 5 stored, sequence 7 replaces it and sequence 4 leaves 5 in place;
     * an equal id also changes nothing.
     */
    public static void addEvent(Event event) {
        if (!handledEvent.containsKey(event.getConversationId()) || handledEvent.get(event.getConversationId()) < event.getSequenceId()) {
            handledEvent.put(event.getConversationId(), event.getSequenceId());
        }
    }

    /**
     * A payload judged stale or duplicate produces no listener callback at all, not even onError.
     */
    public static void handleCommsPush(Map<String, String> data, final NexmoPushEventListener listener) {
        // If its a handled event, don't deserialize
        if (isUnhandledEvent(data)) {
            // The same raw map is parsed a second time here. The deserializer calls back the
            // method that matches the event's kind.
            PushEventDeserializer.handleNexmoClientPushMessage(data, new IPushEventListener() {
                @Override
                public void onCustomEvent(CustomEvent event, PushEventInfo pushInfo) {
                    NexmoPushHandler.onCustomPush(event, listener);
                }

                @Override
                public void onMemberEvent(MemberEvent event, PushEventInfo pushInfo) {
                    String conversationId = event.getConversationId();
                    NexmoPushHandler.onMemberPush(event, listener);
                }

                @Override
                public void onMessageEvent(MessageEvent event, PushEventInfo pushInfo) {
                    String conversationId = event.getConversationId();
                    NexmoPushHandler.onMessagePush(event, listener);
                }
            });
        }
    }

    /**
     * Marks the event as handled at check time, before deserialization or any conversation fetch.
     * A redelivered copy is therefore skipped even if the first copy's fetch failed. Returns false
     * when the payload cannot be parsed into push info.
     */
    private static boolean isUnhandledEvent(Map<String, String> data) {
        PushEventInfo parsedData = PushEventDeserializer.parsePushEventInfo(data);
        if (parsedData != null) {
            if (isUnhandledEventForEvent(parsedData.getEvent())) {
                addEvent(parsedData.getEvent());
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false for a null event, true when the conversation has no entry, and otherwise true
     * only for a strictly larger sequence id. For example, with 3 stored, sequence 3 gives false
     * and sequence 4 gives true.
     */
    public static boolean isUnhandledEventForEvent(Event event) {
        return (event != null) && ((!handledEvent.containsKey(event.getConversationId())) || handledEvent.get(event.getConversationId()) < event.getSequenceId());
    }

    private static void onCustomEventWithConversation(final NexmoConversation conversation, final String fromMemberId, final CustomEvent customEvent, NexmoPushEventListener listener) {
        int sequenceId = customEvent.getSequenceId();
        String timeStamp = customEvent.getTimestamp();
        // Embedded info is wrapped only when the core event has it; otherwise the client event
        // gets null.
        NexmoEventEmbeddedInfo embeddedInfo = customEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(customEvent.getEventEmbeddedInfo()) : null;
        String customType = customEvent.getCustomType();
        HashMap data = customEvent.getData();
        NexmoCustomEvent eventReceivedInPush = new NexmoCustomEvent(sequenceId, timeStamp, fromMemberId, embeddedInfo, customType, data, conversation);

        listener.onNewEvent(eventReceivedInPush);
    }

    private static void onCustomPush(final CustomEvent customEvent, final NexmoPushEventListener listener) {
        String conversationId = customEvent.getConversationId();
        // Asynchronous: the listener is called only once the conversation lookup finishes, whether
        // it succeeds or fails.
        NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, "NexmoPushHandler:onError() with error: " + error);
                listener.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Conversation conversation) {

                NexmoConversation nexmoConversation = new NexmoConversation(conversation);
                NexmoPushHandler.onCustomEventWithConversation(nexmoConversation, customEvent.getFromMemberId(), customEvent, listener);
            }
        });
    }


    private static void onMemberPush(final MemberEvent memberEvent, final NexmoPushEventListener listener) {
        // The incoming-call check comes first, so a member event that qualifies as a call never
        // reaches the invitation branch.
        if (NexmoClientIncomingCallHandler.isIncomingPhoneCallLogic(memberEvent)) {
            NexmoCall.createCallFromMemberEvent(memberEvent, new NexmoRequestListener<NexmoCall>() {
                @Override
                public void onError(NexmoApiError apiError) {
                    // A failure to build the call is only logged; the listener is not told.
                    Log.d(TAG, "createCallFromMemberEvent:onError: " + apiError);
                }

                @Override
                public void onSuccess(NexmoCall nexmoCall) {
                    Log.d(TAG, "createCallFromMemberEvent:onSuccess: " + nexmoCall);
                    listener.onIncomingCall(nexmoCall);
                }
            });
        } else if (memberEvent.getState().equals(EMemberState.INVITED)) {
            // Only the INVITED state leads to a callback here; member events in any other state
            // are dropped without notice.
            String conversationId = memberEvent.getConversationId();
            NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
                @Override
                public void onError(CoreConversationApiError error) {
                    Log.d(TAG, "NexmoPushHandler:onError() with error: " + error);
                    listener.onError(NexmoApiError.fromCoreError(error));
                }

                @Override
                public void onSuccess(Conversation conversation) {
                    listener.onNewEvent(new NexmoMemberEvent(memberEvent, memberEvent.getFromMemberId(), memberEvent.getMemberId(), new NexmoConversation(conversation)));
                }
            });
        }
    }


    /**
     * Only the TEXT and IMAGE message types produce an event; any other type falls through the
     * switch with no callback. The text event gets a null state map, and its constructor replaces
     * that with an empty map.
     */
    private static void onMessageEventWithConversation(final NexmoConversation conversation, final String fromMemberId, final MessageEvent messageEvent, NexmoPushEventListener listener) {
        int sequenceId = messageEvent.getSequenceId();
        String timeStamp = messageEvent.getTimestamp();
        NexmoEventEmbeddedInfo embeddedInfo = messageEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(messageEvent.getEventEmbeddedInfo()) : null;
        switch (messageEvent.getMessageType()) {
            case TEXT:
                String text = messageEvent.getContent();
                NexmoTextEvent eventReceivedInPush = new NexmoTextEvent(sequenceId, timeStamp, fromMemberId, embeddedInfo, text, conversation, null);
                listener.onNewEvent(eventReceivedInPush);
                break;
            case IMAGE:

                // Each of the three sizes (original, medium and thumbnail) is wrapped separately
                // and passed in that order to the attachment event.
                ImageRepresentation imageRepresentation = messageEvent.getImageRepresentation();
                NexmoImageRepresentation originalImageRepresentation = new NexmoImageRepresentation(imageRepresentation.getOriginal());
                NexmoImageRepresentation mediumImageRepresentation = new NexmoImageRepresentation(imageRepresentation.getMedium());
                NexmoImageRepresentation thumbnailImageRepresentation = new NexmoImageRepresentation(imageRepresentation.getThumbnail());
                listener.onNewEvent(new NexmoAttachmentEvent(sequenceId, timeStamp, fromMemberId, embeddedInfo, originalImageRepresentation, mediumImageRepresentation, thumbnailImageRepresentation, conversation, null));
                break;
        }
    }


    private static void onMessagePush(final MessageEvent messageEvent, final NexmoPushEventListener listener) {
        String conversationId = messageEvent.getConversationId();
        // Message events always need the conversation first, because the client event carries the
        // NexmoConversation built from the lookup result.
        NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, "NexmoPushHandler:onError() with error: " + error);
                listener.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Conversation conversation) {
                NexmoConversation nexmoConversation = new NexmoConversation(conversation);
                NexmoPushHandler.onMessageEventWithConversation(nexmoConversation, messageEvent.getFromMemberId(), messageEvent, listener);
            }
        });
    }
}

/*
 * Moves listener callbacks onto the Android main thread. Each public method wraps one listener
 * call in a Runnable, posts it through runOnMainThread and returns without waiting. Callers may be
 * on any thread; the callback runs later on the main looper, after messages already queued there.
 * The media, media action and member methods first pick a callback from an enum value and post
 * nothing for values they do not handle.
 */
package com.obrenor.client;

import android.os.Handler;
import android.os.Looper;

public class NexmoClientEventDispatcher {
    /**
     * Delivers an attachment event to the message listener's onAttachmentEvent on the main thread.
     */
    public static void dispatchAttachmentEvent(NexmoAttachmentEvent attachmentEvent, NexmoMessageEventListener messageEventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        messageEventListener.onAttachmentEvent(attachmentEvent);
                    }
                }
        );
    }

    /**
     * Posts conversationExpired, which takes no event argument.
     */
    public static void dispatchConversationExpired(NexmoConversationListener conversationListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        conversationListener.conversationExpired();
                    }
                }
        );
    }

    /**
     * Custom events go to onCustomEvent.
     */
    public static void dispatchCustomEvent(NexmoCustomEvent nexmoCustomEvent, NexmoCustomEventListener customEventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        customEventListener.onCustomEvent(nexmoCustomEvent);
                    }
                }
        );
    }

    /**
     * Delivered, deleted, seen and text events share one listener type, and each goes to its own
     * callback.
     */
    public static void dispatchDeliveredEvent(final NexmoDeliveredEvent deliveredEvent, final NexmoMessageEventListener eventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onDeliveredReceipt(deliveredEvent);
                    }
                }
        );
    }

    public static void dispatchEventDeleted(final NexmoDeletedEvent eventDeleted, final NexmoMessageEventListener eventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onEventDeleted(eventDeleted);
                    }
                }
        );
    }

    /**
     * The call object is passed unchanged to onIncomingCall.
     */
    public static void dispatchIncomingCall(final NexmoCall call, final NexmoIncomingCallListener callListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        callListener.onIncomingCall(call);
                    }
                }
        );
    }

    /**
     * Leg status events go to onLegStatusEvent.
     */
    public static void dispatchLegStatusEvent(final NexmoLegStatusEvent legStatusEvent, final NexmoLegStatusEventListener legStatusEventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        legStatusEventListener.onLegStatusEvent(legStatusEvent);
                    }
                }
        );
    }

    /**
     * SUSPEND maps to onMute and EARMUFF to onEarmuff; any other action type posts nothing. The
     * action type comes as a separate argument, not from the event.
     */
    public static void dispatchMediaActionEventListener(final NexmoMediaActionEvent mediaActionEvent, final NexmoMediaActionType mediaActionType,final NexmoMediaActionEventListener mediaActionEventListener) {
        switch (mediaActionType) {
            case SUSPEND:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                mediaActionEventListener.onMute(mediaActionEvent);
                            }
                        }
                );
                break;
            case EARMUFF:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                mediaActionEventListener.onEarmuff(mediaActionEvent);
                            }
                        }
                );
                break;
        }
    }

    public static void dispatchMediaEvent(final NexmoMediaEvent mediaEvent, final NexmoMediaEventListener mediaEventListener) {
        // Chooses by the event's own media state: ENABLE goes to onMediaEnabled, DISABLE to
        // onMediaDisabled, and other states are dropped.
        switch (mediaEvent.getMediaState()) {
            case ENABLE:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                mediaEventListener.onMediaEnabled(mediaEvent);
                            }
                        }
                );
                break;
            case DISABLE:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                mediaEventListener.onMediaDisabled(mediaEvent);
                            }
                        }
                );
                break;
        }
    }

    public static void dispatchMemberEvent(final NexmoMemberEvent memberEvent, final NexmoMemberSummary myMember, final NexmoMemberEventListener memberEventListener) {
        // INVITED, JOINED and LEFT map to onMemberInvited, onMemberAdded and onMemberRemoved, each
        // also receiving myMember; other states post nothing.
        switch (memberEvent.getState()) {
            case INVITED:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                memberEventListener.onMemberInvited(memberEvent, myMember);
                            }
                        }
                );
                break;
            case JOINED:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                memberEventListener.onMemberAdded(memberEvent, myMember);
                            }
                        }
                );
                break;
            case LEFT:
                runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                memberEventListener.onMemberRemoved(memberEvent, myMember);
                            }
                        }
                );
                break;
        }
    }

    /**
     * Hands a received conversation to the listener on the main thread.
     */
    public static void dispatchReceiveConversationListener(final NexmoConversation conversation, final NexmoReceiveConversationListener nexmoReceiveConversationListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        nexmoReceiveConversationListener.onReceiveConversation(conversation);
                    }
                }
        );
    }

    public static void dispatchSeenEvent(final NexmoSeenEvent seenEvent, final NexmoMessageEventListener eventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onSeenReceipt(seenEvent);
                    }
                }
        );
    }

    public static void dispatchTextEvent(final NexmoTextEvent textEvent, final NexmoMessageEventListener eventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onTextEvent(textEvent);
                    }
                }
        );
    }

    /**
     * Typing events go to onTyping.
     */
    public static void dispatchTypingEventListener(final NexmoTypingEvent typingEvent, final NexmoTypingEventListener typingEventListener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        typingEventListener.onTyping(typingEvent);
                    }
                }
        );
    }

    /**
     * DTMF events go to onDTMF.
     */
    public static void dispatchDTMFEvent(final NexmoDTMFEvent nexmoDTMFEvent, final NexmoDTMFEventListener listener) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onDTMF(nexmoDTMFEvent);
                    }
                }
        );
    }

    // -------------------------------------
    //        PRIVATE METHODS
    // -------------------------------------

    private static void runOnMainThread(final Runnable runnable) {
        // Each call makes a Handler bound to the main looper. Posts from one thread join its queue
        // in order, so their callbacks arrive in the order they were dispatched. The boolean
        // result of post is ignored. Because the work is posted, an exception thrown by a listener
        // surfaces on the main thread, not in the dispatching caller.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

}

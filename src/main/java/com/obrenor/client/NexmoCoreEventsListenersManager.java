/*
 * Fans core events out to application listeners. For each of nine event kinds, a
 * NexmoCoreEventListenersHandler holds a listener set and a bridge listener, and the constructor
 * registers every bridge with the core conversation client. When an event arrives, the matching
 * bridge's onEvent calls each listener in its set in turn. The add, remove and clear methods only
 * edit those sets, while unregisterCoreListeners detaches the bridges from the core. All delivery,
 * for every event kind and every instance, runs under one static lock, so this class never
 * dispatches two events at the same time.
 */
package com.obrenor.client;

import com.obrenor.clientcore.ICustomEventListener;
import com.obrenor.clientcore.IDTMFEventListener;
import com.obrenor.clientcore.ILegStatusEventListener;
import com.obrenor.clientcore.IMediaActionEventListener;
import com.obrenor.clientcore.IMediaEventListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.IRTCEventListener;
import com.obrenor.clientcore.ITypingEventListener;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.TypingEvent;

/**
 * A class that handles client events and sends them to the relevant listeners.
 */
public class NexmoCoreEventsListenersManager {
    /**
     * Because the lock is static, it is shared by all handlers and all manager instances.
     * Listeners run while it is held, so a listener that blocks holds up delivery of every other
     * event kind.
     */
    private final static Object sync = new Object();

    /**
     * Each handler is an anonymous subclass whose onEvent loops over its own set. Iterating a
     * CopyOnWriteArraySet walks a snapshot, so a listener added or removed during delivery causes
     * no ConcurrentModificationException. A listener added mid-dispatch only receives later
     * events.
     */
    private final NexmoCoreEventListenersHandler<IMessageEventListener, MessageEvent> messageEventListenersHandler = new NexmoCoreEventListenersHandler<IMessageEventListener,MessageEvent>() {
        @Override
        public void onEvent(MessageEvent event) {
            synchronized (sync) {
                // The handler reads its set through the outer field. That field is already
                // assigned when events arrive, since field initializers finish before the
                // constructor registers the bridges.
                for (IMessageEventListener messageEventListener : messageEventListenersHandler.coreEventListenerSet) {
                    messageEventListener.onMessageEvent(event);
                }
            }
        }
    };

    /**
     * Member events reach every registered IMemberEventListener in the set's iteration order.
     */
    private final NexmoCoreEventListenersHandler<IMemberEventListener, MemberEvent> memberEventListenersHandler = new NexmoCoreEventListenersHandler<IMemberEventListener,MemberEvent>() {
        @Override
        public void onEvent(MemberEvent event) {
            synchronized (sync) {
                for (IMemberEventListener memberEventListener : memberEventListenersHandler.coreEventListenerSet) {
                    memberEventListener.onMemberEvent(event);
                }
            }
        }
    };

    /**
     * This handler receives the media listener passed together with the media-action bridge in one
     * core registration call.
     */
    private final NexmoCoreEventListenersHandler <IMediaEventListener, MediaEvent> mediaEventListenersHandler = new NexmoCoreEventListenersHandler<IMediaEventListener,MediaEvent>() {
        @Override
        public void onEvent(MediaEvent event) {
            synchronized (sync) {
                for (IMediaEventListener mediaEventListener : mediaEventListenersHandler.coreEventListenerSet) {
                    mediaEventListener.onMediaEvent(event);
                }
            }
        }
    };


    /**
     * RTC events are delivered the same way, under the shared lock.
     */
    private final NexmoCoreEventListenersHandler<IRTCEventListener, RtcEvent> rtcEventListenersHandler = new NexmoCoreEventListenersHandler <IRTCEventListener,RtcEvent>() {
        @Override
        public void onEvent(RtcEvent event) {
            synchronized (sync) {
                for (IRTCEventListener rtcEventListener : rtcEventListenersHandler.coreEventListenerSet) {
                    rtcEventListener.onRTCEvent(event);
                }
            }
        }
    };

    /**
     * Media-action events come in through the second listener argument of the media registration
     * call.
     */
    private final NexmoCoreEventListenersHandler<IMediaActionEventListener, MediaActionEvent> mediaActionEventListenersHandler = new NexmoCoreEventListenersHandler <IMediaActionEventListener,MediaActionEvent>() {
        @Override
        public void onEvent(MediaActionEvent event) {
            synchronized (sync) {
                for (IMediaActionEventListener mediaActionEventListener : mediaActionEventListenersHandler.coreEventListenerSet) {
                    mediaActionEventListener.onMediaActionEvent(event);
                }
            }
        }
    };

    /**
     * Typing events follow the same dispatch pattern.
     */
    private final NexmoCoreEventListenersHandler<ITypingEventListener, TypingEvent> typingEventListenersHandler = new NexmoCoreEventListenersHandler <ITypingEventListener,TypingEvent>() {
        @Override
        public void onEvent(TypingEvent event) {
            synchronized (sync) {
                for (ITypingEventListener typingEventListener : typingEventListenersHandler.coreEventListenerSet) {
                    typingEventListener.onTypingEvent(event);
                }
            }
        }
    };

    /**
     * DTMF events are passed on to each listener's onDTMfEvent method.
     */
    private final NexmoCoreEventListenersHandler<IDTMFEventListener, DTMFEvent> dtmfEventListenerHandler = new NexmoCoreEventListenersHandler<IDTMFEventListener, DTMFEvent>() {
        @Override
        public void onEvent(DTMFEvent event) {
            synchronized (sync) {
                for (IDTMFEventListener listener : dtmfEventListenerHandler.coreEventListenerSet) {
                    listener.onDTMfEvent(event);
                }
            }
        }
    };

    /**
     * Leg-status events follow the same dispatch pattern.
     */
    private final NexmoCoreEventListenersHandler<ILegStatusEventListener, LegStatusEvent> legStatusEventListenerHandler = new NexmoCoreEventListenersHandler<ILegStatusEventListener, LegStatusEvent>() {
        @Override
        public void onEvent(LegStatusEvent event) {
            synchronized (sync) {
                for (ILegStatusEventListener listener : legStatusEventListenerHandler.coreEventListenerSet) {
                    listener.onLegStatusEvent(event);
                }
            }
        }
    };

    /**
     * Custom events follow the same dispatch pattern.
     */
    private final NexmoCoreEventListenersHandler<ICustomEventListener, CustomEvent> customEventListenerHandler = new NexmoCoreEventListenersHandler<ICustomEventListener, CustomEvent>() {
        @Override
        public void onEvent(CustomEvent event) {
            synchronized (sync) {
                for (ICustomEventListener listener : customEventListenerHandler.coreEventListenerSet) {
                    listener.onCustomEvent(event);
                }
            }
        }
    };


    /**
     * Registration happens here, after all handler fields are initialized, so each bridge already
     * points at a built handler. Events start arriving through the passed client's core client as
     * soon as this runs.
     */
    public NexmoCoreEventsListenersManager(NexmoClient nexmoClient) {
        //Register to all types of events
        nexmoClient.getCoreConversationClient().registerToMessageEvents(messageEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToMemberEvents(memberEventListenersHandler.coreEventListener);
        // Media and media-action bridges share one registration call, and unregisterCoreListeners
        // likewise makes a single media unregister call.
        nexmoClient.getCoreConversationClient().registerToMediaEvents(mediaEventListenersHandler.coreEventListener, mediaActionEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToRTCEvents(rtcEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToTypingEvents(typingEventListenersHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToDTMFEvents(dtmfEventListenerHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToLegStatusEvents(legStatusEventListenerHandler.coreEventListener);
        nexmoClient.getCoreConversationClient().registerToCustomEvents(customEventListenerHandler.coreEventListener);
    }


    /**
     * Adds NexmoCustomEvent listener to the event listeners set
     * @param listener
     */
    public void addNexmoCustomEventListener(ICustomEventListener listener){
        // The set ignores an equal listener added a second time, so a listener added twice still
        // receives each event once.
        customEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Adds NexmoDTMFEvent listener to the event listeners set
     * @param listener
     */
    public void addNexmoDTMFEventListener(IDTMFEventListener listener){
        // The listener is added to the DTMF set and receives events from the next dispatch on.
        dtmfEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Adds ILegStatusEventListener listener to the event listeners set
     * @param listener
     */
    public void addNexmoLegStatusEventListener(ILegStatusEventListener listener){
        legStatusEventListenerHandler.addCoreEventListener(listener);
    }

    /**
     * Adds NexmoMediaActionEvent listener to the event listeners set
     * @param mediaActionEventListener
     */
    public void addNexmoMediaActionEventListener(IMediaActionEventListener mediaActionEventListener) {
        // The listener is added to the media-action set, not the media set.
        mediaActionEventListenersHandler.addCoreEventListener(mediaActionEventListener);
    }

    /**
     * Adds NexmoMediaEvent listener to the event listeners set
     * @param nexmoMediaEventListener
     */
    public void addNexmoMediaEventListener(IMediaEventListener nexmoMediaEventListener){
        mediaEventListenersHandler.addCoreEventListener(nexmoMediaEventListener);
    }

    /**
     * Adds NexmoMemberEvent listener to the event listeners set
     * @param memberEventListeners
     */
    public void addNexmoMemberEventListener(IMemberEventListener memberEventListeners){
        // The listener is added to the member set, the same set that member-event dispatch walks.
        memberEventListenersHandler.addCoreEventListener(memberEventListeners);
    }

    /**
     * Adds NexmoMessageEvent listener to the event listeners set
     * @param nexmoMessageEventListener
     */
    public void addNexmoMessageEventListener(IMessageEventListener nexmoMessageEventListener){
        messageEventListenersHandler.addCoreEventListener(nexmoMessageEventListener);
    }


    /**
     * Adds NexmoRTCEvent listener to the event listeners set
     * @param nexmoRTCEventListener
     */
    public void addNexmoRtcEventListener(IRTCEventListener nexmoRTCEventListener) {
        // The listener is added to the RTC set and receives events from the next dispatch on.
        rtcEventListenersHandler.addCoreEventListener(nexmoRTCEventListener);
    }

    /**
     * Adds NexmoTypingEvent listener to the event listeners set
     * @param typingEventListener
     */
    public void addNexmoTypingEventListener(ITypingEventListener typingEventListener){
        typingEventListenersHandler.addCoreEventListener(typingEventListener);
    }

    /**
     * Removes all NexmoCustomEventListener listener from event listeners set
     */
    public void clearNexmoCustomEventListener(){
        // Clearing empties only this manager's set. The core registration stays, so custom events
        // still arrive and are dispatched to nobody.
        customEventListenerHandler.clear();
    }
    /**
     * Removes all NexmoDTMFEvent listener from event listeners set
     */
    public void clearNexmoDTMFEventListener(){
        // Clearing empties the DTMF set only; the bridge stays registered with the core.
        dtmfEventListenerHandler.clear();
    }
    /**
     * Removes all ILegStatusEventListener from event listeners set
     */
    public void clearNexmoLegStatusEventListener(){
        legStatusEventListenerHandler.clear();
    }

    /**
     * Removes all NexmoMediaActionEventListener from event listeners set
     */
    public void clearNexmoMediaActionEventListener(){
        // Clearing media-action listeners leaves the media set untouched, even though both share
        // one core registration.
        mediaActionEventListenersHandler.clear();
    }

    /**
     * Removes all NexmoMediaEventListener from event listeners set
     */
    public void clearNexmoMediaEventListener(){
        mediaEventListenersHandler.clear();
    }

    /**
     * Removes all NexmoMemberEventListener from event listeners set
     */
    public void clearNexmoMemberEventListener(){
        // Clearing empties the member set only; the bridge stays registered with the core.
        memberEventListenersHandler.clear();
    }

    /**
     * Removes all NexmoMessageEventListener from event listeners set
     */
    public void clearNexmoMessageEventListener(){
        messageEventListenersHandler.clear();
    }

    /**
     * Removes all NexmoTypingEventListener from event listeners set
     */
    public void clearNexmoTypingEventListener(){
        typingEventListenersHandler.clear();
    }

    /**
     * Removes NexmoCustomEventListener listener from event listeners set
     * @param nexmoCustomEventListener
     */
    public void removeNexmoCustomEventListener(ICustomEventListener nexmoCustomEventListener){
        // Removing a listener that is not in the set changes nothing. Removal takes no lock, so it
        // can run during a dispatch, which still uses its snapshot.
        customEventListenerHandler.removeCoreEventListener(nexmoCustomEventListener);
    }

    /**
     * Removes NexmoDTMFEvent listener from event listeners set
     * @param nexmoDTMFEventListener
     */
    public void removeNexmoDTMFEventListener(IDTMFEventListener nexmoDTMFEventListener){
        dtmfEventListenerHandler.removeCoreEventListener(nexmoDTMFEventListener);
    }

    /**
     * Removes NexmoLegStatusEvent listener from event listeners set
     * @param nexmoLegStatusEventListener
     */
    public void removeNexmoLegStatusEventListener(ILegStatusEventListener nexmoLegStatusEventListener){
        legStatusEventListenerHandler.removeCoreEventListener(nexmoLegStatusEventListener);
    }

    /**
     * Removes NexmoMediaActionEvent listener from event listeners set
     * @param nexmoMediaActionEventListener
     */
    public void removeNexmoMediaActionEventListener(IMediaActionEventListener nexmoMediaActionEventListener) {
        // Removal affects only the media-action set, not the media set.
        mediaActionEventListenersHandler.removeCoreEventListener(nexmoMediaActionEventListener);
    }

    /**
     * Removes NexmoMediaEvent listener from event listeners set
     * @param nexmoMediaEventListener
     */
    public void removeNexmoMediaEventListener(IMediaEventListener nexmoMediaEventListener){
        mediaEventListenersHandler.removeCoreEventListener(nexmoMediaEventListener);
    }

    /**
     * Removes NexmoMemberEventListener listener from event listeners set
     * @param memberEventListener
     */
    public void removeNexmoMemberEventListener(IMemberEventListener memberEventListener){
        // The listener is removed from the member set, and later member events no longer reach it.
        memberEventListenersHandler.removeCoreEventListener(memberEventListener);
    }

    /**
     * Removes NexmoMessageEvent listener from event listeners set
     * @param nexmoMessageEventListener
     */
    public void removeNexmoMessageEventListener(IMessageEventListener nexmoMessageEventListener){
        messageEventListenersHandler.removeCoreEventListener(nexmoMessageEventListener);
    }

    /**
     * Removes NexmoRTCEvent listener from event listeners set
     * @param rtcEventListener
     */
    public void removeNexmoRtcEventListener(IRTCEventListener rtcEventListener) {
        // The listener is removed from the RTC set, and later RTC events no longer reach it.
        rtcEventListenersHandler.removeCoreEventListener(rtcEventListener);
    }

    /**
     * Removes NexmoTypingEvent listener from event listeners set
     * @param typingEventListener
     */
    public void removeNexmoTypingEventListener(ITypingEventListener typingEventListener){
        typingEventListenersHandler.removeCoreEventListener(typingEventListener);
    }

    //Unregister from the events on the core.
    public void unregisterCoreListeners(){
        // This goes through NexmoClient.get() rather than the client passed to the constructor,
        // and it leaves every listener set as it is.
        NexmoClient.get().getCoreConversationClient().unregisterToMessageEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToMemberEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToMediaEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToRTCEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToTypingEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToDTMFEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToLegStatusEvents();
        NexmoClient.get().getCoreConversationClient().unregisterToCustomEvents();
    }
}

/*
 * Orders the events of one conversation before handing them to per-type listeners. Live events
 * from the core listeners and pages fetched from the server all pass through an executor with at
 * most one worker into one deque. A counter of open requests pauses processing while any append or
 * fetch is pending. Processing takes the head event and drops it if it is older than the sync
 * start. If its sequence id leaves a gap, it fetches the missing range; otherwise it dispatches
 * the event and advances the handled id. Build through the Builder, call
 * queryEventsFromServerUpToLastEvent to catch up, and call unregisterCoreEvents to detach.
 */
package com.obrenor.client;

import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICustomEventListener;
import com.obrenor.clientcore.IDTMFEventListener;
import com.obrenor.clientcore.ILegStatusEventListener;
import com.obrenor.clientcore.IMediaActionEventListener;
import com.obrenor.clientcore.IMediaEventListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.IRTCEventListener;
import com.obrenor.clientcore.ITypingEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.RtcAnswerEvent;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.utils.logger.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NexmoCoreEventsSynchronizer {
    final private static String TAG = NexmoCoreEventsSynchronizer.class.getName();
    /**
     * One worker keeps every deque and counter change in this class on a single thread, in posting
     * order.
     */
    private static final int numOfExecutorThreads = 1;
    private static final int executorKeepAliveTime = 1; // in seconds
    /**
     * Upper bound on how many ids one page request spans; it is also passed as the page size.
     */
    static final private Integer MAX_EVENT_PAGE = 60;
    final private String instanceTag;
    final private String conversationId;
    final private NexmoCoreEventsListenersManager coreEventsListenersManager;
    final private CoreConversationClient coreClient;
    final private ThreadPoolExecutor executor;
    final private ArrayDeque<Event> eventsQueue;
    /**
     * Events below this id are discarded without dispatch; it is 0 unless the Builder sets it.
     */
    final private Integer sequenceIdSyncingFrom;
    /**
     * End of the highest range asked for so far; ids up to it count as already fetched when
     * looking for gaps.
     */
    private Integer highestQueriedSequenceId;
    /**
     * Highest sequence id seen by handleEvent; it only grows.
     */
    private Integer currentHandledSequenceId;
    /**
     * Pending appends and fetches; processing restarts only when this returns to zero, and only
     * the worker changes it.
     */
    private Integer numOfProcessingRequests;
    private final  NexmoCoreEventsSynchronizerListener synchronizerListener;
    /**
     * Dispatch targets set by the Builder; notifyOnEvent calls them without a null check, so each
     * event type that arrives needs its listener set.
     */
    private IMemberEventListener memberEventListener;
    /**
     * This forwarder and its eight siblings only pass events to handleCoreEvent; the same-named
     * fields without "core" receive the ordered output.
     */
    final private IMemberEventListener coreMemberEventListener = new IMemberEventListener() {
        @Override
        public void onMemberEvent(MemberEvent memberEvent) {
            Log.d(instanceTag, "received onMemberEvent");
            handleCoreEvent(memberEvent);
        }
    };

    private IMessageEventListener messageEventListener;
    final private IMessageEventListener coreMessageEventListener = new IMessageEventListener() {
        @Override
        public void onMessageEvent(MessageEvent messageEvent) {
            Log.d(instanceTag, "received onMessageEvent");
            handleCoreEvent(messageEvent);
        }
    };

    private ITypingEventListener typingEventListener;
    final private ITypingEventListener coreTypingEventListener = new ITypingEventListener() {
        @Override
        public void onTypingEvent(TypingEvent typingEvent) {
            Log.d(instanceTag, "received onTypingEvent");
            handleCoreEvent(typingEvent);
        }
    };

    private IMediaEventListener mediaEventListener;
    final private IMediaEventListener coreMediaEventListener = new IMediaEventListener() {
        @Override
        public void onMediaEvent(MediaEvent mediaEvent) {
            Log.d(instanceTag, "received onMediaEvent");
            handleCoreEvent(mediaEvent);
        }
    };

    private IMediaActionEventListener mediaActionEventListener;
    final private IMediaActionEventListener coreMediaActionEventsListener = new IMediaActionEventListener() {
        @Override
        public void onMediaActionEvent(MediaActionEvent mediaActionEvent) {
            Log.d(instanceTag, "received onMediaActionEvent");
            handleCoreEvent(mediaActionEvent);
        }
    };

    private IRTCEventListener rtcEventListener;
    final private IRTCEventListener coreRTCEventsListener = new IRTCEventListener() {
        @Override
        public void onRTCEvent(RtcEvent rtcEvent) {
            Log.d(instanceTag, "received onRtcEvent");
            handleCoreEvent(rtcEvent);
        }
    };

    private IDTMFEventListener dtmfEventListener;
    final private IDTMFEventListener coreDTMFEventListener = new IDTMFEventListener() {
        @Override
        public void onDTMfEvent(DTMFEvent dtmFEvent) {
            Log.d(instanceTag, "received onDTMFEvent");
            handleCoreEvent(dtmFEvent);
        }
    };

    private ILegStatusEventListener legStatusEventListener;
    final private ILegStatusEventListener coreLegStatusEventListener = new ILegStatusEventListener() {
        @Override
        public void onLegStatusEvent(LegStatusEvent legStatusEvent) {
            Log.d(instanceTag, "received onLegStatusEvent");
            handleCoreEvent(legStatusEvent);
        }
    };

    private ICustomEventListener customEventListener;
    final private ICustomEventListener coreCustomEventListener = new ICustomEventListener() {
        @Override
        public void onCustomEvent(CustomEvent customEvent) {
            Log.d(instanceTag, "received onCustomEvent");
            handleCoreEvent(customEvent);
        }
    };

    /**
     * Puts a sorted page ahead of everything queued: walking from the last element and adding each
     * to the front leaves the page ascending at the head, e.g. page [5,6,7] on deque [9] gives
     * [5,6,7,9].
     */
    private void addSortedQueryEvents(List<Event> events){
        Log.d(instanceTag, "addSortedQueryEvents");
        for (int i = events.size()-1; i >= 0; i--) {
            eventsQueue.addFirst(events.get(i));
        }
    }

    private void doneProcessingEvent(Event event){
        Log.d(instanceTag, "doneProcessingEvent");
        // remove drops the first element equal to the head that processNextEvent peeked; calling
        // processNextEvent next makes each handled event recurse into the following one, so a run
        // of ready events drains within one executor task.
        eventsQueue.remove(event);
        processNextEvent();
    }

    private void endProcessingRequest(){
        // Only the last pending request to finish restarts processing, so a page fetched while
        // live events arrive is inserted before any of them are handled.
        numOfProcessingRequests--;
        if(numOfProcessingRequests == 0) processNextEvent();
    }

    private void handleCoreEvent(final Event event){
        // Events for other conversations are ignored before anything is queued.
        if(!isCoreEventRelevant(event)) return;
        // The start/end pair around the append means an append landing while a fetch is open does
        // not start processing.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startProcessingRequest();
                eventsQueue.addLast(event);
                endProcessingRequest();
            }
        });
    }

    private void handleEvent(Event event){
        Log.d(instanceTag, "handleEvent");
        // MessageEvent, RtcAnswerEvent and TypingEvent are dispatched even when their id is not
        // above the handled id, so repeats of these types reach listeners; other types at or below
        // it are skipped, e.g. with handled 40 a member event 40 is skipped but a message event 40
        // is dispatched.
        boolean eventShouldBeHandle =  (event.getSequenceId() > currentHandledSequenceId) || event instanceof MessageEvent || event instanceof RtcAnswerEvent || event instanceof TypingEvent;
        if(eventShouldBeHandle) {
            Log.d(instanceTag, "Handling " + event.getSequenceId().toString() + " of type " + event.getClass().getSimpleName());
            notifyOnEvent(event);
        }
        // The handled id only rises, so an out-of-order event with a lower id leaves it unchanged.
        if(event.getSequenceId() > currentHandledSequenceId) currentHandledSequenceId = event.getSequenceId();
        doneProcessingEvent(event);
    }

    private Integer handleEventsFromQuery(Collection<Event> events){
        Log.d(instanceTag, "handleEventsFromQuery");
        // Returns the highest id in the page, or null when the page is empty or missing.
        if(events == null || events.isEmpty()) return null;
        List<Event> sortedEvents = sortEvents(events);
        addSortedQueryEvents(sortedEvents);
        return sortedEvents.get(sortedEvents.size() - 1).getSequenceId();
    }

    private boolean isCoreEventRelevant(Event event){
        // Calling equals on conversationId makes an event with a null conversation id irrelevant.
        return conversationId.equals(event.getConversationId());
    }

    private boolean isMissingEventsFromEvent(Event event){
        Log.d(instanceTag,"isMissingEventsFromEvent");
        Integer eventSequenceId = event.getSequenceId();
        // A gap exists only if the id skips past both the handled id and the fetched range, e.g.
        // handled and queried 100: event 101 is handled, event 103 fetches 101 to 102, after which
        // queried is 102 and 103 is handled.
        return (eventSequenceId > currentHandledSequenceId+1 && eventSequenceId > highestQueriedSequenceId+1);
    }

    private void notifyOnEvent(Event event){
        Log.d(instanceTag,"notifyOnEvent, id: " + event.getSequenceId().toString() + " ,type: " + event.getClass().getSimpleName());
        // The casts rely on getType matching the concrete class; a type with no case is consumed
        // without notification.
        switch (event.getType()){
            case MEMBER:
                memberEventListener.onMemberEvent((MemberEvent) event);
                break;
            case MESSAGE:
                messageEventListener.onMessageEvent((MessageEvent) event);
                break;
            case TYPING:
                typingEventListener.onTypingEvent((TypingEvent) event);
                break;
            case MEDIA:
                mediaEventListener.onMediaEvent((MediaEvent) event);
                break;
            case MEDIA_ACTION:
                mediaActionEventListener.onMediaActionEvent((MediaActionEvent) event);
                break;
            case RTC:
                rtcEventListener.onRTCEvent((RtcEvent) event);
                break;
            case DTMF:
                dtmfEventListener.onDTMfEvent((DTMFEvent) event);
                break;
            case LEG_STATUS_UPDATE:
                legStatusEventListener.onLegStatusEvent((LegStatusEvent) event);
                break;
            case CUSTOM:
                customEventListener.onCustomEvent((CustomEvent) event);
                break;
            default:
                break;
        }
    }

    private void processNextEvent(){
        // Peeks rather than polls, so the head stays queued while a fetch is pending and is
        // removed only in doneProcessingEvent.
        Event event = eventsQueue.peekFirst();
        if(event == null) return;
        Log.d(instanceTag, "Processing " + event.getSequenceId() + " of type " + event.getClass().getSimpleName() + ", syncingFrom: " + sequenceIdSyncingFrom.toString() + ", currentHandled: " + currentHandledSequenceId.toString() + ", maxQueried: " + highestQueriedSequenceId.toString());
        Integer eventSequenceId = event.getSequenceId();
        // RTC answer and typing events skip both the sync-start filter and gap detection and are
        // dispatched at once.
        boolean shouldHandleEventNotInOrderSequencyId = event instanceof RtcAnswerEvent || event instanceof TypingEvent;
        if(shouldHandleEventNotInOrderSequencyId){
            handleEvent(event);
        } else {
            // Events older than the sync start are removed silently and do not move the handled
            // id.
            if(eventSequenceId < sequenceIdSyncingFrom){
                doneProcessingEvent(event);
            }
            else if(isMissingEventsFromEvent(event)) queryEventsFromServerUpToEndId(event.getSequenceId()-1);
            else handleEvent(event);
        }
    }

    /**
     * Asks for the page after the higher of the handled and queried ids, ending at endId or at that
     * id + MAX_EVENT_PAGE, whichever is lower. A null endId means a full page. Example: handled 100 and endId 250 ask
     * for 101 to 160. The head event 251 still shows a gap afterwards, so the next page, 161 to
     * 220, follows.
     */
    private void queryEventsFromServerUpToEndId(Integer endId) {
        Log.d(instanceTag, "queryEventsFromServerUpToEndId");
        // Raising the counter here halts processing until a page callback lowers it.
        startProcessingRequest();
        Integer cappedEndId = endId;
        // Starting past the higher of the handled and queried ids avoids asking again for a range
        // already fetched.
        int queryBaseId = Math.max(currentHandledSequenceId, highestQueriedSequenceId);
        int firstEventToQuery = queryBaseId + 1;
        int capEndId =  queryBaseId + MAX_EVENT_PAGE;
        if (cappedEndId == null) cappedEndId = capEndId;
        else cappedEndId = Math.min(cappedEndId, capEndId);

        // Captured for the callback so the queried end advances to the requested end even when the
        // page holds fewer events.
        final Integer finalCappedEndId = cappedEndId;
        coreClient.getEventsPage(conversationId, firstEventToQuery, cappedEndId ,MAX_EVENT_PAGE,null, null, null , new ICoreAPIActionListener<PageResponse<Event>>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.w(instanceTag, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + error.getType() + ", message " + error.getMessage());
                // A not-found error leaves the counter raised, so processing does not resume, and
                // reports expiry. Other errors lower the counter; once it reaches zero the head
                // still shows the gap, so the same range is asked for again.
                if(error.getMessage() != null && error.getMessage().contains("conversation:error:not-found")) {
                    Log.w(instanceTag, "Conversation not found, stopping sync" );
                    if (synchronizerListener != null)
                        synchronizerListener.conversationExpired();
                } else {
                    // Posted so that only the worker changes the counter.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            endProcessingRequest();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final PageResponse<Event> events) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The page is queued and the queried end raised before the counter drops,
                        // so the restart sees the filled range.
                        handleEventsFromQuery(events.getData());
                        updateHighestQueried(finalCappedEndId);
                        endProcessingRequest();
                    }
                });
            }
        });
    }

    /**
     * Attaches all nine forwarders; Builder.build calls it after assigning the dispatch listeners.
     */
    private void registerCoreEvents(){
        Log.d(instanceTag, "registerCoreEvents");
        coreEventsListenersManager.addNexmoMemberEventListener(coreMemberEventListener);
        coreEventsListenersManager.addNexmoMessageEventListener(coreMessageEventListener);
        coreEventsListenersManager.addNexmoTypingEventListener(coreTypingEventListener);
        coreEventsListenersManager.addNexmoMediaEventListener(coreMediaEventListener);
        coreEventsListenersManager.addNexmoMediaActionEventListener(coreMediaActionEventsListener);
        coreEventsListenersManager.addNexmoRtcEventListener(coreRTCEventsListener);
        coreEventsListenersManager.addNexmoDTMFEventListener(coreDTMFEventListener);
        coreEventsListenersManager.addNexmoLegStatusEventListener(coreLegStatusEventListener);
        coreEventsListenersManager.addNexmoCustomEventListener(coreCustomEventListener);
    }

    private List<Event> sortEvents(Collection<Event> events){
        // Sorts a copy by ascending sequence id, leaving the given collection as it was.
        ArrayList<Event> listFromSet = new ArrayList<>(events);
        Collections.sort(listFromSet, new Comparator<Event>() {
            @Override
            public int compare(Event o1, Event o2) {
                return o1.getSequenceId().compareTo(o2.getSequenceId());
            }
        });
        return listFromSet;
    }

    private void startProcessingRequest(){
        numOfProcessingRequests++;
    }

    /**
     * Keeps the queried end from moving backwards; a null end leaves it as is.
     */
    private void updateHighestQueried(Integer endId){
        Log.d(instanceTag, "updateHighestQueried");
        if(endId == null) return;
        if(endId > highestQueriedSequenceId) highestQueriedSequenceId = endId;
    }

    /**
     * Fetches only the newest event and feeds it through the normal path, where its gap drives
     * page fetches until the range is filled, e.g. sync from 0 and latest 150: pages 1 to 60, 61
     * to 120, 121 to 149, then 150 is dispatched.
     */
    public void queryEventsFromServerUpToLastEvent(){
        Log.d(instanceTag, "queryEventsFromServerUpToLastEvent");
        // The start is posted rather than run here; the worker runs tasks in posting order, so it
        // precedes the end posted by either callback.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startProcessingRequest();
            }
        });
        coreClient.getLatestEvent(conversationId, new ICoreAPIActionListener<Event>() {
            @Override
            public void onSuccess(final Event event) {
                if (event != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // handleCoreEvent posts its own append, so the end below runs first,
                            // and the append's start/end pair triggers processing once the event
                            // is queued.
                            handleCoreEvent(event);
                            endProcessingRequest();
                        }
                    });
                } else {
                    Log.w(instanceTag, "No event at conversation");
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            endProcessingRequest();
                        }
                    });
                }
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.w(instanceTag, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + error.getType() + ", message " + error.getMessage());
                // Same as the page fetch: a not-found error leaves the counter raised and reports
                // expiry.
                if(error.getMessage() != null && error.getMessage().contains("conversation:error:not-found")) {
                    Log.w(instanceTag, "Conversation not found, stopping sync" );
                    if (synchronizerListener != null)
                        synchronizerListener.conversationExpired();
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            endProcessingRequest();
                        }
                    });
                }
            }
        });
    }

    /**
     * Detaches the forwarders so no further live events reach the executor; tasks already posted
     * still run.
     */
    public void unregisterCoreEvents(){
        Log.d(instanceTag, "unregisterCoreEvents");
        coreEventsListenersManager.removeNexmoMemberEventListener(coreMemberEventListener);
        coreEventsListenersManager.removeNexmoMessageEventListener(coreMessageEventListener);
        coreEventsListenersManager.removeNexmoTypingEventListener(coreTypingEventListener);
        coreEventsListenersManager.removeNexmoMediaEventListener(coreMediaEventListener);
        coreEventsListenersManager.removeNexmoMediaActionEventListener(coreMediaActionEventsListener);
        coreEventsListenersManager.removeNexmoRtcEventListener(coreRTCEventsListener);
        coreEventsListenersManager.removeNexmoDTMFEventListener(coreDTMFEventListener);
        coreEventsListenersManager.removeNexmoLegStatusEventListener(coreLegStatusEventListener);
        coreEventsListenersManager.removeNexmoCustomEventListener(coreCustomEventListener);
    }

    private NexmoCoreEventsSynchronizer(NexmoCoreEventsListenersManager coreEventsListenersManager,
                                       CoreConversationClient coreClient,
                                       String conversationId,
                                       Integer sequenceIdToSyncFrom,
                                       NexmoCoreEventsSynchronizerListener synchronizerListener){
        this.conversationId = conversationId;
        this.coreEventsListenersManager = coreEventsListenersManager;
        this.coreClient = coreClient;
        // Core and maximum size are both one, so at most one worker exists, and it ends when idle.
        // The unbounded queue means posting is never limited by capacity.
        this.executor = new ThreadPoolExecutor(numOfExecutorThreads,numOfExecutorThreads, executorKeepAliveTime, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
        this.executor.allowCoreThreadTimeOut(true);
        this.eventsQueue = new ArrayDeque<>();
        // Handled, syncing-from and queried ids all start equal, so an event one above the start
        // is handled without a fetch.
        this.currentHandledSequenceId = sequenceIdToSyncFrom;
        this.sequenceIdSyncingFrom = sequenceIdToSyncFrom;
        this.highestQueriedSequenceId = sequenceIdToSyncFrom;
        this.numOfProcessingRequests = 0;
        this.synchronizerListener = synchronizerListener;
        this.instanceTag = TAG + '@' + Integer.toHexString(hashCode());
        // Core listeners are attached by the Builder once the dispatch listeners are set, so live
        // events can be posted to the executor only from that point on.
    }

    public static class Builder {
        private static final String BUILDER_TAG = Builder.class.getName();
        private final NexmoCoreEventsListenersManager coreEventsManager;
        public final CoreConversationClient coreClient;
        private final String conversationId;
        private final  NexmoCoreEventsSynchronizerListener synchronizerListener;
        private Integer sequenceIdToSyncFrom;
        private IMemberEventListener memberEventListener;
        private IMessageEventListener messageEventListener;
        private ITypingEventListener typingEventListener;
        private IMediaEventListener mediaEventListener;
        private IMediaActionEventListener mediaActionEventListener;
        private IRTCEventListener rtcEventListener;
        private IDTMFEventListener dtmfEventListener;
        private ILegStatusEventListener legStatusEventListener;
        private ICustomEventListener customEventListener;

        public Builder(NexmoCoreEventsListenersManager coreEventsManager,
                       CoreConversationClient coreClient,
                       String conversationId,
                       NexmoCoreEventsSynchronizerListener synchronizerListener){
            this.coreEventsManager = coreEventsManager;
            this.coreClient = coreClient;
            this.conversationId = conversationId;
            this.synchronizerListener = synchronizerListener;
        }

        public NexmoCoreEventsSynchronizer build() {
            Log.d(BUILDER_TAG, "build");
            // A start id that was never set becomes 0.
            NexmoCoreEventsSynchronizer synchronizer = new NexmoCoreEventsSynchronizer(coreEventsManager,
                    coreClient,
                    conversationId,
                    (sequenceIdToSyncFrom != null) ? sequenceIdToSyncFrom : 0,
                    synchronizerListener
            );
            synchronizer.memberEventListener = memberEventListener;
            synchronizer.messageEventListener = messageEventListener;
            synchronizer.typingEventListener = typingEventListener;
            synchronizer.mediaEventListener = mediaEventListener;
            synchronizer.mediaActionEventListener = mediaActionEventListener;
            synchronizer.rtcEventListener = rtcEventListener;
            synchronizer.dtmfEventListener = dtmfEventListener;
            synchronizer.legStatusEventListener = legStatusEventListener;
            synchronizer.customEventListener = customEventListener;
            synchronizer.registerCoreEvents();
            return synchronizer;
        }

        public Builder setCustomEventListener(ICustomEventListener customEventListener) {
            Log.d(BUILDER_TAG, "setLegStatusListener");
            this.customEventListener = customEventListener;
            return this;
        }

        public Builder setDTMFEventListener(IDTMFEventListener dtmfEventListener) {
            Log.d(BUILDER_TAG, "setDTMFListener");
            this.dtmfEventListener = dtmfEventListener;
            return this;
        }

        public Builder setLegStatusEventListener(ILegStatusEventListener legStatusEventListener) {
            Log.d(BUILDER_TAG, "setLegStatusListener");
            this.legStatusEventListener = legStatusEventListener;
            return this;
        }

        public Builder setMediaActionEventListener(IMediaActionEventListener mediaActionEventListener) {
            Log.d(BUILDER_TAG, "setMediaActionListener");
            this.mediaActionEventListener = mediaActionEventListener;
            return this;
        }

        public Builder setMediaEventListener(IMediaEventListener mediaEventListener) {
            Log.d(BUILDER_TAG, "setMediaListener");
            this.mediaEventListener = mediaEventListener;
            return this;
        }

        public Builder setMemberEventListener(IMemberEventListener memberEventListener) {
            Log.d(BUILDER_TAG, "setMemberListener");
            this.memberEventListener = memberEventListener;
            return this;
        }

        public Builder setMessageEventListener(IMessageEventListener messageEventListener) {
            Log.d(BUILDER_TAG, "setMessageListener");
            this.messageEventListener = messageEventListener;
            return this;
        }

        public Builder setRTCEventListener(IRTCEventListener rtcEventListener) {
            Log.d(BUILDER_TAG, "setRTCEventListener");
            this.rtcEventListener = rtcEventListener;
            return this;
        }

        /**
         * Events below this id are dropped; later ids missing before a received event are fetched
         * from the server.
         */
        public Builder setSequenceIdToSyncFrom(Integer sequenceId) {
            Log.d(BUILDER_TAG, "setSequenceIdToSyncFrom");
            this.sequenceIdToSyncFrom = sequenceId;
            return this;
        }

        public Builder setTypingEventListener(ITypingEventListener typingEventListener) {
            Log.d(BUILDER_TAG, "setTypingListener");
            this.typingEventListener = typingEventListener;
            return this;
        }
    }
}

package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.events.Event;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A page of events tied to one conversation. Every page produced by getNext, getPrev or
 * getPageRequest is bound to that same conversation.
 */
public class NexmoEventsPage extends NexmoPage<NexmoEvent>
{
    private final NexmoConversation conversation;

    /**
     * Constructs a new instance from a pageResponse and conversation args
     *
     * @param pageResponse Contains parsed paginated event array of event data and additional paginated data sent by the client service (e.g. pagination cursor, order, page size)
     * @param conversation The conversation instance to which this page belongs. Must be valid NexmoConversation instance.
     */
    public NexmoEventsPage(PageResponse<NexmoEvent> pageResponse, NexmoConversation conversation)
    {
        super(pageResponse);
        this.conversation = conversation;
    }

    /**
     * This method is used to check if an object passed to this method is equal to this object
     *
     * @param o The object to test for equality
     * @return true if the argument is the same as this object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Equality and hashCode look only at the conversation, not at the events on the page. Two
        // different pages of the same conversation compare equal.
        if (!(o instanceof NexmoEventsPage)) return false;
        NexmoEventsPage that = (NexmoEventsPage) o;
        return conversation.equals(that.conversation);
    }

    /**
     * This method retrieves the next set of requested events and passes the information to the callback
     *
     * @param requestListener The callback to call when the request is complete or an error is encountered
     */
    public void getNext(final NexmoRequestListener<NexmoEventsPage> requestListener)
    {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoEvent>>()
        {
            @Override
            public void onSuccess(NexmoPage<NexmoEvent> page)
            {
                // A null page, or a page with no response, is reported to the listener as an
                // empty-result error instead of a success.
                if ((page != null) && (page.getPageResponse() != null))
                {
                    // The base page is wrapped again so callers get a typed NexmoEventsPage that
                    // still knows its conversation.
                    requestListener.onSuccess(new NexmoEventsPage(page.getPageResponse(), conversation));
                }
                else
                {
                    requestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
            }

            @Override
            public void onError(NexmoApiError nexmoApiError)
            {
                requestListener.onError(nexmoApiError);
            }
        });
    }

    @Override
    public void getPageRequest(String cursor, Integer pageSize, NexmoPageOrder order, String eventType, String cid, final NexmoRequestListener<NexmoPage<NexmoEvent>> nexmoRequestListener) {
        // The request is scoped by this page's conversation id. Only pageSize, eventType, order
        // and cid are forwarded from the arguments.
        NexmoClient.get().getCoreConversationClient().getEventsPage(conversation.getConversationId(), null, null, pageSize, eventType, order, cid, new ICoreAPIActionListener<PageResponse<Event>>() {
            @Override
            public void onSuccess(PageResponse<Event> pageResponse) {
                // A null core response becomes an empty-result error, so onSuccess never receives
                // a null page.
                if (pageResponse == null){
                    nexmoRequestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
                else{
                    // Core events are converted and filtered before the page is built, so the page
                    // never holds raw core events.
                    nexmoRequestListener.onSuccess(new NexmoEventsPage(convertEventToNexmoEvent(pageResponse, conversation), conversation));
                }
            }

            @Override
            public void onError(CoreConversationApiError coreConversationApiError) {
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(coreConversationApiError));
            }
        });
    }

    /**
     * This method retrieves the previous set of requested events and passes the information to the callback
     *
     * @param requestListener The callback to call when the request is complete or an error is encountered
     */
    public void getPrev(final NexmoRequestListener<NexmoEventsPage> requestListener)
    {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoEvent>>()
        {
            @Override
            public void onSuccess(NexmoPage<NexmoEvent> page)
            {
                if ((page != null) && (page.getPageResponse() != null))
                {
                    requestListener.onSuccess(new NexmoEventsPage(page.getPageResponse(), conversation));
                }
                else
                {
                    // Same empty-result rule as getNext.
                    requestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                }
            }

            @Override
            public void onError(NexmoApiError nexmoApiError)
            {
                requestListener.onError(nexmoApiError);
            }
        });
    }

    /**
     * Gets a hash code value for this object
     *
     * @return an int value that is a hash code for this object.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(conversation);
    }

    public static NexmoEventsPage CreateNexmoEventsPageFromEvent(PageResponse<Event> pageResponse, NexmoConversation conversation)
    {
        return new NexmoEventsPage(convertEventToNexmoEvent(pageResponse, conversation), conversation);
    }

    /**
     * Drops events the conversation cannot convert (null) and events that map to UNKNOWN. Page
     * size, cursor, filter and links are copied unchanged. For example, with 10 core events of
     * which 2 are UNKNOWN, the data holds 8 while the page size is unchanged. pageResponse and its
     * data must be non-null.
     */
    public static PageResponse<NexmoEvent> convertEventToNexmoEvent (PageResponse<Event> pageResponse, NexmoConversation conversation){
        ArrayList<NexmoEvent> userList = new ArrayList<>();
        NexmoEvent internalEvent;
        for (Event internalEv : pageResponse.getData()){
            internalEvent = conversation.nexmoEventFromCoreEvent(internalEv);
            if ((internalEvent != null) && (internalEvent.getEventType() != NexmoEventType.UNKNOWN)){
                userList.add(internalEvent);
            }
        }

        return new PageResponse<>(pageResponse.getPageSize(), pageResponse.getCursor(), pageResponse.getFilter(), userList, pageResponse.getLinks());
    }
}

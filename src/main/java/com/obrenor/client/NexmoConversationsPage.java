/*
 * Turns core pages of Conversation records into pages of NexmoConversation objects. getPageRequest
 * asks the core client for a page, and convertConversationToNexmoConversation then fetches every
 * conversation on it by id through NexmoClient. Once every fetch has called back, it hands one
 * finished page to the listener. getNext and getPrev page through the base class and rewrap each
 * result as a NexmoConversationsPage, reporting a null page as an empty-result error. A
 * conversation whose fetch fails is left out, so a page can hold fewer items than the core page it
 * came from.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.utils.logger.Log;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A class represents page of Conversations.
 * Allows to go to next page or prev page from the page.
 */
public class NexmoConversationsPage extends NexmoPage<NexmoConversation> {
    private static final String TAG = NexmoConversationsPage.class.getCanonicalName();


    public NexmoConversationsPage(PageResponse<NexmoConversation> result) {
        super(result);
    }

    /**
     * Convert ConversationsPage to NexmoConversationsPage. It includes asking for NexmoConversation
     * objects for each of Conversation.
     *
     * @param conversationsPage The ConversationsPage object.
     * @param listener The callback listener
     */
    public static void CreateNexmoConversationsPageFromConversation(PageResponse<Conversation> conversationsPage, final NexmoRequestListener<NexmoPage<NexmoConversation>> listener){
        // The listener is called on success only, either at once for an empty source page or after
        // the last per-conversation fetch reports back.
        convertConversationToNexmoConversation(conversationsPage, listener);
    }

    /**
     * Convert ConversationsPage to NexmoConversationsPage. It includes asking for NexmoConversation
     * objects for each of Conversation.
     *
     * @param conversationsPage The ConversationsPage object.
     * @param listener The callback listener
     */
    private static void convertConversationToNexmoConversation(PageResponse<Conversation> conversationsPage, final NexmoRequestListener<NexmoPage<NexmoConversation>> listener) {
        // The list and counter belong to this single conversion and are shared by all of its fetch
        // callbacks. The one-element array lets the anonymous listeners change the count, because
        // a captured local variable must be effectively final.
        final ArrayList<NexmoConversation> nexmoConversations = new ArrayList<>();
        final int[] numOfFinishRequests = {0};

        // No conversations to fetch, so no request would ever complete the page
        if (conversationsPage.getData().isEmpty()) {
            listener.onSuccess(new NexmoConversationsPage(new PageResponse<NexmoConversation>(conversationsPage.getPageSize(), conversationsPage.getCursor(), conversationsPage.getFilter(), nexmoConversations, conversationsPage.getLinks())));
            return;
        }

        // One fetch is started for each conversation. Results are added in the order the fetches
        // complete, not in source order, which is why the list is sorted at the end.
        for (Conversation conversation : conversationsPage.getData()) {
            NexmoClient.get().getConversation(conversation.getId(), new NexmoRequestListener<NexmoConversation>() {
                @Override
                public void onSuccess(NexmoConversation conversation) {
                    nexmoConversations.add(conversation);
                    // Each fetch adds to the count exactly once, whether it succeeds here or fails
                    // in onError.
                    numOfFinishRequests[0]++;
                    checkAndFinishRequests();
                }

                @Override
                public void onError(NexmoApiError error) {
                    Log.d(TAG, TAG + ":onError()" + error);
                    // A failed fetch still counts as finished, so one error cannot keep the page
                    // from completing. For example, with 3 conversations and 1 failure, the page
                    // is delivered after the third callback with 2 items.
                    numOfFinishRequests[0]++;
                    checkAndFinishRequests();
                }

                public void checkAndFinishRequests() {
                    // This is true only on the callback that brings the count up to the data size.
                    // For 3 conversations, the third callback computes 3 - 3 = 0 and builds the
                    // page, while the first two compute 2 and 1 and do nothing.
                    if (conversationsPage.getData().size() - numOfFinishRequests[0] == 0) {
                        // Sorting uses NexmoConversation's natural ordering. Descending order
                        // sorts ascending and then reverses, and any other order leaves the items
                        // in completion order.
                        switch (conversationsPage.getOrder()) {
                            case NexmoMPageOrderAsc:
                                Collections.sort(nexmoConversations);
                                break;
                            case NexmoPageOrderDesc:
                                Collections.sort(nexmoConversations);
                                Collections.reverse(nexmoConversations);
                                break;
                        }

                        // The new page keeps the source page's size, cursor, filter and links but
                        // holds the fetched objects.
                        listener.onSuccess(new NexmoConversationsPage(new PageResponse<NexmoConversation>(conversationsPage.getPageSize(), conversationsPage.getCursor(), conversationsPage.getFilter(), nexmoConversations, conversationsPage.getLinks())));
                    }
                }
            });
        }
    }

    /**
     * Method for getting next Conversations page
     *
     * @param listener The callback listener
     */
    public void getNext(final NexmoRequestListener<NexmoConversationsPage> listener) {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
            @Override
            public void onSuccess(NexmoPage<NexmoConversation> page) {
                // A null page is reported as an empty-result error instead of being wrapped.
                if (page == null)
                {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                // The base-class page is rewrapped so callers get the typed getNext/getPrev API.
                listener.onSuccess(new NexmoConversationsPage(page.getPageResponse()));
            }

            @Override
            public void onError(NexmoApiError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Method for getting previous Conversations page
     *
     * @param listener The callback listener
     */
    public void getPrev(final NexmoRequestListener<NexmoConversationsPage> listener) {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
            @Override
            public void onSuccess(NexmoPage<NexmoConversation> page) {
                if (page == null)
                {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                // This mirrors getNext, rewrapping the previous page's response.
                listener.onSuccess(new NexmoConversationsPage(page.getPageResponse()));
            }

            @Override
            public void onError(NexmoApiError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Fetches one core page and converts it. Note that the core call takes filter before order,
     * unlike this method's own parameter order.
     */
    @Override
    public void getPageRequest(String cursor, Integer pageSize, NexmoPageOrder order, String filter, String links, final NexmoRequestListener<NexmoPage<NexmoConversation>> listener) {
        NexmoClient.get().getCoreConversationClient().getConversationsPage(cursor, pageSize, filter, order, links, new ICoreAPIActionListener<PageResponse<Conversation>>() {
            @Override
            public void onSuccess(PageResponse<Conversation> page) {
                if (page == null)
                {
                    // A null page must stop here, because the conversion reads getData from the
                    // page it is given.
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                convertConversationToNexmoConversation(page, listener);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                // Core errors are wrapped into the client-level error type before reaching the
                // listener.
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }
}

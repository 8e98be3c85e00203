/*
 * Turns one page of core member summaries into a NexmoPage of NexmoMemberSummary tied to a single
 * conversation. getPageRequest fetches a page through the core client and converts it with
 * convertConversationMemberToNexmoMemberSummary. getNext and getPrev run the base class's cursor
 * navigation and rewrap each result as a NexmoMembersSummaryPage for the same conversation. A
 * missing result at either step reaches the caller as an empty-result error instead of a null
 * page.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.member.MemberSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NexmoMembersSummaryPage extends NexmoPage<NexmoMemberSummary> {

    private final NexmoConversation conversation;

    public NexmoMembersSummaryPage(PageResponse<NexmoMemberSummary> pageResponse, NexmoConversation conversation) {
        super(pageResponse);
        this.conversation = conversation;
    }

    /**
     * Wraps every core summary in a NexmoMemberSummaryImpl carrying convoId and keeps the source
     * page's size, cursor, filter and links; an empty data list yields an empty page, while a null
     * one throws NullPointerException in the loop.
     */
    public static PageResponse<NexmoMemberSummary> convertConversationMemberToNexmoMemberSummary(PageResponse<MemberSummary> convPageInfoPageResponse, String convoId) {
        List<NexmoMemberSummary> nexmoMemberList = new ArrayList<>();
        for (MemberSummary member: convPageInfoPageResponse.getData()) {
            nexmoMemberList.add(new NexmoMemberSummaryImpl(member, convoId));
        }
        return new PageResponse<>(convPageInfoPageResponse.getPageSize(), convPageInfoPageResponse.getCursor(),
                convPageInfoPageResponse.getFilter(), nexmoMemberList, convPageInfoPageResponse.getLinks());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Pages compare equal when their conversations are equal, whatever data or cursor they
        // hold, and hashCode below uses the conversation alone to match.
        if (!(o instanceof NexmoMembersSummaryPage)) {
            return false;
        }
        NexmoMembersSummaryPage that = (NexmoMembersSummaryPage) o;
        return this.conversation.equals(that.conversation);
    }

    public void getNext(NexmoRequestListener<NexmoMembersSummaryPage> nexmoRequestListener) {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoMemberSummary>>() {
            @Override
            public void onError(NexmoApiError apiError) {
                nexmoRequestListener.onError(apiError);
            }

            @Override
            public void onSuccess(NexmoPage<NexmoMemberSummary> pageResponse) {
                // The base getNextPage answers onSuccess(null) when there is no next link, so on
                // the last page this branch turns that null into an empty-result error; a page
                // whose links have no next value therefore ends in onError, not onSuccess.
                if(pageResponse != null && pageResponse.getPageResponse() != null)
                    nexmoRequestListener.onSuccess(new NexmoMembersSummaryPage(pageResponse.getPageResponse(), conversation));
                else
                    nexmoRequestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
            }
        });
    }

    @Override
    public void getPageRequest(String userId, Integer requestPageSize, NexmoPageOrder order, String cursor, String filter, final NexmoRequestListener<NexmoPage<NexmoMemberSummary>> listener) {
        // Of this method's arguments only the page size, cursor and order reach the core call; the
        // two nulls fill the remaining slots.
        NexmoClient.get().getCoreConversationClient().getMembersPage(
                conversation.getConversationId(),
                null,
                null,
                requestPageSize,
                cursor,
                order,
                new ICoreAPIActionListener<PageResponse<MemberSummary>>() {
                    @Override
                    public void onError(CoreConversationApiError e) {
                        listener.onError(NexmoApiError.fromCoreError(e));
                    }

                    @Override
                    public void onSuccess(PageResponse<MemberSummary> memberSummaryPageResponse) {
                        // A null core response is reported as an empty-result error, so listeners
                        // never receive a page wrapping null.
                        if (memberSummaryPageResponse == null) {
                            listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                            return;
                        }
                        listener.onSuccess(new NexmoMembersSummaryPage(convertConversationMemberToNexmoMemberSummary(memberSummaryPageResponse, conversation.getConversationId()), conversation));
                    }
                }
        );
    }

    public void getPrev(NexmoRequestListener<NexmoMembersSummaryPage> nexmoRequestListener) {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoMemberSummary>>() {
            @Override
            public void onError(NexmoApiError apiError) {
                nexmoRequestListener.onError(apiError);
            }

            @Override
            public void onSuccess(NexmoPage<NexmoMemberSummary> pageResponse) {
                // Mirrors getNext: no previous link, or a page without a response, ends in an
                // empty-result error.
                if(pageResponse != null && pageResponse.getPageResponse() != null)
                    nexmoRequestListener.onSuccess(new NexmoMembersSummaryPage(pageResponse.getPageResponse(), conversation));
                else
                    nexmoRequestListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
            }
        });
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.conversation);
    }
}

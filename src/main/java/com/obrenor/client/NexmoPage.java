/*
 * Holds one page of results and moves to a neighbouring page by handing the stored page size,
 * order, filter and the next or previous cursor, plus the client's current user id, to the
 * subclass's getPageRequest. Whether a neighbour exists depends only on the matching link being
 * non-null.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.model.PageResponse;

import java.util.Collection;

public abstract class NexmoPage<T> {
    private final PageResponse<T> pageResponse;

    public NexmoPage(PageResponse<T> listPageResponse) {
        this.pageResponse = listPageResponse;
    }

    public Collection<T> getData() {
        return pageResponse.getData();
    }

    /**
     * When no next link exists the listener gets onSuccess(null) rather than an error, so callers
     * must handle a null page.
     */
    public void getNextPage(NexmoRequestListener<NexmoPage<T>> nexmoRequestListener) {
        if (isNextPageExist()) {
            getPageRequest(NexmoClient.get().getUser().getId(), pageResponse.getPageSize(), pageResponse.getOrder(), pageResponse.getNextCursor(), pageResponse.getFilter(), nexmoRequestListener);
        } else {
            nexmoRequestListener.onSuccess(null);
        }
    }

    public PageResponse<T> getPageResponse() {
        return pageResponse;
    }

    public void getPrevPage(NexmoRequestListener<NexmoPage<T>> nexmoRequestListener) {
        if (isPrevPageExist()) {
            getPageRequest(NexmoClient.get().getUser().getId(), pageResponse.getPageSize(), pageResponse.getOrder(), pageResponse.getPrevCursor(), pageResponse.getFilter(), nexmoRequestListener);
        } else {
            nexmoRequestListener.onSuccess(null);
        }
    }

    /**
     * Assumes the page response and its links are non-null; either being null throws
     * NullPointerException.
     */
    public boolean isNextPageExist() {
        return pageResponse.getLinks().getNext() != null;
    }

    public boolean isPrevPageExist() {
        return pageResponse.getLinks().getPrev() != null;
    }

    abstract public void getPageRequest(String userId, Integer requestPageSize, NexmoPageOrder order, String cursor, String filter, NexmoRequestListener<NexmoPage<T>> listener);
}

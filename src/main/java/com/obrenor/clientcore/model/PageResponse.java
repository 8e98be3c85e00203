package com.obrenor.clientcore.model;

import android.net.Uri;

import com.obrenor.client.NexmoPageOrder;

import java.util.Collection;

/**
 * Immutable page of results. Cursors and order are not stored; they are parsed on demand from the
 * link URLs.
 */
public class PageResponse<DataType>  {

    /**
     * TAG to be used while logging
     */
    private final String TAG = PageResponse.class.getName();
    /**
     * page size
     */
    private final int pageSize;
    /**
     * cursor for the page
     */
    private final String cursor;
    /**
     * filter type of the page
     */
    private final String filter;
    /**
     * the data of the page
     */
    private final Collection<DataType> data;
    /**
     * Link of the page
     */
    private final Links links;

    public PageResponse(int pageSize, String cursor, String filter, Collection<DataType> data, Links links) {
        this.pageSize = pageSize;
        this.cursor = cursor;
        this.filter = filter;
        this.data = data;
        this.links = links;
    }

    public String getCursor() {
        return cursor;
    }

    public Collection<DataType> getData() {
        return data;
    }

    public String getFilter() {
        return filter;
    }

    public Links getLinks() {
        return links;
    }

    /**
     * The next cursor is the "cursor" query parameter of the next link. For example,
     * "...?cursor=abc&order=asc" gives "abc".
     */
    public String getNextCursor() {
        return getCursor(getLinks().getNext());
    }

    /**
     * order in which the list is returned, read from the "order" query parameter of the self link
     *
     * @return the order of the page
     */
    public NexmoPageOrder getOrder() {
        // If the self link has no "order" parameter, fromString receives null.
        return NexmoPageOrder.fromString(Uri.parse(getLinks().getSelf()).getQueryParameter("order"));
    }

    /**
     * The page size
     *
     * @return page size
     */
    public int getPageSize() {
        return pageSize;
    }

    public String getPrevCursor() {
        return getCursor(getLinks().getPrev());
    }

    /**
     * Returns null when the URL has no "cursor" parameter, or when the link itself is missing.
     */
    private String getCursor(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter("cursor");
    }

    public static class Links {
        /**
         * TAG to be used while logging
         */
        private final String TAG = Links.class.getName();
        private final String self;
        private final String next;
        private final String prev;

        public Links(String self, String next, String prev) {
            this.self = self;
            this.next = next;
            this.prev = prev;
        }

        public String getNext() {
            return next;
        }

        public String getPrev() {
            return prev;
        }

        public String getSelf() {
            return self;
        }
    }
}

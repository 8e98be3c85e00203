package com.lanlenex.oscar.model.remote;

import java.util.List;

/** Acknowledges notifications as received. */
public class NotificationAckRequest {
    private List<String> ids;

    public NotificationAckRequest() {
    }

    public NotificationAckRequest(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() { return ids; }
    public void setIds(List<String> ids) { this.ids = ids; }
}

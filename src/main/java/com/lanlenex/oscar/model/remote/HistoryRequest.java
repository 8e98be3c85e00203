package com.lanlenex.oscar.model.remote;

import java.util.List;

/** The browser history of a user (its last items). */
public class HistoryRequest {
    private List<HistoryItem> history;

    public HistoryRequest() {
    }

    public HistoryRequest(List<HistoryItem> history) {
        this.history = history;
    }

    public List<HistoryItem> getHistory() { return history; }
    public void setHistory(List<HistoryItem> history) { this.history = history; }
}

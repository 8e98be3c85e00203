package com.lanlenex.oscar.model.remote.call;

import java.util.List;

/** The calls of a user. */
public class CallsResponse {
    private List<CallResponse> calls;

    public List<CallResponse> getCalls() { return calls; }
    public void setCalls(List<CallResponse> calls) { this.calls = calls; }
}

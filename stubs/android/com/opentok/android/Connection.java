// Stands in for the OpenTok SDK's Connection (the SDK is not served on Central): one client's connection to a session.
package com.opentok.android;

public class Connection {
    private final String connectionId;
    private final String data;
    private final long creationTime = System.currentTimeMillis();

    Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() { return connectionId; }

    public String getData() { return data; }

    public long getCreationTime() { return creationTime; }
}

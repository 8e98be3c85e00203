/*
 * Pairs a key, an Ack callback and a payload with the moment the request object was created.
 */
package app.socket;

import java.util.Date;

import io.socket.client.Ack;

public class PendingRequest {
    public Date createdAt;
    public String key;
    public Ack callback;
    public Object payload;

    public PendingRequest(String key, Ack callback, Object payload) {
        this.key = key;
        this.payload = payload;
        this.callback = callback;
        this.createdAt = new Date();
    }
}

/*
 * Generic wrapper holding one value of type T under the field payload; the empty constructor
 * leaves it null.
 */
package com.lanlenex.oscar.model.remote;

public class Payload<T> {

    private T payload;

    public Payload(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public Payload() {
    }
}

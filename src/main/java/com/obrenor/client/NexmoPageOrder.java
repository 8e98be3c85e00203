package com.obrenor.client;

/** Order of a page of conversations, events or members; the value is the "order" query parameter. */
public enum NexmoPageOrder {
    NexmoMPageOrderAsc("asc"), NexmoPageOrderDesc("desc");

    private final String value;

    NexmoPageOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static NexmoPageOrder fromString(String value) {
        for (NexmoPageOrder order : values()) {
            if (order.value.equalsIgnoreCase(value)) return order;
        }
        return null;
    }
}

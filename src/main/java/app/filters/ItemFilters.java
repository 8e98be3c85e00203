package app.filters;

import app.callbacks2.MultiplexedCallback;

/**
 * Item filters that list adapters carry. ScanResultAdapter only checks that its scanFilter is set,
 * which tells it the items are Wi-Fi scan results shown by their SSID; the callback is not called.
 */
public final class ItemFilters {
    public static final MultiplexedCallback SCAN_RESULT = new MultiplexedCallback(28);

    private ItemFilters() {}
}

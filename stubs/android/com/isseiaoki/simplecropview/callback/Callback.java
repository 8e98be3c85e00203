// Stands in for SimpleCropView's Callback (com.isseiaoki:simplecropview is not served on Central).
package com.isseiaoki.simplecropview.callback;

public interface Callback {
    void onError();
}

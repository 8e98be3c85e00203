// Stands in for SimpleCropView's SaveCallback (com.isseiaoki:simplecropview is not served on Central; onSuccess gets the saved crop's Uri).
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback extends Callback {
    default void onSuccess(Uri uri) {
    }
}

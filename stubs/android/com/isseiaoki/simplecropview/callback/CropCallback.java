// Stands in for SimpleCropView's CropCallback (com.isseiaoki:simplecropview is not served on Central; the app listens for errors only).
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
    default void onSuccess(Bitmap cropped) {
    }
}

// Stands in for SimpleCropView's CropCallback under its renamed name (a = onError; the app listens for errors only).
package f8;

import android.graphics.Bitmap;

public interface b_2 extends a_2 {
    default void onSuccess(Bitmap cropped) {
    }
}

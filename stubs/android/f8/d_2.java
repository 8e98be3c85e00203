// Stands in for SimpleCropView's SaveCallback under its renamed name (a = onError; the app listens for errors only).
package f8;

import android.net.Uri;

public interface d_2 extends a_2 {
    default void onSuccess(Uri uri) {
    }
}

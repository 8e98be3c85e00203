// Stands in for SimpleCropView's SaveCallback under its renamed name (a = onError; onSuccess gets the saved crop's Uri).
package f8;

import android.net.Uri;

public interface d_2 extends a_2 {
    default void onSuccess(Uri uri) {
    }
}

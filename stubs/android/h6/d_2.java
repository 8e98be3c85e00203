// Stands in for the Facebook SDK's FacebookCallback under its renamed name.
package h6;

import com.facebook.FacebookException;

public interface d_2<RESULT> {
    default void onSuccess(RESULT result) {
    }

    default void onCancel() {
    }

    default void onError(FacebookException error) {
    }
}

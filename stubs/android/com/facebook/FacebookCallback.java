// Stands in for the Facebook SDK's FacebookCallback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    default void onSuccess(RESULT result) {
    }

    default void onCancel() {
    }

    default void onError(FacebookException error) {
    }
}

// Stands in for Play Core's OnSuccessListener (Play Core is not served on Central).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}

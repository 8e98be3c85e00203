/*
 * Callback interface that hands on one received call response.
 */
package app.calls2;

import com.lanlenex.oscar.model.remote.call.CallResponse;

public interface CallResponseCallback {
    void handleCallResponse(CallResponse callResponse);
}

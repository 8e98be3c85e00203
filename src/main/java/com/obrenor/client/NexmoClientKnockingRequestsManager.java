/*
 * Tracks knocking requests waiting to be resolved, keyed by client reference, each holding its
 * listener and a TimeoutHandler. If the timeout fires first, the entry is removed and the listener
 * gets onTimeoutMemberJoinEvent with a general error. cancelPendingKnockingRequest stops the timer
 * and returns the entry but leaves it in the map, so callers remove it with
 * removePendingKnockingRequest.
 */
package com.obrenor.client;

import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.utils.TimeoutHandler;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NexmoClientKnockingRequestsManager {

    private static final int MAX_WAITING_PENDING_KNOCKING = 10000; // wait 10 seconds for resolving knock
    private static final String TAG = NexmoClientKnockingRequestsManager.class.toString();

    /**
     * Collections.synchronizedMap makes each single get, put, containsKey and remove call
     * synchronized; sequences of several calls are not atomic.
     */
    private final Map<String, PendingServerKnockingRequest> pendingServerKnockingRequestHashMap = Collections.synchronizedMap(new HashMap<>());


    public void addPendingKnockingRequest(final String clientRef, IKnockingMemberRequestListener callListener) {
        Log.d(TAG, TAG + "addPendingKnockingRequest() with: " + clientRef);
        // Create timeout handler, and delegate timeout event to this action listener
        TimeoutHandler timeoutHandler = new TimeoutHandler(MAX_WAITING_PENDING_KNOCKING, new Runnable() {
            @Override
            public void run() {
                removePendingKnockingRequest(clientRef);
                // The error message includes the client reference that timed out.
                CoreConversationApiError coreError = CoreConversationApiError.generalError(TAG + " timeout", "wait for resolve pending knocking with clientRef" + clientRef);
                callListener.onTimeoutMemberJoinEvent(coreError);
            }
        });

        PendingServerKnockingRequest pendingServerKnockingRequest = new PendingServerKnockingRequest(callListener, timeoutHandler);
        // A second request with the same clientRef replaces the first in the map.
        pendingServerKnockingRequestHashMap.put(clientRef, pendingServerKnockingRequest);
    }

    public PendingServerKnockingRequest cancelPendingKnockingRequest(String clientReference) {
        PendingServerKnockingRequest pendingServerKnockingRequest = pendingServerKnockingRequestHashMap.get(clientReference);
        if (pendingServerKnockingRequest != null) {
            pendingServerKnockingRequest.getTimeoutHandler().cancel();

        }
        // Returns null for an unknown reference, in which case nothing is cancelled.
        return pendingServerKnockingRequest;
    }

    public boolean isPendingKnockingRequestExist(String clientReference) {
        return pendingServerKnockingRequestHashMap.containsKey(clientReference);
    }

    public void removePendingKnockingRequest(String clientReference) {
        pendingServerKnockingRequestHashMap.remove(clientReference);
    }

}

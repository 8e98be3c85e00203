/*
 * Holds a server error's type, message, transaction id and conversation id as immutable values.
 * Instances are built directly, through missingParams for a missing-argument case, or by copying
 * the four fields of a CoreConversationApiError through fromCoreError. Equality and hashing
 * compare all four fields null-safely, so two instances copied from the same core error are equal
 * and can serve as map keys or be compared in tests.
 */
package com.obrenor.client.request_listener;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

/**
 * This class is used to encapsulate server errors which are returned as a response to a request.
 * Error messages are parsed and being kept in instances of this class.
 */
public class NexmoApiError {
    private static final String TAG = NexmoApiError.class.getName();
    private static final String MISSING_PARAMS = "missing-params";
    /**
     * tid and conversationId may be null, and missingParams always leaves both null.
     */
    private final String tid; //nullable
    private final String conversationId; //nullable
    private final String type;
    private final String message;


    public NexmoApiError(String type, String message, String tid, String conversationId) {
        // Logs every field on construction, so each error created here, including those copied
        // from core errors, appears in debug output.
        Log.d(TAG, "NexmoApiError ctr with type: " + type + " message: " + message + " tid: " +  tid + " conversationId: " + conversationId);

        this.type = type;
        this.message = message;
        this.tid = tid;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessage() {
        return  message;
    }

    public String getTid() {
        return tid;
    }

    public String getType(){
        return type;
    }

    /**
     * The type is fixed to "missing-params", and the caller supplies only the message.
     */
    static public NexmoApiError missingParams(String message) {
        return new NexmoApiError(MISSING_PARAMS,message,null,null);
    }


    /**
     * Copies the four getters field by field. coreError must not be null, or the first getter call
     * throws NullPointerException.
     */
    public static NexmoApiError fromCoreError(CoreConversationApiError coreError) {
        return new NexmoApiError(
                           coreError.getType(),
                           coreError.getMessage(),
                           coreError.getTid(),
                           coreError.getConversationId());
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NexmoApiError that = (NexmoApiError) o;

        // Each comparison uses Objects.equals, so a null tid or conversationId on both sides
        // counts as equal.
        if (!Objects.equals(this.tid, that.tid)) return false;
        if (!Objects.equals(this.conversationId, that.conversationId))
            return false;
        if (!Objects.equals(this.type, that.type)) return false;
        return Objects.equals(this.message, that.message);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination in the same field order as equals. A null field
        // contributes 0, so an error with all four fields null hashes to 0.
        int result = tid != null ? tid.hashCode() : 0;
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}

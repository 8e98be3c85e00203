/*
 * Carries a conversation API failure as a Throwable with a type, a message and optional
 * transaction and conversation ids. The constructor is private, so instances come only from the
 * static factories. Several factories read their type string from Android string resources through
 * the given Context, and the others use fixed literals. Only eventError sets a transaction id, and
 * only eventError and illegalDTMF set a conversation id.
 */
package com.obrenor.clientcore.action_listener;

import android.content.Context;

import com.obrenor.client.R;
import com.obrenor.utils.logger.Log;

public class CoreConversationApiError extends Throwable {
    private static final String TAG = CoreConversationApiError.class.getSimpleName();
    private final String tid; //nullable
    private final String conversationId; //nullable
    private final String type;
    /**
     * The implicit super() call passes no message to Throwable, so getMessage below is overridden
     * to return this field instead.
     */
    private final String message;


    /**
     * Private, so every instance comes from one of the factories below. Logs all four fields on
     * creation.
     */
    private CoreConversationApiError(String type, String message, String tid, String conversationId) {
        Log.d(TAG, "CoreConversationApiError ctr with type: " + type + " message: " + message + " tid: " +  tid + " conversationId: " + conversationId);

        this.type = type;
        this.message = message;
        this.tid = tid;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * This override makes Throwable's getMessage report this error's message, and so does
     * toString, which reads it through getLocalizedMessage.
     */
    @Override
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
     * The type comes from the bad_authToken string resource, so context must be non-null and the
     * type text is whatever that resource resolves to.
     */
    static public CoreConversationApiError badTokenError(Context context, String message) {
        return new CoreConversationApiError(context.getString(R.string.bad_authToken), message,null,null);
    }

    static public CoreConversationApiError connectionProblem(Context context, String message) {
        return new CoreConversationApiError(context.getString(R.string.connection_problem_type), message,null,null);
    }

    /**
     * Needs no Context, because both the type and the message are fixed literals.
     */
    static public CoreConversationApiError emptyResultError() {
        return new CoreConversationApiError("emptyResultError","empty Result Error",null,null);
    }

    /**
     * The only factory that sets all four fields, taking the transaction and conversation ids from
     * its arguments.
     */
    static public CoreConversationApiError eventError(String type, String message, String tid, String cid) {
        return new CoreConversationApiError(type, message, tid,cid);
    }

    static public CoreConversationApiError generalError(String type, String message) {
        return new CoreConversationApiError(type, message, null,null);
    }

    /**
     * Uses a fixed type and message, and is the only fixed-literal factory that records a
     * conversation id.
     */
    static public CoreConversationApiError illegalDTMF(String cid) {
        return new CoreConversationApiError("illegalDTMF", "illegal DTMF",null,cid);
    }

    static public CoreConversationApiError invalidArgs(Context context, String message) {
        return new CoreConversationApiError(context.getString(R.string.invalid_args_type), message,null,null);
    }

    static public CoreConversationApiError invalidNetworkState(Context context, String message) {
        return new CoreConversationApiError(
                context.getString(R.string.invalid_network_state_type), message, null, null);
    }

}

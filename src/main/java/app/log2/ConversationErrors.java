/*
 * Reports an invalid-arguments error to a conversation listener. The message text is resolved from
 * context by strId, while res is handed to CoreConversationApiError.invalidArgs alongside it.
 */
package app.log2;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

public final class ConversationErrors {

    public static void reportInvalidArgs(
            Context context, int strId, Context res, ICoreAPIActionListener listener) {
        CoreConversationApiError error = CoreConversationApiError.invalidArgs(
                res, context.getString(strId));
        listener.onError(error);
    }
}

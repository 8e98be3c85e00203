package com.obrenor.clientcore.action_listener;

/** Sees every error of a client request first, so a session-ending error can end the session. */
public interface ICoreClientActionErrorHandler {
    void handleError(CoreConversationApiError apiError);
}

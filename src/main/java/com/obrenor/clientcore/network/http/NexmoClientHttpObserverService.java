package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.conversation.Conversation;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * This uses the same beta path as NexmoClientHttpService.getConversationInfoWithAllMembers, but it
 * returns an Observable rather than a Call.
 */
public interface NexmoClientHttpObserverService {

    //Observer/Callbacks
    @GET("beta/conversations/{conversation_id}")
    Observable<Conversation> getConversationInfo(@Header("Authorization") String authStr,
                                          @Header("X-Nexmo-Trace-Id") String traceId,
                                          @Header("User-Agent") String userAgent,
                                          @Path("conversation_id") String id);
}

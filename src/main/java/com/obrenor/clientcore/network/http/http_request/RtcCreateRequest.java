/*
 * Starts a new WebRTC leg in a conversation and yields the resulting Rtc to the listener. send()
 * packs the session id, member id and SDP into an RtcCreateInfo body and posts it to the
 * conversation with the header values, returning the client reference straight away.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.RtcCreateInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * HTTP request to initiate new WebRTC call
 *
 */
public class RtcCreateRequest extends HttpRequest<Rtc> {
    private final String conversationId;
    /**
     * Session id supplied by the caller for the body; it is separate from the session id header
     * that send() reads from HeaderData.
     */
    private final String sessionId;
    private final String memberId;
    private final String sdp;


    private static final String TAG = RtcCreateRequest.class.getName();

    public RtcCreateRequest(String conversationId, String sessionId, String memberId, String sdp, ICoreAPIActionListener<Rtc> listener) {
        super(listener);
        this.conversationId = conversationId;
        this.sessionId = sessionId;
        this.memberId = memberId;
        this.sdp = sdp;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "RtcCreateRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);
        RtcCreateInfo rtcCreateInfo = new RtcCreateInfo(sessionId, memberId, sdp);
        // Both session values go out, the stored one in the body and the HeaderData one as a
        // header, and nothing here requires them to match.
        service.createRTC(headerData.getAuthToken(),headerData.getSessionId(), headerData.getUserAgent(), conversationId, rtcCreateInfo).enqueue(getDefaultCallBack());
        return getClientReference();
    }
}

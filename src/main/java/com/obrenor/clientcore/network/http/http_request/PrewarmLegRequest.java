/*
 * Asks the server to create a prewarm leg from an SDP and its type. send() packs the session, SDP
 * and type into a PrewarmLegInfo body, posts it with the header values and returns the client
 * reference straight away, while the PrewarmLegResponse or an error reaches the listener through
 * the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.request_info.PrewarmLegInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * HTTP request to create a prewarm leg
 *
 */
public class PrewarmLegRequest extends HttpRequest<PrewarmLegResponse> {

    /**
     * Session value for the body, separate from the session id that HeaderData supplies as a
     * header.
     */
    private final String session;
    private final String sdp;
    private final ESdpType sdpType;

    private static final String TAG = KnockingNewRequest.class.getName();

    public PrewarmLegRequest(String session, String sdp, ESdpType sdpType, ICoreAPIActionListener<PrewarmLegResponse> listener) {
        super(listener);
        this.sdp = sdp;
        this.sdpType = sdpType;
        this.session = session;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "PrewarmLegRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);
        PrewarmLegInfo prewarmLegInfo = new PrewarmLegInfo(session, sdp, sdpType);

        // Header values come straight from HeaderData, so a token that was never set is passed as
        // null.
        service.createPrewarmLeg(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), prewarmLegInfo).enqueue(getDefaultCallBack());

        return getClientReference();
    }
}

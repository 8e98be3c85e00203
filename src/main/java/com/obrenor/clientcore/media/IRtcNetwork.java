package com.obrenor.clientcore.media;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.Rtc;

/** The requests the media side sends to the server. */
public interface IRtcNetwork {
    void createPrewarmLeg(Context context, String sdp, ESdpType sdpType, ICoreAPIActionListener<PrewarmLegResponse> listener);

    void rtcAnswer(Context context, String conversationId, String rtcId, String sdp, ICoreAPIActionListener<Void> listener);

    void rtcCreate(Context context, String sdp, String conversationId, String userId, ICoreAPIActionListener<Rtc> listener);

    void rtcMute(Context context, String conversationId, String rtcId, String userId, ESuspendState muteState, ICoreAPIActionListener<Void> listener);

    void rtcOffer(Context context, String conversationId, String rtcId, String sdp, ICoreAPIActionListener<Void> listener);

    void rtcTerminate(Context context, String conversationId, String userId, String rtcId, ICoreAPIActionListener<Void> listener);
}

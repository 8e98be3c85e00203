package com.obrenor.minirtcsdk;

import java.util.EnumSet;

import org.json.JSONObject;

/** What the native media layer asks of its owner: signalling to send and state changes to report. */
public interface MRTCMediaCallback {
    void sendSdpOffer(String mediaName, String conversationId, String key, String mediaId, String data, SendOfferCompilationHandler handler);

    void statusUpdate(String mediaType, String type, String data, String streamId);

    void sendHoldState(String s, String sParty, String convId, String memberId, String mediaName, boolean hold, EnumSet<EMRTCMediaType> mediaTypes, String convId1, SendHoldCompletionHandler handler);

    void sendTerminateRtc(String rtcId, String conversationId, String memberId, String mediaName, String convId1, SendRtcTerminateHandler handler);

    void onHoldStateChanged(String s, String sParty, String convId, String memberId, boolean hold, EnumSet<EMRTCMediaType> mediaTypes, String convId1);

    void onEarmuffStateChanged(String action, String conversationId, String mediaId, String videoTag, boolean earmuff, EnumSet<EMRTCMediaType> mediaTypes, String data);

    void onSendDTMFCallback(String s, String sParty, String convId);

    void onError(String mediaName, String memberId, String conversationId, JSONObject data);

    void sendMuteState(String mediaName, String conversationId, String memberId, String convId, boolean isMute, EnumSet<EMRTCMediaType> mediaTypes, String convId1, SendMuteCompletionHandler handler);

    void onMuteStateChanged(String action, String reason, String conversationId, String memberId, boolean mute, EnumSet<EMRTCMediaType> mediaTypes, String reason1);
}

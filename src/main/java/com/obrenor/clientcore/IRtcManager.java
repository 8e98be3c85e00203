package com.obrenor.clientcore;

import android.content.Context;

import com.obrenor.clientcore.media.IRtcNetwork;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.minirtcsdk.MRTCMediaCallback;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.utils.logger.ILogger;

import java.util.EnumSet;

/** The client's media: starts, stops, mutes and answers the media of a conversation. */
public interface IRtcManager extends MRTCMediaCallback {
    void init(IRtcNetwork rtcNetwork, Context context, ILogger.eLogLevel logLevel, long logKey, String[] iceServers, boolean useFirstIceCandidate);

    void initMedia(ILogger.eLogLevel logLevel, long logKey, String[] iceServers, boolean useFirstIceCandidate);

    void answer(String mediaId, String answerSdp, String rtcId);

    void enableMedia(MediaInfo mediaInfo, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType);

    void disableMedia(String conversationId);

    boolean suspendMedia(String mediaId, EnumSet<EMediaType> mediaTypes);

    boolean resumeMedia(String mediaId, EnumSet<EMediaType> mediaTypes);

    void sendDTMFDigits(MediaInfo mediaInfo, String digits, int startToneDuration, int betweenDigitsPauseDuration);
}

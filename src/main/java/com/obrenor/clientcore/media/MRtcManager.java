/*
 * Connects the core conversation layer to the MRTCMedia engine. Calls from the core, such as
 * enable, answer, suspend, resume and DTMF, are converted to the engine's enum types and
 * forwarded, each with a newly generated UUID. Engine-side requests such as SDP offers, mute and
 * terminate go out over IRtcNetwork, and their results return through the given completion
 * handlers. init must run first, because it stores the network and the application context and
 * then builds mRtcMedia. When the prewarm leg manager holds a leg for a conversation id, that
 * leg's conversation and member ids are used instead of the ones passed in.
 */
package com.obrenor.clientcore.media;

import android.content.Context;

import com.obrenor.client.NexmoClientPrewarmLegManager;
import com.obrenor.client.PrewarmLeg;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IRtcManager;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.minirtcsdk.EMRTCMediaType;
import com.obrenor.minirtcsdk.EMRTCStreamType;
import com.obrenor.minirtcsdk.MRTCMedia;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.minirtcsdk.SendHoldCompletionHandler;
import com.obrenor.minirtcsdk.SendMuteCompletionHandler;
import com.obrenor.minirtcsdk.SendOfferCompilationHandler;
import com.obrenor.minirtcsdk.SendRtcTerminateHandler;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MRtcManager implements IRtcManager {

    /**
     * Set only by the one-argument constructor. The no-argument constructor leaves it null, yet
     * sendMuteState, sendSdpOffer and sendTerminateRtc call it without a check, so those paths
     * need the one-argument constructor.
     */
    private NexmoClientPrewarmLegManager prewarmLegManager;

    private final static String TAG = MRtcManager.class.getCanonicalName();

    /**
     * Both lookup tables are filled once in the static block and never changed afterwards. A key
     * that was not put there makes get return null.
     */
    private static final Map<EMediaType, EMRTCMediaType> mediaTypeMap = new HashMap<>();
    private static final Map<ERtcStreamType, EMRTCStreamType> streamTypeMap = new HashMap<>();

    static {
        mediaTypeMap.put(EMediaType.AUDIO, EMRTCMediaType.AUDIO);
        mediaTypeMap.put(EMediaType.VIDEO, EMRTCMediaType.VIDEO);

        streamTypeMap.put(ERtcStreamType.NONE, EMRTCStreamType.STREAM_TYPE_NONE);
        streamTypeMap.put(ERtcStreamType.SEND, EMRTCStreamType.STREAM_TYPE_SEND);
        streamTypeMap.put(ERtcStreamType.RECEIVE, EMRTCStreamType.STREAM_TYPE_RECEIVE);
        streamTypeMap.put(ERtcStreamType.SEND_RECEIVE, EMRTCStreamType.STREAM_TYPE_SEND_RECEIVE);
    }

    private IRtcNetwork rtcNetwork;
    private MRTCMedia mRtcMedia;
    private Context applicationContext;

    /**
     * Builds a new EnumSet by looking up each core type in mediaTypeMap, so {AUDIO, VIDEO} becomes
     * {EMRTCMediaType.AUDIO, EMRTCMediaType.VIDEO}. An empty input gives an empty set, which
     * suspendMedia and resumeMedia treat as a reason to refuse. EnumSet.add throws
     * NullPointerException if a lookup returns null.
     */
    private EnumSet<EMRTCMediaType> translateMediaType(EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG, "MRtcManager:translateMediaType with mediaTypes:" + mediaTypes);
        EnumSet<EMRTCMediaType> mRTCMediaTypes = EnumSet.noneOf(EMRTCMediaType.class);
        for (EMediaType mediaType : mediaTypes) {
            mRTCMediaTypes.add(mediaTypeMap.get(mediaType));
        }

        return mRTCMediaTypes;
    }

    @Override
    public void answer(String mediaId, String answerSdp, String rtcId) {
        Log.d(TAG, "MRtcManager:answer with mediaId: "+ mediaId +" sdp: "+ answerSdp +" rtcId: "+ rtcId);
        // Passes the remote answer SDP and rtc id to the engine. sendSdpOffer also calls this
        // after a prewarm leg is created, handing over the answer from the server response.
        mRtcMedia.answerReceived(mediaId, answerSdp, rtcId, UUID.randomUUID().toString());
    }

    @Override
    public void disableMedia(String conversationId) {
        Log.d(TAG, "MRtcManager:disableMedia with mediaId: "+ conversationId);
        // Forwards the id unchanged, with a fresh UUID for this request.
        mRtcMedia.disableMedia(conversationId, UUID.randomUUID().toString());
    }

    @Override
    public void enableMedia(MediaInfo mediaInfo, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType) {
        Log.d(TAG, "MRtcManager:enableMedia with mediaInfo: "+ mediaInfo +" audioStreamType: "+ audioStreamType +" videoStreamType: "+ videoStreamType);
        // Both stream types go through translateStreamType first; for example, SEND_RECEIVE
        // becomes STREAM_TYPE_SEND_RECEIVE. A type missing from streamTypeMap reaches the engine
        // as null.
        mRtcMedia.enableMedia(mediaInfo, translateStreamType(audioStreamType), translateStreamType(videoStreamType), UUID.randomUUID().toString());
    }

    @Override
    public void init(IRtcNetwork rtcNetwork, Context context, ILogger.eLogLevel logLevel, long logKey, String[] iceServers, boolean useFirstIceCandidate) {
        Log.d(TAG, "MRtcManager:init with rtcNetwork: "+ rtcNetwork +" context: " + context);
        this.rtcNetwork = rtcNetwork;
        // The application context is kept rather than the one passed in, because it lives as long
        // as the process. initMedia and every rtcNetwork call use it.
        applicationContext = context.getApplicationContext();

        // rtcNetwork and applicationContext have to be set before this call, since initMedia reads
        // applicationContext. Calling initMedia alone before init would pass a null context to
        // MRTCMedia.initialize.
        initMedia(logLevel, logKey, iceServers, useFirstIceCandidate);
    }

    @Override
    public void initMedia(ILogger.eLogLevel logLevel, long logKey, String[] iceServers, boolean useFirstIceCandidate) {
        Log.d(TAG, "MRtcManager:initMedia with logLevel: "+ logLevel +" logKey: "+ logKey +" iceServerUrls: "+ Arrays.toString(iceServers) + " useFirstIceCandidate: " + useFirstIceCandidate);
        // The static initialize step runs before an engine instance is built. Each initMedia call
        // replaces mRtcMedia with a new instance, and this manager is handed to it as the first
        // constructor argument.
        MRTCMedia.initialize(applicationContext);
        mRtcMedia = new MRTCMedia(this, logLevel, logKey, iceServers, useFirstIceCandidate);
    }

    /**
     * This callback, like onError, onHoldStateChanged, onMuteStateChanged, onSendDTMFCallback and
     * statusUpdate, only logs its arguments and does nothing else.
     */
    @Override
    public void onEarmuffStateChanged(String rtcId, String conversationId, String memberId, String mediaId, boolean isEarmuff, EnumSet<EMRTCMediaType> mRTCMediaTypes, String uuid) {
        Log.d(TAG, "MRtcManager:onEarmuffStateChanged with rtcId: " + rtcId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId
                + " isEarmuff: " + isEarmuff + " mediaTypes: " + mRTCMediaTypes
                + " uuid: " + uuid);
    }

    @Override
    public void onError(String type, String uuid, String errorDescription, JSONObject extras) {
        Log.d(TAG, "MRtcManager:onError with type: " + type + " uuid: " + uuid + " errorDescription: " + errorDescription);
    }

    @Override
    public void onHoldStateChanged(String rtcId, String conversationId, String memberId, String mediaId, boolean isHold, EnumSet<EMRTCMediaType> mRTCMediaTypes, String uuid) {
        Log.d(TAG, "MRtcManager:onHoldStateChanged with rtcId: " + rtcId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId
                + " isHold: " + isHold + " mediaTypes: " + mRTCMediaTypes
                + " uuid: " + uuid);
    }

    @Override
    public void onMuteStateChanged(String rtcId, String conversationId, String memberId, String mediaId, boolean isMute, EnumSet<EMRTCMediaType> mRTCMediaTypes, String uuid) {
        Log.d(TAG, "MRtcManager:onMuteStateChanged with rtcId: " + rtcId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId
                + " isMute: " + isMute + " mediaTypes: " + mRTCMediaTypes
                + " uuid: " + uuid);
    }

    @Override
    public void onSendDTMFCallback(String mediaId, String digit, String uuid) {
        Log.d(TAG, "MRtcManager:onSendDTMFCallback with mediaId: " + mediaId + " digit: " + digit + " uuid: " + uuid);
    }

    @Override
    public boolean resumeMedia(String mediaId, EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG, "MRtcManager:resumeMedia with mediaId: "+ mediaId +" mediaTypes: "+ mediaTypes);
        EnumSet<EMRTCMediaType> mRTCMediaTypes = translateMediaType(mediaTypes);
        // Refuses to call the engine when no type could be translated and reports this as false.
        // true means only that the request was passed on, not that the media resumed.
        if (mRTCMediaTypes.isEmpty()) {
            Log.c(TAG, "MRtcManager:resumeMedia empty types");
            return false;
        }
        mRtcMedia.resumeMedia(mediaId, mRTCMediaTypes, UUID.randomUUID().toString());
        return true;
    }

    @Override
    public void sendDTMFDigits(MediaInfo mediaInfo, String digits, int startToneDuration, int betweenDigitsPauseDuration) {
        Log.d(TAG, "MRtcManager:sendDTMFDigits with mediaInfo: "+ mediaInfo +" digits: "+ digits +" duration: "+ startToneDuration +" gap: "+ betweenDigitsPauseDuration);
        // Only the conversation id of mediaInfo goes to the engine, together with the digits and
        // the two timing values, which are passed on unchanged.
        mRtcMedia.sendDTMFDigits(mediaInfo.getConversationId(), digits, startToneDuration, betweenDigitsPauseDuration, UUID.randomUUID().toString());
    }

    @Override
    public void sendMuteState(final String rtcId, String conversationId, String memberId, String mediaId, boolean isMute, EnumSet<EMRTCMediaType> mRTCMediaTypes, String uuid, final SendMuteCompletionHandler sendMuteCompletionHandler) {
        Log.d(TAG, "MRtcManager:sendMuteState with rtcId: " + rtcId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId
                + " isMute: " + isMute + " mediaTypes: " + mRTCMediaTypes
                + " uuid: " + uuid);

        // If a prewarm leg exists for this conversation id, the server request uses the leg's own
        // conversation and member ids in place of the passed ones.
        PrewarmLeg prewarmInfo = prewarmLegManager.findPrewarmLeg(conversationId);
        if (prewarmInfo != null) {
            conversationId = prewarmInfo.getConversationId();
            memberId = prewarmInfo.getMemberId();
        }
        // isMute is turned into ESuspendState.ON or OFF. The handler always gets a newly generated
        // UUID, not the uuid this method received: true on success and false on error.
        rtcNetwork.rtcMute(applicationContext, conversationId, rtcId, memberId, isMute ? ESuspendState.ON : ESuspendState.OFF, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "MRtcManager:sendMuteState:onSuccess()");
                sendMuteCompletionHandler.handle(true, UUID.randomUUID().toString());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "MRtcManager:sendMuteState:onError() with apiError: "+ apiError);
                sendMuteCompletionHandler.handle(false, UUID.randomUUID().toString());
            }
        });
    }

    @Override
    public void sendSdpOffer(final String offerSdp, String conversationId, String memberId, final String mediaId, String uuid, final SendOfferCompilationHandler offerHandler) {
        Log.d(TAG, "MRtcManager:sendSdpOffer with sdp:" + offerSdp + " conversationId:" + conversationId + " memberId:" + memberId + " mediaId: " + mediaId + " uuid: " + uuid);

        // When a prewarm leg exists, the offer creates that leg through createPrewarmLeg, which
        // uses neither conversationId nor memberId. Otherwise it goes through rtcCreate for the
        // given conversation and member.
        final PrewarmLeg prewarmLeg = prewarmLegManager.findPrewarmLeg(conversationId);
        if(prewarmLeg != null) {
            rtcNetwork.createPrewarmLeg(applicationContext, offerSdp, ESdpType.OFFER, new ICoreAPIActionListener<PrewarmLegResponse>() {
                @Override
                public void onSuccess(PrewarmLegResponse data) {
                    Log.d(TAG, "MRtcManager:createPrewarmLeg:onSuccess() with data: "+ data);
                    // Runs in this order: the leg is marked connected with the returned rtc id,
                    // the engine's offer handler receives that id, and then the answer SDP from
                    // the same response is applied through answer.
                    prewarmLeg.onSuccessfullyConnected(data.getRtcId());

                    offerHandler.handle(data.getRtcId(), UUID.randomUUID().toString());
                    answer(mediaId, data.getAnswerSdp(), data.getRtcId());
                }

                @Override
                public void onError(CoreConversationApiError apiError) {
                    Log.d(TAG, "MRtcManager:createPrewarmLeg:onError() with apiError: "+ apiError);
                    // On failure only the prewarm leg hears about the error; offerHandler is not
                    // called.
                    prewarmLeg.onErrorConnecting(apiError);
                }
            });
        } else {
            // Ordinary path: the rtc id passed to offerHandler comes from Rtc.getId. The answer
            // SDP is not applied here but arrives later through answer.
            rtcNetwork.rtcCreate(applicationContext, offerSdp, conversationId, memberId, new ICoreAPIActionListener<Rtc>() {
                @Override
                public void onSuccess(Rtc data) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onSuccess() with data: "+ data);
                    offerHandler.handle(data.getId(), UUID.randomUUID().toString());
                }

                @Override
                public void onError(CoreConversationApiError apiError) {
                    // On error this branch only logs, so offerHandler never receives an rtc id.
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onError() with apiError: "+ apiError);
                }
            });
        }
    }

    @Override
    public void sendTerminateRtc(
            final String rtcId, String conversationId, String memberId, String mediaId, String uuid, final SendRtcTerminateHandler terminateHandler) {
        Log.d(TAG, "MRtcManager:terminateRtc with rtcId:" + rtcId + " conversationId:" + conversationId + " memberId:" + memberId + " uuid: " + uuid);

        // The leg is looked up before it is removed, because the removal discards the ids that the
        // terminate request still needs. The removal happens whether or not a leg was found.
        PrewarmLeg prewarmInfo = prewarmLegManager.findPrewarmLeg(conversationId);
        prewarmLegManager.removePrewarmLeg(conversationId);
        if(prewarmInfo != null) {
            conversationId = prewarmInfo.getConversationId();
            memberId = prewarmInfo.getMemberId();
        }

        rtcNetwork.rtcTerminate(applicationContext, conversationId, memberId, rtcId, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "MRtcManager:sendTerminateRtc:onSuccess() with data: "+ data);
                // The terminate handler is called with a fresh UUID on both success and error, so
                // the engine can finish tearing down even when the server request fails.
                terminateHandler.handle(UUID.randomUUID().toString());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "MRtcManager:sendTerminateRtc:onError() with apiError: "+ apiError);
                terminateHandler.handle(UUID.randomUUID().toString());
            }
        });
    }

    @Override
    public void sendHoldState(String rtcId, String eventType, String conversationId, String user, String uuid, boolean isHold, EnumSet<EMRTCMediaType> mRTCMediaTypes, String uuid1, SendHoldCompletionHandler sendHoldCompletionHandler) {

    }

    @Override
    public void statusUpdate(String status, String conversationId, String memberId, String mediaId) {
        Log.d(TAG, "MRtcManager:statusUpdate with status: " + status + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId);
    }

    @Override
    public boolean suspendMedia(String mediaId, EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG, "MRtcManager:suspendMedia with mediaId: "+ mediaId +" mediaTypes: "+ mediaTypes);
        EnumSet<EMRTCMediaType> mRTCMediaTypes = translateMediaType(mediaTypes);
        if(mRTCMediaTypes.isEmpty()) {
            Log.c(TAG, "MRtcManager:suspendMedia empty types");
            return false;
        }
        mRtcMedia.suspendMedia(mediaId, mRTCMediaTypes,UUID.randomUUID().toString());
        return true;
    }

    /**
     * Public lookup used by enableMedia. It returns null for null or an unmapped value, because
     * HashMap.get returns null when the key is missing.
     */
    public EMRTCStreamType translateStreamType(ERtcStreamType streamType) {
        Log.d(TAG, "MRtcManager:translateStreamType with streamType:"+ streamType);
        return streamTypeMap.get(streamType);
    }

    /**
     * The only constructor that sets prewarmLegManager. It does not call init; that must happen
     * separately before media use.
     */
    public MRtcManager(NexmoClientPrewarmLegManager prewarmLegManager) {
        this.prewarmLegManager = prewarmLegManager;
    }

    public MRtcManager() {}
}

/*
 * Bridges a native media engine, identified by the pointer given at construction, and a Java-side
 * MRTCMediaCallback. Calls going into the engine (network and call state, SDP answers, enabling
 * and disabling media, mute, hold, earmuff, DTMF digits) check only that the pointer is non-zero
 * and pass it as the last argument of a static native method. Calls going out to the callback
 * (offers, hold, mute, terminate, status, errors, DTMF playback) need initialized() to have run
 * first, or they throw IllegalStateException. Several outgoing calls give the callback a
 * completion handler whose handle() re-enters native code with the same pointer, closing the round
 * trip.
 */
package com.obrenor.minirtcsdk;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.obrenor.minirtcsdk.devicelayer.ENetworkState;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class MRTCMediaNative {

    private final static String TAG = "MRTCMedia";
    /**
     * Set only by initialized(); guards every method that reads mrtcMediaCallback, because that
     * field stays null until then.
     */
    private boolean isInitialized = false;

    /**
     * Milliseconds; playDTMF uses it both as the ToneGenerator tone length and as the sleep before
     * release, so the tone can finish before the generator is freed.
     */
    private static final int DtmfPlayDuration = 100;
    /**
     * ToneGenerator volume on its 0 to 100 scale, so 100 is full volume for the DTMF stream.
     */
    private static final int DtmfPlayVolume = 100;

    /**
     * All native entry points are static, so each one takes the engine pointer explicitly as its
     * last argument instead of reaching it through an instance.
     */
    private static native void nativeCallStateChanged(int state, long nativeObject);

    private static native void nativeNetworkChanged(int state, long nativeObject);

    private static native void nativeSendTerminateRtcCompile(String mediaId, String rtcId, String data, long nativeObject);

    private static native void nativeMuteCompleted(String mediaId, boolean isMute, boolean success, boolean hasAudio, boolean hasVideo, String data, long nativeObject);

    private static native void nativeSendOfferCompile(String mediaId, String streamId, String type, String sdp, long nativeObject);

    public static native void nativeSendDTMFDigits(String mediaId, String memberId, int dtmfPlayDuration,
                                                    int dtmfPlayVolume, String digits, long nativeObject);

    private static native void nativeAnswerReceived(String mediaId, String memberId, String sdpType, String sdp, long nativeObject);

    private static native void nativeDisableMedia(String mediaId, String memberId,  long nativeObject);

    private static native void nativeEnableMedia(String conversationId, String memberId, String mediaId, int cameraFacing, int preferredVideoSize, String stun, long nativeObject);

    private static native void nativeSetHoldState(String mediaId, boolean isHold, boolean audioHold, boolean videoHold, String data, long nativeObject);

    private static native void nativeSetMuteState(String mediaId, boolean isMute, boolean audioMute, boolean videoMute, String data, long nativeObject);

    private static native void nativeSetEarmuffState(String mediaId, boolean isEarmuff, boolean audioEarmuff, boolean videoEarmuff, String data, long nativeObject);

    /**
     * Address of the native counterpart; it is final, so a zero passed to the constructor makes
     * every engine-forwarding method below throw RuntimeException rather than call native code.
     */
    private final long nativeObjectPtr;
    private MRTCMediaCallback mrtcMediaCallback;

    /**
     * The callback starts as null; initialized() must supply it before any callback-side method
     * can run.
     */
    public MRTCMediaNative(long nativeObjectPtr) {

        this.nativeObjectPtr = nativeObjectPtr;
        this.mrtcMediaCallback = null;

    }

    /**
     * The enum is reduced to its int via getValue() because the native method takes an int.
     */
    public void onNetworkChanged(ENetworkState eNetworkState) {

        if (nativeObjectPtr == 0) {
            throw new RuntimeException("onNetworkChanged nativeObjectPtr 0");
        }

        MRTCMediaNative.nativeNetworkChanged(eNetworkState.getValue(), nativeObjectPtr);

    }

    public void onCallStateChanged(int state) {

        if (nativeObjectPtr == 0) {
            throw new RuntimeException("onCallStateChanged nativeObjectPtr 0");
        }

        MRTCMediaNative.nativeCallStateChanged(state, nativeObjectPtr);
    }

    /**
     * Marks the instance usable for callback-side methods; calling it again replaces the callback.
     */
    public void initialized(MRTCMediaCallback mrtcMediaCallback, AssetManager assetManager) {

        isInitialized = true;
        this.mrtcMediaCallback = mrtcMediaCallback;
    }

    public void sendSdpOffer(String mediaName, final String streamId, String conversationId, String key,
                             final String mediaId, final int numOfTiles, String data) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.sendSdpOffer was not called before calling sendSdpOffer.");
        }

        // The anonymous handler captures mediaId and streamId, which is why they are final, so the
        // compiled offer reaches native code keyed to the same media and stream; streamId is not
        // passed to the callback itself.
        mrtcMediaCallback.sendSdpOffer(mediaName, conversationId, key, mediaId, data, new SendOfferCompilationHandler() {
            @Override
            public void handle(String sdpType, String sdp) {
                nativeSendOfferCompile(mediaId,    streamId, sdpType, sdp,  nativeObjectPtr);
            }
        });
    }

    public void statusUpdate(String mediaType,String type, String data, String streamId){

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.statusUpdate was not called before calling statusUpdate.");
        }
        mrtcMediaCallback.statusUpdate(mediaType, type, data, streamId);

    }

    /**
     * Arguments are forwarded by position, so the native side receives mediaName in its mediaId
     * slot and conversationId in its memberId slot.
     */
    public void answerReceived(String mediaName, String conversationId, String sdpType, String sdp)
    {
        if(nativeObjectPtr == 0) {
            throw new RuntimeException("answerReceived nativeObjectPtr 0");
        }
        nativeAnswerReceived( mediaName, conversationId, sdpType, sdp, nativeObjectPtr);
    }

    public void disableMedia(String mediaName, String conversationId){

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }

        nativeDisableMedia(mediaName, conversationId, nativeObjectPtr);
    }

    /**
     * A null mediaCallBackInfo throws NullPointerException at the next line, before the pointer
     * check runs.
     */
    public void enableMedia(MediaInfo mediaCallBackInfo,  int cameraFacing,
                            int preferredVideoSize, String turnServer)
    {
        mediaCallBackInfo.toString();
        if(nativeObjectPtr == 0) {
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }

        // The three identifiers are unpacked from MediaInfo, and turnServer fills the native
        // parameter named stun.
        nativeEnableMedia(mediaCallBackInfo.getConversationId(), mediaCallBackInfo.getMemberId(),
                mediaCallBackInfo.getMediaId(),  cameraFacing, preferredVideoSize, turnServer, nativeObjectPtr);

    }

    public void sendHoldState(String s, String sParty, String convId, String memberId, final String mediaName,
                              final boolean hold, final boolean hasAudio,
                              final boolean hasVideo, String convId1) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.sendHoldState was not called before calling sendTerminateRtc.");
        }

        // hasAudio and hasVideo are folded into an EnumSet by translateMediaType before reaching
        // the callback.
        mrtcMediaCallback.sendHoldState(s, sParty, convId, memberId, mediaName, hold, translateMediaType(hasAudio, hasVideo), convId1, new SendHoldCompletionHandler() {
            @Override
            public void handle(boolean success, String data) {

            }
        });

    }

    public void sendTerminateRtc(String rtcId, String conversationId, String memberId, final String mediaName, String convId1) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.sendTerminateRtc was not called before calling sendTerminateRtc.");
        }

        // rtcId is not declared final but is effectively final, which lets the anonymous handler
        // capture it; when the callback answers, its data goes to native code together with
        // mediaName and rtcId.
        mrtcMediaCallback.sendTerminateRtc(rtcId, conversationId, memberId, mediaName, convId1, new SendRtcTerminateHandler() {
            @Override
            public void handle(String data) {

                nativeSendTerminateRtcCompile(mediaName, rtcId, data, nativeObjectPtr);
            }
        });


    }

    public void onHoldStateChanged(String s, String sParty, String convId, String memberId, boolean b, boolean b1, boolean b2, String convId1) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.onHoldStateChanged was not called before calling sendTerminateRtc.");
        }

        // b is passed through unchanged, while b1 and b2 become the AUDIO and VIDEO entries of the
        // set.
        mrtcMediaCallback.onHoldStateChanged(s, sParty, convId, memberId, b, translateMediaType(b1, b2), convId1);

    }

    public void onEarmuffStateChanged(String action, String mrtcConversationId, String mediaId, String videoTag, boolean b, boolean hasAudio, boolean hasVideo, String data) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.onEarmuffStateChanged was not called before calling sendTerminateRtc.");
        }

        mrtcMediaCallback.onEarmuffStateChanged(action, mrtcConversationId, mediaId, videoTag, b, translateMediaType(hasAudio, hasVideo), data);
    }

    public void onSendDTMFCallback(String s, String sParty, String convId) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.sendDTMF was not called before calling onSendDTMFCallback.");
        }

        mrtcMediaCallback.onSendDTMFCallback(s, sParty, convId);
    }

    /**
     * Unlike playDTMF, this forwards the caller's duration and volume, not the class constants.
     */
    public void sendDTMFDigits(String mediaName, String conversationId, final int dtmfPlayDuration,
                         final int dtmfPlayVolume, String digits) {

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("answerReceived nativeObjectPtr 0");
        }
        nativeSendDTMFDigits( mediaName, conversationId, dtmfPlayDuration, dtmfPlayVolume, digits, nativeObjectPtr);

    }

    public void playDTMF(String action, final String digit) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.playDTMF was not called before calling onSendDTMFCallback.");
        }

        // Each call starts its own thread, so the sleep below never blocks the caller, and each
        // thread builds and releases its own ToneGenerator.
        new Thread() {
            @Override
            public void run() {

                try {
                    ToneGenerator toneGenerator =
                            new ToneGenerator(AudioManager.STREAM_DTMF, DtmfPlayVolume);
                    toneGenerator.stopTone();
                    int toneForDigit = DtmfTones.getDTMFToneForDigit(digit);
                    // -1 from DtmfTones means no tone exists for the digit, so nothing plays and
                    // the thread goes straight to release.
                    if (toneForDigit != -1) {
                        toneGenerator.startTone(toneForDigit, DtmfPlayDuration);
                        Thread.sleep(DtmfPlayDuration);
                    }

                    toneGenerator.release();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that Thread.sleep cleared when it threw.
                    Thread.currentThread().interrupt();
                }


            }
        }.start();

    }

    public void onError(String mediaName, String memberId, String conversationId, String data) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.onError was not called before calling sendTerminateRtc.");
        }

        // If data is not valid JSON, the exception is only printed and the callback receives a
        // null dataJson.
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mrtcMediaCallback.onError(mediaName, memberId, conversationId, dataJson);
    }

    /**
     * Suspend and resume share nativeSetMuteState and differ only in the isMute flag (true here,
     * false in resumeMedia); hold, unhold, earmuff and unearmuff follow the same pattern with
     * their own native methods.
     */
    public void suspendMedia(String mediaId, boolean hasAudio, boolean hasVideo, String data){

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }

        nativeSetMuteState(mediaId, true, hasAudio, hasVideo, data, nativeObjectPtr);


    }

    public void resumeMedia(String mediaId, boolean hasAudio, boolean hasVideo, String data){

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("enableMedia nativeObjectPtr 0");
        }

        nativeSetMuteState(mediaId, false, hasAudio, hasVideo, data, nativeObjectPtr);


    }

    public void holdMedia(String mediaId, boolean hasAudio, boolean hasVideo, String data){

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("hold nativeObjectPtr 0");
        }

        nativeSetHoldState(mediaId, true, hasAudio, hasVideo, data, nativeObjectPtr);



    }

    public void unholdMedia(String mediaId, boolean hasAudio, boolean hasVideo, String data){

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("unhold nativeObjectPtr 0");
        }

        nativeSetHoldState(mediaId, false, hasAudio, hasVideo, data, nativeObjectPtr);

    }

    public void earmuffMedia(String mediaId, boolean hasAudio, boolean hasVideo, String data) {

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("earmuffMedia nativeObjectPtr 0");
        }

        nativeSetEarmuffState(mediaId, true, hasAudio, hasVideo, data, nativeObjectPtr);

    }


    public void unearmuffMedia(String mediaId, boolean hasAudio, boolean hasVideo, String data){

        if(nativeObjectPtr == 0) {
            throw new RuntimeException("unhold nativeObjectPtr 0");
        }

        nativeSetEarmuffState(mediaId, false, hasAudio, hasVideo, data, nativeObjectPtr);
    }

    public void sendMuteState(final String mediaName, String conversationId, final String memberId, final String convId, final boolean isMute,
                              final boolean hasAudio, final boolean hasVideo, String convId1) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.onMuteStateChanged was not called before calling sendTerminateRtc.");
        }

        // The handler captures convId, isMute, hasAudio and hasVideo so native code can match the
        // reply to its request; for example isMute true, hasAudio true, hasVideo false gives the
        // callback {AUDIO}, and a successful answer produces nativeMuteCompleted(convId, true,
        // true, true, false, data).
        mrtcMediaCallback.sendMuteState(mediaName, conversationId, memberId, convId, isMute,translateMediaType(hasAudio, hasVideo), convId1, new SendMuteCompletionHandler() {
            @Override
            public void handle(boolean success, String data) {

                // convId, not mediaName, fills the mediaId argument of the native completion.
                nativeMuteCompleted(convId,isMute, success, hasAudio, hasVideo, data, nativeObjectPtr);
            }
        });
    }

    public void onMuteStateChanged(String action, String convIdReason, String conversationId, String memberId, boolean action1, boolean hasAudio, boolean hasVideo, String convIdReason1) {

        if(!isInitialized) {
            throw new IllegalStateException("MRTCMediaNative.onMuteStateChanged was not called before calling sendTerminateRtc.");
        }

        mrtcMediaCallback.onMuteStateChanged(action, convIdReason, conversationId, memberId, action1, translateMediaType(hasAudio, hasVideo), convIdReason1);

    }

    /**
     * Builds the set from two flags: (true, false) gives {AUDIO}, (true, true) gives {AUDIO,
     * VIDEO}, and (false, false) gives an empty set, never null; the raw EnumSet is returned
     * through an unchecked conversion.
     */
    private EnumSet<EMRTCMediaType> translateMediaType(boolean hasAudio, boolean hasVideo){

        EnumSet mediaType = EnumSet.noneOf(EMRTCMediaType.class);
        if(hasAudio) mediaType.add(EMRTCMediaType.AUDIO);
        if(hasVideo) mediaType.add(EMRTCMediaType.VIDEO);

        return mediaType;

    }






}

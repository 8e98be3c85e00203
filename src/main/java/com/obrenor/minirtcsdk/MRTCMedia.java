/*
 * Wraps a native media engine for calls behind a Java API. The static initialize must run first
 * with the application context: it sets up the context utilities, loads the native library through
 * the default loader, keeps the asset manager and initializes the native Android globals. The
 * constructor then checks that setup, creates the native object and hands it the application
 * callback and the asset manager. Every per-call method logs its arguments and forwards them to
 * that native object, with media type sets turned into audio and video flags; enableMedia first
 * passes a permission check that lazily sets up the device layer.
 */
package com.obrenor.minirtcsdk;

import android.content.Context;
import android.content.res.AssetManager;

import app.text.StringBuilderFactory;

import com.obrenor.minirtcsdk.devicelayer.DeviceLayer;
import com.obrenor.minirtcsdk.devicelayer.DeviceLayerPermissionResult;
import com.obrenor.minirtcsdk.devicelayer.ENetworkState;
import com.obrenor.minirtcsdk.devicelayer.INetworkConnectionChangedStatusListener;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import app.log2.DebugLogger;
import app.log2.StringLogger;

import java.util.EnumSet;

import org.webrtc.ContextUtils;

import messages.LogMessage;

public class MRTCMedia {

    private static final String TAG = "MRTCMedia";

    /**
     * Shared by all instances; initialize hands it to MiniRTCNativeLibrary to load the native
     * code.
     */
    private static final MiniRTCNativeLibraryLoader miniRTCNativeLibraryLoader  = new MiniRTCNativeLibrary.DefaultLoader();

    private MRTCMediaNative mrtcMediaNative = null;

    private DeviceLayer deviceLayer;

    /**
     * Static because initialize sets it once and each constructor reads it; it stays null until
     * initialize runs.
     */
    private static AssetManager assetManager = null;



    /**
     * initialise the minirtc called from the application context
     */
    public static void initialize(Context appContext){
        // The constructor refuses to run while this context or the native library is missing, so
        // both steps here are preconditions for creating instances.
        ContextUtils.initialize(appContext);

        MiniRTCNativeLibrary.initialize(miniRTCNativeLibraryLoader);

        assetManager = appContext.getAssets();

        // This is a native method, so it can only be called after the library load above succeeds.
        nativeInitializeAndroidGlobals(appContext);
    }

    /**
     * create media object
     */


    public MRTCMedia(MRTCMediaCallback applicationCallback, ILogger.eLogLevel logLevel,long loggerCallbackPointer,String[] configurations,boolean shouldLogStackTrace){
        Log.d(TAG,"MRTCMedia cont");

        if (!MiniRTCNativeLibrary.isLoaded() || ContextUtils.getApplicationContext() == null)
            throw new IllegalStateException("MRTCMedia.initialize was not called before creating a " + "MRTCMedia.");

        // The native side returns an untyped object that is cast here; a null result means native
        // creation failed and aborts construction.
        mrtcMediaNative = (MRTCMediaNative) nativeCreateRTCMedia(logLevel.getValue(), loggerCallbackPointer, configurations,shouldLogStackTrace);
        if (mrtcMediaNative == null)
            throw new RuntimeException("Failed to initialize MRTCMedia!");

        // Only after this call does the native object hold the application callback and the asset
        // manager kept by initialize.
        mrtcMediaNative.initialized(applicationCallback, assetManager);
    }

    private static native Object nativeCreateRTCMedia(int logLevel,long loggerCallbackPointer,String[] configurations,boolean shouldLogStackTrace);

    /**
     * native call to initialise the native Android globals
     */
    private static native void nativeInitializeAndroidGlobals(Context appContext);

    /**
     * passes a received sdp answer to the native media layer.
     */
    public void answerReceived(String mediaId, String sdp, String rtcid, String uuid){
        Log.d(TAG,LogMessage.builder("mmediaId=", mediaId, " rtcId=", rtcid, " sdp=").append(sdp).append(" uuid = ").append(uuid).toString());
        // The sdp text is appended to the log in full before forwarding.
        mrtcMediaNative.answerReceived(mediaId, sdp, rtcid,uuid);
    }

    /**
     * disable media for a call
     */
    public void disableMedia(String mediaId,String uuid){
        DebugLogger.logDebug("mediaId=", mediaId, " uuid = ", uuid,TAG);
        // Forwards directly without a permission check, unlike enableMedia.
        mrtcMediaNative.disableMedia(mediaId,uuid);
    }

    public void earmuffMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes,String uuid){
        StringLogger.appendAndLog(new StringBuilder().append("earmuffMedia() mediaId=").append(mediaId).append(" mediaTypes=").append(mediaTypes).append(" uuid = "),uuid, TAG);
        // Only AUDIO and VIDEO membership reaches native code, as two flags; an empty set sends
        // false for both.
        mrtcMediaNative.earmuffMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO), mediaTypes.contains(EMRTCMediaType.VIDEO),uuid);
    }

    /**
     * enable media for the call if the permissions for the requested streams are granted
     */
    public void enableMedia(MediaInfo mediaInfo, EMRTCStreamType audioStreamType, EMRTCStreamType videoStreamType,String uuid){
        Log.d(TAG,mediaInfo.toString() + " enableAudio=" + audioStreamType + " enableVideo=" + videoStreamType + " uuid = " + uuid);
        // A stream type whose value is 0 counts as not requested, so audio with a nonzero value
        // and video with 0 checks audio permission only; without permission the request is dropped
        // with just a log line.
        if(checkPermission(audioStreamType.getValue() != 0,videoStreamType.getValue() != 0)) {
            mrtcMediaNative.enableMedia(mediaInfo, audioStreamType.getValue(), videoStreamType.getValue(), uuid);
        }else{
            Log.d(TAG,"enableMedia() missing permissions");
        }
    }

    /**
     * check the permissions for the required media of the call
     *
     * @param audio requested audio media stream
     * @param video requested video media stream
     * @return whether the requested media streams are authorised
     */
    private boolean checkPermission(boolean audio, boolean video){

        // The device layer is created lazily on the first permission check, so its network
        // listener is registered once per instance.
        if(deviceLayer == null){
            DeviceLayerPermissionResult permissionResult =  DeviceLayer.checkEssentialPermissions(ContextUtils.getApplicationContext());
            // Missing essential permissions are only logged here; they do not stop the setup.
            if(permissionResult.isSuccess() == false){
                Log.w(TAG,StringBuilderFactory.create("missing permissions:").append(permissionResult.getMissingPermissions()).toString());
            }
            deviceLayer = DeviceLayer.getInstance(ContextUtils.getApplicationContext());
            deviceLayer.setNetworkListener(new INetworkConnectionChangedStatusListener() {
                @Override
                public void OnNetworkConnectionStatusChanged(ENetworkState state) {
                    // From here on, network state changes are forwarded to the native object.
                    mrtcMediaNative.onNetworkChanged(state);
                }
            });
        }

        DeviceLayerPermissionResult permissionResult =  deviceLayer.hasPermissions(audio,video);
       if(permissionResult.isSuccess() == false){
            Log.w(TAG,StringBuilderFactory.create("missing permissions:").append(permissionResult.getMissingPermissions()).toString());
        }
        // The result reflects only the audio and video flags passed in.
        return permissionResult.isSuccess();
    }


    /**
     * hold audio and video streams matching with the mediaId
     */
    public void holdMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes,String uuid){
        StringLogger.appendAndLog(new StringBuilder().append("holdMedia() mediaId=").append(mediaId).append(" mediaTypes=").append(mediaTypes).append(" uuid = "),uuid, TAG);
        // Same flag mapping as earmuffMedia: membership of AUDIO and VIDEO becomes the two
        // booleans.
        mrtcMediaNative.holdMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO), mediaTypes.contains(EMRTCMediaType.VIDEO),uuid);
    }

    /**
     * resumes the audio or video
     */
    public void resumeMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes,String uuid){
        StringLogger.appendAndLog(new StringBuilder().append("resumeMedia() mediaId=").append(mediaId).append(" mediaTypes=").append(mediaTypes).append(" uuid = "),uuid, TAG);
        mrtcMediaNative.resumeMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO), mediaTypes.contains(EMRTCMediaType.VIDEO),uuid);
    }

    /**
     * send dtmf digits to the connection matching the media id
     */
    public void sendDTMFDigits(String mediaId, String dtmfDigits, int durationMs, int gapMs,String uuid){
        Log.d(TAG,LogMessage.builder("sendDTMFDigits mediaId=", mediaId, " digits=", dtmfDigits, " duration=").append(durationMs).append(" gap=").append(gapMs).toString());
        // Digits, duration and gap pass to native code without any validation here.
        mrtcMediaNative.sendDTMFDigits(mediaId, dtmfDigits, durationMs, gapMs,uuid);
    }
    /**
     * Suspend audio and video streams matching with the mediaId
     */
    public void suspendMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes,String uuid){
        StringLogger.appendAndLog(new StringBuilder().append("suspendMedia() mediaId=").append(mediaId).append(" mediaTypes=").append(mediaTypes).append(" uuid = "),uuid, TAG);
        // Suspension and the other state changes below use the same set-to-flags mapping.
        mrtcMediaNative.suspendMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO), mediaTypes.contains(EMRTCMediaType.VIDEO),uuid);
    }

    public void unearmuffMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes,String uuid){
        StringLogger.appendAndLog(new StringBuilder().append("unearmuffMedia() mediaId=").append(mediaId).append(" mediaTypes=").append(mediaTypes).append(" uuid = "),uuid, TAG);
        mrtcMediaNative.unearmuffMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO), mediaTypes.contains(EMRTCMediaType.VIDEO),uuid);
    }

    /**
     * takes the audio or video off hold
     */
    public void unholdMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes,String uuid){
        StringLogger.appendAndLog(new StringBuilder().append("holdMedia() mediaId=").append(mediaId).append(" mediaTypes=").append(mediaTypes).append(" uuid = "),uuid, TAG);
        mrtcMediaNative.unholdMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO), mediaTypes.contains(EMRTCMediaType.VIDEO),uuid);
    }

}

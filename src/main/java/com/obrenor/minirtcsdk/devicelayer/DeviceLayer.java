/*
 * Wraps the device services an RTC session needs behind one lazily created shared object:
 * connectivity broadcasts, call-state tracking, permission checks and voice-communication audio
 * focus. Construction registers a NetworkReceiver, whose events pass through an
 * OnNetworkConnectionStateChangedListener to whichever caller listener setNetworkListener has
 * installed, and it also starts call-state listening. release undoes both registrations and clears
 * the shared instance, so the next getInstance builds a fresh one. The audio focus request and
 * release both use one focus listener.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * This class provides the abstraction layer between the client and the available operations needed from the device.
 * It will be used as an entry point to check the needed permissions and supported operations before using the sdk.
 */
public class DeviceLayer {
    private static final String TAG = DeviceLayer.class.getName();
    /**
     * The single shared instance is created lazily by getInstance and is reset by release, so the
     * next getInstance creates a new one.
     */
    private static DeviceLayer deviceLayerInstance = null;
    private final TelephonyPhoneStateListener telephonyPhoneStateListener;
    private DeviceLayerPermissionManager deviceLayerPermissionManager;
    private ConnectivityManager connectivityManager;
    private NetworkReceiver networkReceiver;
    private INetworkConnectionChangedStatusListener callerNetworkListener;
    private NetworkInfo currentNetworkInfo = null;
    private TelephonyManager telephonyManager;
    private OnNetworkConnectionStateChangedListener innerNetworkListener;
    private final AudioFocusListener focusListener = new AudioFocusListener();
    private AudioManager audioManager;

    /**
     * Receives the application context from getInstance, and release later unregisters the
     * receiver through the application context, so both calls refer to the same context.
     */
    private DeviceLayer(Context context) {
        this.telephonyPhoneStateListener = new TelephonyPhoneStateListener();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // callerNetworkListener is still null here, so the forwarding listener drops every
            // status change until setNetworkListener replaces it.
            innerNetworkListener = new OnNetworkConnectionStateChangedListener(callerNetworkListener);
            networkReceiver = new NetworkReceiver(currentNetworkInfo, innerNetworkListener);
            context.registerReceiver(networkReceiver, intentFilter);
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        deviceLayerPermissionManager = new DeviceLayerPermissionManager(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state tracking starts only when the telephony service exists; otherwise
        // getCurrentCallState reads a listener that is never registered.
        if (telephonyManager != null) {
            telephonyManager.listen(telephonyPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Static so the essential permissions can be checked before any instance, and so before any
     * receiver registration, exists.
     */
    public static DeviceLayerPermissionResult checkEssentialPermissions(final Context context) {
        return DeviceLayerPermissionManager.checkEssentialPermissions(context);
    }

    /*
        Returns the shared instance, created on first use with the application context.
     */
    public static DeviceLayer getInstance(Context context) {
        if (deviceLayerInstance == null) {
            deviceLayerInstance = new DeviceLayer(context.getApplicationContext());
        }

        return deviceLayerInstance;
    }

    public int getCurrentCallState() {
        return telephonyPhoneStateListener.getState();
    }

    /**
     * Queries the active network on each call instead of using the receiver's events. A missing
     * service, no active network, or any state other than CONNECTED, such as CONNECTING, all give
     * "disconnected".
     */
    public String getCurrentNetworkState() {
        if (connectivityManager == null) {
            return "disconnected";
        }

        if (connectivityManager.getActiveNetworkInfo() == null) {
            return "disconnected";
        }

        if (connectivityManager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) {
            return "connected";
        } else {
            return "disconnected";
        }
    }

    /**
     * Checks each required permission type separately and merges the results with and; with both
     * flags false, the newly constructed result is returned as it is.
     */
    public DeviceLayerPermissionResult hasPermissions(boolean audioPermissionRequired, boolean videoPermissionRequired) {
        DeviceLayerPermissionResult ret = new DeviceLayerPermissionResult();
        if (audioPermissionRequired) {
            ret = ret.and(deviceLayerPermissionManager.hasPermissions(EPermissionType.AUDIO_PERMISSION));
        }

        if (videoPermissionRequired) {
            ret = ret.and(deviceLayerPermissionManager.hasPermissions(EPermissionType.VIDEO_PERMISSION));
        }

        return ret;
    }

    /**
     * The shared instance is cleared only when it is this object, so releasing an older instance
     * leaves a newer one in place.
     */
    public void release(Context context) {
        if (networkReceiver != null) {
            context.getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        if (telephonyPhoneStateListener != null && telephonyManager != null) {
            // LISTEN_NONE stops the call-state callbacks that the constructor started.
            telephonyManager.listen(telephonyPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (deviceLayerInstance == this) {
            deviceLayerInstance = null;
        }
    }

    /**
     * Builds the request with the same attributes and listener as requestAudioFocus before
     * abandoning it. Below API 26, focus is abandoned by listener, which is the same final
     * focusListener field.
     */
    public void releaseAudioFocus(Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(focusListener, handler)
                    .build();
            audioManager.abandonAudioFocusRequest(request);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public void requestAudioFocus(Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(focusListener, handler)
                    .build();
            // The grant result is not checked or returned, so callers cannot tell whether focus
            // was obtained.
            audioManager.requestAudioFocus(request);
        } else {
            audioManager.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN
            );
        }
    }

    /**
     * Only the caller reference inside the forwarding listener changes; the registered receiver
     * keeps its listener, so later broadcasts reach the new caller.
     */
    public void setNetworkListener(INetworkConnectionChangedStatusListener listener) {
        this.callerNetworkListener = listener;
        innerNetworkListener.setCallerNetworkListener(this.callerNetworkListener);
    }
}

package app.service.handlers;

import android.app.Service;
import android.content.Intent;

import app.data.BroadcastHelper;
import app.socket.SocketConnection;
import app.support.ValueCallback;
import com.lanlenex.oscar.services.SensorService;
import com.lanlenex.oscar.services.VolumeDisplayService;
import com.lanlenex.oscar.webview.WebViewActivity;

import java.util.Objects;

import org.amazon.chime.webrtc.Camera1Session;
import org.amazon.chime.webrtc.Camera2Session;
import org.amazon.chime.webrtc.VideoFrame;
import org.amazon.chime.webrtc.VideoSink;
import org.amazon.chime.webrtc.VideoSource;

/**
 * One adapter for several callback interfaces; kind picks the target type, set only by the
 * constructor.
 */
public final class CallbackAdapter implements ValueCallback, BroadcastHelper.IntentListener, VideoSink, org.otwebrtc.VideoSink {
    public final int kind;
    public final Object target;

    public CallbackAdapter(SensorService.LastLocationListener lastLocationListener) {
        this.kind = 0;
        this.target = lastLocationListener;
    }

    public CallbackAdapter(VolumeDisplayService volumeDisplayService) {
        this.kind = 1;
        this.target = volumeDisplayService;
    }

    public CallbackAdapter(WebViewActivity webViewActivity) {
        this.kind = 2;
        this.target = webViewActivity;
    }

    public CallbackAdapter(Camera1Session camera1Session) {
        this.kind = 3;
        this.target = camera1Session;
    }

    public CallbackAdapter(Camera2Session.CaptureSessionCallback captureSessionCallback) {
        this.kind = 4;
        this.target = captureSessionCallback;
    }

    public CallbackAdapter(VideoSource videoSource) {
        this.kind = 5;
        this.target = videoSource;
    }

    public CallbackAdapter(org.otwebrtc.Camera1Session camera1Session) {
        this.kind = 6;
        this.target = camera1Session;
    }

    public CallbackAdapter(org.otwebrtc.Camera2Session.CaptureSessionCallback captureSessionCallback) {
        this.kind = 7;
        this.target = captureSessionCallback;
    }

    public CallbackAdapter(org.otwebrtc.VideoSource videoSource) {
        this.kind = 8;
        this.target = videoSource;
    }

    @Override // app.support.ValueCallback
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SensorService.LastLocationListener lastLocationListener = (SensorService.LastLocationListener) this.target;
                ((SocketConnection) obj).sendLocation(lastLocationListener.location.getLatitude(), lastLocationListener.location.getLongitude());
                return;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(webViewActivity);
                // Finishes only on an explicit false; null or true leaves the activity open.
                if (bool != null && !bool.booleanValue()) {
                    // options.reportFinish of the first commit: the web view screen reports its finish.
                    if (webViewActivity.isWebViewScreen()) {
                        // Sends the finish event before finish() so it goes out while the activity
                        // is still running.
                        webViewActivity.broadcastHelper.sendEvent(webViewActivity, "webActivityFinished");
                    }
                    webViewActivity.finish();
                    return;
                }
                return;
        }
    }

    @Override // app.data.BroadcastHelper.IntentListener
    public final void onReceive(Intent intent) {
        VolumeDisplayService volumeDisplayService = (VolumeDisplayService) this.target;
        Objects.requireNonNull(volumeDisplayService);
        Service service = VolumeDisplayService.instance;
        if (service != null) {
            service.stopSelf();
        }
    }

    @Override // org.amazon.chime.webrtc.VideoSink
    public final void onFrame(VideoFrame videoFrame) {
        int kind = this.kind;
        // Kind 3 goes to Camera1Session and kind 4 to Camera2Session; every other kind is treated
        // as a VideoSource.
        if (kind != 3) {
            if (kind != 4) {
                VideoSource.c((VideoSource) this.target, videoFrame);
            } else {
                Camera2Session.CaptureSessionCallback.a((Camera2Session.CaptureSessionCallback) this.target, videoFrame);
            }
        } else {
            Camera1Session.a((Camera1Session) this.target, videoFrame);
        }
    }

    @Override // org.otwebrtc.VideoSink
    public final void onFrame(org.otwebrtc.VideoFrame videoFrame) {
        int kind = this.kind;
        // Kind 6 goes to Camera1Session and kind 7 to Camera2Session; every other kind is treated
        // as an org.otwebrtc VideoSource.
        if (kind == 6) {
            org.otwebrtc.Camera1Session.a((org.otwebrtc.Camera1Session) this.target, videoFrame);
        } else if (kind != 7) {
            org.otwebrtc.VideoSource.d((org.otwebrtc.VideoSource) this.target, videoFrame);
        } else {
            org.otwebrtc.Camera2Session.CaptureSessionCallback.a((org.otwebrtc.Camera2Session.CaptureSessionCallback) this.target, videoFrame);
        }
    }
}

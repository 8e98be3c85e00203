package app.service.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.calls.CallSessionStore;
import app.core.event.EventLiveData;
import app.launcher.CallErrorHandler;
import app.launcher.SchedulableTask;
import com.xodee.client.video.VideoFrameI420Buffer;
import com.xodee.client.video.VideoFrameTextureBuffer;
import com.xodee.client.video.VideoSourceAdapter;

import org.amazon.chime.webrtc.EglRenderer;
import org.amazon.chime.webrtc.VideoFileRenderer;
import org.amazon.chime.webrtc.VideoFrame;

/**
 * Runnable whose action is fixed by the constructor used. target is cast to the type that
 * constructor accepted, so kind and target must always match.
 */
public final class DeferredAction implements Runnable {
    // Which action run() performs; fixed by the constructor used.
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Opens the system accessibility settings screen from the given context.
                Context context = (Context) this.target;
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                return;
            case 1:
                ((VolumeDisplayTask) this.target).service.stopSelf();
                return;
            case 2:
                // Reads the size when run, so both values are 0 if the view has not been laid out
                // yet.
                View view = (View) this.target;
                EventLiveData<View> viewEvents = CallErrorHandler.viewEvents;
                CallErrorHandler.viewWidth = view.getWidth();
                CallErrorHandler.viewHeight = view.getHeight();
                return;
            case 3:
                // Re-arms itself: each run executes the task, then posts it again after
                // getTimestamp() ms. Setting cancelled ends the chain at the next run.
                SchedulableTask schedulableTask = (SchedulableTask) this.target;
                if (!schedulableTask.cancelled) {
                    // The calendar is moved to the current time before execute() so the task sees
                    // now, not the previous run's time.
                    schedulableTask.calendar.setTimeInMillis(System.currentTimeMillis());
                    schedulableTask.execute();
                    long delay = schedulableTask.getTimestamp();
                    schedulableTask.handler.postDelayed(schedulableTask.task, delay);
                    return;
                }
                return;
            case 4:
                ((CallSessionStore) this.target).connectionState.setValue(Boolean.FALSE);
                return;
            case 5:
                ((VideoFrameTextureBuffer) this.target).release();
                return;
            case 6:
                ((VideoFrameI420Buffer) this.target).release();
                return;
            case 7:
                VideoSourceAdapter.a((VideoSourceAdapter) this.target);
                return;
            case 8:
                EglRenderer.f((EglRenderer) this.target);
                return;
            case 9:
                ((VideoFrame.I420Buffer) this.target).release();
                return;
            case 10:
                VideoFileRenderer.d((VideoFileRenderer) this.target);
                return;
            case 11:
                org.otwebrtc.EglRenderer.f((org.otwebrtc.EglRenderer) this.target);
                return;
            case 12:
                ((org.otwebrtc.VideoFrame.I420Buffer) this.target).release();
                return;
            // Kind 13, built by the org.otwebrtc.VideoFileRenderer constructor, lands here; so
            // does any other value outside 0 to 12.
            default:
                org.otwebrtc.VideoFileRenderer.c((org.otwebrtc.VideoFileRenderer) this.target);
                return;
        }
    }

    public DeferredAction(Context context) {
        this.kind = 0;
        this.target = context;
    }

    public DeferredAction(View view) {
        this.kind = 2;
        this.target = view;
    }

    public DeferredAction(VideoFrameI420Buffer videoFrameI420Buffer) {
        this.kind = 6;
        this.target = videoFrameI420Buffer;
    }

    public DeferredAction(VideoFrameTextureBuffer videoFrameTextureBuffer) {
        this.kind = 5;
        this.target = videoFrameTextureBuffer;
    }

    public DeferredAction(VideoSourceAdapter videoSourceAdapter) {
        this.kind = 7;
        this.target = videoSourceAdapter;
    }

    public DeferredAction(VolumeDisplayTask volumeDisplayTask) {
        this.kind = 1;
        this.target = volumeDisplayTask;
    }

    public DeferredAction(SchedulableTask schedulableTask) {
        this.kind = 3;
        this.target = schedulableTask;
    }

    public DeferredAction(CallSessionStore callSessionStore) {
        this.kind = 4;
        this.target = callSessionStore;
    }

    public DeferredAction(EglRenderer eglRenderer) {
        this.kind = 8;
        this.target = eglRenderer;
    }

    public DeferredAction(VideoFileRenderer videoFileRenderer) {
        this.kind = 10;
        this.target = videoFileRenderer;
    }

    public DeferredAction(VideoFrame.I420Buffer i420Buffer) {
        this.kind = 9;
        this.target = i420Buffer;
    }

    public DeferredAction(org.otwebrtc.EglRenderer eglRenderer) {
        this.kind = 11;
        this.target = eglRenderer;
    }

    public DeferredAction(org.otwebrtc.VideoFileRenderer videoFileRenderer) {
        this.kind = 13;
        this.target = videoFileRenderer;
    }

    public DeferredAction(org.otwebrtc.VideoFrame.I420Buffer i420Buffer) {
        this.kind = 12;
        this.target = i420Buffer;
    }
}

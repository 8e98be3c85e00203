// Stands in for the Amazon Chime SDK's audio-video facade (the SDK's media runs in native code
// that can't load here). It joins the meeting the configuration names, among the sessions of this process, and tells
// its observers what the SDK would: start/stop (audio session), attendees joining, leaving and muting, video tiles,
// and every second the unmuted attendees as active speakers. No media flows.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioVideoFacade {
    private static final Map<String, List<AudioVideoFacade>> MEETINGS = new HashMap<>();
    private static final AtomicInteger TILE_IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MeetingSessionConfiguration configuration;
    private final ConsoleLogger logger;
    private final Context context;
    private final EventAnalyticsController events;
    private final AttendeeInfo self;
    private final AttendeeInfo content;
    private final List<AudioVideoObserver> audioVideoObservers = new CopyOnWriteArrayList<>();
    private final List<RealtimeObserver> realtimeObservers = new CopyOnWriteArrayList<>();
    private final List<VideoTileObserver> tileObservers = new CopyOnWriteArrayList<>();
    private final List<ActiveSpeakerObserver> speakerObservers = new CopyOnWriteArrayList<>();
    private final List<MetricsObserver> metricsObservers = new CopyOnWriteArrayList<>();
    private final Map<Integer, VideoRenderView> boundViews = new HashMap<>();
    private boolean started;
    private boolean remoteVideo;
    private boolean mutedSelf;
    private VideoTileState localTile;
    private VideoTileState contentTile;

    public AudioVideoFacade(MeetingSessionConfiguration configuration, ConsoleLogger logger, Context context, EventAnalyticsController events) {
        this.configuration = configuration;
        this.logger = logger;
        this.context = context.getApplicationContext();
        this.events = events;
        String attendeeId = configuration.getCredentials().attendeeId;
        String userId = configuration.getCredentials().externalUserId;
        self = new AttendeeInfo(attendeeId, userId);
        content = new AttendeeInfo(attendeeId + "#content", userId + "#content");
    }

    public void addAudioVideoObserver(AudioVideoObserver observer) { audioVideoObservers.add(observer); }

    public void addRealtimeObserver(RealtimeObserver observer) { realtimeObservers.add(observer); }

    public void addVideoTileObserver(VideoTileObserver observer) { tileObservers.add(observer); }

    public void addActiveSpeakerObserver(DefaultActiveSpeakerPolicy policy, ActiveSpeakerObserver observer) { speakerObservers.add(observer); }

    public void addMetricsObserver(MetricsObserver observer) { metricsObservers.add(observer); }

    public void removeMetricsObserver(MetricsObserver observer) { metricsObservers.remove(observer); }

    /** Joins: audio connecting and started, then the attendees on both sides. */
    public void start() {
        MAIN.post(() -> {
            if (started) return;
            started = true;
            events.publishEvent("meetingStartRequested", null);
            for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStartedConnecting(false);
            List<AudioVideoFacade> peers;
            synchronized (MEETINGS) {
                peers = peers();
                MEETINGS.computeIfAbsent(configuration.getMeetingId(), k -> new ArrayList<>()).add(this);
            }
            for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStarted(false);
            events.publishEvent("meetingStartSucceeded", null);
            List<AttendeeInfo> present = new ArrayList<>();
            present.add(self);
            for (AudioVideoFacade peer : peers) {
                present.add(peer.self);
                if (peer.contentTile != null) present.add(peer.content);
                peer.joined(self);
            }
            for (RealtimeObserver o : realtimeObservers) o.onAttendeesJoined(present.toArray(new AttendeeInfo[0]));
            reportSpeakers();
        });
    }

    /** While joined, tells the active-speaker observers each second which attendees are unmuted. */
    private void reportSpeakers() {
        if (!started) return;
        List<AttendeeInfo> speakers = new ArrayList<>();
        for (AudioVideoFacade s : all()) if (!s.mutedSelf) speakers.add(s.self);
        for (ActiveSpeakerObserver o : speakerObservers) o.onActiveSpeakerDetected(speakers.toArray(new AttendeeInfo[0]));
        MAIN.postDelayed(this::reportSpeakers, 1000);
    }

    /** Leaves: local video and content share end, the others see this attendee leave, audio stops. */
    public void stop() {
        MAIN.post(() -> {
            if (!started) return;
            removeLocalTile();
            stopContentShare();
            List<AudioVideoFacade> peers;
            synchronized (MEETINGS) {
                peers = peers();
                List<AudioVideoFacade> all = MEETINGS.get(configuration.getMeetingId());
                if (all != null) all.remove(this);
            }
            started = false;
            for (AudioVideoFacade peer : peers) for (RealtimeObserver o : peer.realtimeObservers) o.onAttendeesLeft(new AttendeeInfo[] { self });
            for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStopped(new MeetingSessionStatus(MeetingSessionStatusCode.OK));
            events.publishEvent("meetingEnded", null);
        });
    }

    /** Starts local video: a local tile here and a remote tile at the others who show remote video. */
    public void startLocalVideo() { MAIN.post(() -> { if (started && localTile == null) localTile = addTile(self); }); }

    public void stopLocalVideo() { MAIN.post(this::removeLocalTile); }

    /** Shows the others' video tiles. */
    public void startRemoteVideo() {
        MAIN.post(() -> {
            if (remoteVideo) return;
            remoteVideo = true;
            for (AudioVideoFacade peer : peers()) {
                if (peer.localTile != null) for (VideoTileObserver o : tileObservers) o.onVideoTileAdded(remote(peer.localTile));
                if (peer.contentTile != null) for (VideoTileObserver o : tileObservers) o.onVideoTileAdded(remote(peer.contentTile));
            }
        });
    }

    public void realtimeLocalMute() { MAIN.post(() -> muted(true)); }

    public void realtimeLocalUnmute() { MAIN.post(() -> muted(false)); }

    /** Switches the camera: no camera device here. */
    public void switchCamera() {
    }

    /** Shares content: the others see the content attendee join and its tile. */
    public void startContentShare(Object source) {
        MAIN.post(() -> {
            if (!started || contentTile != null) return;
            for (AudioVideoFacade peer : peers()) peer.joined(content);
            contentTile = addTile(content);
        });
    }

    public void stopContentShare() {
        if (Looper.myLooper() != Looper.getMainLooper()) { MAIN.post(this::stopContentShare); return; }
        if (contentTile == null) return;
        removeTile(contentTile);
        contentTile = null;
        for (AudioVideoFacade peer : peers()) for (RealtimeObserver o : peer.realtimeObservers) o.onAttendeesLeft(new AttendeeInfo[] { content });
    }

    /** The audio routes the platform has. */
    public List<MediaDevice> listAudioDevices() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<MediaDevice> devices = new ArrayList<>();
        if (am.isBluetoothScoOn() || am.isBluetoothA2dpOn()) devices.add(new MediaDevice("Bluetooth", MediaDeviceType.AUDIO_BLUETOOTH));
        if (am.isWiredHeadsetOn()) devices.add(new MediaDevice("Wired Headset", MediaDeviceType.AUDIO_WIRED_HEADSET));
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) devices.add(new MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET));
        devices.add(new MediaDevice("Built-in Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER));
        return devices;
    }

    /** Routes audio to the device. */
    public void chooseAudioDevice(MediaDevice device) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(device.type == MediaDeviceType.AUDIO_BUILTIN_SPEAKER);
        if (device.type == MediaDeviceType.AUDIO_BLUETOOTH) am.startBluetoothSco(); else if (am.isBluetoothScoOn()) am.stopBluetoothSco();
    }

    public void bindVideoView(VideoRenderView view, int tileId) { boundViews.put(tileId, view); }

    public void unbindVideoView(int tileId) { boundViews.remove(tileId); }

    private List<AudioVideoFacade> peers() {
        synchronized (MEETINGS) {
            List<AudioVideoFacade> list = new ArrayList<>();
            for (AudioVideoFacade s : MEETINGS.getOrDefault(configuration.getMeetingId(), new ArrayList<>())) if (s != this) list.add(s);
            return list;
        }
    }

    private void joined(AttendeeInfo attendee) {
        for (RealtimeObserver o : realtimeObservers) o.onAttendeesJoined(new AttendeeInfo[] { attendee });
    }

    private void muted(boolean on) {
        if (!started) return;
        mutedSelf = on;
        for (AudioVideoFacade s : all()) for (RealtimeObserver o : s.realtimeObservers) {
            if (on) o.onAttendeesMuted(new AttendeeInfo[] { self }); else o.onAttendeesUnmuted(new AttendeeInfo[] { self });
        }
    }

    private List<AudioVideoFacade> all() {
        List<AudioVideoFacade> list = peers();
        list.add(this);
        return list;
    }

    private VideoTileState addTile(AttendeeInfo attendee) {
        VideoTileState tile = new VideoTileState(TILE_IDS.incrementAndGet(), attendee.attendeeId, true, attendee == content);
        for (VideoTileObserver o : tileObservers) o.onVideoTileAdded(tile);
        for (AudioVideoFacade peer : peers()) if (peer.remoteVideo) for (VideoTileObserver o : peer.tileObservers) o.onVideoTileAdded(remote(tile));
        return tile;
    }

    private void removeLocalTile() {
        if (localTile == null) return;
        removeTile(localTile);
        localTile = null;
    }

    private void removeTile(VideoTileState tile) {
        for (VideoTileObserver o : tileObservers) o.onVideoTileRemoved(tile);
        for (AudioVideoFacade peer : peers()) if (peer.remoteVideo) for (VideoTileObserver o : peer.tileObservers) o.onVideoTileRemoved(remote(tile));
    }

    private static VideoTileState remote(VideoTileState tile) { return new VideoTileState(tile.tileId, tile.attendeeId, false, tile.isContent); }
}

// Stands in for WebRTC's audio recorder in the org.otwebrtc.audio build that the OpenTok SDK ships (native code that can't load here).
package org.otwebrtc.audio;

import android.media.AudioRecord;

/** The microphone recorder; its scheduled check describes the recording's state. */
public class WebRtcAudioRecord {
    AudioRecord audioRecord;

    public static String a(WebRtcAudioRecord record) {
        AudioRecord r = record.audioRecord;
        return r == null ? "AudioRecord: none" : "AudioRecord: session " + r.getAudioSessionId() + ", state " + r.getState() + ", recording state " + r.getRecordingState();
    }
}

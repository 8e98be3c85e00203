// Stands in for WebRTC's audio recorder in the org.amazon.chime.webrtc.audio build that the Chime SDK ships (native code that can't load here).
package org.amazon.chime.webrtc.audio;

import android.media.AudioRecord;

/** The microphone recorder; its scheduled check describes the recording's state. */
public class WebRtcAudioRecord {
    public static String a(WebRtcAudioRecord record, AudioRecord audioRecord) {
        return "AudioRecord: session " + audioRecord.getAudioSessionId() + ", state " + audioRecord.getState() + ", recording state " + audioRecord.getRecordingState();
    }
}

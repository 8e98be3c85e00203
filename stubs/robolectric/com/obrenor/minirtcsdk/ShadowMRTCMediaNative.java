package com.obrenor.minirtcsdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for the native side of the media device (libminirtc): enabling media makes a plain SDP
 * offer for the requested streams (audio and video: 0 none, 1 send, 2 receive, 3 both) and hands it
 * to the device's owner as the native layer does (sendSdpOffer), so the client creates its leg or
 * rtc on the server; no media is sent or played.
 */
@Implements(MRTCMediaNative.class)
public class ShadowMRTCMediaNative {
    static final String[] DIRECTIONS = {"inactive", "sendonly", "recvonly", "sendrecv"};

    @Implementation
    protected static void nativeEnableMedia(String conversationId, String memberId, String mediaId, int audio, int video, String stun, long nativeObject) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.currentTimeMillis()).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if (audio != 0) sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=").append(DIRECTIONS[audio]).append("\r\na=rtpmap:111 opus/48000/2\r\n");
        if (video != 0) sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=").append(DIRECTIONS[video]).append("\r\na=rtpmap:96 VP8/90000\r\n");
        ShadowMRTCMedia.devices.get(nativeObject).sendSdpOffer(sdp.toString(), mediaId, conversationId, memberId, mediaId, 1, UUID.randomUUID().toString());
    }
}

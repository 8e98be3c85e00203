/*
 * Static hooks, marked as called from native code, for four PeerConnection.Observer events:
 * connection state, candidate pair change, ICE connection state and transceiver update. Every body
 * is empty, so these calls return at once and the observer passed in learns nothing from them.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.CalledByNative;
import org.amazon.chime.webrtc.CandidatePairChangeEvent;
import org.amazon.chime.webrtc.PeerConnection;
import org.amazon.chime.webrtc.RtpTransceiver;

public final class PeerConnectionObserverEvents {
   @CalledByNative("Observer")
   public static void notifyConnectionState(
     PeerConnection.Observer thiz, PeerConnection.PeerConnectionState newConnectionState) {}

   @CalledByNative("Observer")
   public static void notifyCandidatePairChanged(
     PeerConnection.Observer thiz, CandidatePairChangeEvent event) {}

   @CalledByNative("Observer")
   public static void notifyIceConnectionState(
     PeerConnection.Observer thiz, PeerConnection.IceConnectionState newState) {}

   @CalledByNative("Observer")
   public static void notifyTransceiverUpdated(
     PeerConnection.Observer thiz, RtpTransceiver transceiver) {}
}

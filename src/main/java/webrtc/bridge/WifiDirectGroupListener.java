/*
 * Group-info listener that forwards each WifiP2pGroup result to the static a method of the
 * WifiDirectManagerDelegate it was built with. It accepts the delegate class from either package;
 * the constructor sets variant 0 or 1, and onGroupInfoAvailable casts delegate back to that type
 * before calling.
 */
package webrtc.bridge;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import org.amazon.chime.webrtc.NetworkMonitorAutoDetect;

public final class WifiDirectGroupListener implements WifiP2pManager.GroupInfoListener {
   public final int variant;
   /**
    * Typed as Object so both delegate classes fit; its real type is tied to variant.
    */
   public final Object delegate;
   public WifiDirectGroupListener(NetworkMonitorAutoDetect.WifiDirectManagerDelegate delegate) {
      variant = 0;
      this.delegate = delegate;
   }
   public WifiDirectGroupListener(org.otwebrtc.NetworkMonitorAutoDetect.WifiDirectManagerDelegate delegate) {
      variant = 1;
      this.delegate = delegate;
   }
   @Override
   public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
      switch (variant) {
         case 0:
            NetworkMonitorAutoDetect.WifiDirectManagerDelegate.a(
               (NetworkMonitorAutoDetect.WifiDirectManagerDelegate) delegate, wifiP2pGroup);
            return;
         default:
            org.otwebrtc.NetworkMonitorAutoDetect.WifiDirectManagerDelegate.a(
               (org.otwebrtc.NetworkMonitorAutoDetect.WifiDirectManagerDelegate) delegate, wifiP2pGroup);
            return;
      }
   }
}

/*
 * Keeps a coarse network state in networkType: 1 for fast or Wi-Fi, 2 for slow or mobile, 0 for
 * none, -1 for unknown. The state is updated from two sources. A broadcast receiver reacts to
 * connectivity change intents. A ConnectivityManager callback reacts to network availability,
 * capability changes and losses. isNetworkAvailable reads the last stored value.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.Globals;
import com.chartboost.sdk.Libraries.CBLogging;

public class Reachability {
   /**
    * Starting at 1 means the network counts as available before any update arrives.
    */
   public int networkType = 1;
   public Reachability.NetworkChangeCallback networkCallback;
   public boolean registered = false;
   public final Reachability.ConnectivityReceiver receiver = new Reachability.ConnectivityReceiver();

   public void updateFromCapabilities(NetworkCapabilities capabilities) {
      // more than 6000 kbps downstream counts as high speed
      if (capabilities != null && capabilities.getLinkDownstreamBandwidthKbps() > 6000) {
         this.networkType = 1;
         CBLogging.a("CBReachability", "NETWORK TYPE: high speed");
      } else {
         this.networkType = 2;
         CBLogging.a("CBReachability", "NETWORK TYPE: low speed");
      }
   }

   public void updateFromNetwork(Network network) {
      ConnectivityManager manager = (ConnectivityManager)Globals.context.getSystemService("connectivity");
      if (manager != null) {
         // A null network means the currently active network is used instead.
         if (network == null) {
            network = manager.getActiveNetwork();
         }

         // If no connectivity manager exists, nothing is updated and the previous type stays.
         this.updateFromCapabilities(manager.getNetworkCapabilities(network));
      }
   }

   // -1 means unknown, 0 means no network
   public boolean isNetworkAvailable() {
      int type = this.networkType;
      return type != -1 && type != 0;
   }

   public class ConnectivityReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         // The no-connectivity extra takes precedence over any query of the connectivity manager.
         if (intent.getBooleanExtra("noConnectivity", false)) {
            Reachability.this.networkType = 0;
            CBLogging.a("CBReachability", "NETWORK TYPE: NO Network");
         } else {
            // API 23 and later use the capabilities path, where type comes from bandwidth. Older
            // versions classify by the NetworkInfo connection type.
            if (Build.VERSION.SDK_INT >= 23) {
               Reachability.this.updateFromNetwork(null);
            } else {
               // Querying network info without the network-state permission throws
               // SecurityException, which is handled below.
               try {
                  ConnectivityManager manager = (ConnectivityManager)Globals.context.getSystemService("connectivity");
                  if (manager == null) {
                     Reachability.this.networkType = -1;
                     CBLogging.a("CBReachability", "NETWORK TYPE: unknown");
                  } else {
                     NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                     if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // Type 1 is ConnectivityManager.TYPE_WIFI. Every other connected type is
                        // stored as 2.
                        if (activeNetworkInfo.getType() == 1) {
                           Reachability.this.networkType = 1;
                           CBLogging.a("CBReachability", "NETWORK TYPE: TYPE_WIFI");
                        } else {
                           Reachability.this.networkType = 2;
                           CBLogging.a("CBReachability", "NETWORK TYPE: TYPE_MOBILE");
                        }
                     } else {
                        Reachability.this.networkType = 0;
                        CBLogging.a("CBReachability", "NETWORK TYPE: NO Network");
                     }
                  }
               } catch (SecurityException exception) {
                  // A missing permission leaves the state unknown, so isNetworkAvailable returns
                  // false.
                  Reachability.this.networkType = -1;
                  CBLogging.b("CBReachability",
                        "Chartboost SDK requires 'android.permission.ACCESS_NETWORK_STATE' permission set in your AndroidManifest.xml");
               }
            }

         }
      }
   }

   /**
    * Forwards framework network events so that the callback path and the broadcast path write the
    * same field.
    */
   public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
      @Override
      public void onAvailable(Network network) {
         Reachability.this.updateFromNetwork(network);
      }

      @Override
      public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
         Reachability.this.updateFromCapabilities(capabilities);
      }

      @Override
      public void onLost(Network network) {
         // Losing any single network marks the state as none, even if another network remains.
         Reachability.this.networkType = 0;
         CBLogging.a("CBReachability", "NETWORK TYPE: NO Network");
      }
   }
}

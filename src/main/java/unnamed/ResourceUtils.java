package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ResourceUtils.java (the two network checks
// the map screen makes, there named hasActiveNetworkTransport and isConnectedToWifi) until its
// owner brings the whole file in; the whole file replaces it.

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class ResourceUtils {
   private ResourceUtils() {
   }

   /** Same as the pending hasActiveNetworkTransport: an active network that can carry data. */
   public static boolean hasConnection(Context context) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
      NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
      boolean hasTransport;
      // Transports 1, 0, 3, 4 and 6 are Wi-Fi, cellular, Ethernet, VPN and LoWPAN; Bluetooth (2)
      // does not count. No capabilities gives false.
      if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))) {
         hasTransport = true;
      } else {
         hasTransport = false;
      }

      return hasTransport;
   }

   /** Same as the pending isConnectedToWifi. */
   public static boolean isWifi(Context context) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
      boolean connected = false;
      NetworkInfo info = manager.getActiveNetworkInfo();
      // Type 1 is TYPE_WIFI. No active network gives false.
      if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
         connected = true;
      }

      return connected;
   }
}

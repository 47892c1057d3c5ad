/*
 * Writes one debug log line for each mediation adapter in an AdMob initialization result, giving
 * the adapter's name, description and latency under the "Admob" tag.
 */
package unnamed;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import android.util.Log;

import java.util.Map;

public final class AdapterLogger {
    public static void logAdapterStatuses(InitializationStatus initStatus) {
        Map map = initStatus.getAdapterStatusMap();
        // The map is raw, so each key is cast to its adapter-name String and used to look its
        // AdapterStatus back up.
        for (Object key : map.keySet()) {
            String str = (String) key;
            AdapterStatus adapterStatus = (AdapterStatus) map.get(str);
            String description = adapterStatus.getDescription();
            Object latency = adapterStatus.getLatency();
            Log.d("Admob", String.format("Adapter name: %s, Description: %s, Latency: %d", str, description, latency));
        }
    }
}

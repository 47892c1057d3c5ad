package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

/**
 * Creates a monitor for two VPN app-op names. From API 30, a listener holding the monitor is
 * registered with AppOpsManager to report active-state changes on the given executor.
 */
public final class VpnOpsMonitor {

  public static final String[] VPN_OPS = new String[]{"android:establish_vpn_service", "android:establish_vpn_manager"};

  public long lastCheckTime;
  public long lastActiveTime;
  public long lastEventTime;
  public boolean active;

  public VpnOpsMonitor() {
  }

  public static VpnOpsMonitor create(Context context, Executor executor) {
    String[] strArr = VPN_OPS;
    VpnOpsMonitor vpnOpsMonitor = new VpnOpsMonitor();
    vpnOpsMonitor.lastCheckTime = 0;
    vpnOpsMonitor.lastActiveTime = 0;
    // The last event time starts at -1, while the other times start at 0 and active at false.
    vpnOpsMonitor.lastEventTime = -1;
    vpnOpsMonitor.active = false;
    // startWatchingActive with an array of op names exists only from API 30.
    if (Build.VERSION.SDK_INT >= 30) {
      AppOpsActiveListener listener = new AppOpsActiveListener(vpnOpsMonitor);
      // NoSuchMethodError or IllegalArgumentException from registration is swallowed. The monitor
      // is still returned, just without a registered listener.
      try {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        appOpsManager.startWatchingActive(strArr, executor, listener);
      } catch (NoSuchMethodError | IllegalArgumentException unused) {
      }
    }
    return vpnOpsMonitor;
  }
}

package unnamed;

import android.os.Build;

/**
 * The device the app runs on; its text form is the one-line platform summary.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;
    public static final String version = "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";

    private DeviceInfo() {
    }

    @Override
    public String toString() {
        return manufacturer + " " + model + ", " + version;
    }
}

package unnamed;

import android.os.Bundle;

/**
 * Bundles made with a first value.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle withInt(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}

/*
 * An abstract named flag that adds every new instance to a shared static registry. Availability
 * needs API level 33 or higher. Build enablement checks the key against KnownNames.supportedNames,
 * or on eng and userdebug builds also the key with ":dev" appended.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag2 {
    public final String label;
    public final String key;
    public static final HashSet registry = new HashSet();

    public FeatureFlag2(final String label, final String key) {
        this.label = label;
        this.key = key;
        registry.add(this);
    }

    public boolean isAvailableOnDevice() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public boolean isEnabledForBuild() {
        final HashSet supportedNames = KnownNames.supportedNames;
        final String key = this.key;
        return supportedNames.contains(key) ||
                ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE))
                        && supportedNames.contains(key.concat(":dev"));
    }
}

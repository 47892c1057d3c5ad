/*
 * Feature flag for algorithmic darkening whose base check from FeatureFlag2 is narrowed on older
 * API levels using the version name from PackageInfoProvider.current().
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag2 {
    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    /**
     * \A anchors the match at the start of the string, so only leading digits count.
     */
    public final Pattern mVersionPattern = Pattern.compile("\\A\\d+");

    @Override
    public final boolean isEnabledForBuild() {
        boolean enabled = super.isEnabledForBuild();
        // below Android Q the WebView major version must be at least 105
        if (enabled && Build.VERSION.SDK_INT < 29) {
            int defaultId = UriConstants.DEFAULT_ID;
            PackageInfo info = PackageInfoProvider.current();
            // Without package info the feature is off.
            if (info == null) return false;
            Matcher m = mVersionPattern.matcher(info.versionName);
            // A version name of "104.0.5112" yields 104, so the flag is off; a name with no
            // leading digits fails find and is off too.
            return m.find()
                    && Integer.parseInt(
                            info.versionName.substring(m.start(), m.end())) >= 105;
        }
        return enabled;
    }
}

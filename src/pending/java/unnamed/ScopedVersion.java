/*
 * Formats a version as prefix.major.timestamp and adds .suffix when the suffix is non-empty. When
 * the SCOPED_VERSION_FLAG experiment is on, it also adds .variant if the variant is non-null and
 * the suffix is non-empty.
 */
package unnamed;

import android.text.TextUtils;

public final class ScopedVersion {
    public int major;
    public final String prefix;
    public final String suffix;
    public long timestamp;
    public final Integer variant;

    public ScopedVersion(String prefix, String suffix, int major, long timestamp, Integer variant) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.major = major;
        this.timestamp = timestamp;
        this.variant = variant;
    }

    @Override
    public final String toString() {
        int major = this.major;
        long timestamp = this.timestamp;
        String result = prefix + "." + major + "." + timestamp;
        String suffix = this.suffix;
        if (!TextUtils.isEmpty(suffix)) {
            result = ConcatHelpers.concat3Strings(result, ".", suffix);
        }
        ExperimentFlag flag = Flags2.SCOPED_VERSION_FLAG;
        // Example with the flag on: prefix "app", major 3, timestamp 42, suffix "beta" and variant
        // 2 yield "app.3.42.beta.2". With the flag off, the result ends at "beta".
        if (((Boolean) ConfigStore.settings.experiments.get(flag)).booleanValue()) {
            Integer variant = this.variant;
            if (variant != null && !TextUtils.isEmpty(suffix)) {
                return new StringBuilder(result).append(".").append(variant).toString();
            }
        }
        return result;
    }
}

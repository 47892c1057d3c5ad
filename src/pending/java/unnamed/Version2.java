/*
 * Version with major, minor, patch and an optional pre-release label. Ordering compares a
 * BigInteger sortKey held in a LazyValue built from an Initializer. equals and hashCode use only
 * the three numbers, so versions that differ only in pre-release are equal. INITIAL is 0.1.0.
 */
package unnamed;

import java.math.BigInteger;

public final class Version2 implements Comparable {

    public static final Version2 INITIAL;

    public final int major;

    public final int minor;
    public final int patch;

    public final String preRelease;

    public final LazyValue sortKey;

    public Version2(int major, int minor, int patch, String preRelease)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        this.sortKey = new LazyValue(new Initializer(this, (byte) 0x1c));
    }

    @Override
    public int compareTo(Object other)
    {
        Version2 otherVersion = (Version2) other;
        Object firstSortKey = this.sortKey.getValue();
        Object secondSortKey = otherVersion.sortKey.getValue();
        return ((BigInteger) firstSortKey).compareTo((BigInteger) secondSortKey);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Version2)) {
            return false;
        } else {
            Version2 other = (Version2) obj;
            return major == other.major && minor == other.minor &&
                    patch == other.patch;
        }
    }

    @Override
    public int hashCode()
    {
        // Example: 1.2.3 gives (528*31+2)*31+3 = 507473. Equal versions always share a hash
        // because the same three fields feed both methods.
        return ((527 + major) * 31 + minor) * 31 + patch;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = (new StringBuilder()).append(major).append('.').append(minor).append('.');
        String str;
        // The suffix is "-" plus the label, or empty when the label is blank.
        // Helpers.appendIntThenString then receives the patch and that suffix.
        if (!StringUtils.isBlank(preRelease)) {
            str = "-".concat(preRelease);
        } else {
            str = "";
        }
        return Helpers.appendIntThenString(sb, patch, str);
    }

    static {
        new Version2(0, 0, 0, "");
        INITIAL = new Version2(0, 1, 0, "");
        new Version2(1, 0, 0, "");
    }

}

/*
 * Holds an int of bit flags derived from two booleans, next to five fixed option values, and
 * compares and hashes by all six fields.
 */
package unnamed;

public final class RenderFlags {

    public final int flags;

    public final boolean dismissOnBackPress = true;

    public final boolean dismissOnClickOutside = true;

    public final boolean excludeFromSystemGesture = true;

    public final boolean usePlatformDefaultWidth = true;

    public final short windowType = 1002;

    /**
     * Starts from 0x40008; focusable drops it to 0x40000, and a false clippingEnabled adds 512.
     * For example, focusable=false with clippingEnabled=false gives 0x40208, and focusable=true
     * with clippingEnabled=true gives 0x40000.
     */
    public RenderFlags(int i, boolean focusable, boolean clippingEnabled) {
        Descriptor2 descriptor2 = StyleDefaults.descriptor;
        int i2 = 0x40008;
        if (focusable) {
            i2 = 0x40000;
        }
        this.flags = !clippingEnabled ? i2 | 512 : i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderFlags)) {
            return false;
        }
        RenderFlags other = (RenderFlags) obj;
        if (this.flags == other.flags && this.dismissOnBackPress == other.dismissOnBackPress && this.dismissOnClickOutside == other.dismissOnClickOutside && this.excludeFromSystemGesture == other.excludeFromSystemGesture && this.usePlatformDefaultWidth == other.usePlatformDefaultWidth && this.windowType == other.windowType) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses only the fields that equals compares, plus constants, so equal objects get equal
        // hashes.
        int a = HashUtil.mix(HashUtil.mix(HashUtil.mix(this.flags * 31, 31, this.dismissOnBackPress), 31, this.dismissOnClickOutside), 31, this.excludeFromSystemGesture);
        // 1237 is Boolean.hashCode(false)
        return (((Boolean.hashCode(this.usePlatformDefaultWidth) + a) * 31 + 1237) * 31 + this.windowType) * 31;
    }
}

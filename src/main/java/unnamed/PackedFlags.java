/*
 * Pairs an enabled flag with a value cast to short, keeping its low 16 bits, so 65537 becomes 1.
 */
package unnamed;

public final class PackedFlags {
    public static final PackedFlags DEFAULT = new PackedFlags(0, false);
    public final boolean enabled;
    public final short value;

    public PackedFlags(int value, boolean enabled) {
        this.enabled = enabled;

        this.value = (short) value;
    }
}

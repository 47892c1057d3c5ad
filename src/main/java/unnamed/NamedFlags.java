/*
 * Immutable name with enabled and hidden flags, whose text form is the name alone.
 */
package unnamed;

public final class NamedFlags {

    public final String name;
    public final boolean enabled;
    public final boolean hidden;

    public NamedFlags(int mask, String name, boolean enabled) {
        // Bit 2 of mask forces enabled to true, otherwise the passed value stays, and hidden is
        // always false here; mask 3 gives enabled true.
        this(name, (mask & 2) != 0 ? true : enabled, false);
    }

    public NamedFlags(String name, boolean enabled, boolean hidden) {
        this.name = name;
        this.enabled = enabled;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Holds two shared constants: a node factory and a packed default key.
 */
package unnamed;

public abstract class MapFileDefaults {
    public static final NodeFactory DEFAULT_FLAGS = new NodeFactory((byte) 23);
    public static final long DEFAULT_KEY = PackedValues.pack(0, 0, 0, 0, 15);
}

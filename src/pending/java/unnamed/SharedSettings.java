/*
 * Holds one Descriptor2 built from a LazyFactory at class initialisation.
 */
package unnamed;

public abstract class SharedSettings {
    public static final Descriptor2 DESCRIPTOR = new Descriptor2(new LazyFactory((byte) 14), (byte) 0);
}

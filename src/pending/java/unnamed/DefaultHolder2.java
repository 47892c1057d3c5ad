/*
 * Holds one shared Descriptor2, built once when the class initializes.
 */
package unnamed;

public abstract class DefaultHolder2 {
    public static final Descriptor2 defaultInstance = new Descriptor2(new ServiceProvider((byte) 2), (byte) 0);
}

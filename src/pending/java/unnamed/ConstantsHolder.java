/*
 * Holds one shared Descriptor2 that is built once, when the class is initialised.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final Descriptor2 DEFAULT;

    static {
        ServiceProvider provider = new ServiceProvider((byte) 24);
        DEFAULT = new Descriptor2(provider, (byte) 0);
    }
}

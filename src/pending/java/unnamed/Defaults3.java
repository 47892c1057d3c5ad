/*
 * Holds three shared static locals; DEFAULT_PROVIDER_LOCAL wraps DefaultProvider kind 16, which
 * yields a new ZoomLevel(48) per call.
 */
package unnamed;

public abstract class Defaults3 {
    public static final StaticValueLocal LEFT_FACTORY = new StaticValueLocal(LeftDefaultFactory.INSTANCE);
    public static final DynamicValueLocal RIGHT_FACTORY = new DynamicValueLocal(RightDefaultFactory.INSTANCE);
    public static final Descriptor2 DEFAULT_PROVIDER_LOCAL = new Descriptor2(new DefaultProvider((byte) 16), (byte) 1);
}

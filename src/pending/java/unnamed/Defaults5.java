/*
 * Holds three shared static instances created once at class load, two of them built from the byte
 * 23.
 */
package unnamed;

public final class Defaults5 {
    public static final TypeSystem STRICT_POLICY = new TypeSystem((byte) 23, false);
    public static final Lists DEFAULT_POLICY = new Lists((byte) 23);
    public static final FixedScale NO_OP_LISTENER = new FixedScale();
}

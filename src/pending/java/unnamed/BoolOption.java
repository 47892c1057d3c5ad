/*
 * Wraps a boolean in a final BaseBool subclass and exposes shared FALSE and TRUE instances that
 * callers can reuse instead of allocating new ones.
 */
package unnamed;

public final class BoolOption  extends BaseBool{
    public static final BoolOption FALSE = new BoolOption(false);
     public static final BoolOption TRUE = new BoolOption(true);;

    public BoolOption(boolean b) {
        super(b);
    }
}

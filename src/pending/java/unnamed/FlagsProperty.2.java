/*
 * A property accessor that exposes FlagsOwner.flags as a boxed Integer. FLAGS is the shared
 * instance, built with the field name and its JVM getter signature.
 */
package unnamed;

public final class FlagsProperty extends PropertyAccessor {
    public static final FlagsProperty FLAGS = new FlagsProperty(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsOwner) obj).flags);
    }

    public FlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}

/*
 * Singleton property reference for the flags property of if3. It passes the owner class, name and
 * getter signature to he4, and get casts its argument to if3 and returns field a.
 */
package unnamed;

public final class FlagsPropertyRef extends he4 {
    public static final FlagsPropertyRef FLAGS;

    static {
        FlagsPropertyRef flagsPropertyRef = new FlagsPropertyRef(if3.class, "flags", "getFlags$kotlin_metadata()I", 0);
        FLAGS = flagsPropertyRef;
    }

    public FlagsPropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((if3) obj).a;
    }
}

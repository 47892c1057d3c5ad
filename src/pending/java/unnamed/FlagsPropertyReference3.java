/*
 * Singleton property reference that reads the flags field from a MetadataNode receiver; any other
 * receiver type fails with ClassCastException.
 */
package unnamed;

public final class FlagsPropertyReference3 extends PropertyReferenceImpl {

    public static final FlagsPropertyReference3 INSTANCE = new FlagsPropertyReference3(MetadataNode.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        return ((MetadataNode) receiver).flags;
    }
}

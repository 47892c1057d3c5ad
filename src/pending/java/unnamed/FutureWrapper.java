/*
 * ValueWrapper built from a plain value or from a TypeInfo, which is then null-checked through
 * getClass.
 */
package unnamed;

public final class FutureWrapper extends ValueWrapper {
    public FutureWrapper(Object value) {
        super(value);
    }

    public FutureWrapper(TypeInfo typeInfo) {
        super(typeInfo);
        typeInfo.getClass();
    }
}

/*
 * Provides one shared ValueWrapper instance wrapping a new plain Object.
 */
package unnamed;

public final class EmptyValue extends ValueWrapper {
    public static final EmptyValue INSTANCE = new EmptyValue(new Object());

    public EmptyValue(Object value) {
        super(value);
    }
}

/*
 * Value type named "Int", with a shared INT instance using the integer converter.
 */
package unnamed;

public final class IntType extends ValueType {

    public IntType(String s, Function transform){ super(s, transform); }

    public static final IntType INT = new IntType("Int", TypeConverters.INT_CONVERTER);
}

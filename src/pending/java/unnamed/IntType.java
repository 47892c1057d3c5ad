package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntType extends ValueType {

    public IntType(String s, Function1 transform){ super(s, transform); }

    public static final IntType INT = new IntType("Int", TypeConverters.INT_CONVERTER);
}

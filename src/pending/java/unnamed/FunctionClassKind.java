package unnamed;

import kotlin.jvm.functions.Function1;

public enum FunctionClassKind {
    Function1,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    public static final KindMapper packageFqName;
    static {
        packageFqName = new KindMapper((byte) 6);
    }
}

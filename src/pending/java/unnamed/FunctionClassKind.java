/*
 * Five constants, the last UNKNOWN, plus one KindMapper of kind 6 created at class load.
 */
package unnamed;

public enum FunctionClassKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    public static final KindMapper packageFqName;
    static {
        packageFqName = new KindMapper((byte) 6);
    }
}

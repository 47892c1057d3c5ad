/*
 * Named reference to the Function class in the built-ins package, shared through
 * FUNCTION_INSTANCE.
 */
package unnamed;

public final class FunctionClassDescriptor extends NamedRef {
    public static final FunctionClassDescriptor FUNCTION_INSTANCE = new FunctionClassDescriptor(BuiltIns.PACKAGE_FQ_NAME, "Function");

    public FunctionClassDescriptor(FqName fqName, String shortName) {
        super(fqName, shortName);
    }
}

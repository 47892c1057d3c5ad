/*
 * Exposes the shared ConstantsImpl singleton as a constant named instance.
 */
package unnamed;

public interface Constants3 {
    public static final ConstantsImpl instance = ConstantsImpl.INSTANCE;
}

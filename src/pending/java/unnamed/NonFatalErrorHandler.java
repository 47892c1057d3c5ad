/*
 * An ErrorHandlerBase whose handlesError answers false for every throwable.
 */
package unnamed;

public final class NonFatalErrorHandler extends ErrorHandlerBase {
    public NonFatalErrorHandler(i01 resume, MapCacheRecord resource) {
        super(resume, resource);
    }

    @Override
    public final boolean handlesError(Throwable cause) {
        return false;
    }
}

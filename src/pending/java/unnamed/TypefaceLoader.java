/*
 * ResourceHelperBase subclass that only calls the base constructor with 0.
 */
package unnamed;

public final class TypefaceLoader extends ResourceHelperBase {
    public TypefaceLoader() {
        super(0);
    }
}

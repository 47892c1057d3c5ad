/*
 * WrapperBase subclass that only passes its parent to the base constructor.
 */
package unnamed;

public final class ScopedWrapper extends WrapperBase {

    public ScopedWrapper(WrapperParent parent) {
        super(parent);
    }

}

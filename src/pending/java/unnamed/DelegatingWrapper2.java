/*
 * Wraps a DelegateProvider so that it can be passed where a DelegateContract is needed.
 */
package unnamed;

public final class DelegatingWrapper2 implements DelegateContract {

    public final DelegateProvider delegate;

    public DelegatingWrapper2(DelegateProvider delegate) {
        this.delegate = delegate;
    }
}

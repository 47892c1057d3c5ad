/*
 * Mutable holder whose only content is a public delegate field, exposed as a DelegateHolder.
 */
package unnamed;

public final class AdMapperHolder implements DelegateHolder {
    public HeldDelegate delegate;
}

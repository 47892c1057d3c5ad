/*
 * Concrete BackedWrapperBase built directly from a BackingTarget, adding nothing.
 */
package unnamed;

public final class TargetBackedWrapper extends BackedWrapperBase {
    public TargetBackedWrapper(BackingTarget target){ super(target); }
}

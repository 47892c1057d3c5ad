/*
 * Reports enabled exactly when the measure scope's layout node is attached; layoutNode and density
 * are stored but not read by isEnabled.
 */
package unnamed;

public final class VisibilityChecker implements Checkable2 {
    public final MeasureScope measureScope;
    public final Density density;
    public MeasureResult layoutNode;

    public VisibilityChecker(MeasureResult layoutNode, MeasureScope measureScope, Density density) {
        this.layoutNode = layoutNode;
        this.measureScope = measureScope;
        this.density = density;
    }

    @Override
    public final boolean isEnabled() {
        return this.measureScope.getLayoutNode().isAttached();
    }
}

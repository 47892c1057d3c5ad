/*
 * Supplies row/column parent data: update reuses an incoming RowColumnParentData or creates one,
 * then writes amount as weight and enabled as fill.
 */
package unnamed;

public final class FloatBoolNode extends ModifierNode2 implements ParentDataProvider {
    public float amount;
    public boolean enabled;

    @Override
    public final Object update(DensityFactor density, Object parentData) {
        RowColumnParentData nd = parentData instanceof RowColumnParentData ? (RowColumnParentData)parentData : null;
        if(nd == null) nd = new RowColumnParentData();
        nd.weight = amount;
        nd.fill = enabled;
        return nd;
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The update of the shape import screen's map view (kinds 4 and 5): the shown shapes are set when the
 * map view is made (ShapeImportMapInitializer), so there is nothing to update.
 */
public final class ShapeItemCallback implements Function1 {
    public final byte kind;

    public ShapeItemCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object mapView) {
        return Unit.INSTANCE;
    }
}

/*
 * A Compose lambda of two arguments that passes its captured shape entry and feature store to one
 * of two composable methods of the shape list activity. The kind byte picks the method: kind 0
 * draws the landscape layout, and any other kind draws the shape list items.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Represents an action or view component within a shape list screen.
 */
public final class ShapeListAction3 implements Function2 {
    public final byte kind;
    public final JPCShapeListActivity activity;
    public final ShapeEntry shape;
    public final FeatureStore store;

    public ShapeListAction3(JPCShapeListActivity activity, ShapeEntry shape, FeatureStore store, int flags, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.shape = shape;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;

        Unit result = Unit.INSTANCE;
        FeatureStore store = this.store;
        ShapeEntry selectedShape = this.shape;
        JPCShapeListActivity activity = this.activity;

        Composer composer = (Composer) obj;
        Integer flags = (Integer) obj2;
        // The flags argument is only checked for null; its value is never passed on.
        flags.getClass();

        final int defaultZero = JPCShapeListActivity.DEFAULT_VALUE;
        // Both activity calls get changed flags computed from the constant 1, not the flags that
        // came in.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        switch (kind) {
            case 0: {
                activity.LandscapeLayout(selectedShape, store, composer, changedFlags);
                return result;
            }
            default: {
                activity.ShapeListItems(selectedShape, store, composer, changedFlags);
                return result;
            }
        }
    }
}

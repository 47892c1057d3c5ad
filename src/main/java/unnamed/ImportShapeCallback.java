/*
 * A Kotlin Function2 that takes a Composer and an Integer and re-runs one of two composable
 * drawing methods of the captured import activity, with the captured padding, list state and
 * flags. The mode byte picks the method: 0 calls drawContentWithPadding and any other value calls
 * drawContent. The first argument is cast straight to Composer, so any other type throws
 * ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.PaddingValues;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImportShapeCallback implements Function2 {
    public final byte mode;
    public final JPCImportShapeActivity activity;
    public final PaddingValues padding;
    public final ShapeListState shapeListState;
    public final int flags;

    public ImportShapeCallback(JPCImportShapeActivity activity, PaddingValues padding, ShapeListState shapeListState, int flags, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.padding = padding;
        this.shapeListState = shapeListState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        ShapeListState shapeListState = this.shapeListState;
        PaddingValues padding = this.padding;
        JPCImportShapeActivity activity = this.activity;
        // changedArg is only null-checked through getClass; its integer value is unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int i2 = JPCImportShapeActivity.INITIAL_STATE;
        switch (mode) {
            case 0:
                // Both branches pass the captured flags with the lowest bit set, run through
                // updateChangedFlags, rather than the changed value received as the second
                // argument.
                activity.drawContentWithPadding(padding, shapeListState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                activity.drawContent(padding, shapeListState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}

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
    public final PaddingValues source;
    public final ShapeListState layer;
    public final int flags;

    public ImportShapeCallback(JPCImportShapeActivity activity, PaddingValues source, ShapeListState shapeListState, int i, byte b) {
        this.mode = b;
        this.activity = activity;
        this.source = source;
        this.layer = shapeListState;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        int i = this.flags;
        ShapeListState shapeListState = this.layer;
        PaddingValues source = this.source;
        JPCImportShapeActivity activity = this.activity;
        // obj2 is only null-checked through getClass; its integer value is unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i2 = JPCImportShapeActivity.INITIAL_STATE;
        // The lowest flag bit is always set before updating. Mode 0 draws with padding and every
        // other mode draws without.
        switch (mode) {
            case 0:
                activity.drawContentWithPadding(source, shapeListState, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                activity.drawContent(source, shapeListState, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}

/*
 * Adapts a JPCImportShapeActivity composable to a two-argument Compose callback: invoke takes the
 * Composer and a changed-flags argument, and the stored kind picks which activity method runs.
 * Kind 0 draws the footer and every other kind value draws the card; both receive the stored
 * Modifier and the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImportShapeLambda implements Function2 {
    public final byte kind;
    public final JPCImportShapeActivity activity;
    public final Modifier modifier;
    public final int flags;

    public ImportShapeLambda(JPCImportShapeActivity activity, Modifier modifier, int flags, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        Modifier modifier = this.modifier;
        JPCImportShapeActivity activity = this.activity;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int i = JPCImportShapeActivity.INITIAL_STATE;
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them for the call;
        // for example stored flags 6 become 7.
        int changed = flags | 1;
        switch (kind) {
            case 0:
                activity.drawFooter(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return unit;
            default:
                activity.drawCard(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return unit;
        }
    }
}

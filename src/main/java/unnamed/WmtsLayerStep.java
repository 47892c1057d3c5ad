/*
 * Acts as the Compose content function for the WMTS layer wizard. When invoked with a Composer,
 * kind 0 draws the activity's layer list and any other kind draws its footer, each with the
 * captured modifier. The second argument is only checked for null, and the changed flags passed on
 * are computed from 1 on each call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WmtsLayerStep implements Function2 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final Modifier modifier;
    public final byte kind;

    public WmtsLayerStep(final JPCAddWMTSLayerWizardActivity activity, final Modifier modifier, int changed, byte step) {
        this.kind = step;
        this.activity = activity;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final Modifier modifier = this.modifier;
        final JPCAddWMTSLayerWizardActivity activity = this.activity;
        final Composer composer = (Composer) first;
        ((Integer) second).getClass();
        switch (kind) {
            case 0: {
                // updateChangedFlags(1) derives the changed bitmask passed into the activity's
                // composable.
                activity.showLayerList(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return instance;
            }
            default: {
                activity.showFooter(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return instance;
            }
        }
    }
}

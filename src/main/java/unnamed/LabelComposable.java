/*
 * Each instance replays one wizard composable call when Compose restarts its scope. It keeps the
 * activity, the argument and the changed flags. invoke then calls the same activity method again
 * with them, ignoring the second argument Compose passes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a scope of the WMTS wizard with the same value and flags (kind 23: showHelperText, its
 * text; kind 24: showProviderDetails, its layer pair).
 */
public final class LabelComposable implements Function2 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final Object text;
    public final int changed;
    public final byte kind;

    public LabelComposable(JPCAddWMTSLayerWizardActivity activity, Object text, int changed, byte kind) {
        this.activity = activity;
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Any kind other than 24 takes the helper-text branch, so text must be a String there or
        // the cast fails.
        if (kind == 24) {
            // The stored flags, with their lowest bit set, pass through updateChangedFlags.
            activity.showProviderDetails((LayerTileMatrixSetPair) text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } else {
            activity.showHelperText((String) text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}

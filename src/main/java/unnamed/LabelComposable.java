package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a text scope of the WMTS wizard with the same text and flags (kind 23: showHelperText).
 */
public final class LabelComposable implements Function2 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final String text;
    public final int changed;
    public final byte kind;

    public LabelComposable(JPCAddWMTSLayerWizardActivity activity, String text, int changed, byte kind) {
        this.activity = activity;
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.showHelperText(text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

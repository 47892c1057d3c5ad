/*
 * Holds the arguments for one JPCAddWMTSLayerWizardActivity.showStepFrame call and replays them
 * each time it is invoked as a Function2 with a Composer and an Integer, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WmtsLayerAction implements Function2 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onNext;
    public final boolean enabled;
    public final String label;
    public final byte changed;
    public final byte defaults;

    public WmtsLayerAction(JPCAddWMTSLayerWizardActivity activity, Modifier modifier, Function0 onBack,
                    Function0 onNext, boolean enabled, String label, int changed, int defaults) {
        this.activity = activity;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onNext = onNext;
        this.enabled = enabled;
        this.label = label;
        // The flags are kept as bytes, so values outside -128..127 wrap.
        this.changed = (byte) changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument must be a non-null Integer, since getClass throws otherwise, but its
        // value is ignored; the flags come from changed.
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        int i = JPCAddWMTSLayerWizardActivity.DEFAULT_VALUE;
        // Setting bit 0 guarantees at least one bit is set before the flags are adjusted, even
        // when changed is 0.
        int firstSetBit = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // showStepFrame receives the adjusted flags and the defaults byte widened to int; bytes
        // widen with their sign, so a changed of 128, stored as -128, is ORed as 0xFFFFFF80 and
        // gives -127 before the adjustment.
        activity.showStepFrame(modifier, this.onBack, onNext, enabled,
                label, composer, firstSetBit, defaults);
        return Unit.INSTANCE;
    }
}

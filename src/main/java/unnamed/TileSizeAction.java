/*
 * Restart lambda for a Compose function. When invoked with a Composer, it calls
 * activity.ShowConversionState again with the captured state, modifier and flag values, then
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TileSizeAction implements Function2 {

    public final JPCAddCustomMapAsMBTilesActivity activity;
    public final ConversionState state;
    public final Modifier modifier;
    public final byte changed;
    public final byte defaultsChanged;

    public TileSizeAction(JPCAddCustomMapAsMBTilesActivity activity, ConversionState state,
                   Modifier modifier, int changed,
                   int defaultsChanged) {
        this.activity = activity;
        this.state = state;
        this.modifier = modifier;
        // The byte casts keep only the low eight bits of each flag value.
        this.changed = (byte) changed;
        this.defaultsChanged = (byte) defaultsChanged;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        Composer composer = (Composer) p;
        int defaultState = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
        // The low bit is forced on before the flags are updated, so a changed value of 4 passes 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        activity.ShowConversionState(
                state, modifier, composer, changedFlags, defaultsChanged);
        return Unit.INSTANCE;
    }
}

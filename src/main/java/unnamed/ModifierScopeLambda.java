/*
 * Restarts a composable scope by calling UrlField again with the modifier and the changed flags it
 * first got. The kind field and the second argument are not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a scope that takes a modifier (kind 0: the GeoPDF screen's UrlField) with the same
 * modifier and flags.
 */
public final class ModifierScopeLambda implements Function2 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final Modifier modifier;
    public final int changed;
    public final byte kind;

    public ModifierScopeLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, Modifier modifier, int changed, byte kind) {
        this.activity = activity;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Setting bit 1 of the changed flags forces the restarted call to run its body, not skip
        // it. updateChangedFlags then adjusts the flags before the call.
        activity.UrlField(modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

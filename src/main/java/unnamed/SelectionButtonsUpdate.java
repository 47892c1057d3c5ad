/*
 * Restart lambda for JPCImportShapeActivity.drawSelectionButtons: when Compose recomposes the row,
 * invoke calls the method again with the stored enabled state and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart of the shape import screen's Cancel/Import row: draws it again with the same arguments. */
public final class SelectionButtonsUpdate implements Function2 {
    public final JPCImportShapeActivity activity;
    public final boolean enabled;
    public final int flags;

    public SelectionButtonsUpdate(JPCImportShapeActivity activity, boolean enabled, int flags) {
        this.activity = activity;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument is not read. The stored flags are passed with the force bit set, so
        // the row is drawn again instead of skipped.
        activity.drawSelectionButtons(enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}

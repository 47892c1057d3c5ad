/*
 * Two Compose lambdas share one class, chosen by kind. Kind 0 draws the size text for a layer
 * entry inside composition. Kind 1 re-enters the activity's showScaffold when Compose restarts
 * that scope, passing on the saved changed flags.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two lambdas of ManageCachedDataActivity's layer row, picked by the constructor: (entry, activity)
 * is the row's trailing content, the layer's tile cache size ("…" while it is counted);
 * (activity, entry, changed) recomposes showScaffold.
 */
public final class ScaffoldLambda implements Function2 {
    public final byte kind;
    public final LayerInfoCacheSize entry;
    public final ManageCachedDataActivity activity;
    public final int changed;

    public ScaffoldLambda(LayerInfoCacheSize entry, ManageCachedDataActivity activity) {
        this.kind = 0;
        this.entry = entry;
        this.activity = activity;
        this.changed = 0;
    }

    public ScaffoldLambda(ManageCachedDataActivity activity, LayerInfoCacheSize entry, int changed) {
        this.kind = 1;
        this.entry = entry;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object c, Object changedArg) {
        Composer composer = (Composer) c;
        if (kind == 1) {
            // The final bit of changed is set so the restarted call is forced to run rather than
            // skipped, and updateChangedFlags adjusts the saved flags for the restart.
            activity.showScaffold(entry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        int flags = (Integer) changedArg;
        // (flags & 3) != 2 is false only when the caller reported the parameters as unchanged;
        // together with the force bit in flags & 1, shouldExecute decides between drawing and
        // skipping.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Reading the entry's visible state inside composition makes the text recompose when
            // it flips. The size is read only when visible is false.
            String size = entry.visible.getValue() ? "…" : DistanceFormatter.formatBytes(context, entry.tileCacheSize.getSize());
            Sender.text(size, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            // Skipping keeps the text drawn last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

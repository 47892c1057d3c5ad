/*
 * Keeps the activity and change flags so Compose can run showPlaceholder again, each time with the
 * composer it is handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.jpc.TrimTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composes (and recomposes) the trim screen's placeholder. */
public final class ShowPlaceholderLambda implements Function2 {
    public final TrimTrackActivity activity;
    public final int changed;

    public ShowPlaceholderLambda(TrimTrackActivity activity, int changed, byte kind) {
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The argument order differs from showMapView: the flags come before the composer.
        activity.showPlaceholder(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) composer);
        return Unit.INSTANCE;
    }
}

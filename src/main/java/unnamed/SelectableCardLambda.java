/*
 * Restart lambda for ManageCachedDataActivity.showSelectableCard: Compose keeps this object and
 * calls invoke with a composer when the card must be drawn again, and invoke replays the stored
 * arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes ManageCachedDataActivity.showSelectableCard with the arguments it was called with. */
public final class SelectableCardLambda implements Function2 {
    public final ManageCachedDataActivity activity;
    public final boolean selected;
    public final long color;
    public final Function0 content;
    public final int changed;
    public final int defaults;

    public SelectableCardLambda(ManageCachedDataActivity activity, boolean selected, long color, Function0 content, int changed, int defaults) {
        this.activity = activity;
        this.selected = selected;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // changed | 1 sets the lowest bit of Compose's changed flags, which forces the body to run
        // rather than be skipped. defaults is passed on as it was, so parameters first left at
        // their defaults stay that way. The second invoke argument is not read.
        activity.showSelectableCard(selected, color, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

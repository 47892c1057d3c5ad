package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one label row of the generalize screen. */
public final class ShapeContentBlock implements Function2 {
    public final GeneralizeTrackActivity activity;
    public final String start;
    public final String end;
    public final int changed;

    public ShapeContentBlock(GeneralizeTrackActivity activity, String start, String end, int changed, byte kind) {
        this.activity = activity;
        this.start = start;
        this.end = end;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        activity.LabelRow(start, end, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

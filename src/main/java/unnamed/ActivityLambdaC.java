/*
 * Compose restarts a layout scope by calling invoke, which calls the same layout method again with
 * the state saved at the first call and with adjusted change flags. The kind field picks which of
 * the two layouts comes back.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one layout scope of the MBTiles conversion screen with its state and flags: kind 0
 * ShowLandscapeLayout, 1 ShowPortraitLayout.
 */
public final class ActivityLambdaC implements Function2 {
    public final JPCAddCustomMapAsMBTilesActivity activity;
    public final ConversionState state;
    public final int changed;
    public final byte kind;

    public ActivityLambdaC(JPCAddCustomMapAsMBTilesActivity activity, ConversionState state, int changed, byte kind) {
        this.activity = activity;
        this.state = state;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The low bit is set on the saved flags before updateChangedFlags prepares them for the
        // restarted call. The second argument passed to invoke is not used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 0) {
            activity.ShowLandscapeLayout(state, (Composer) composer, flags);
        } else {
            activity.ShowPortraitLayout(state, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}

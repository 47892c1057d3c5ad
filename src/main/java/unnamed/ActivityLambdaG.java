package unnamed;

import androidx.compose.runtime.Composer;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The MBTiles conversion screen's top bar actions (kind 1). The screen's calls give it no action to
 * show, so the row stays empty.
 */
public final class ActivityLambdaG implements Function3 {
    public final JPCAddCustomMapAsMBTilesActivity activity;
    public final byte kind;

    public ActivityLambdaG(JPCAddCustomMapAsMBTilesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        if (!c.shouldExecute((flags & 17) != 16, flags & 1)) {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

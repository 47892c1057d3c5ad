/*
 * Restarts one scope of the restore screen when Compose recomposes it. It calls the matching
 * composable of the activity again with the padding and change flags captured when the scope was
 * set up, and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.backup.JPCRestoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one layout scope of the restore screen with its padding and flags: kind 0 LayoutContent,
 * 1 PortraitContent, 2 LandscapeContent.
 */
public final class ContentBlock implements Function2 {
    public final JPCRestoreActivity activity;
    public final PaddingValues padding;
    public final int changed;
    public final byte kind;

    public ContentBlock(JPCRestoreActivity activity, PaddingValues padding, int changed, byte kind) {
        this.activity = activity;
        this.padding = padding;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Bit 1 is Compose's force-recomposition bit. updateChangedFlags then adjusts the captured
        // flags for the restarted call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                activity.LayoutContent(padding, (Composer) composer, flags);
                break;
            case 1:
                activity.PortraitContent(padding, (Composer) composer, flags);
                break;
            // Any kind other than 0 or 1 lands here, so LandscapeContent is the fallback.
            default:
                activity.LandscapeContent(padding, (Composer) composer, flags);
                break;
        }
        // Compose ignores the value, but Function2 needs one returned.
        return Unit.INSTANCE;
    }
}

/*
 * Restarts one part of the restore screen when Compose recomposes its scope: the stored activity
 * and flags are passed back, and the kind picks whether ActionButtons or RestoreButton runs again.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.backup.JPCRestoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a part of the restore screen with its flags: kind 0 ActionButtons, 1 RestoreButton.
 */
public final class ActionBlock implements Function2 {
    public final JPCRestoreActivity activity;
    public final int changed;
    public final byte kind;

    public ActionBlock(JPCRestoreActivity activity, int changed, byte kind) {
        this.activity = activity;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Setting the low bit marks the restarted call as forced, and updateChangedFlags converts
        // the saved flags for the new call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 0) {
            activity.ActionButtons(flags, (Composer) composer);
        } else {
            activity.RestoreButton(flags, (Composer) composer);
        }
        return Unit.INSTANCE;
    }
}

/*
 * A restart lambda for one InfoRow call: Compose calls it with a composer, and it runs InfoRow
 * again with the stored activity, label, value and change flags, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.backup.JPCRestoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one label and value row of the restore screen with the same strings and flags.
 */
public final class InfoRowBlock implements Function2 {
    public final JPCRestoreActivity activity;
    public final String label;
    public final String value;
    public final int changed;

    public InfoRowBlock(JPCRestoreActivity activity, String label, String value, int changed) {
        this.activity = activity;
        this.label = label;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // changed | 1 sets the low force bit, so InfoRow runs again rather than skipping.
        activity.InfoRow(label, value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

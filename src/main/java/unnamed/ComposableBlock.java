/*
 * A three-argument composable block that draws one card for the activity. Kind 1 calls
 * backupFileCard, and every other kind calls categoriesCard.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.miberen.mapapp.backup.JPCRestoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The content of a card of the restore screen: kind 1 the backup file, kind 2 its categories.
 */
public final class ComposableBlock implements Function3 {
    public final JPCRestoreActivity activity;
    public final byte kind;

    public ComposableBlock(JPCRestoreActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object columnScope, Object composer, Object changed) {
        // The column scope and the incoming changed flags are not used; each card is given 0
        // instead.
        if (kind == 1) {
            RestoreScreen.backupFileCard(activity, (Composer) composer, 0);
        } else {
            RestoreScreen.categoriesCard(activity, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}

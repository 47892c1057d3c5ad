/*
 * Fills the restore screen's scaffold body by handing the scaffold's padding to the activity's
 * LayoutContent.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.backup.JPCRestoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The restore screen's scaffold body (kind 0): the activity's layout inside the scaffold's padding.
 */
public final class RestoreBodyContent implements Function3 {
    public final byte kind;
    public final JPCRestoreActivity activity;

    public RestoreBodyContent(JPCRestoreActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        // The changed flags the scaffold passes in are ignored and 0 is passed instead. The kind
        // field is not read.
        activity.LayoutContent((PaddingValues) padding, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.content.Context;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 4: the content of ManageCachedDataActivity's delete button, a delete icon in the given colour.
 * Kind 3: the leading icon of the move screen's New folder row (MoveScreenContent), an add icon in
 * the given colour.
 */
public final class TimerLambda implements Function2 {
    public final long color;
    public final byte kind;

    public TimerLambda(long color, byte kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        int flags = (Integer) changed;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            if (kind == 3) {
                IconComposables.icon(AddKt.getAdd(Icons.Filled.INSTANCE), context.getString(R.string.new_folder), null, color, composer, 0, 4);
                return Unit.INSTANCE;
            }
            IconComposables.icon(DeleteKt.getDelete(Icons.Filled.INSTANCE), context.getString(R.string.delete), null, color, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

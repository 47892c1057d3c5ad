/*
 * Compose keeps this as the restart callback of a text scope and calls it with a composer to run
 * the scope again. It chooses between the activity's two text composables by kind and reuses the
 * saved text and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a text scope of the GeoPDF screen with the same text and flags: kind 0 ShowMessage,
 * 1 ShowStatusText.
 */
public final class TextScopeLambda implements Function2 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final String text;
    public final int changed;
    public final byte kind;

    public TextScopeLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, String text, int changed, byte kind) {
        this.activity = activity;
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Setting bit 0 of the saved flags forces the restarted call to run instead of skipping,
        // and updateChangedFlags then adjusts the flags for the new invocation.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 0) {
            activity.ShowMessage(text, (Composer) composer, flags);
        } else {
            activity.ShowStatusText(text, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}

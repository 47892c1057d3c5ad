/*
 * Composable body drawing the dismiss TextButton of the cached-data confirm dialog, with its click
 * handler remembered in the composition.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Kind 2: the dismiss button of ManageCachedDataActivity's confirm dialog, which closes it (state false). */
public final class DismissButtonLambda implements Function2 {
    public final MutableState state;
    public final byte kind;

    public DismissButtonLambda(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        int flags = (Integer) changed;
        // The low two bits of changed equal 2 when no input changed, so the composer may skip the
        // body.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Object remembered = composer.rememberedValue();
            // Empty means first composition here, so the click handler is made once and reused on
            // recomposition.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new LambdaStateSetter(state, (byte) 19);
                composer.updateRememberedValue(remembered);
            }
            // Only onClick and content are set; mask 510 makes the other parameters take their
            // defaults.
            ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null,
                    (Function3) ManageCachedDataTexts.getDismissText(), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

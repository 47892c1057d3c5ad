package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The content of the voice selection screen (kind 0), a name the first commit calls and doesn't
 * hold: a scaffold whose body is the first commit's voice list (ComposeContentLambda2 kind 14).
 */
public final class TTSVoiceContentLambda implements Function2 {
    public final TTSVoiceSelectionActivity activity;
    public final byte kind;

    public TTSVoiceContentLambda(TTSVoiceSelectionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ScaffoldComposables.scaffold(null, null, null, null, null, 0, 0L, 0L, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1911430668, true, new ComposeContentLambda2(activity, (byte) 14), composer, 54),
                    composer, 805306368, 511);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

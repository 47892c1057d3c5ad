package unnamed;

import com.miberen.mapapp.util.RecoveryStartActivity;

import kotlin.jvm.functions.Function2;

/**
 * The content of the recovery start screen (kind 2), a name the first commit calls and doesn't
 * hold: it shows the first commit's recovery notice, ComposeLambdaDispatcher index 0.
 */
public final class RecoveryContent implements Function2 {
    public final RecoveryStartActivity activity;
    public final byte kind;

    public RecoveryContent(RecoveryStartActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return new ComposeLambdaDispatcher((byte) 0).invoke(first, second);
    }
}

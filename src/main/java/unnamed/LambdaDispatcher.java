package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * One Function2 that serves many unrelated callbacks; kind picks which body runs and how target
 * and both arguments are cast, so a wrong kind or target type fails with ClassCastException.
 * PARTIAL: only kind 3 (the content of the routing engine test screen) and kind 17 (recomposes the
 * generalize screen's mode bar), from the first-commit
 * class that waits in src/pending/java/unnamed/LambdaDispatcher.java; its composable body, written
 * there as direct Composer calls of the minified library, is BRouterTestScreen.kt.
 */
public final class LambdaDispatcher implements Function2 {
    public final byte kind;
    public final Object target;

    /**
     * kind must match the type of target expected by the matching case; any kind above 28 falls to
     * the default case.
     */
    public LambdaDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public LambdaDispatcher(Object target, int unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 17) {
            ((GeneralizeTrackActivity) target).ModeBar(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) p1);
            return Unit.INSTANCE;
        }
        // case 3: the column with the service state, the request button and the answer texts
        BRouterTestActivity target = (BRouterTestActivity) this.target;
        return ((Function2) BRouterTestScreenKt.brouterTestContent(target)).invoke(p1, p2);
    }
}

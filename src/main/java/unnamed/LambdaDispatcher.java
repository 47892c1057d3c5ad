package unnamed;

import com.miberen.brouter.BRouterTestActivity;

import kotlin.jvm.functions.Function2;

/**
 * One Function2 that serves many unrelated callbacks; kind picks which body runs and how target
 * and both arguments are cast, so a wrong kind or target type fails with ClassCastException.
 * PARTIAL: only kind 3 (the content of the routing engine test screen), from the first-commit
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

    @Override
    public final Object invoke(Object p1, Object p2) {
        // case 3: the column with the service state, the request button and the answer texts
        BRouterTestActivity target = (BRouterTestActivity) this.target;
        return ((Function2) BRouterTestScreenKt.brouterTestContent(target)).invoke(p1, p2);
    }
}

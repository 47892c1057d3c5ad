package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * A composable lambda made from a (Composer, changed flags) block, under its source key; tracked
 * lets recomposition follow the block's reads.
 */
public final class ComposableContent implements Function2 {
    public final ComposableLambda lambda;

    public ComposableContent(int key, boolean tracked, Function2 block) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ((Function2) lambda).invoke(composer, changed);
    }
}

/*
 * Supplies a Compose MotionDurationScale coroutine-context element whose scale factor depends on a
 * kind byte: kind 0 gives 0 and every other kind gives 1. The context methods get, fold, minusKey
 * and plus act the same for every kind and use the standard single-element implementations.
 */
package unnamed;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DefaultTransformer implements MotionDurationScale {
    /**
     * Shared kind-0 instance, whose scale factor is 0.
     */
    public static final DefaultTransformer ZERO = new DefaultTransformer((byte) 0);
    public final byte kind;


    public DefaultTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        final byte currentKind = kind;
        // Both branches make the same call, because the kind matters only in getScaleFactor.
        switch (currentKind) {
            case (0):
                return CoroutineContext.Element.DefaultImpls.get(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.get(this, key);
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
            default:
                return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        }
    }

    /**
     * For example, new DefaultTransformer((byte) 3) reports 1, while ZERO reports 0.
     */
    @Override
    public final float getScaleFactor() {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return 0F;
            default:
                return 1F;
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return CoroutineContext.Element.DefaultImpls.plus(this, context);
            default:
                return CoroutineContext.Element.DefaultImpls.plus(this, context);
        }
    }
}

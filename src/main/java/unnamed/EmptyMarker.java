package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Companion object marker; kind tells which class it belongs to (10: TransferType). Kind 18 is the
 * map point's sheet's error callback of the height lookup: a failure leaves the height unshown.
 */
public final class EmptyMarker implements Function1<String, Unit> {
    public final byte kind;

    public EmptyMarker(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(String error) {
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The update step of an Android view in Compose (kind 1: the GeoPDF preview's map view, which
 * needs none).
 */
public final class Formatter implements Function1 {
    public final byte kind;

    public Formatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        return Unit.INSTANCE;
    }
}

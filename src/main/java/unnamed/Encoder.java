package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** Kind 17: makes the empty view that holds the place at the end of the trim screen's header row. */
public final class Encoder implements Function1 {
    public final byte kind;

    public Encoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context) {
        return new View((Context) context);
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;

public final class IterableSequence implements IterableSource {
    public final byte kind;
    public final Object source;
    public final Target transformer;

    public IterableSequence(CharSequence source, Function2 transformer) {
        this.kind = 0;
        source.getClass();
        this.source = source;
        this.transformer = transformer;
    }

    public IterableSequence(Callback source, Function1 transformer) {
        this.kind = 1;
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                return new DelimitedIterator(this);
            }
            default: {
                return new IndexSink(this);
            }
        }
    }
}

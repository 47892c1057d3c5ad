package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/FunctionAdapter.java: only tag 2 (a function
// observing live data, as the shape details page uses it), until the whole file comes in (its tags
// 0 and 1 need DispatchingTransformer).

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

/**
 * Wraps a function as a listener; equality and hash follow the wrapped function, so two adapters
 * over the same function count as equal.
 */
public final class FunctionAdapter implements Observer, kotlin.jvm.internal.FunctionAdapter {

    public final byte switchingField;
    public final Function1 delegate;

    public FunctionAdapter(Function1 callbackFunction, byte b) {
        this.switchingField = b;
        this.delegate = callbackFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        this.delegate.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
            return false;
        }
        return this.delegate == ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}

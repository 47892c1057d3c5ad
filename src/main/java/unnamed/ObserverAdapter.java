package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Live data observer that hands each value to a function.
 */
public final class ObserverAdapter implements Observer {
    public final byte kind;
    public final Function1 function;

    public ObserverAdapter(Function1 function, byte kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}

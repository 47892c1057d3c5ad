/*
 * Base for coroutine context elements that keep their key in a field and take lookup, removal and
 * combination from the standard Kotlin Element default implementations.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements CoroutineContext.Element {
   public final CoroutineContext.Key key;

    public ContextElement(CoroutineContext.Key key) {
       this.key = key;
    }

    /**
     * Delegates to the Element default, which returns this element when the key equals its own key
     * and null otherwise.
     */
    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    /**
     * A single element folds by applying the operation once to the initial value and itself.
     */
    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}

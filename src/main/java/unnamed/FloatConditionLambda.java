/*
 * Implements a two-argument suspend predicate that tests whether a number is positive. invoke
 * copies the numeric first argument into a fresh instance through create, bound to the given
 * continuation. It then runs invokeSuspend, which rethrows a failed result and returns whether the
 * stored float is above zero. For example, 0.5 gives true, while 0 and -1 give false.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FloatConditionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public float value;

    public FloatConditionLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FloatConditionLambda lambda = new FloatConditionLambda(2, continuation);
        // A value that is not a Number fails here with a ClassCastException.
        lambda.value = ((Number) value).floatValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        float floatValue = ((Number) value).floatValue();
        FloatConditionLambda lambda = (FloatConditionLambda) create(Float.valueOf(floatValue), (Continuation) continuation);
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.value > 0.0f);
    }
}

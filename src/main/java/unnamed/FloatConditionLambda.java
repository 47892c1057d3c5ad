package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Suspend lambda that reports whether the float it is given is strictly positive.
 */
public final class FloatConditionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public float value;

    public FloatConditionLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance, so the stored value is never shared between invocations.
        FloatConditionLambda lambda = new FloatConditionLambda(2, continuation);
        lambda.value = ((Number) obj).floatValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        FloatConditionLambda lambda = (FloatConditionLambda) create(Float.valueOf(floatValue), (Continuation) obj2);
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Zero, negative values and NaN all give false.
        return Boolean.valueOf(this.value > 0.0f);
    }
}

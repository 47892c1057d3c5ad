package unnamed;

/**
 * Suspend lambda that reports whether the float it is given is strictly positive.
 */
public final class FloatConditionLambda extends ac6 implements v92 {
    public float value;

    public FloatConditionLambda(int i, i01 continuation) {
        super(i, continuation);
    }

    @Override
    public final i01 b(i01 continuation, Object obj) {
        // Each call makes a new instance, so the stored value is never shared between invocations.
        FloatConditionLambda lambda = new FloatConditionLambda(2, continuation);
        lambda.value = ((Number) obj).floatValue();
        return lambda;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        FloatConditionLambda lambda = (FloatConditionLambda) b((i01) obj2, Float.valueOf(floatValue));
        return lambda.u(t47.a);
    }

    @Override
    public final Object u(Object obj) {
        ResultUtil.x(obj);
        // Zero, negative values and NaN all give false.
        return Boolean.valueOf(this.value > 0.0f);
    }
}

/*
 * Suspend lambda that runs one of two actions chosen by kind: 0 calls reset on a RangeController,
 * and any other value sets the SettingsViewModel's uiState.enabled to false. invoke creates a
 * fresh instance for the given continuation, runs its body at once and returns Unit. It passes
 * kind 1 for every non-zero kind.
 */
package unnamed;

public final class ContinuationAction extends SuspendLambda implements Function {
    public final byte kind;

    public final Object target;

    public ContinuationAction(Object value, Continuation continuation, byte kind) {
        super(1, continuation);

        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object invoke(Object continuation) {
        Unit v = Unit.INSTANCE;
        byte kind = this.kind;
        Object target = this.target;

        Continuation c = (Continuation)continuation;

        switch (kind) {
            case 0:
                new ContinuationAction((RangeController)target, c, (byte)0).invokeSuspend(v);
                break;
            default:
                new ContinuationAction((SettingsViewModel)target, c, (byte)1).invokeSuspend(v);
                break;
        }

        return v;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // A failed resume result is rethrown before the target is touched, in both
                // branches.
                ResultUtil.checkFailure(result);

                ((RangeController)target).reset();

                return unit;
            }
            default: {
                ResultUtil.checkFailure(result);

                ((SettingsViewModel) target).uiState.enabled.setValue(Boolean.FALSE);

                return unit;
            }
        }
    }
}

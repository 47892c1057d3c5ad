/*
 * A Callback that calls finish on the stored Finishable and then returns Unit.INSTANCE.
 */
package unnamed;

public final class ConditionalFinisher implements Callback {
    public final byte variant;
    private final Finishable target;

    public ConditionalFinisher(Finishable finishable, byte variant) {
        this.variant = variant;
        this.target = finishable;
    }

    @Override
    public final Object execute() {
        byte variant = this.variant;
        Unit result = Unit.INSTANCE;
        Finishable target = this.target;
        // Both branches run the same code, so any variant, including 0, calls finish exactly once.
        switch (variant) {
            case 0:
                target.finish();
                return result;
            default:
                target.finish();
                return result;
        }
    }
}

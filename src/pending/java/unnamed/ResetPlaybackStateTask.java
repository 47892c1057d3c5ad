/*
 * Task whose kind chooses the work. Kind 0 returns the Metrics object untouched. Any other kind
 * resets it: loading is turned off, it is made inactive, the four product flags are set to false,
 * the background becomes transparent, the scale goes back to 1, the scheduler slots are cleared,
 * the origin is centred and the offset is zeroed. It then returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ResetPlaybackStateTask extends LambdaBase implements Callback {
    public final byte kind;

    public final Metrics state;

    public ResetPlaybackStateTask(Metrics metrics, byte kind) {
        super(0);
        this.kind = kind;
        this.state = metrics;
    }

    @Override
    public final Object invoke() {
        Metrics metrics = this.state;
        switch (this.kind) {
            case 0:
                return metrics;
            default:
                break;
        }

        metrics.loading.setValue(Boolean.FALSE);
        metrics.setActive(false);
        ProductStore productStore = metrics.products;
        ((MutableLiveValue)productStore.adFlag).setValue(Boolean.FALSE);
        ((MutableLiveValue)productStore.premiumFlag).setValue(Boolean.FALSE);
        ((MutableLiveValue)productStore.trialFlag).setValue(Boolean.FALSE);
        ((MutableLiveValue)productStore.expiredFlag).setValue(Boolean.FALSE);
        metrics.background = Color3.Transparent;
        metrics.scaleX = 1.0f;
        metrics.scaleY = 1.0f;
        SlotBuffer animationController = metrics.scheduler;
        // The scheduler may be absent. Clearing the slots and zeroing count together leave its
        // buffer consistently empty.
        if (animationController != null) {

            ActivityEnhancer.clear(animationController.slots);
            animationController.count = 0;
        }

        metrics.origin = TransformOrigin.center;
        metrics.offset = 0L;
        return UnitResult.INSTANCE;
    }
}

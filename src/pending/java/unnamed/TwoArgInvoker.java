/*
 * Captures twelve values so that a composable call to ContentHelper.show can be run later as a
 * Function2 taking a Composer and a second, ignored argument. Each invoke passes the stored values
 * in their stored order, then the composer, then two flag words made from x and width, and returns
 * Unit.INSTANCE.
 */
package unnamed;

public final class TwoArgInvoker implements Function2 {
    
    public final ProductStore session;
    
    public final Modifier3 config;
    
    public final boolean retryEnabled;
    
    public final Settings2 clock;
    
    public final Config2 scheduler;
    
    public final Store store;
    
    public final FlowEmitter reporter;
    
    public final ScreenConfig logger;
    
    public final AttributionReporter sink;
    
    public final ItemCounter cache;
    
    public final int x;
    
    public final int width;

    public TwoArgInvoker( ProductStore productStore, Modifier3 ecommerceTracker, boolean z, Settings2 compassState, Config2 ecommerceConfig, Store settings, FlowEmitter emitterLifecycle, ScreenConfig lifecycleState, AttributionReporter productActionReporter, ItemCounter shoppingCartTracker, int i, int i2 ) {
        this.session = productStore;
        this.config = ecommerceTracker;
        this.retryEnabled = z;
        this.clock = compassState;
        this.scheduler = ecommerceConfig;
        this.store = settings;
        this.reporter = emitterLifecycle;
        this.logger = lifecycleState;
        this.sink = productActionReporter;
        this.cache = shoppingCartTracker;
        this.x = i;
        this.width = i2;
    }

    @Override
    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = (Composer) obj;
        // x gets bit 1 set before Bits.updateChangedFlags runs on it; width is passed to it
        // unchanged.
        int updateChangedFlags = Bits.updateChangedFlags( this.x | 1 );
        int updateChangedFlags2 = Bits.updateChangedFlags( this.width );
        // All arguments are positional, so this order must match show's parameter list exactly.
        ContentHelper.show( this.session, this.config, this.retryEnabled, this.clock, this.scheduler, this.store, this.reporter, this.logger, this.sink, this.cache, composer,
                updateChangedFlags, updateChangedFlags2 );
        return Unit.INSTANCE;
    }
}

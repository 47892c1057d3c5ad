/*
 * Holds every argument of one ActivityEnhancer.render call and replays them each time it is
 * invoked with a Composer. Apart from the composer, only the two flag words change between the
 * call and the replay. The other fields are passed back unchanged, so each call renders with the
 * same inputs that were captured at construction.
 */
package unnamed;

public final class DelegatingInvoker implements Function2 {
    public final im6 primaryHandle;
    public final h92 primaryCallback;
    public final Modifier3 secondaryConfig;
    public final Settings2 tertiaryScope;
    public final Theme quaternaryState;
    public final h92 secondaryCallback;
    public final FlowEmitter dispatchConfig;
    public final ScreenConfig transformHandle;
    public final boolean flagM;
    public final int count;
    public final boolean flagP;
    public final SourceSpec sourceSpec;
    public final Listener4 targetSpec;
    public final boolean flagT;
    public final ComposableContent extraOptions;
    public final int widthCode;
    public final int heightCode;

    /**
     * flagP arrives as an int and is kept as a boolean; any non-zero value counts as true.
     */
    public DelegatingInvoker(im6 primaryHandle, h92 primaryCallback, Modifier3 secondaryConfig, Settings2 tertiaryScope, Theme quaternaryState, h92 secondaryCallback, FlowEmitter dispatchConfig, ScreenConfig transformHandle, boolean flagM, int count, int flagP, SourceSpec sourceSpec, Listener4 targetSpec, boolean flagT, ComposableContent extraOptions, int widthCode, int heightCode) {
        this.primaryHandle = primaryHandle;
        this.primaryCallback = primaryCallback;
        this.secondaryConfig = secondaryConfig;
        this.tertiaryScope = tertiaryScope;
        this.quaternaryState = quaternaryState;
        this.secondaryCallback = secondaryCallback;
        this.dispatchConfig = dispatchConfig;
        this.transformHandle = transformHandle;
        this.flagM = flagM;
        this.count = count;
        this.flagP = flagP != 0;
        this.sourceSpec = sourceSpec;
        this.targetSpec = targetSpec;
        this.flagT = flagT;
        this.extraOptions = extraOptions;
        this.widthCode = widthCode;
        this.heightCode = heightCode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument fails here with a ClassCastException; the second argument
        // is only type-checked and its value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of widthCode is forced on before the word goes through Bits.updateChangedFlags,
        // while heightCode goes through unchanged; for example, a widthCode of 4 is passed in as
        // 5.
        int changed = Bits.updateChangedFlags(this.widthCode | 1);
        int changed1 = Bits.updateChangedFlags(this.heightCode);
        // flagP is turned back into 1 or 0 so render receives the same int form the constructor
        // took.
        ActivityEnhancer.render(this.primaryHandle, this.primaryCallback, this.secondaryConfig, this.tertiaryScope, this.quaternaryState, this.secondaryCallback, this.dispatchConfig, this.transformHandle, this.flagM, this.count, this.flagP ? 1 : 0, this.sourceSpec, this.targetSpec, this.flagT, this.extraOptions, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}

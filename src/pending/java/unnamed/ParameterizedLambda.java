/*
 * Holds every argument of one GlobalState.render call and repeats that call when invoked with a
 * Composer, so the same content can be rendered again from the stored values. Before each call,
 * the change masks are refreshed through Bits.updateChangedFlags.
 */
package unnamed;

// Re-invokes GlobalState.render with the captured arguments.
public final class ParameterizedLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final ComposableContent $dropdownContent;
    public final boolean $expanded;
    public final ComposableContent $headerContent;
    public final Theme $lazyStackStyle;
    public final Config2 $listConfig;
    public final Listener4 $listStack;
    public final Settings2 $listState;
    public final Modifier3 $modifier;
    public final int $nestedFlag;
    public final TextFieldValue $nestedScroll;
    public final Function $onClick;
    public final Shape $saveSlotContent;
    public final boolean $showHex;
    public final Mode2 $size;
    public final int $stackConstraints;
    public final boolean $visible;

    /**
     * The expanded int is stored as a boolean and turned back into 1 or 0 in invoke, so any
     * nonzero value such as 2 reaches render as 1.
     */
    public ParameterizedLambda(TextFieldValue nestedScroll, Function onClick, Modifier3 modifier, boolean visible, Settings2 listState, ComposableContent headerContent, ComposableContent dropdownContent, Theme lazyStackStyle, Config2 listConfig, Listener4 listStack, boolean showHex, int nestedFlag, int expanded, Shape saveSlotContent, Mode2 size, int changed, int changed1, int stackConstraints) {
        this.$nestedScroll = nestedScroll;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$visible = visible;
        this.$listState = listState;
        this.$headerContent = headerContent;
        this.$dropdownContent = dropdownContent;
        this.$lazyStackStyle = lazyStackStyle;
        this.$listConfig = listConfig;
        this.$listStack = listStack;
        this.$showHex = showHex;
        this.$nestedFlag = nestedFlag;
        this.$expanded = expanded != 0;
        this.$saveSlotContent = saveSlotContent;
        this.$size = size;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$stackConstraints = stackConstraints;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer. The second is only cast to Integer and
        // dereferenced, which fails on other types or null, and its value is otherwise unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The low bit of the first mask is set before Bits.updateChangedFlags, while the second
        // mask goes through it as stored. Both results live only in locals for this call, so the
        // fields keep their captured values.
        int $changed = Bits.updateChangedFlags(this.$changed | 1);
        int $changed1 = Bits.updateChangedFlags(this.$changed1);
        GlobalState.render(this.$nestedScroll, this.$onClick, this.$modifier, this.$visible, this.$listState, this.$headerContent, this.$dropdownContent, this.$lazyStackStyle, this.$listConfig, this.$listStack, this.$showHex, this.$nestedFlag, this.$expanded ? 1 : 0, this.$saveSlotContent, this.$size, composer, $changed, $changed1, this.$stackConstraints);
        return Unit.INSTANCE;
    }
}

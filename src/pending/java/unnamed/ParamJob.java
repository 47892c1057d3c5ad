/*
 * Captures the arguments of one UiFunctions.render call so that the callback can replay it later.
 * invoke receives the composer and an Integer whose value is read but not used, then calls render
 * with the stored fields and the recomputed changed flags.
 */
package unnamed;

public final class ParamJob implements BiCallback {

    public final String name;
    public final Modifier3 modifier;
    public final Settings2 settings;
    public final byte level;
    public final boolean enabled;
    public final int count;
    public final boolean flag;
    public final int offset;
    public final short size;

    /**
     * level and size are narrowed to byte and short, which drops high bits, so level 300 becomes
     * 44; any nonzero flag becomes true.
     */
    public ParamJob(String name, Modifier3 modifier, Settings2 settings, int level, boolean enabled, int count, int flag, int offset, int size) {
        super();
        this.name = name;
        this.modifier = modifier;
        this.settings = settings;
        this.level = (byte) level;
        this.enabled = enabled;
        this.count = count;
        this.flag = flag != 0;
        this.offset = offset;
        this.size = (short) size;
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        ComposerState composer = (ComposerState) paramObject1;
        ((Integer) paramObject2).intValue();

        // Sets the lowest bit of the stored offset before the update, so an offset of 6 passes 7.
        int changedMask = Indexer.updateChangedFlags(this.offset | 1);

        // Re-run the content with the captured arguments
        UiFunctions.render(
                this.name,
                this.modifier,
                this.settings,
                this.level,
                this.enabled,
                this.count,
                this.flag ? 1 : 0,
                composer,
                changedMask,
                this.size
        );

        return UnitValue.INSTANCE;
    }
}

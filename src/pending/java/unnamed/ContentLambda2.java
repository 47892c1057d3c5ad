/*
 * Two-argument composable body that takes a Composer and a changed-flags Integer and always
 * returns Unit. Which body runs depends on the constructor used: the three-argument one renders
 * the panel's content inside a group, and the four-argument one delegates to the panel's render.
 */
package unnamed;

public final class ContentLambda2 implements Function2 {
    // Selects which of the two bodies runs: 0 renders inside a group, 1 delegates to the panel.
    public final byte kind;
    public final ContentPanel contentBlock;
    public final PanelOwner owner;
    public final ComposableContent theme;

    public ContentLambda2(PanelOwner owner, ContentPanel contentBlock, ComposableContent theme) {
        this.kind = 0;
        this.owner = owner;
        this.contentBlock = contentBlock;
        this.theme = theme;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        ContentPanel contentPanel = this.contentBlock;
        ComposableContent theme = this.theme;
        PanelOwner owner = this.owner;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0: {
                int intValue = changed;
                // The composer gets the low bit of changed and whether its low two bits differ
                // from 2; for changed = 2 that is 0 and false, and for changed = 1 it is 1 and
                // true.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer.startGroup(866651995);
                    LocalDensity.provide(owner, contentPanel.content, theme, composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // This branch never unboxes changed, so getClass alone throws NullPointerException
                // when changed is null.
                changed.getClass();
                contentPanel.render(owner, theme, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
        }
    }

    public ContentLambda2(ContentPanel contentPanel, PanelOwner owner, ComposableContent theme, int i) {
        this.kind = 1;
        this.contentBlock = contentPanel;
        this.owner = owner;
        this.theme = theme;
    }
}

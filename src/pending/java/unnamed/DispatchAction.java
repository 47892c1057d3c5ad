/*
 * A two-argument callback that renders the stored content through the renderer, with the first
 * argument cast to the composer. It returns the shared unit value. Both kinds take the same path.
 */
package unnamed;

public final class DispatchAction implements Callback2
{
    public final byte kind;
    public final ContentRenderer renderer;
    public final Callback content;
    
    public DispatchAction(final ContentRenderer renderer, final Callback content, final int n, final byte kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.content = content;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final byte kind = this.kind;
        final UnitValue instance = UnitValue.INSTANCE;
        final Callback content = this.content;
        final ContentRenderer renderer = this.renderer;
        final UiComposer composer = (UiComposer)o;
        ((Integer)o2).getClass();
        switch (kind) {
            case 0: {
                renderer.render(content, composer, ChangeFlags.update(7));
                return instance;
            }
            default: {
                renderer.render(content, composer, ChangeFlags.update(7));
                return instance;
            }
        }
    }
}

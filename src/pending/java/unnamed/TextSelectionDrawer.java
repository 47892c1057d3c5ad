/*
 * Composable lambda object: invoke unpacks the Composer and the flags int and calls
 * invokeComposable. That method either skips the group or draws SelectionContent with the stored
 * handles, style, size and state. The three colors are picked from the SelectionLayout according
 * to isStart and isEnd.
 */
package unnamed;

public final class TextSelectionDrawer implements Function2 {
    public final SelectionLayout textLayout;
    public final boolean isStart;
    public final boolean isEnd;
    public final ComposableContent startHandle;
    public final Modifier2 textStyle;
    public final ComposableContent endHandle;
    public final float handleSize;
    public final ComposeMenuState selectionColor;

    public TextSelectionDrawer(SelectionLayout textLayout, boolean isStart, boolean isEnd, ComposableContent startHandle, Modifier2 textStyle, ComposableContent endHandle, float handleSize, ComposeMenuState selectionColor) {
        this.textLayout = textLayout;
        this.isStart = isStart;
        this.isEnd = isEnd;
        this.startHandle = startHandle;
        this.textStyle = textStyle;
        this.endHandle = endHandle;
        this.handleSize = handleSize;
        this.selectionColor = selectionColor;
    }

    private void invokeComposable(Composer composer, int i) {

        if (composer.N(i & 1, (i & 3) != 2)) {
            SelectionLayout selectionLayout = this.textLayout;
            boolean start = this.isStart;
            boolean end = this.isEnd;
            // The same choice applies to all three colors: without isStart it uses f, g, h; with
            // isStart but not isEnd, b, c, d; with both, k, l, m.
            long primaryColor = !start ? selectionLayout.f : !end ? selectionLayout.b : selectionLayout.k;
            long secondaryColor = !start ? selectionLayout.g : !end ? selectionLayout.c : selectionLayout.l;
            long tertiaryColor = !start ? selectionLayout.h : !end ? selectionLayout.d : selectionLayout.m;

            SelectionContent.draw(this.startHandle, this.textStyle, primaryColor, this.endHandle, secondaryColor, tertiaryColor, this.handleSize, this.selectionColor, composer, 0);
        } else {
            // Skipping to the group end keeps the previous composition output for this group.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        // The second argument must be a Number, or the cast throws ClassCastException.
        invokeComposable((Composer) p1, ((Number) p2).intValue());

        // Unit is returned because Function2 requires a result even though drawing produces none.
        return Unit.INSTANCE;
    }
}

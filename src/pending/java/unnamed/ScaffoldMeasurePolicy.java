/*
 * Measure policy for a screen scaffold. It measures the top bar, snackbar, floating button, bottom
 * bar and main content against the incoming constraints. It then works out where the button sits
 * horizontally and how far the button and snackbar sit above the bottom. It returns a layout of
 * the full incoming size whose placement object receives all of these values. Content padding
 * derived from the bars and insets is written into state before the main content is measured, so
 * the content can read it during that pass.
 */
package unnamed;

public final class ScaffoldMeasurePolicy implements Function2 {
    public final ij7 insetsProvider;
    public final Function2 topBar;
    public final Function2 snackbar;
    public final Function2 fab;
    /**
     * Stored as a byte; besides choosing the side, the value 3 makes the button's bottom offset
     * ignore the bottom bar.
     */
    public final byte fabPosition;
    public final Function2 bottomBar;
    public final fq5 state;
    public final Function2 mainContent;

    public ScaffoldMeasurePolicy(ij7 insetsProvider, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, Function2 bottomBar, fq5 state, Function2 mainContent) {
        this.insetsProvider = insetsProvider;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.fabPosition = (byte) fabPosition;
        this.bottomBar = bottomBar;
        this.state = state;
        this.mainContent = mainContent;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        ea6 scope = (ea6) obj;
        Constraints constraints = (Constraints) obj2;
        int layoutWidth = Constraints.h(constraints.a);
        int layoutHeight = Constraints.g(constraints.a);
        long looseConstraints = Constraints.a(constraints.a, 0, 0, 0, 0, 10);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        ij7 insets = this.insetsProvider;
        int leftInset = insets.d(scope, layoutDirection);
        int rightInset = insets.b(scope, scope.getLayoutDirection());
        int bottomInset = insets.c(scope);
        nz4 topBarPlaceable = ((Measurable) uq0.t0(scope.y(this.topBar, ScaffoldLayoutContent.TopBar))).r(looseConstraints);
        // The snackbar and button are measured with looseConstraints shifted by these negated
        // inset totals through my0.i; with left 10, right 20 and bottom 30, both shifts are -30.
        int horizontalOffset = -leftInset - rightInset;
        int verticalOffset = -bottomInset;
        nz4 snackbarPlaceable = ((Measurable) uq0.t0(scope.y(this.snackbar, ScaffoldLayoutContent.Snackbar))).r(my0.i(horizontalOffset, verticalOffset, looseConstraints));
        nz4 fabPlaceable = ((Measurable) uq0.t0(scope.y(this.fab, ScaffoldLayoutContent.Fab))).r(my0.i(horizontalOffset, verticalOffset, looseConstraints));
        int fabWidth = fabPlaceable.a;
        byte position = this.fabPosition;
        IntPair fabPlacement;
        // A button measured at zero width and height gets no placement, which also leaves
        // fabOffsetFromBottom null.
        if (fabWidth == 0 && fabPlaceable.b == 0) {
            fabPlacement = null;
        } else {
            int fabHeight = fabPlaceable.b;
            int fabLeft;
            // 0 places the fab at the start, 2 and 3 at the end, anything else centers it
            if (position == 0) {
                if (scope.getLayoutDirection() != LayoutDirection.Ltr) {
                    // With layoutWidth 400, fabWidth 56, B0(16f) returning 16 and no insets, the
                    // end position is 400 - 16 - 56 = 328 and the centered one is (400 - 56) / 2 =
                    // 172.
                    fabLeft = layoutWidth - scope.B0(16.0f) - fabWidth - rightInset;
                } else {
                    fabLeft = scope.B0(16.0f) + leftInset;
                }
            } else if (position != 2 && position != 3) {
                fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
            } else if (scope.getLayoutDirection() == LayoutDirection.Ltr) {
                fabLeft = layoutWidth - scope.B0(16.0f) - fabWidth - rightInset;
            } else {
                fabLeft = scope.B0(16.0f) + leftInset;
            }
            // The pair carries the left position and the button height, which is read back as
            // second below.
            fabPlacement = new IntPair(fabLeft, fabHeight);
        }
        nz4 bottomBarPlaceable = ((Measurable) uq0.t0(scope.y(this.bottomBar, ScaffoldLayoutContent.BottomBar))).r(looseConstraints);
        boolean bottomBarEmpty = bottomBarPlaceable.a == 0 && bottomBarPlaceable.b == 0;
        Integer fabOffsetFromBottom;
        if (fabPlacement != null) {
            int fabHeight = fabPlacement.second;
            int offset;
            int spacing;
            // Above a present bottom bar, the offset is bar height + button height + B0(16f), for
            // example 80 + 56 + 16 = 152. With no bar, or with position 3, it is B0(16f) + button
            // height + the bottom value from insets.c.
            if (!bottomBarEmpty && position != 3) {
                offset = bottomBarPlaceable.b + fabHeight;
                spacing = scope.B0(16.0f);
            } else {
                offset = scope.B0(16.0f) + fabHeight;
                spacing = insets.c(scope);
            }
            fabOffsetFromBottom = spacing + offset;
        } else {
            fabOffsetFromBottom = null;
        }
        int snackbarHeight = snackbarPlaceable.b;
        int snackbarOffsetFromBottom;
        // The snackbar sits its own height above the button's offset if there is one, else above
        // the bottom bar, else above insets.c; a zero-height snackbar gets offset 0.
        if (snackbarHeight != 0) {
            int base;
            if (fabOffsetFromBottom != null) {
                base = fabOffsetFromBottom;
            } else {
                Integer bottomBarHeight = bottomBarEmpty ? null : Integer.valueOf(bottomBarPlaceable.b);
                base = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.c(scope);
            }
            snackbarOffsetFromBottom = snackbarHeight + base;
        } else {
            snackbarOffsetFromBottom = 0;
        }
        av2 insetsPadding = new av2(insets, scope);
        // Top and bottom padding follow the bar heights through scope.V when a bar has a size, and
        // fall back to the insetsPadding values when the bar is empty.
        float topPadding = topBarPlaceable.a == 0 && topBarPlaceable.b == 0 ? insetsPadding.d() : scope.V(topBarPlaceable.b);
        float bottomPadding = bottomBarEmpty ? insetsPadding.a() : scope.V(bottomBarPlaceable.b);
        float startPadding = n8a.o(insetsPadding, scope.getLayoutDirection());
        float endPadding = n8a.n(insetsPadding, scope.getLayoutDirection());
        mt4 contentPadding = new mt4(startPadding, topPadding, endPadding, bottomPadding);
        // Written before mainContent is measured on the next line, so the content sees this
        // padding in the same pass.
        this.state.a.setValue(contentPadding);
        nz4 bodyPlaceable = ((Measurable) uq0.t0(scope.y(this.mainContent, ScaffoldLayoutContent.MainContent))).r(looseConstraints);
        // The layout always takes the full incoming width and height, and the placement of each
        // piece is left to the dq5 object.
        return scope.P(layoutWidth, layoutHeight, fq1.a, new dq5(bodyPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope, layoutHeight, snackbarOffsetFromBottom, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom));
    }
}

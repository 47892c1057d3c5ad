/*
 * Supplies composable content for the several-shapes import screen; the kind fixed at construction
 * decides what invoke draws from the three captured objects. Kind 2 lays out a list/detail
 * scaffold driven by the navigator and passes it two remembered composable lambdas for its panes.
 * Kind 3, and any other kind, draws one shape's list row, and clicking the row calls the captured
 * item callback with that shape. Each call receives its own argument, the Composer and an int of
 * change bits, and either draws or skips its group.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// PARTIAL copy of src/pending/java/unnamed/ScreenContentLambda.java: kind 2 (the several-shapes
// import's list/detail panes) and kind 3 (a shape's row in its list), mended against the served
// Compose runtime. The other kinds stay in the pending file.

public final class ScreenContentLambda implements Function3 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScreenContentLambda(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier noopModifier = Modifier.Companion;
        // ORed into the change bits when the padding differs from the last composition; an equal
        // padding gets 2 instead.
        int changedFlag = 4;
        // rememberedValue returns this sentinel for a slot that holds nothing yet, so kind 3
        // builds its click lambda on the first composition.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 2:
                ThreePaneScaffoldNavigator navigator = (ThreePaneScaffoldNavigator) this.first;
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) this.second;
                CoroutineScope coroutineScope = (CoroutineScope) this.third;
                PaddingValues padding = (PaddingValues) object;
                Composer composer2 = (Composer) object2;
                int integer2 = (Integer) object3;
                int i21 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                // The composer compares the padding itself only when the caller supplied no bits
                // for it. For example, an incoming 16 with an equal padding becomes 18; then (18 &
                // 19) == 18, so shouldExecute is asked with false as its first argument.
                if ((integer2 & 6) == 0) {
                    integer2 |= !composer2.changed(padding) ? 2 : changedFlag;
                }
                if (composer2.shouldExecute((integer2 & 19) != 18, integer2 & 1)) {
                    ListDetailPaneScaffoldKt.ListDetailPaneScaffold(navigator.getScaffoldDirective(), navigator.getScaffoldValue(),
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-569671569, true, new ImportShapesContent3(activity, padding, coroutineScope, navigator, (byte) 1), composer2, 54),
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-1977882320, true, new ImportShapesBarContent(navigator, activity, padding, (byte) 1), composer2, 54),
                            null, null, composer2, 3456, 240);
                } else {
                    // When nothing relevant changed, the group's earlier output is left in place.
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 3:
            default:
                JPCImportMultipleShapesActivity shapesActivity = (JPCImportMultipleShapesActivity) this.first;
                ShapeKey shape = (ShapeKey) this.second;
                Function1 onItemClick = (Function1) this.third;
                Composer composer3 = (Composer) object2;
                int integer3 = (Integer) object3;
                int i23 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                if (composer3.shouldExecute((integer3 & 17) != 16, integer3 & 1)) {
                    // The text uses the theme's OnSurface color and the row container uses
                    // Surface, both read from the current color scheme.
                    ColorScheme colorScheme = composer3.consume(ColorSchemeKt.getLocalColorScheme());
                    long textColor = ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.OnSurface);
                    Modifier paddedModifier = PaddingModifiers.paddingAll(noopModifier, 1.0F);
                    // Both changed calls must run on every composition, hence | rather than ||, so
                    // that the composer's record of each value stays in step.
                    boolean clickChanged = composer3.changed(onItemClick) | composer3.changed(shape);
                    Object onRowClick = composer3.rememberedValue();
                    // The click lambda is rebuilt only when the callback or the shape differs or
                    // nothing was stored yet. Otherwise the stored one is reused, so the clickable
                    // modifier keeps the same instance.
                    if (clickChanged || onRowClick == empty) {
                        onRowClick = new TabClickLambda(onItemClick, shape, (byte) 29);
                        composer3.updateRememberedValue(onRowClick);
                    }
                    // The modifiers apply in order: 1dp padding, then the click handler, then full
                    // width.
                    Modifier rowModifier = SizeKt.fillMaxWidth(Clickables.clickable(paddedModifier, false, null, (Function0) onRowClick, 15), 1.0F);
                    androidx.compose.material3.ListItemColors listItemColors = Colors.listItemColors(ColorSchemeKt.fromToken(colorScheme, ColorSchemeKeyTokens.Surface), composer3, 0);
                    MaterialBridges.listItem((Function2) ComposableLambdaKt.rememberComposableLambda(-777106786, true, new PagerIndicatorContent(shape, textColor, (byte) 0), composer3, 54), rowModifier, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-606666463, true, new PagerIndicatorContent(shape, textColor, (byte) 1), composer3, 54),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-549853022, true, new BranchingLambda(shapesActivity, shape, (byte) 2), composer3, 54), null, listItemColors, composer3, 28038, 416);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}

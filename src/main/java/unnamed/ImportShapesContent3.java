/*
 * Composable pane content for the several-shapes import screen, built in two layers selected by
 * kind. A non-zero kind is the outer lambda handed a ThreePaneScaffoldScope: it wraps a kind-0
 * copy of itself, sharing the activity, padding, coroutine scope and navigator, in a remembered
 * composable lambda and passes it to AnimatedPane. Kind 0 is the pane body: with items in the view
 * model it shows ShapeSelectionLayout with a remembered ShapeCallback, otherwise it emits a
 * centred column showing a progress indicator, an error message or a no-items notice. Every start
 * group or node call is matched by an end call in reverse order.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ImportShapesContent3 implements Function3 {

    /**
     * 0 selects the pane body; any other value selects the AnimatedPane wrapper in the default
     * branch.
     */
    public final byte kind;
    public final JPCImportMultipleShapesActivity activity;
    /**
     * Insets applied around the empty-state column and passed to ShapeSelectionLayout for the
     * list.
     */
    public final PaddingValues stateHolder;
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator handler;

    public ImportShapesContent3(JPCImportMultipleShapesActivity activity, PaddingValues stateHolder, CoroutineScope scope, ThreePaneScaffoldNavigator handler, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.stateHolder = stateHolder;
        this.scope = scope;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
        case 0: {
            Object marker = p1;
            Composer composer = (Composer) p2;
            ((Integer) p3).getClass();
            int initial = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
            marker.getClass();
            JPCImportMultipleShapesActivity activity = this.activity;
            // The emptiness of the view model's items chooses between the list layout and the
            // empty-state column.
            boolean empty = activity.getViewModel().items.isEmpty();
            PaddingValues stateHolder = this.stateHolder;
            if (!empty) {
                // Distinct replace-group keys for the list and empty branches keep their
                // remembered state apart, so moving from empty to non-empty starts the callback
                // slot fresh.
                composer.startReplaceGroup(-631296774);
                CoroutineScope scope = this.scope;
                // The non-short-circuit | makes all three change checks run on every pass, so each
                // key is recorded in its slot even when an earlier one already changed.
                boolean changed = composer.changedInstance(scope) | composer.changedInstance(activity);
                ThreePaneScaffoldNavigator handler = this.handler;
                boolean anyChanged = changed | composer.changed(handler);
                Object callback = composer.rememberedValue();
                // A new ShapeCallback of kind 16 replaces the remembered one when the scope,
                // activity or navigator changed, or on first composition when nothing is stored
                // yet; otherwise the same instance is reused.
                if (anyChanged || callback == Composer.Companion.getEmpty()) {
                    callback = new ShapeCallback(scope, activity, handler, (byte) 16);
                    composer.updateRememberedValue(callback);
                }
                activity.ShapeSelectionLayout(stateHolder, (Function1) callback, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-630842407);
                // Empty branch: a column that fills the available size, is inset by stateHolder
                // and centres its child both ways.
                Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                Modifier contentModifier = PaddingKt.padding(fill, stateHolder);
                Arrangement.Vertical center = Arrangement.INSTANCE.getCenter();
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composer, 54);
                // Node emission keeps a fixed order: read the key hash, locals and materialized
                // modifier, start a reusable node, create or reuse it, then push measure policy,
                // locals, key hash and modifier before any child is emitted; the matching endNode
                // comes after the children.
                int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                boolean inserting = composer.getInserting();
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // getInserting is true when this group is composed for the first time, so a new
                // node is built; on recomposition the existing node is reused instead.
                if (inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeNodeHelper.update(setMeasurePolicy, composer, columnPolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeNodeHelper.update(setLocalMap, composer, localMap);
                Integer keyHashValue = keyHash;
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
                ComposeNodeHelper.updateKeyHash(composer);
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeNodeHelper.update(setModifier, composer, materialized);
                // Loading wins over an error: while loading is true the error value is not read
                // and only the progress indicator shows.
                if (activity.getViewModel().loading.getValue()) {
                    composer.startReplaceGroup(-187091784);
                    ProgressIndicators.circularProgress(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1504793283);
                    String message = activity.getViewModel().error.getValue();
                    // A non-null error shows its text; a null one falls through to the no-items
                    // notice.
                    if (message != null) {
                        composer.startReplaceGroup(-1504707537);
                        // The message column also fills the available size, with 32 of padding on
                        // every side, and repeats the centred arrangement of the outer column.
                        Modifier messageModifier = PaddingModifiers.paddingAll(fill, 32.0F);
                        MeasurePolicy messagePolicy = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composer, 54);
                        int messageKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap messageLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier messageMaterialized = ComposedModifierKt.materializeModifier(composer, messageModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.update(setMeasurePolicy, composer, messagePolicy);
                        ComposeNodeHelper.update(setLocalMap, composer, messageLocalMap);
                        ComposeNodeHelper.dispatchPair(messageKeyHash, composer, setKeyHash, composer);
                        ComposeNodeHelper.update(setModifier, composer, messageMaterialized);
                        // The message colour is the scheme's Error token, read from the current
                        // composition local.
                        Sender.text(message, null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Error), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 262138);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1504303917);
                        androidx.compose.runtime.CompositionLocal paletteKey = ColorSchemeKt.getLocalColorScheme();
                        long background = ColorSchemeKt.fromToken((ColorScheme) composer.consume(paletteKey), ColorSchemeKeyTokens.SurfaceVariant);
                        androidx.compose.ui.graphics.Shape shape = Sizes.rounded(9.0F);
                        // Background is applied before padding, so the 9 units of padding sit
                        // inside the rounded SurfaceVariant box around the text.
                        Modifier boxModifier = PaddingModifiers.paddingAll(Backgrounds.background(Modifier.Companion, background, shape), 9.0F);
                        // Unlike the outer columns this one stacks from top-start and has no size
                        // modifier, so it wraps the text.
                        MeasurePolicy boxPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int boxKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.update(setMeasurePolicy, composer, boxPolicy);
                        ComposeNodeHelper.update(setLocalMap, composer, boxLocalMap);
                        ComposeNodeHelper.dispatchPair(boxKeyHash, composer, setKeyHash, composer);
                        ComposeNodeHelper.update(setModifier, composer, boxMaterialized);
                        // Text colour OnSurfaceVariant pairs with the SurfaceVariant background
                        // taken from the same scheme.
                        Sender.text(StringResources_androidKt.stringResource(R.string.no_items, composer, 0), null, ColorSchemeKt.fromToken((ColorScheme) composer.consume(paletteKey), ColorSchemeKeyTokens.OnSurfaceVariant), 0L, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262138);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                    // Closes the group opened for the not-loading case, after the inner error or
                    // no-items group has already been closed.
                    composer.endReplaceGroup();
                }
                // Ends the outer column node and then the empty-branch group; dropping either call
                // would leave the composer's groups unbalanced.
                composer.endNode();
                composer.endReplaceGroup();
            }
            return unit;
        }
        default: {
            ThreePaneScaffoldScope state = (ThreePaneScaffoldScope) p1;
            Composer composer = (Composer) p2;
            int flags = (Integer) p3;
            int initial = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
            state.getClass();

            // The pane body is a fresh kind-0 instance carrying the same four fields, so both
            // layers work on the same activity, padding, scope and navigator.
            ImportShapesContent3 content = new ImportShapesContent3(this.activity, this.stateHolder, this.scope, this.handler, (byte) 0);
            // rememberComposableLambda keeps one lambda instance across recompositions under the
            // given key and swaps in the new content each time. The flags passed on keep only the
            // bits of 0xe from the incoming value and set 0x180; for example incoming 6 gives
            // 0x186.
            PaneKt.AnimatedPane(state, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1984232361, true, content, composer, 54), composer,
                    flags & 0xe | 0x180, 1);
            return unit;
        }
        }
    }
}

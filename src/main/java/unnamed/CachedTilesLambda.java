/*
 * Draws one summary row for cached map data inside a Compose composition: a full-width row on the
 * surface-variant background holding the formatted byte size, the tile count in parentheses, a
 * weighted spacer and a selectable card from the activity. The constructor stores its four objects
 * untyped, and invoke casts them back before use. invoke opens a layout node, sets its measure
 * policy, locals, key hash and modifier, emits the children into it and closes it, or skips the
 * whole group when the composer allows it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// PARTIAL copy of src/pending/java/unnamed/CachedTilesLambda.java: kind 0 (ManageCachedDataActivity's
// summary row), mended against the served Compose runtime. Kinds 1 (a setting switch) and 2 (a text
// selection handle drag) stay in the pending file.

public final class CachedTilesLambda implements Function2 {
    /**
     * Always 0 here, set by the only constructor; invoke never reads it.
     */
    public final byte $kind;
    public final Object $stats;
    public final Object $context;
    public final Object $activity;
    public final Object $state;
    public final boolean $flag;

    /**
     * Arguments are kept as Object fields, so the casts in invoke throw ClassCastException if the
     * types differ; elevation becomes $state and is used only by the remembered click callback.
     */
    public CachedTilesLambda(LabeledIcon labeledIcon, Context context, ManageCachedDataActivity manageCachedDataActivity, boolean flag, MutableState elevation) {
        $kind = 0;
        $stats = labeledIcon;
        $context = context;
        $activity = manageCachedDataActivity;
        $flag = flag;
        $state = elevation;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        Object fourth = $state;
        Object third = $activity;
        Object second = $context;
        Object dimensionService = $stats;
        LabeledIcon labeledIcon = (LabeledIcon) dimensionService;
        Context context = (Context) second;
        ManageCachedDataActivity manageCachedDataActivity = (ManageCachedDataActivity) third;
        MutableState mutableState = (MutableState) fourth;
        Composer composer = (Composer) arg1;
        int intValue = (Integer) arg2;
        int stable = ManageCachedDataActivity.$stable;
        // The row is composed unless bits 0–1 of the changed flags equal 2 and the composer agrees
        // to skip; when it skips, skipToGroupEnd keeps the row emitted earlier.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            CompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            // Background is applied before padding, so the surface-variant color also fills the
            // 16-unit inset.
            Modifier padded = PaddingModifiers.padding(
                    Backgrounds.background(fillWidth, ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.SurfaceVariant), RectangleShapeKt.getRectangleShape()),
                    16.0F, 0.0F, 0.0F, 0.0F, 14);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Children are placed 16 units apart and centred vertically.
            MeasurePolicy layoutPolicy = RowKt.rowMeasurePolicy(PaddingModifiers.spacedBy(16.0F), centerVertically, composer, 54);
            // Integer.hashCode returns its argument unchanged, so the node gets the compound key
            // hash itself.
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // These updates target the node just opened, so they must follow createNode or useNode
            // and come before any child is emitted.
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, layoutPolicy);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = hashCode;
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            ComposeNodeHelper.updateKeyHash(composer);
            ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            long textColor = ColorSchemeKt.fromToken((ColorScheme) composer.consume(colorsKey), ColorSchemeKeyTokens.OnSurfaceVariant);
            // size must be a Number; its long value is the byte count handed to formatBytes.
            long longValue = ((Number) labeledIcon.size).longValue();
            String formatted = DistanceFormatter.formatBytes(context, longValue);
            CompositionLocal typographyKey = TypographyKt.getLocalTypography();
            Sender.text(formatted, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(typographyKey)).getBodyMedium(), composer, 0, 0, 131066);
            // With tileCount 42 this reads "(42 Tiles)", in the smaller body style and the same
            // color as the size text.
            Sender.text("(" + labeledIcon.tileCount + " Tiles)", null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(typographyKey)).getBodySmall(), composer, 0, 0, 131066);
            // A weight of 1 with fill takes all leftover width, which pushes the card to the row's
            // end.
            SpacerKt.Spacer(new LayoutWeightElement(1.0F, true), composer, 0);
            // The click callback is created once and remembered in the slot table
            Object slot = composer.rememberedValue();
            if (slot == Composer.Companion.getEmpty()) {
                // Built only on the first composition; later recompositions reuse it, so it keeps
                // the mutableState seen at that time.
                slot = new LambdaStateSetter(mutableState, (byte) 21);
                composer.updateRememberedValue(slot);
            }
            Function0 onClick = (Function0) slot;
            manageCachedDataActivity.showSelectableCard(this.$flag, textColor, onClick, composer, 384, 0);
            // Closes the node opened by startReusableNode; each start on this path needs exactly
            // one end.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}

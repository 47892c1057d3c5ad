/*
 * Composes the body of the move screen for JPCMoveDBItemActivity as a three-argument Kotlin
 * function whose mode byte picks what it draws. Mode 0 receives PaddingValues and lays out a
 * full-size column with several parts: the activity's item row; a New folder list item and spacer
 * when the view model has no selected item; a "no items" message or a LazyColumn over the view
 * model's items; a weighted spacer; and an end-aligned row holding the Move button. Any other mode
 * draws the button's label; mode 0 creates that label as another MoveScreenContent in mode 1. Each
 * hand-built layout node follows one sequence: start a reusable node, create or reuse it, set
 * measure policy, composition locals, key hash and modifier, compose the children, then end the
 * node.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// The first commit's body of the move screen, mended against the served Compose runtime from the
// other minified build's names it is written in (w92.f -> Function3.invoke, kt4 -> PaddingValues,
// ec2 -> Composer, N -> shouldExecute, Q -> skipToGroupEnd, f/h -> changed, K -> rememberedValue,
// f0 -> updateRememberedValue, W -> startReplaceGroup, p(false) -> endReplaceGroup, p(true) ->
// endNode, Z -> startReusableNode, S -> getInserting, k -> createNode, i0 -> useNode, T ->
// getCompoundKeyHash, l -> getCurrentCompositionLocalMap, j -> consume, n8a.L/M -> padding,
// g16.c/d/e -> fillMaxSize/fillMaxWidth/height, th9.c/d -> Arrangement Top/End, rg.w/x/r ->
// Alignment Start/CenterHorizontally/Top, vr0.a/gn5.a -> column/row measure policies, cx2.A ->
// materializeModifier, yi3.u0 and tm1.m/h/n/g -> ComposeUiNode's constructor and setters, v23.z/y ->
// ComposeNodeHelper.update/updateKeyHash, NodeInsertion -> ComposeNodeHelper, kr0.q -> the colour
// scheme's onSurface, gy3.j -> Clickables.clickable, s23.e -> MaterialBridges.listItem, bx0.y ->
// rememberComposableLambda, e43.a -> Spacer, nj3 -> the column's weight, ym6.b -> Sender.text,
// x37.k -> bodyMedium, j23.I/x -> stringResource/pluralStringResource, yz2.g -> LazyColumn, s85.j ->
// Button, c46 -> SnapshotStateList, f92 -> Function0, t47.a -> Unit.INSTANCE).

public final class MoveScreenContent implements Function3 {
   /**
    * 0 draws the body; any other value draws the button label.
    */
   public final byte mode;
   public final JPCMoveDBItemActivity activity;

   public MoveScreenContent(JPCMoveDBItemActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * By mode, arg0 is PaddingValues or a RowScope, arg1 the Composer and arg2 the changed bit
    * flags.
    */
   @Override
   public final Object invoke(Object arg0, Object arg1, Object arg2) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      JPCMoveDBItemActivity activity = this.activity;
      switch(mode) {
      case 0: {
         PaddingValues padding = (PaddingValues)arg0;
         Composer composer = (Composer)arg1;
         int changed = (Integer)arg2;
         int stable = JPCMoveDBItemActivity.INITIAL_VALUE;
         // When the low two bits are 0 the caller has not said whether padding changed, so the
         // composer is asked and 4 (changed) or 2 (same) is recorded. Example: changed 16 with
         // padding unchanged becomes 18; 18 & 0x13 is 18, so shouldExecute gets false as its first
         // argument and may skip.
         if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
         }

         // The content is skipped and only composer.skipToGroupEnd() runs when the inputs are unchanged and
         // skipping is allowed.
         if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // Fills the whole area first, then insets the content by the padding the caller passed
            // in.
            Modifier contentModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            // The column stacks children from the top and aligns them to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer, 0);
            int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
            ComposeUiNode.Companion.getClass();
            // Opens the outer column node. It stays open until the last endNode, so everything
            // composed before that becomes its child.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first composition a new node is built from ComposeUiNode's constructor; on
            // recomposition the existing node is reused.
            if (inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // These updates apply to the node just created or reused, so they must come after
            // createNode or useNode.
            ComposeNodeHelper.update(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            // Draws the activity's item row as the column's first child.
            activity.showItemRow(0, composer);
            // A null selectedItem means no folder is open, which decides whether the New folder
            // entry shows.
            Object target = activity.getViewModel().selectedItem.getValue();
            Object empty = Composer.Companion.getEmpty();
            Modifier modifierCompanion = Modifier.Companion;
            // The New folder row, then a spacer, appear only at the top level (no folder opened).
            if (target == null) {
               // Each branch has its own group key so Compose can tell the two branches apart
               // between recompositions.
               composer.startReplaceGroup(1681912941);
               // The list item content colour comes from the colour scheme's OnSurface token.
               long color = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.OnSurface);
               Modifier fullWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
               // The click handler is remembered and rebuilt only when the activity changes or
               // nothing is stored yet, so recomposing does not allocate a new one.
               boolean activityChanged = composer.changed(activity);
               Object onSelectTarget = composer.rememberedValue();
               if (activityChanged || onSelectTarget == empty) {
                  onSelectTarget = new JPCMoveDBItemActions(activity, (byte)4);
                  composer.updateRememberedValue(onSelectTarget);
               }

               // The New folder entry spans the full width and runs the remembered
               // JPCMoveDBItemActions (mode 4) when clicked.
               Modifier clickable = Clickables.clickable(fullWidth, false, null, (Function0)onSelectTarget, 15);
               MaterialBridges.listItem(MapLayerHost.headlineContent, clickable, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(229787989, true, new TimerLambda(color, (byte)3), composer, 54), null, null, composer, 24582, 492);
               // Leaves a gap of height 16 below the New folder entry.
               SpacerKt.Spacer(Sizes.height(modifierCompanion, 16.0F), composer, 0);
            } else {
               composer.startReplaceGroup(1678611658);
            }

            // Closes the group started by startReplaceGroup in either branch, so every start has exactly one end.
            composer.endReplaceGroup();
            // Reading this snapshot list during composition makes the body recompose when items
            // change.
            SnapshotStateList items = activity.getViewModel().items;
            if (items.isEmpty()) {
               composer.startReplaceGroup(1682972490);
               // Empty state: full width, padding of 16 on every side, and children centred
               // horizontally.
               Modifier paddedWidth = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 16.0F);
               MeasurePolicy emptyPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
               int emptyKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
               CompositionLocalMap emptyLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier emptyModifier = ComposedModifierKt.materializeModifier(composer, paddedWidth);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               ComposeNodeHelper.update(setMeasurePolicy, composer, emptyPolicy);
               ComposeNodeHelper.update(setLocalMap, composer, emptyLocalMap);
               ComposeNodeHelper.dispatchPair(emptyKeyHash, composer, setKeyHash, composer);
               ComposeNodeHelper.update(setModifier, composer, emptyModifier);
               Sender.text(StringResources_androidKt.stringResource(R.string.no_items, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 0, 131070);
               // Closes the empty-state column before its replace group, so nodes and groups stay
               // properly nested.
               composer.endNode();
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(1683395888);
               // The non-short-circuit | makes both changed calls run on every pass, so the
               // composer sees the same sequence of slot reads each time.
               boolean listChanged = composer.changed(items) | composer.changed(activity);
               Object listContent = composer.rememberedValue();
               if (listChanged || listContent == empty) {
                  // ActionHandler2 holds items and activity and becomes the LazyColumn's content
                  // builder.
                  listContent = new ActionHandler2(items, activity, (byte)3);
                  composer.updateRememberedValue(listContent);
               }

               // LazyColumn emits its own nodes, so this branch needs no hand-built node sequence.
               LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, null, (Function1) listContent, composer, 0, 511);
               composer.endReplaceGroup();
            }

            // Weight 1 with fill set takes all remaining height, which pushes the button row to
            // the bottom.
            SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true), composer, 0);
            Modifier buttonRowModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 16.0F);
            // The row packs its children toward the end edge, aligned at the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, buttonRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ComposeNodeHelper.update(setMeasurePolicy, composer, rowPolicy);
            ComposeNodeHelper.update(setLocalMap, composer, rowLocalMap);
            ComposeNodeHelper.dispatchPair(rowKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, rowModifier);
            // The Move handler is remembered the same way, keyed on the activity.
            boolean activityChanged = composer.changed(activity);
            Object onMove = composer.rememberedValue();
            if (activityChanged || onMove == empty) {
               onMove = new JPCMoveDBItemActions(activity, (byte)0);
               composer.updateRememberedValue(onMove);
            }

            // The button's enabled state follows moveEnabled, and its content is a remembered
            // MoveScreenContent in mode 1.
            ButtonKt.Button((Function0)onMove, null, activity.getViewModel().moveEnabled.getValue(), null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-94085524, true, new MoveScreenContent(activity, (byte)1), composer, 54), composer, 805306368, 506);
            // The first endNode closes the button row; the second closes the outer column.
            composer.endNode();
            composer.endNode();
         } else {
            // On a skip nothing is emitted and the previous output stays.
            composer.skipToGroupEnd();
         }
         break;
      }
      default: {
         RowScope rowScope = (RowScope)arg0;
         Composer composer = (Composer)arg1;
         int changed = (Integer)arg2;
         int stable = JPCMoveDBItemActivity.INITIAL_VALUE;
         // Only bit 0 and bit 16 are checked here, since the RowScope argument is never read.
         // Example: changed 16 gives 16, so the first argument is false and the composer may skip.
         if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            int pluralRes = activity.getViewModel().countPluralRes;
            long[] itemIds = activity.getViewModel().timestamps;
            int count;
            // A null timestamps array counts as zero items.
            if (itemIds != null) {
               count = itemIds.length;
            } else {
               count = 0;
            }

            String label;
            // A plural resource of -1 means there is none, so the label is the plain move string.
            if (pluralRes != -1) {
               // Each label form has its own replace group, so switching forms does not mix up
               // slots.
               composer.startReplaceGroup(-221868722);
               String moveText = StringResources_androidKt.stringResource(R.string.move, composer, 0);
               // Example: with count 3 the label is the move string, then " (", the plural text
               // for 3, then ")".
               String countText = StringResources_androidKt.pluralStringResource(pluralRes, count, new Object[]{count}, composer, 0);
               StringBuilder builder = new StringBuilder();
               builder.append(moveText);
               builder.append(" (");
               builder.append(countText);
               builder.append(")");
               label = builder.toString();
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-221864887);
               label = StringResources_androidKt.stringResource(R.string.move, composer, 0);
               composer.endReplaceGroup();
            }

            // The label is drawn with the default text parameters.
            Sender.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.skipToGroupEnd();
         }
      }
      }

      // Both modes return Unit after emitting.
      return unit;
   }
}

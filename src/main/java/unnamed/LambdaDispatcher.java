/*
 * Dispatches one two-argument callback to a Compose body chosen by kind, casting target to that
 * body's type and p1 to the Composer. Kinds 26, 24, 25 and 17 are tested in that order, and every
 * other kind, 3 included, falls through to the final body. Kinds 24 and 25 and the final body
 * build layout nodes by hand in one fixed order: read the compound key hash and the composition
 * locals, materialize the modifier, open a reusable node, create or reuse it, write measure
 * policy, locals, key hash and modifier, emit the children, then call endNode. Each path returns
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 that serves many unrelated callbacks; kind picks which body runs and how target
 * and both arguments are cast, so a wrong kind or target type fails with ClassCastException.
 * PARTIAL: only kind 3 (the content of the routing engine test screen), kind 17 (recomposes the
 * generalize screen's mode bar), kind 24 (the headline of a layer's row in the cached data
 * screen), kind 25 (the headline of a data set's row: name, description, subtitle) and kind 26 (the
 * message list's snackbar host), the last three mended against the served Compose runtime, from the
 * first-commit
 * class that waits in src/pending/java/unnamed/LambdaDispatcher.java; kind 3 is mended against the
 * served Compose runtime too, from the other minified build's names it is written in there.
 */
public final class LambdaDispatcher implements Function2 {
    /**
     * Selects the body in invoke; only 26, 24, 25 and 17 have their own branches, and any other
     * value runs the final one, which needs a BRouterTestActivity target.
     */
    public final byte kind;
    /**
     * Cast per branch: SnackbarHostState for 26, LayerInfoCacheSize for 24, MapDataSet for 25,
     * GeneralizeTrackActivity for 17 and BRouterTestActivity for every other kind.
     */
    public final Object target;

    public LambdaDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The int argument is ignored, so this builds the same dispatcher as the two-argument
     * constructor.
     */
    public LambdaDispatcher(Object target, int unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch casts p1 to Composer, and all but kind 17 also unbox p2 as the changed flags,
     * so p2 must be a non-null Integer there.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 26) {
            androidx.compose.material3.SnackbarHostState target = (androidx.compose.material3.SnackbarHostState) this.target;
            Composer composer = (Composer) p1;
            int flags = (Integer) p2;
            int zero = com.miberen.mapapp.messages.MessageListActivity.STABLE;
            // The first argument is false only when the low two bits of flags equal 2, which
            // reports the parameter as unchanged. Example: flags 2 passes (false, 0) and lets a
            // skipping composer skip the body; flags 3 passes (true, 1) and runs it.
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                androidx.compose.material3.SnackbarHostKt.SnackbarHost(target, null, null, composer, 6, 6);
            } else {
                // Skipping leaves the group's previously composed snackbar host in place.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 24) {
            // Lays out a column holding layerInfo.desc in labelSmall when it is non-null, then
            // layerInfo.label in bodyMedium.
            LayerInfoCacheSize target = (LayerInfoCacheSize) this.target;
            Composer composer = (Composer) p1;
            int flags = (Integer) p2;
            int defaultValue = ManageCachedDataActivity.$stable;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                Modifier modifier = Modifier.Companion;
                // Top arrangement with start alignment stacks the texts downward from the leading
                // edge; the node receives this policy through the first update below.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                // The create-or-reuse step and the four updates below follow the same order as in
                // the final body, whose comments give the reasons.
                if (composer.getInserting())
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                else
                    composer.useNode();
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Integer integer = hashCode;
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                ComposeNodeHelper.updateKeyHash(composer);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                // The null and non-null paths open replace groups with keys one apart, so
                // switching desc between null and a value replaces the group's content instead of
                // reusing it.
                String name = target.layerInfo.desc;
                if (name == null) {
                    composer.startReplaceGroup(-873316210);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-873316209);
                    // Typography is read from LocalTypography on each pass, so the text follows
                    // the current theme's labelSmall.
                    Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getLabelSmall(), composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                }
                // label is emitted on both paths, after the optional desc text.
                Sender.text(target.layerInfo.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 0, 131070);
                // Closes the column node, making both texts above its children.
                composer.endNode();
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (kind == 25) {
            // Lays out a full-width column: name always, desc only when it is non-empty, and
            // cachedDescription only when it is non-null.
            MapDataSet target = (MapDataSet) this.target;
            Composer composer = (Composer) p1;
            int flags = (Integer) p2;
            int defaultValue = MapDataSetsListActivity.ZERO_VALUE;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                Modifier modifier = Modifier.Companion;
                // Fraction 1f makes the column fill all available width; this modifier, not the
                // bare Companion, is the one materialized into the node.
                Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1f);
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting())
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                else
                    composer.useNode();
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Integer integer = hashCode;
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                ComposeNodeHelper.updateKeyHash(composer);
                ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                String name = target.name;
                // The typography local is looked up once and consumed for each of the three texts.
                CompositionLocal localTypography = TypographyKt.getLocalTypography();
                Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getBodyMedium(), composer, 0, 0, 131070);
                String description = target.desc;
                // desc must not be null, since length() is called on it; an empty desc takes the
                // else branch and emits no text.
                int length = description.length();
                // Both branches open a group and share the single endReplaceGroup after them,
                // which keeps the group stack balanced; the distinct keys keep the text and
                // no-text cases apart.
                if (length > 0) {
                    composer.startReplaceGroup(-901854081);
                    Sender.text(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getBodySmall(), composer, 0, 0, 131070);
                } else {
                    composer.startReplaceGroup(2099333081);
                }
                composer.endReplaceGroup();
                String subtitle = target.cachedDescription;
                // Example: an empty desc with a non-null cachedDescription emits two texts, the
                // name in bodyMedium and the subtitle in labelSmall, with an empty group between
                // them.
                if (subtitle == null) {
                    composer.startReplaceGroup(2107377797);
                } else {
                    composer.startReplaceGroup(2107377798);
                    Sender.text(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(localTypography)).getLabelSmall(), composer, 0, 0, 131070);
                }
                composer.endReplaceGroup();
                // Closes the node opened by startReusableNode above, after the two optional groups
                // are closed.
                composer.endNode();
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // p2 is not read; ModeBar gets updateChangedFlags(1) as its changed flags in place of the
        // caller's flags.
        if (kind == 17) {
            ((GeneralizeTrackActivity) target).ModeBar(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) p1);
            return Unit.INSTANCE;
        }
        // case 3: the column with the service state, the request button and the answer texts
        BRouterTestActivity target = (BRouterTestActivity) this.target;
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        int defaultFlags = BRouterTestActivity.$stable;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Scrolling starts at position 0. The state is read only by the verticalScroll
            // modifier on the answer text at the end, so the position survives recompositions.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            Modifier modifier = Modifier.Companion;
            // Only the column is padded, by 16 through paddingAll; the row and the answer text
            // reuse the bare modifier.
            Modifier padded = PaddingModifiers.paddingAll(modifier, 16F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The group key is computed and the locals read before startReusableNode opens
            // the node, and they are written into it afterwards, so this order must not change.
            int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            // The constructor is fetched once and used for both the column node and the row node.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // Inserting means the node is being inserted and must be created through the
            // provider; otherwise the existing node is reused.
            if (composer.getInserting())
                composer.createNode(constructor);
            else
                composer.useNode();
            // Each setter is kept in a local because the row node below writes through the same
            // four setters.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeHelper.update(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeHelper.update(setLocals, composer, locals);
            Integer integer = hashCode;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodeHelper.update(setKeyHash, composer, integer);
            ComposeNodeHelper.updateKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeHelper.update(setModifier, composer, materialized);
            // Second nested node inside the first; its close is the endNode after the two
            // texts.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int rowKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(constructor);
            else
                composer.useNode();
            ComposeNodeHelper.update(setMeasurePolicy, composer, rowPolicy);
            ComposeNodeHelper.update(setLocals, composer, rowLocals);
            // The row's key hash is written through dispatchPair instead of the update and
            // updateKeyHash pair used for the column.
            ComposeNodeHelper.dispatchPair(rowKeyHash, composer, setKeyHash, composer);
            ComposeNodeHelper.update(setModifier, composer, rowMaterialized);
            Sender.text("Service present:", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            // String.valueOf renders a null connected value as the text "null".
            Sender.text(String.valueOf(LiveDataStates.observeAsState(target.getViewModel().connected, composer, 0).getValue()), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            composer.endNode();
            // A new DispatchTask is made only when target changed or nothing is remembered yet.
            // Otherwise the stored one is reused, so the Button keeps the same callback across
            // recompositions.
            boolean changed = composer.changed(target);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DispatchTask(target, (byte) 9);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 callback = (Function0) rememberedValue;
            boolean enabled;
            Boolean value = (Boolean) LiveDataStates.observeAsState(target.getViewModel().connected, composer, 0).getValue();
            // A null flag counts as false. The button is enabled only when connected is true
            // and busy is not true.
            if (value != null ? value.booleanValue() : false) {
                // Each branch opens a group with its own key and closes it with
                // endReplaceGroup, so both paths leave the group stack balanced.
                composer.startReplaceGroup(1134226301);
                value = (Boolean) LiveDataStates.observeAsState(target.getViewModel().busy, composer, 0).getValue();
                enabled = !(value != null ? value.booleanValue() : false);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(801278200);
                composer.endReplaceGroup();
                enabled = false;
            }
            // Worked cases: connected true and busy null gives enabled true; connected true and
            // busy true gives false; connected null or false gives false without observing busy.
            ButtonKt.Button(callback, null, enabled, null, null, null, null, null, null, LayoutHelper.ROUTE_BUTTON_CONTENT, composer, 805306368, 506);
            // A null result or answer is shown as an empty string rather than "null".
            String result = (String) LiveDataStates.observeAsState(target.getViewModel().result, composer, 0).getValue();
            Sender.text(result != null ? result : "", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            String answer = (String) LiveDataStates.observeAsState(target.getViewModel().answer, composer, 0).getValue();
            // Only this text scrolls, vertically, using the scrollState remembered at the top of
            // the body.
            Sender.text(answer != null ? answer : "", ScrollKt.verticalScroll(modifier, scrollState, true, null, false), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
            // Closes the column node; the row was already closed after its two texts.
            composer.endNode();
        } else
            composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}

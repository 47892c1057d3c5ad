/*
 * Builds one of two Compose UI blocks for a shape entry, chosen by which constructor ran. Kind 0
 * emits a column padded by 9 with a name line, a label line shown only when the label has text,
 * and a date line. The date's formatted string is cached in the activity view model's
 * formattedDates map. Kind 1 emits a vertically centered row: a Switch bound to the view model's
 * current shape, a pin caption, a weighted spacer and a primary-tinted info icon. Each kind opens
 * a layout node, writes its policy, locals, key hash and modifier, emits children, then closes the
 * node.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

// PARTIAL copy of src/pending/java/unnamed/ShapeDetailsContent.java: kind 0 (the shape's card with
// its name, description and date), mended against the served runtime (xr0 -> the card's
// ColumnScope, ec2 -> Composer, RowLayoutPolicy.measure -> ColumnKt.columnMeasurePolicy, cx2.A ->
// materializeModifier, ImageVecs.set -> ComposeNodeHelper.update,
// ComposeStates.stringResource -> stringResource, d96.I0 -> StringsKt.isBlank,
// cx2.q -> the date format's format, MapLayer -> ShapeEntry: its description is the entry's label,
// its timestamp the entry's time) and kind 1 (the pin row: the view model's selectedShape -> the shown
// currentShape, its selected -> isPinned, ColumnLayoutPolicy.measure -> RowKt.rowMeasurePolicy,
// ToggleControl.show -> Switch, TextComposable.show -> Sender.text, ClampUtils.apply -> a weighted
// Spacer, MapLayerHost.current -> the Info icon, LocalColors' accent -> the scheme's primary,
// ActivityRegistry.clickable -> Clickables.clickable, IconDefaults.CompositionIcon -> IconComposables.icon).

public final class ShapeDetailsContent implements Function3 {
    /**
     * Selects the branch in invoke. The (item, activity) constructor sets 0 and the (activity,
     * item) constructor sets 1; any value other than 0 runs the row branch.
     */
    public final byte kind;
    public final JPCShapeListActivity activity;
    /**
     * Kind 0 shows this entry's name, label and time, and the entry object is the key into the
     * date cache. Kind 1 hands it to the pin callback.
     */
    public final ShapeEntry item;

    /**
     * Only the parameter order tells the two constructors apart, so swapping the arguments
     * switches between the card and the pin row.
     */
    public ShapeDetailsContent(ShapeEntry item, JPCShapeListActivity activity) {
        this.kind = (byte) 0;
        this.item = item;
        this.activity = activity;
    }

    public ShapeDetailsContent(JPCShapeListActivity activity, ShapeEntry item) {
        this.kind = (byte) 1;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Receives the scope, the Composer and the changed-bit mask as plain Objects. The casts throw
     * ClassCastException if a caller passes other types, and every path returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Object scope = obj;
                Composer composer = (Composer) obj2;
                int changedBits = ((Integer) obj3).intValue();
                int i = JPCShapeListActivity.DEFAULT_VALUE;
                // getClass() makes a null scope fail with NullPointerException before anything is
                // composed.
                scope.getClass();
                // The first argument is true unless the bits under mask 17 equal exactly 16. A
                // mask of 16 gives false, while 0, 1 or 17 give true; the low bit is passed as the
                // flags.
                if (composer.shouldExecute((changedBits & 17) != 16, 1 & changedBits)) {
                    Modifier paddedModifier = PaddingModifiers.paddingAll(Modifier.Companion, 9.0f);
                    // Children stack from the top and align to the start edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier composed = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    // Everything from here to endNode belongs to one layout node, and children
                    // emitted in between become its children.
                    composer.startReusableNode();
                    // On first composition a fresh node is constructed; on later passes the node
                    // already held by the composer is reused.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, composition locals, key hash and modifier are all written
                    // onto the node before any child is emitted.
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                    ComposeNodeHelper.updateKeyHash(composer);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, composed);
                    // The name line is always shown, with the localized name string as its
                    // caption.
                    EffectHandler.show(StringResources_androidKt.stringResource(R.string.name, composer, 0), this.item.name, null, null, composer, 0, 12);
                    ShapeEntry entry = this.item;
                    String label = entry.label;
                    // The label line appears only for a non-null label that is not blank. Each
                    // branch opens a group with its own key, and the shared endReplaceableGroup
                    // closes whichever one was opened, so the slot layout stays consistent when
                    // the label comes and goes.
                    if (label != null && !StringsKt.isBlank(label)) {
                        composer.startReplaceableGroup(2056745760);
                        EffectHandler.show(StringResources_androidKt.stringResource(R.string.description, composer, 0), label, null, null, composer, 0, 12);
                    } else {
                        composer.startReplaceableGroup(2029387857);
                    }
                    composer.endReplaceableGroup();
                    String dateLabel = StringResources_androidKt.stringResource(R.string.date, composer, 0);
                    // Formatted dates are cached per entry in the view model. Because the cache is
                    // a HashMap keyed by the entry, whether a lookup hits depends on ShapeEntry's
                    // equals and hashCode.
                    HashMap formattedDates = this.activity.getViewModel().formattedDates;
                    String formattedDate = (String) formattedDates.get(this.item);
                    // On a miss, the time is read as milliseconds since the epoch, formatted with
                    // DATE_TIME_FORMAT and stored, so later recompositions reuse the string
                    // instead of formatting again. For example, a time of 0 formats the epoch
                    // instant.
                    if (formattedDate == null) {
                        DateFormat dateFormat = DateFormats.DATE_TIME_FORMAT;
                        formattedDate = dateFormat.format(new Date(this.item.time));
                        formattedDates.put(this.item, formattedDate);
                    }
                    EffectHandler.show(dateLabel, formattedDate, null, null, composer, 0, 12);
                    // Closes the column node opened by startReusableNode.
                    composer.endNode();
                } else {
                    // When nothing has changed, the whole block is skipped, including the date
                    // cache lookup.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Handles kind 1, the pin row.
            default:
                Object scope2 = obj;
                Composer composer2 = (Composer) obj2;
                int changedBits2 = ((Integer) obj3).intValue();
                int i2 = JPCShapeListActivity.DEFAULT_VALUE;
                scope2.getClass();
                if (composer2.shouldExecute((changedBits2 & 17) != 16, 1 & changedBits2)) {
                    final Modifier.Companion modifierDefaults = Modifier.Companion;
                    Modifier paddedModifier2 = PaddingModifiers.paddingAll(modifierDefaults, 9.0f);
                    final Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    // Items start at the leading edge and are centered vertically.
                    MeasurePolicy measure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer2, 48);
                    int keyHash2 = Integer.hashCode(composer2.getCompoundKeyHash());
                    CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
                    Modifier composed2 = ComposedModifierKt.materializeModifier(composer2, paddedModifier2);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, measure);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2, localMap2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2, Integer.valueOf(keyHash2));
                    ComposeNodeHelper.updateKeyHash(composer2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer2, composed2);
                    // The checked state comes from the view model's current shape, not from item.
                    // With no current shape, the switch shows unchecked.
                    ShapeEntry shownShape = this.activity.getViewModel().currentShape.getValue();
                    final boolean pinned = shownShape != null && shownShape.isPinned;
                    // The non-short-circuit | makes both changedInstance calls run on every pass,
                    // so each keeps comparing against its own stored value.
                    boolean changed = composer2.changedInstance(this.activity) | composer2.changedInstance(this.item);
                    Object onPinChange = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The pin callback is built on first composition, or when the activity or item
                    // instance has changed; otherwise it is reused from the remembered slot. This
                    // way the Switch keeps the same lambda object between recompositions.
                    if (changed || onPinChange == empty) {
                        onPinChange = new ShapeItemActions(this.activity, this.item, (byte) 5);
                        composer2.updateRememberedValue(onPinChange);
                    }
                    // Toggling the switch passes the new checked value to the remembered
                    // ShapeItemActions.
                    SwitchKt.Switch(pinned, (Function1) onPinChange, null, null, false, null, null, composer2, 0, 124);
                    Sender.text(StringResources_androidKt.stringResource(R.string.pin, composer2, 0), PaddingModifiers.padding(modifierDefaults, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 48, 0, 262140);
                    // A weight of 1 with fill true takes all leftover width, which pushes the info
                    // icon to the row's far end.
                    SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierDefaults, 1.0f, true), composer2, 0);
                    ImageVector infoIcon = InfoKt.getInfo(Icons.Outlined.INSTANCE);
                    String infoText = StringResources_androidKt.stringResource(R.string.pin_info, composer2, 0);
                    // The tint is the primary color read from the current Material color scheme.
                    long iconColor = ColorSchemeKt.fromToken(composer2.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Primary);
                    // The info callback depends only on the activity, so only an activity change
                    // rebuilds it.
                    boolean changed2 = composer2.changedInstance(this.activity);
                    Object onInfoClick = composer2.rememberedValue();
                    if (changed2 || onInfoClick == empty) {
                        onInfoClick = new ShapeListActions(this.activity, (byte) 12);
                        composer2.updateRememberedValue(onInfoClick);
                    }
                    // The pin_info string also serves as the icon's content description, and the
                    // clickable modifier fires the remembered callback on tap.
                    IconComposables.icon(infoIcon, infoText, Clickables.clickable(modifierDefaults, false, null, (Function0) onInfoClick, 15), iconColor, composer2, 0, 0);
                    // Closes the row node.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

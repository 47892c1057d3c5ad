/*
 * Switches on a byte selector fixed at construction to run one of thirty unrelated three-argument
 * bodies, each casting its arguments to the types that body expects. Most selectors emit one
 * button or field label through TextKt.Text1, after the Composer decides from the Integer flags in
 * obj3 whether to emit or skip. Selectors 0 and 20 also build a layout node by hand, 24 calls
 * JsonUtils.OperationInProgress and 27 draws a vector icon named Filled.Phone. Selectors 1 to 3
 * instead act as measure blocks: they measure obj2 under the Constraints in obj3 and return what
 * MeasureScope.layout returns, while every other branch returns Unit.INSTANCE. The one static this
 * code writes is FontFileLoader.cachedIcon, set by selector 27.
 */
package unnamed;

import com.miberen.northamerica.free.R;

import java.util.Locale;

public final class DialogButtonContent implements ComposeFunction3 {
    /**
     * A byte, so negative values and anything above 28 fall to the default branch, which renders
     * the cancel label.
     */
    public final byte selector;

    public DialogButtonContent(byte b) {
        selector = b;
    }

    /**
     * Nothing checks argument types before the switch. Each branch casts obj, obj2 and obj3
     * itself, and the branches disagree: obj may be a LayoutModifiers, LabelScope, BoxScope,
     * Payload, String or MeasureScope, and obj2 a Composer or a Measurable.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte selector = this.selector;
        // Hoisted once for all branches. result is the placement argument that selectors 1 and 2
        // pass to layout, setColorScheme is the node factory that selectors 0 and 20 use when
        // inserting a new node, and _this is the modifier that starts the chains of selectors 5
        // and 20.
        PlacementStrategy result = PlacementStrategy.INSTANCE;
        NodeFactory setColorScheme = LayoutNode.SET_COLOR_SCHEME;
        NoopModifier _this = NoopModifier.INSTANCE;
        Unit result2;
        // Only selector 3 reads i, passing it as a byte to ViewportMapper.
        int i = 2;
        switch (selector) {
            // Emits one node with a centered box measure policy and a padded onSurface background
            // over the full size. The node holds a single icon drawn with the surface color and
            // the delete string.
            case 0:
                LayoutModifiers text = (LayoutModifiers) obj;
                Composer dbeButton = (Composer) obj2;
                int it = ((Integer) obj3).intValue();
                text.getClass();
                // The boolean is false only when flag 16 is set and flag 1 is clear. For example,
                // it = 16 gives false, while 0 or 17 give true. Here it & 1 is passed first and
                // the boolean second. Every later Composer branch except selector 5 repeats this
                // same test.
                if (dbeButton.shouldExecute(it & 1, (it & 17) != 16)) {
                    FillModifier fillSize = ModifierFactory.fillSize;
                    CompositionLocalKey colorsKey = LocalColors.LOCAL_COLOR_SCHEME;
                    // Built inside-out: fillSize is wrapped by the background, whose color is read
                    // from the LocalColors composition local, and that by paddingSymmetric with 24
                    // and 0.
                    Modifier background = LayoutHelper.paddingSymmetric(LayoutHelper.background(fillSize, ((ColorPalette) dbeButton.consume(colorsKey)).onSurface, ListFactory.DEFAULT), 24.0f, 0.0f, 2);
                    BoxMeasurePolicy boxMeasurePolicy = BoxAlignment.rememberBoxMeasurePolicy(Alignments.Center, false);
                    // Hash of the composer's compositionKey, stored on the node by the
                    // Resume-keyed set below.
                    int h = Long.hashCode(dbeButton.compositionKey);
                    LayoutNodeRef layoutNodeRef = dbeButton.rememberNodeRef();
                    Modifier modifier = ComposedModifiers.composed(dbeButton, background);
                    ColumnDefaults.INSTANCE.getClass();
                    // Node emission keeps a fixed order: start the reusable node, then create it
                    // or reuse the existing one, apply the setters, emit the children, and close
                    // with endNode. It is created only while the composer is inserting, that is,
                    // composing this spot for the first time. Reordering these steps leaves the
                    // composer's node tree out of step with the emitted content.
                    dbeButton.startReusableNode();
                    if (dbeButton.inserting) {
                        dbeButton.createNode(setColorScheme);
                    } else {
                        dbeButton.useNode();
                    }
                    // Each Factory.set applies one value to the current node under a
                    // ViewAnimations key. The values are the measure policy, the node reference
                    // and the key hash, then, after Factory.init, the composed modifier.
                    Factory.set(ViewAnimations.Pause, dbeButton, boxMeasurePolicy);
                    Factory.set(ViewAnimations.Stop, dbeButton, layoutNodeRef);
                    Factory.set(ViewAnimations.Resume, dbeButton, Integer.valueOf(h));
                    Factory.init(dbeButton);
                    Factory.set(ViewAnimations.Start, dbeButton, modifier);
                    // Emitted between startReusableNode and endNode, so it becomes the node's
                    // child. It passes Arrangement.Top() first, the delete string second and the
                    // palette's surface color as the color argument.
                    IconDefaults.CompositionIcon(Arrangement.Top(), ComposeStates.stringResource(R.string.delete, dbeButton), null, ((ColorPalette) dbeButton.consume(colorsKey)).surface, dbeButton, 0, 4);
                    dbeButton.endNode(true);
                } else {
                    dbeButton.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            // Measure block. It offsets the constraints by doubleInset on the first axis, measures
            // obj2, and reports a first size reduced by the same amount; OffsetFunction with byte
            // 1 handles placement. For example, if toPx(10.0f) gives 25, doubleInset is 50, and a
            // measured 300 by 120 lays out as 250 by 120.
            case 1: {
                MeasureScope it2 = (MeasureScope) obj;
                int inset = it2.toPx(10.0f);
                long constraints = ((Constraints) obj3).value;
                // A left shift by one doubles any int that doesn't overflow, so 25 becomes 50.
                int doubleInset = inset << 1;
                ViewportState2 it22 = ((Measurable) obj2).measure(ConstraintsHelper.offset(doubleInset, 0, constraints));
                int i2 = it22.scrollY;
                result2 = it2.layout(it22.scrollX - doubleInset, i2, result, new OffsetFunction(it22, inset, (byte) 1));
                break;
            }
            // Mirrors selector 1 on the second axis: the offset goes into the second coordinate
            // and scrollY is reduced. For example, 300 by 120 with doubleInset 50 lays out as 300
            // by 70. OffsetFunction gets byte 0 here.
            case 2: {
                MeasureScope it3 = (MeasureScope) obj;
                int inset = it3.toPx(10.0f);
                long constraints = ((Constraints) obj3).value;
                int doubleInset = inset << 1;
                ViewportState2 it23 = ((Measurable) obj2).measure(ConstraintsHelper.offset(0, doubleInset, constraints));
                int i4 = it23.scrollY - doubleInset;
                result2 = it3.layout(it23.scrollX, i4, result, new OffsetFunction(it23, inset, (byte) 0));
                break;
            }
            // Measures obj2 under the incoming constraints unchanged and lays out at exactly the
            // measured size. It passes PlacementStrategy.INSTANCE, a ByteCodec built from byte 27,
            // and a ViewportMapper over the measured result with byte 2 taken from i.
            case 3: {
                MeasureScope it4 = (MeasureScope) obj;
                ViewportState2 it24 = ((Measurable) obj2).measure(((Constraints) obj3).value);
                result2 = it4.layout(it24.scrollX, it24.scrollY, PlacementStrategy.INSTANCE, new ByteCodec((byte) 27), new ViewportMapper(it24, (byte) i));
                break;
            }
            // The label is the literal Fetch Route, not a string resource, so it is not
            // translated. Like the other literal labels under 13 and 16, it passes 6 where
            // resource-backed labels pass 0.
            case 4:
                LayoutModifiers text2 = (LayoutModifiers) obj;
                Composer composer = (Composer) obj2;
                int it4 = ((Integer) obj3).intValue();
                text2.getClass();
                if (composer.shouldExecute(it4 & 1, (it4 & 17) != 16)) {
                    TextKt.Text1("Fetch Route", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 5:
                LabelScope rowScope = (LabelScope) obj;
                Composer row = (Composer) obj2;
                int it5 = ((Integer) obj3).intValue();
                // The only branch that records whether its scope changed. When flags 2 and 4 are
                // both clear, it adds 4 if row.changed(rowScope) reports a change and 2 otherwise.
                if ((it5 & 6) == 0) {
                    it5 |= row.changed(rowScope) ? 4 : 2;
                }
                // The boolean is false only when (it5 & 19) == 18. it5 = 18 keeps its flags
                // because 18 & 6 is 2, and it gives false. A starting 0 becomes 4 or 2, and both
                // give true.
                if (row.shouldExecute(it5 & 1, (it5 & 19) != 18)) {
                    // Built inside-out from _this: padding of VERTICAL_PADDING on the second axis,
                    // full width, vertical padding of ITEM_SPACING, then a background with
                    // rowScope.alignment in the color position. BoxAlignment.Box receives only
                    // this modifier, the composer and 0.
                    BoxAlignment.Box(LayoutHelper.background(ModifierFactory.paddingVertical(ModifierFactory.fillWidth(LayoutHelper.paddingSymmetric(_this, 0.0f, Defaults2.VERTICAL_PADDING, 1), 1.0f), Defaults2.ITEM_SPACING), rowScope.alignment, ListFactory.DEFAULT), row, 0);
                } else {
                    row.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            // Selectors 6, 7 and 8 follow the standard label pattern with the close, open_store
            // and Import strings, and 28 repeats the Import label.
            case 6:
                LayoutModifiers text3 = (LayoutModifiers) obj;
                Composer composer2 = (Composer) obj2;
                int it6 = ((Integer) obj3).intValue();
                text3.getClass();
                if (composer2.shouldExecute(it6 & 1, (it6 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.close, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 7:
                LayoutModifiers text4 = (LayoutModifiers) obj;
                Composer composer3 = (Composer) obj2;
                int it7 = ((Integer) obj3).intValue();
                text4.getClass();
                if (composer3.shouldExecute(it7 & 1, (it7 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.open_store, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 8:
                LayoutModifiers text5 = (LayoutModifiers) obj;
                Composer composer4 = (Composer) obj2;
                int it8 = ((Integer) obj3).intValue();
                text5.getClass();
                if (composer4.shouldExecute(it8 & 1, (it8 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.Import, composer4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            // Selectors 9 to 13 render stop, cancel, pick_map_file, show_on_map and a literal
            // Retry. The cancel label also appears under 25 and the default branch, and
            // show_on_map under 23, so a change to one of these labels may need to be made in each
            // place.
            case 9:
                LayoutModifiers text6 = (LayoutModifiers) obj;
                Composer composer5 = (Composer) obj2;
                int it9 = ((Integer) obj3).intValue();
                text6.getClass();
                if (composer5.shouldExecute(it9 & 1, (it9 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.stop, composer5), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 10:
                LayoutModifiers text7 = (LayoutModifiers) obj;
                Composer composer6 = (Composer) obj2;
                int it10 = ((Integer) obj3).intValue();
                text7.getClass();
                if (composer6.shouldExecute(it10 & 1, (it10 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(android.R.string.cancel, composer6), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 11:
                LayoutModifiers text8 = (LayoutModifiers) obj;
                Composer composer7 = (Composer) obj2;
                int it11 = ((Integer) obj3).intValue();
                text8.getClass();
                if (composer7.shouldExecute(it11 & 1, (it11 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.pick_map_file, composer7), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 12:
                LayoutModifiers text9 = (LayoutModifiers) obj;
                Composer composer8 = (Composer) obj2;
                int it12 = ((Integer) obj3).intValue();
                text9.getClass();
                if (composer8.shouldExecute(it12 & 1, (it12 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.show_on_map, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 13:
                LayoutModifiers text10 = (LayoutModifiers) obj;
                Composer composer9 = (Composer) obj2;
                int it13 = ((Integer) obj3).intValue();
                text10.getClass();
                if (composer9.shouldExecute(it13 & 1, (it13 & 17) != 16)) {
                    TextKt.Text1("Retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            // Selectors 14, 15, 18, 21, 22 and 26 are plain resource labels: save, browse, back,
            // delete, continue_anyway and new_folder.
            case 14:
                LayoutModifiers text11 = (LayoutModifiers) obj;
                Composer composer10 = (Composer) obj2;
                int it14 = ((Integer) obj3).intValue();
                text11.getClass();
                if (composer10.shouldExecute(it14 & 1, (it14 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.save, composer10), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 15:
                LayoutModifiers text12 = (LayoutModifiers) obj;
                Composer composer11 = (Composer) obj2;
                int it15 = ((Integer) obj3).intValue();
                text12.getClass();
                if (composer11.shouldExecute(it15 & 1, (it15 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.browse, composer11), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 16:
                // obj is a Payload here rather than a row scope, as in selector 17, and it is only
                // null-checked. The label is the untranslated literal WMTS Caps URL, with 6 in the
                // flags slot.
                Payload textField = (Payload) obj;
                Composer composer12 = (Composer) obj2;
                int it16 = ((Integer) obj3).intValue();
                textField.getClass();
                if (composer12.shouldExecute(it16 & 1, (it16 & 17) != 16)) {
                    TextKt.Text1("WMTS Caps URL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 17:
                Payload label = (Payload) obj;
                Composer composer13 = (Composer) obj2;
                int it17 = ((Integer) obj3).intValue();
                label.getClass();
                if (composer13.shouldExecute(it17 & 1, (it17 & 17) != 16)) {
                    // A field label taken from the label string resource.
                    TextKt.Text1(ComposeStates.stringResource(R.string.label, composer13), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 18:
                LayoutModifiers text13 = (LayoutModifiers) obj;
                Composer composer14 = (Composer) obj2;
                int it18 = ((Integer) obj3).intValue();
                text13.getClass();
                if (composer14.shouldExecute(it18 & 1, (it18 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.back, composer14), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 19:
                LayoutModifiers text14 = (LayoutModifiers) obj;
                Composer composer15 = (Composer) obj2;
                int it19 = ((Integer) obj3).intValue();
                text14.getClass();
                if (composer15.shouldExecute(it19 & 1, (it19 & 17) != 16)) {
                    // Uppercased with Locale.ROOT so the result doesn't depend on the device
                    // locale. In a Turkish locale, for instance, default uppercasing turns i into
                    // a dotted capital I. The getClass call after it is only a null check on the
                    // converted string.
                    String upperCase = ComposeStates.stringResource(R.string.backup, composer15).toUpperCase(Locale.ROOT);
                    upperCase.getClass();
                    TextKt.Text1(upperCase, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            // Builds a row node with 16 of padding on every side and full width, start-arranged
            // and vertically centered, holding the err_service_not_idle message. It follows the
            // same start, create-or-reuse, set and endNode order as selector 0.
            case 20:
                BoxScope row2 = (BoxScope) obj;
                Composer row3 = (Composer) obj2;
                int it20 = ((Integer) obj3).intValue();
                row2.getClass();
                if (row3.shouldExecute(it20 & 1, (it20 & 17) != 16)) {
                    Modifier m = ModifierFactory.fillWidth(LayoutHelper.paddingAll(_this, 16.0f), 1.0f);
                    RowMeasurePolicy rowMeasurePolicy2 = RowLayoutPolicy.measurePolicy(Arrangement.Start, Alignments.CenterVertically, row3, 0);
                    int h2 = Long.hashCode(row3.compositionKey);
                    LayoutNodeRef layoutNodeRef2 = row3.rememberNodeRef();
                    Modifier modifier2 = ComposedModifiers.composed(row3, m);
                    ColumnDefaults.INSTANCE.getClass();
                    row3.startReusableNode();
                    if (row3.inserting) {
                        row3.createNode(setColorScheme);
                    } else {
                        row3.useNode();
                    }
                    Factory.set(ViewAnimations.Pause, row3, rowMeasurePolicy2);
                    Factory.set(ViewAnimations.Stop, row3, layoutNodeRef2);
                    Factory.set(ViewAnimations.Resume, row3, Integer.valueOf(h2));
                    Factory.init(row3);
                    Factory.set(ViewAnimations.Start, row3, modifier2);
                    // The only label that passes a color, the palette's error color in the third
                    // position. Its trailing mask is 262138 instead of the 262142 used by the
                    // default-styled calls.
                    TextKt.Text1(ComposeStates.stringResource(R.string.err_service_not_idle, row3), null, ((ColorPalette) row3.consume(LocalColors.LOCAL_COLOR_SCHEME)).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, row3, 0, 0, 262138);
                    row3.endNode(true);
                } else {
                    row3.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 21:
                LayoutModifiers text15 = (LayoutModifiers) obj;
                Composer composer16 = (Composer) obj2;
                int it21 = ((Integer) obj3).intValue();
                text15.getClass();
                if (composer16.shouldExecute(it21 & 1, (it21 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.delete, composer16), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262142);
                } else {
                    composer16.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 22:
                LayoutModifiers text16 = (LayoutModifiers) obj;
                Composer composer17 = (Composer) obj2;
                int it22 = ((Integer) obj3).intValue();
                text16.getClass();
                if (composer17.shouldExecute(it22 & 1, (it22 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.continue_anyway, composer17), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 23:
                LayoutModifiers text17 = (LayoutModifiers) obj;
                Composer composer18 = (Composer) obj2;
                int it23 = ((Integer) obj3).intValue();
                text17.getClass();
                if (composer18.shouldExecute(it23 & 1, (it23 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.show_on_map, composer18), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                } else {
                    composer18.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 24:
                // obj is cast to BoxScope only for the null check. Everything drawn comes from
                // JsonUtils.OperationInProgress, called with 0 first.
                BoxScope textBox = (BoxScope) obj;
                Composer composer19 = (Composer) obj2;
                int it24 = ((Integer) obj3).intValue();
                textBox.getClass();
                if (composer19.shouldExecute(it24 & 1, (it24 & 17) != 16)) {
                    JsonUtils.OperationInProgress(0, composer19);
                } else {
                    composer19.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 25:
                LayoutModifiers text18 = (LayoutModifiers) obj;
                Composer composer20 = (Composer) obj2;
                int it25 = ((Integer) obj3).intValue();
                text18.getClass();
                if (composer20.shouldExecute(it25 & 1, (it25 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(android.R.string.cancel, composer20), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 262142);
                } else {
                    composer20.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 26:
                LayoutModifiers text19 = (LayoutModifiers) obj;
                Composer composer21 = (Composer) obj2;
                int it26 = ((Integer) obj3).intValue();
                text19.getClass();
                if (composer21.shouldExecute(it26 & 1, (it26 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.new_folder, composer21), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                } else {
                    composer21.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 27:
                // obj is a String here, null-checked but otherwise unused.
                String text20 = (String) obj;
                Composer composer22 = (Composer) obj2;
                int it27 = ((Integer) obj3).intValue();
                text20.getClass();
                if (composer22.shouldExecute(it27 & 1, (it27 & 17) != 16)) {
                    ImageVector icon = FontFileLoader.cachedIcon;
                    // The vector is rebuilt only while the static is null. Once it is set, every
                    // later call of this selector, from any instance, reuses the same ImageVector.
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Phone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i4 = ZeroConstants.ZERO;
                        Ticker ticker = new Ticker(LongWrapper.Black);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Path commands are recorded into pathBuilder.nodes in order. The relative
                        // commands are offsets from the previous point, so adding or removing one
                        // shifts every later segment.
                        pathBuilder.moveTo(6.62f, 10.79f);
                        pathBuilder.curveToRelative(1.44f, 2.83f, 3.76f, 5.14f, 6.59f, 6.59f);
                        pathBuilder.lineToRelative(2.2f, -2.2f);
                        pathBuilder.curveToRelative(0.27f, -0.27f, 0.67f, -0.36f, 1.02f, -0.24f);
                        pathBuilder.curveToRelative(1.12f, 0.37f, 2.33f, 0.57f, 3.57f, 0.57f);
                        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        // Appended straight to the node list rather than through a builder method.
                        pathBuilder.nodes.add(new VerticalToNode(20.0f));
                        pathBuilder.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                        pathBuilder.curveToRelative(-9.39f, 0.0f, -17.0f, -7.61f, -17.0f, -17.0f);
                        pathBuilder.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                        pathBuilder.lineToRelative(3.5f, 0.0f);
                        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        pathBuilder.curveToRelative(0.0f, 1.25f, 0.2f, 2.45f, 0.57f, 3.57f);
                        pathBuilder.curveToRelative(0.11f, 0.35f, 0.03f, 0.74f, -0.25f, 1.02f);
                        pathBuilder.lineToRelative(-2.2f, 2.2f);
                        pathBuilder.close();
                        // The whole node list becomes one path of the builder, together with the
                        // Ticker made from LongWrapper.Black.
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, ticker);
                        icon = builder.build();
                        FontFileLoader.cachedIcon = icon;
                    }
                    // The icon goes in with null as its second argument and the palette's primary
                    // color as its color argument.
                    IconDefaults.CompositionIcon(icon, null, null, ((ColorPalette) composer22.consume(LocalColors.LOCAL_COLOR_SCHEME)).primary, composer22, 48, 4);
                } else {
                    composer22.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            case 28:
                LayoutModifiers text21 = (LayoutModifiers) obj;
                Composer composer23 = (Composer) obj2;
                int it28 = ((Integer) obj3).intValue();
                text21.getClass();
                if (composer23.shouldExecute(it28 & 1, (it28 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(R.string.Import, composer23), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                } else {
                    composer23.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
            // Reached for every selector not listed, including negative bytes. It renders the
            // cancel label, as 10 and 25 do.
            default:
                LayoutModifiers text22 = (LayoutModifiers) obj;
                Composer composer24 = (Composer) obj2;
                int it29 = ((Integer) obj3).intValue();
                text22.getClass();
                if (composer24.shouldExecute(it29 & 1, (it29 & 17) != 16)) {
                    TextKt.Text1(ComposeStates.stringResource(android.R.string.cancel, composer24), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 262142);
                } else {
                    composer24.skipToGroupEnd();
                }
                result2 = Unit.INSTANCE;
                break;
        }
        return result2;
    }
}

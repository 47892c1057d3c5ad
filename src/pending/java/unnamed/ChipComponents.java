/*
 * UI builders for a chip. ChipIcon draws a shadowed column with a background in the container
 * color, ChipWithAction supplies a default modifier and colors, and LabeledToggle draws a
 * full-width toggle row with an optional icon and a label whose colors follow the selection. Each
 * function follows the same composer protocol: open a restart group, work out dirty bits for
 * changed arguments, then emit nodes or skip to the group end. Last, it registers a block that can
 * rerun the call with the same arguments. ChipWithAction feeds ChipIcon through a remembered
 * content lambda, and DefaultColors is shared when no colors are given.
 */
package unnamed;

public abstract class ChipComponents {
    /**
     * First color white, the next two black, the last two black at 0.38 alpha; built once when the
     * class loads.
     */
    public static final LabelScope DefaultColors;

    static {
        // read kept for its side effect of loading the color tokens
        Descriptor2 tokens = ColorTokens.current;
        long black;
        DefaultColors = new LabelScope(Color3.White, black = Color3.Black, black, Color3.withAlpha(0.38F, black),
                Color3.withAlpha(0.38F, black));
    }

    public static final void ChipIcon(LabelScope colors, Modifier3 modifier, ComposableContent content, UiComposer composer,
            int changed) {
        // The group key is a fixed constant, so the composer can match this call across
        // recompositions.
        composer.startRestartGroup(-527864079);
        int dirty;
        // Each parameter owns a bit slot in changed. When the caller left a slot zero, the
        // composer is asked and the changed or unchanged marker is written: 4/2 for colors, 32/16
        // for modifier, 256/128 for content. For example, changed=0 with only colors changed gives
        // dirty=4|16|128=148.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(colors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // The body is skipped only when every slot reports unchanged and bit 0 is clear: then
        // dirty&0x93 is 2|16|128=146. With 148 from the example the test is true, so the body
        // runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Shape2 shape = Defaults2.DefaultShape;
            // Built inside out: the caller's modifier gets a shadow with a rounded(4) shape, then
            // a containerColor background, a wrapper, vertical padding from Defaults2, and finally
            // an orientation step with remembered layout state.
            Modifier3 chipModifier = ModifierUtils.applyOrientation(
                    LayoutHelper.padding(
                            ComposableLambdas.wrapModifier(LayoutHelper.background(
                                    ShadowModifiers.shadow(modifier, 3.0F, CornerShapes.rounded(4.0F)),
                                    colors.containerColor, ShapeDefaults.rectangle)),
                            0.0F, Defaults2.DefaultVerticalPadding, 1),
                    ModifierUtils.rememberLayoutState(composer), true);
            int contentFlags = dirty << 3 & 0x1c00;
            ColumnPolicy policy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignment2.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier3 materialized = Objects2.materializeModifier(composer, chipModifier);
            ComposeDefaults.companion.getClass();
            composer.startReusableNode();
            // A layout node is created while inserting and reused otherwise; the setters below
            // then refresh its policy, locals, key hash and modifier.
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, keyHashValue);
            ComposeNodeHelper.finishKeyHash(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, materialized);
            // Example: content unchanged sets 128 in dirty, and 128<<3=1024, then 1024>>6=16, and
            // 16|6=22. The lambda's first slot, for the scope, is always 6.
            Integer contentChanged = contentFlags >> 6 & 0x70 | 6;
            content.invoke(ColumnContentScope.INSTANCE, composer, contentChanged);
            // Closes the node opened by startReusableNode.
            composer.end(true);
        } else {
            // A skipped call keeps the nodes emitted by the previous run.
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The block keeps the original changed value, so a rerun redoes the same slot checks.
            scope.block = new ChipIconScopeBlock(colors, modifier, content, changed, (byte) 4);
        }
    }

    public static final void ChipWithAction(Modifier3 modifier, LabelScope colors, ContentFunction content,
            UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-625529233);
        // A set bit in defaults means the argument was omitted; its slot is filled without asking
        // the composer (modifier bit 1 gives 6, colors bit 2 gives 0x30), while content is always
        // queried.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        int colorsDefault = defaults & 2;
        int flags = (colorsDefault != 0 ? dirty | 0x30 : dirty | (composer.changed(colors) ? 32 : 16))
                | (composer.changedInstance(content) ? 256 : 128);
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // Defaults are substituted only when the body runs. On a skip the block keeps the
            // values as passed together with defaults, so a later run substitutes them again.
            if (modifierDefault != 0) {
                modifier = NoopModifier.INSTANCE;
            }
            if (colorsDefault != 0) {
                colors = DefaultColors;
            }
            // The bits are remapped for ChipIcon. Colors move from 0x70 to ChipIcon's first slot
            // and modifier from 0xe to its second, and 0x180 fills the content slot so that
            // content is never queried there. Example: colors unchanged (16) and modifier changed
            // (4) give 2|0x180|32=418.
            ChipIcon(colors, modifier,
                    ComposableLambdas.rememberCachedValue(-250345048, new ComposeContentLambda(content, colors, (byte) 0), composer),
                    composer, flags >> 3 & 0xe | 0x180 | flags << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        Modifier3 finalModifier = modifier;
        LabelScope finalColors = colors;
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ChipWithActionScopeBlock(finalModifier, finalColors, content, changed, defaults, (byte) 1);
        }
    }

    /**
     * Full-width toggleable row: an optional icon box, then a weighted label. Taps go through a
     * remembered callback built from onToggle and selected.
     */
    public static final void LabeledToggle(String label, boolean selected, LabelScope colors, Modifier3 modifier,
            TripleArgFunction icon, Callback onToggle, UiComposer composer, int changed) {
        composer.startRestartGroup(-2001167027);
        int dirty;
        // Six two-bit slots follow: label 0x6, selected 0x30, colors 0x180, modifier 0xc00, icon
        // 0x6000 and onToggle 0x30000. Each is filled from the composer only when the caller left
        // it zero.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedFlag(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(icon) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 131072 : 65536;
        }
        // 74898 is the sum of the six unchanged markers (2, 16, 128, 1024, 8192, 65536), so the
        // body is skipped only when all six are unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            Shape2 shape = Defaults2.DefaultShape;
            float spacing = Defaults2.DefaultElevation;
            RoundedShape arrangement = new RoundedShape(spacing, true, new ErrorReporter((byte) 9));
            // The callback is rebuilt when the selected slot equals 32 or the onToggle slot equals
            // 131072 (known changed), or when nothing is remembered yet; otherwise the stored one
            // is reused.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((0x70000 & dirty) == 131072 ? 1 : 0);
            Object toggleCallback = composer.rememberedValue();
            if (invalid != 0 || toggleCallback == ComposerEmpty.VALUE) {
                toggleCallback = new ToggleCallback((byte) 1, onToggle, selected);
                composer.updateRememberedValue(toggleCallback);
            }
            Modifier3 rowModifier = LayoutHelper.padding(
                    ModifierFactory.paddingLtrb(
                            ModifierFactory.fillWidth(
                                    CoroutineScopes.toggleable(modifier, selected, label, (Callback) toggleCallback, 12), 1.0F),
                            112.0F, 48.0F, 280.0F, 48.0F),
                    spacing, 0.0F, 2);
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(arrangement, shape, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier3 materialized = Objects2.materializeModifier(composer, rowModifier);
            ComposeDefaults.companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = NodeFactories.layoutNodeConstructor;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ViewAnimations.Pause;
            ComposeNodeHelper.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocalMap = ViewAnimations.Stop;
            ComposeNodeHelper.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ViewAnimations.Resume;
            ComposeNodeHelper.set(setKeyHash, composer, keyHashValue);
            ComposeNodeHelper.finishKeyHash(composer);
            NodeSetter setModifier = ViewAnimations.Start;
            ComposeNodeHelper.set(setModifier, composer, materialized);
            // The two branches use different replace-group keys, so the composer can tell an
            // absent icon from a present one between runs.
            if (icon == null) {
                composer.startReplaceGroup(-1597947094);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1597947093);
                float iconPadding = Defaults2.DefaultMaxHeight;
                Modifier3 iconModifier = ModifierFactory.paddingOrNaN(NoopModifier.INSTANCE, iconPadding, 0.0F, iconPadding,
                        iconPadding, 2);
                IntrinsicMeasurePolicy boxPolicy = Painters.boxPolicy(Alignment2.TOP_START, false);
                int iconKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap iconLocalMap = composer.currentLocalMap();
                Modifier3 iconMaterialized = Objects2.materializeModifier(composer, iconModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(setPolicy, composer, boxPolicy);
                ComposeNodeHelper.set(setLocalMap, composer, iconLocalMap);
                Helpers.setKeyHash(iconKeyHash, composer, setKeyHash, composer);
                ComposeNodeHelper.set(setModifier, composer, iconMaterialized);
                // The icon lambda receives the selected or unselected icon color, wrapped in
                // Color3.
                long iconColor = selected ? colors.selectedIconColor : colors.unselectedIconColor;
                icon.invoke(new Color3(iconColor), composer, 0);
                // The first end closes the box node and the second the replace group opened for
                // the icon.
                composer.end(true);
                composer.end(false);
            }
            // The label color follows selection the same way the icon color does; the other text
            // settings all come from Defaults2.
            long labelColor = selected ? colors.selectedLabelColor : colors.unselectedLabelColor;
            byte textAlign = Defaults2.LabelTextAlign;
            long fontSize = Defaults2.LabelFontSize;
            TextWeight fontWeight = Defaults2.LabelFontWeight;
            long lineHeight = Defaults2.LabelLineHeight;
            long letterSpacing = Defaults2.LabelLetterSpacing;
            Settings2 style = new Settings2(labelColor, fontSize, fontWeight, letterSpacing, textAlign, 0, lineHeight, 16613240);
            // Only the label's slot (dirty & 0xe) is forwarded, combined with fixed flags for the
            // other arguments.
            FileExporter2.text(label, new WeightElement(1.0F, true), style, 0, false, 1, 0, composer,
                    dirty & 0xe | 0x180000, 952);
            // Closes the row node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The block captures every argument and the original changed value, so a rerun draws
            // the same row.
            scope.block = new LabeledToggleScopeBlock(label, selected, colors, modifier, icon, onToggle, changed);
        }
    }
}

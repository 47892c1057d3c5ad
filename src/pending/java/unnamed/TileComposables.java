/*
 * Draws a selectable tile for a composable runtime. drawTile settles parameter change bits and
 * defaults, then builds or reuses TileColors cached on the current color scheme. It remembers an
 * interaction source and, when onClick is given, adds a selectable modifier. After sizing and
 * centering the tile, it hands off to drawTileContent. drawTileContent picks container, border and
 * indicator colors from selected and enabled, then emits an outer bordered box holding an inner
 * indicator box with a ripple. Both functions register restart blocks so the runtime can re-run
 * them with the same arguments.
 */
package unnamed;

public abstract class TileComposables {
    public static final float tileMinSize = ModifierUtils.iconSizeMedium;
    public static final float tileMaxSize = ModifierUtils.spacingMedium;
    public static final float tileExtent = ModifierUtils.spacingSmall;
    public static final float tileInset = ModifierUtils.spacingLarge;
    public static final float tileHalfRange = (tileInset - tileMinSize) / 2f;
    public static final IntHolder emptyHolder = new IntHolder(0);

    public static final void drawTile(
            final boolean enabled,
            final Function0 onClick,
            final Modifier3 modifier,
            final boolean selected,
            final TileColors colors,
            final Composer composer,
            final int changed,
            final int defaults
    ) {
        // Opens a restart group under a fixed key, so the runtime can match this call between
        // compositions and re-run it later.
        composer.startRestartGroup(-263339167);
        // Bit flags record which parameters changed since the last composition.
        int dirty;
        // Each parameter owns a 3-bit slot in the flags, starting at bit 1: enabled 0x6, onClick
        // 0x30, modifier 0x180 and so on. Within a slot the higher bit means changed and the lower
        // bit means unchanged. A slot the caller already filled is kept as is; for example, an
        // enabled value that differs sets 4.
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }

        int modifierDefault = defaults & 4;
        Modifier3 modifierValue;
        // Bit 4 of defaults means the caller omitted modifier. Both bits of its slot are then set,
        // and the real default is substituted further down.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifierValue = modifier;
        } else if ((changed & 0x180) == 0) {
            modifierValue = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            modifierValue = modifier;
        }

        // The 0xc00 slot is always marked. The 0x6000 slot records selected unless default bit
        // 0x10 is set or the caller already filled that slot.
        int $changed$iv = dirty | 0xc00;
        int selectedDefault = defaults & 0x10;
        if (selectedDefault != 0) {
            $changed$iv = dirty | 0x6c00;
        } else if ((changed & 0x6000) == 0) {
            $changed$iv |= composer.changedBoolean(selected) ? 16384 : 8192;
        }

        // Marks the 0x30000 slot only when the caller left it empty, and always sets the 0x180000
        // slot.
        int dirtyAll = ((0x30000 & changed) == 0 ? $changed$iv | 0x10000 : $changed$iv) | 0x180000;
        boolean selectedValue = true;
        TileColors colorsValue;
        // The mask keeps bit 0 plus the low bit of each slot (bits 1, 4, 7, 10, 13, 16 and 19).
        // The second argument is false only when all of those low bits are set and bit 0 is clear,
        // that is, when every parameter is known to be unchanged.
        if (composer.shouldExecute(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            composer.startDefaults();
            Modifier3 modifier$iv = ModifierCompanion.INSTANCE;
            int this_$iv;
            // When bit 0 of changed is set and the defaults are still valid, the default block is
            // skipped and the passed colors and selected are used as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Bits 0x70000 are cleared before the flags are forwarded to drawTileContent.
                this_$iv = dirtyAll & ~0x70000;
                colorsValue = colors;
                selectedValue = selected;
            } else {
                // A defaulted modifier becomes the empty ModifierCompanion, and a defaulted
                // selected keeps its initial value of true.
                if (modifierDefault != 0) {
                    modifierValue = modifier$iv;
                }
                if (selectedDefault == 0) {
                    selectedValue = selected;
                }
                ColorScheme materialReference$iv = (ColorScheme) composer.consume(ColorSchemeKey.localColorScheme);
                // TileColors are cached on the color scheme object, so the token lookups below run
                // only the first time a given scheme is seen.
                colorsValue = materialReference$iv.cachedTileColors;
                long surface = materialReference$iv.baseColor;
                if (colorsValue == null) {
                    long container = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.primaryColor);
                    long content = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.onPrimaryColor);
                    // The transparent color fills two positions in TileColors.
                    long container1 = Color3.Transparent;
                    long content1 = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.onPrimaryContainerColor);
                    long containerEnabled = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.borderColor);
                    long contentEnabled = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.selectedContainerColor);
                    long containerPressed = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.outlineColor);
                    long contentPressed = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.selectedColor);
                    long containerSelected = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.defaultContainerColor);
                    // Several colors come from compositing a token color, scaled by a fixed alpha,
                    // over the scheme's base color.
                    long background = ModifierBuilder.composite(
                            Color3.withAlpha(ModifierUtils.defaultScale, containerSelected),
                            surface
                    );
                    long containerBorder = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.pressedColor);
                    float hoverAlpha = ModifierUtils.hoverAlpha;
                    long overlay = ModifierBuilder.composite(
                            Color3.withAlpha(hoverAlpha, containerBorder),
                            surface
                    );
                    long containerEmpty = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.onSurfaceColor);
                    long pressedOverlay = ModifierBuilder.composite(
                            Color3.withAlpha(ModifierUtils.pressedAlpha, containerEmpty),
                            surface
                    );
                    long containerEmptyPressed = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.hoverColor);
                    long focusedOverlay = ModifierBuilder.composite(
                            Color3.withAlpha(ModifierUtils.focusAlpha, containerEmptyPressed),
                            surface
                    );
                    long draggedOverlay = ModifierBuilder.composite(
                            Color3.withAlpha(hoverAlpha, ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.draggedColor)),
                            surface
                    );
                    long activeOverlay = ModifierBuilder.composite(
                            Color3.withAlpha(hoverAlpha, ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.activeColor)),
                            surface
                    );
                    long activeIconColor = ColorSchemeKey.fromToken(materialReference$iv, ModifierUtils.surfaceContainerHighestColor);
                    long highestOverlay = ModifierBuilder.composite(
                            Color3.withAlpha(ModifierUtils.draggedAlpha, activeIconColor),
                            surface
                    );
                    colorsValue = new TileColors(
                            container,
                            content,
                            container1,
                            content1,
                            containerEnabled,
                            contentEnabled,
                            containerPressed,
                            contentPressed,
                            background,
                            overlay,
                            container1,
                            pressedOverlay,
                            focusedOverlay,
                            draggedOverlay,
                            activeOverlay,
                            highestOverlay
                    );
                    // Stores the new set, so later calls with this scheme skip the construction.
                    materialReference$iv.cachedTileColors = colorsValue;
                }
                this_$iv = dirtyAll & ~0x70000;
            }

            composer.endDefaults();
            composer.startReplaceGroup(1768604058);
            // Reuses the remembered interaction source; a new one is made only when the slot holds
            // the empty marker.
            Object it$iv$iv$iv = composer.rememberedValue();
            FlowEmitter interactionSource$iv = (FlowEmitter) (it$iv$iv$iv == ComposerEmpty.INSTANCE
                    ? PaintFactory.newFlowEmitter(composer)
                    : it$iv$iv$iv);
            composer.end(false);
            // Without onClick the tile gets no selectable behavior, and modifier$iv stays the
            // empty modifier.
            if (onClick != null) {
                var _context_receiver_0$iv = Defaults3.LEFT_FACTORY;
                modifier$iv = Objects2.selectable(
                        enabled,
                        interactionSource$iv,
                        selectedValue,
                        new RoleValue(2),
                        onClick
                );
            }

            // The caller's modifier comes first, then the selection modifier, and the result is
            // centered.
            Modifier3 centralContainer = ModifierFactory.wrapContentSize(
                    modifierValue.and(modifier$iv),
                    Alignment2.CENTER
            );
            float boxShaped = tileExtent;
            float hasUnboundedMaxHeight = tileInset;
            Modifier3 boxShaped$iv = centralContainer.and(new SizeElement(
                    boxShaped,
                    hasUnboundedMaxHeight,
                    boxShaped,
                    hasUnboundedMaxHeight,
                    false
            ));
            Shape shape = ColorSelectors.selectColorFrom(
                    ModifierUtils.cornerFullShape,
                    composer
            );
            // Moves the settled flags into drawTileContent's slot layout. Enabled's slot shifts
            // left 3 bits into 0x70, the always-set 0xc00 slot lands in 0xe000, and selected's
            // 0x6000 slot shifts right 6 bits into 0x380. drawTileContent tests its other slots
            // itself.
            int i$iv$iv$iv = this_$iv << 3;
            drawTileContent(boxShaped$iv, enabled, selectedValue, colorsValue, interactionSource$iv, shape, composer,
                    i$iv$iv$iv & 0xe000 | (i$iv$iv$iv & 0x70 | this_$iv >> 6 & 0x380));
        } else {
            // When the body is skipped, the passed values are kept so the restart block below
            // captures them.
            composer.skipToGroupEnd();
            colorsValue = colors;
            selectedValue = selected;
        }

        var endRestartGroup = composer.endRestartGroup();
        // When endRestartGroup returns null, no block is registered. Otherwise the block re-runs
        // drawTile with the resolved modifier, selected and colors, plus the original flag words.
        if (endRestartGroup == null) return;
        endRestartGroup.block = new TileScopeUpdate(enabled, onClick, modifierValue, selectedValue, colorsValue, changed, defaults);
    }

    public static final void drawTileContent(
            final Modifier3 modifier,
            final boolean enabled,
            final boolean selected,
            final TileColors colors,
            final FlowEmitter interactionSource,
            final Shape shape,
            final Composer composer,
            final int changed
    ) {
        // Uses the same restart and change-flag scheme as drawTile. The slots are modifier,
        // enabled, selected and colors, then a 0x6000 slot tested against null, the interaction
        // source at 0x30000 and the shape at 0x180000.
        composer.startRestartGroup(-670917213);
        int $dirty100;
        if ((changed & 6) == 0) {
            $dirty100 = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            $dirty100 = changed;
        }

        if ((changed & 0x30) == 0) {
            $dirty100 |= composer.changedBoolean(enabled) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            $dirty100 |= composer.changedBoolean(selected) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            $dirty100 |= composer.changed(colors) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            $dirty100 |= composer.changedInstance(null) ? 16384 : 8192;
        }

        if ((0x30000 & changed) == 0) {
            $dirty100 |= composer.changed(interactionSource) ? 131072 : 65536;
        }

        if ((0x180000 & changed) == 0) {
            $dirty100 |= composer.changed(shape) ? 1048576 : 524288;
        }

        if (composer.shouldExecute($dirty100 & 1, (0x92493 & $dirty100) != 599186)) {
            // Each color is chosen by selected first, then by enabled. For example, selected but
            // disabled gives disabledSelectedContainerColor, and unselected but enabled gives
            // containerColor.
            long containerColor = selected
                    ? enabled ? colors.selectedContainerColor : colors.disabledSelectedContainerColor
                    : enabled ? colors.containerColor : colors.disabledContainerColor;
            long contentColor = selected
                    ? enabled ? colors.selectedIndicatorColor : colors.disabledSelectedIndicatorColor
                    : enabled ? colors.indicatorColor : colors.disabledIndicatorColor;
            // The outer box takes its shape from defaultShapeAlias, not from the shape argument;
            // the shape argument is used only for the inner indicator.
            Shape shape106 = ColorSelectors.selectColorFrom(ModifierUtils.defaultShapeAlias, composer);
            float j = ModifierUtils.strokeWidth;
            long borderColor = selected
                    ? enabled ? colors.selectedBorderColor : colors.disabledSelectedBorderColor
                    : enabled ? colors.borderColor : colors.disabledBorderColor;
            Brush3 state$iv = new Brush3(borderColor);

            // The border is added to the modifier before the background, and both use the outer
            // shape.
            Modifier3 needsComposition$iv$iv$iv$iv3$iv = Decoder.background(
                    modifier.and(new BorderElement(j, state$iv, shape106)),
                    containerColor,
                    shape106
            );
            // Emits the outer box node. It is created when inserting and reused otherwise; then
            // the measure policy, composition locals, composite key hash and modifier are set in
            // that order.
            var measurePolicy$iv = Painters.boxMeasurePolicy(Alignment2.BOX_ALIGNMENT, false);
            int compositeKeyHashCode$iv$iv$iv = Long.hashCode(composer.compoundKeyHash);
            var localMap$iv$iv$iv = composer.currentCompositionLocalMap();
            Modifier3 needsComposition$iv$iv$iv$iv4$iv = Objects2.materializeModifier(composer, needsComposition$iv$iv$iv$iv3$iv);
            ComposeDefaults.INSTANCE.getClass();
            composer.startReusableNode();
            boolean applier$iv$iv$iv = composer.inserting;
            var nodeFactory = Applier.nodeFactory;
            if (applier$iv$iv$iv) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            var setMeasurePolicy = ViewAnimations.Pause;
            ComposeNodeHelper.set(setMeasurePolicy, composer, measurePolicy$iv);
            var setLocalMap = ViewAnimations.Stop;
            ComposeNodeHelper.set(setLocalMap, composer, localMap$iv$iv$iv);
            var materialized$iv$iv$iv$iv$iv3 = ViewAnimations.Resume;
            // The key hash is written when inserting, or when the remembered value no longer
            // matches the current hash.
            if (composer.inserting || !Objects2.matchesKey(composer.rememberedValue(), compositeKeyHashCode$iv$iv$iv)) {
                PaintFactory.updateCompositeKeyHash(compositeKeyHashCode$iv$iv$iv, composer, compositeKeyHashCode$iv$iv$iv, materialized$iv$iv$iv$iv$iv3);
            }

            var setModifier = ViewAnimations.Start;
            ComposeNodeHelper.set(setModifier, composer, needsComposition$iv$iv$iv$iv4$iv);

            // The inner indicator is aligned with INDICATOR_ALIGNMENT and animated by a
            // ThumbElement fed with the interaction source, enabled and the FastSpatial spec. It
            // gets a ripple built from half of iconSizeLarge and is filled with contentColor in
            // the given shape.
            Modifier3 modifier$iv$iv = Decoder.background(
                    Indications.indication(
                            AlignModifiers.align(Alignment2.INDICATOR_ALIGNMENT).and(new ThumbElement(
                                    interactionSource,
                                    enabled,
                                    ResultUtil.animationSpec(EffectsProfile.FastSpatial, composer)
                            )),
                            interactionSource,
                            Ripples.ripple(ModifierUtils.iconSizeLarge / 2.0F, 4, 0L, false)
                    ),
                    contentColor,
                    shape
            );
            var measurePolicy$iv$ivx$iv$iv = Painters.boxMeasurePolicy(Alignment2.CENTER, false);
            int compositeKeyHashCode$iv$iv$iv$iv$iv = Long.hashCode(composer.compoundKeyHash);
            var localMap$iv$iv$iv$iv$iv = composer.currentCompositionLocalMap();
            Modifier3 modifier$iv$iv$iv$iv = Objects2.materializeModifier(composer, modifier$iv$iv);
            // A second, nested node is emitted the same way and centered by its box measure
            // policy.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeNodeHelper.set(setMeasurePolicy, composer, measurePolicy$iv$ivx$iv$iv);
            ComposeNodeHelper.set(setLocalMap, composer, localMap$iv$iv$iv$iv$iv);
            if (composer.inserting || !Objects2.matchesKey(composer.rememberedValue(), compositeKeyHashCode$iv$iv$iv$iv$iv)) {
                PaintFactory.updateCompositeKeyHash(compositeKeyHashCode$iv$iv$iv$iv$iv, composer, compositeKeyHashCode$iv$iv$iv$iv$iv, materialized$iv$iv$iv$iv$iv3);
            }

            ComposeNodeHelper.set(setModifier, composer, modifier$iv$iv$iv$iv);
            // The empty replace group means the indicator box has no children. The two end(true)
            // calls then close the inner node and then the outer node.
            composer.startReplaceGroup(1236071411);
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }

        var endRestartGroup = composer.endRestartGroup();
        // Registers a block that re-runs drawTileContent with the same arguments and flags.
        if (endRestartGroup == null) return;
        endRestartGroup.block = new TileContentScopeUpdate(modifier, enabled, selected, colors, interactionSource, shape, changed);
    }
}

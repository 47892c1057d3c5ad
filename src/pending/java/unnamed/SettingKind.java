/*
 * Pairs a byte code with behavior: get() switches on that code to read one flag value, and the
 * other members build text-field colors and issue composable drawing calls. buildStyle resolves
 * many color tokens into one Mode2 and keeps it on ThemeColors.cached, so later calls reuse it and
 * rebuild only when the selection colors differ. Each draw method follows the same composer order:
 * open a restart group under a fixed key, pack per-argument change bits into dirty words, run or
 * skip the body, then register a restart object that holds the arguments. drawSwitch chooses among
 * a Mode2's indicator colors, and drawChip passes its Mode2 on to the inner field decorator.
 */
package unnamed;

import java.util.List;

public final class SettingKind implements ValueSupplier, ComponentStyle {
    /**
     * Each constant is one instance for one code, and get() looks only at that code, so two
     * instances with the same byte behave alike.
     */
    public static final SettingKind KIND_ZERO = new SettingKind((byte) 0);
    public static final SettingKind KIND_ONE = new SettingKind((byte) 1);
    public static final SettingKind KIND_TWO = new SettingKind((byte) 2);
    /**
     * These are Theme instances built from a byte, not SettingKind instances, so get() does not
     * apply to them; the codes 4 and 14 are used in both types.
     */
    public static final Theme THEME_THREE = new Theme((byte) 3);
    public static final Theme THEME_FOUR = new Theme((byte) 4);
    public static final SettingKind KIND_FOUR = new SettingKind((byte) 4);
    public static final Theme THEME_FOURTEEN = new Theme((byte) 14);
    public static final SettingKind KIND_SIX = new SettingKind((byte) 6);
    public static final SettingKind KIND_SEVEN = new SettingKind((byte) 7);
    /**
     * Codes 8 through 28 each have their own case in get(); every other code, 29 included, takes
     * get()'s default branch.
     */
    public static final SettingKind CACHE_TTL = new SettingKind((byte) 8);
    public static final SettingKind REFRESH_INTERVAL = new SettingKind((byte) 9);
    public static final SettingKind MIN_BACKOFF = new SettingKind((byte) 10);
    public static final SettingKind MAX_BACKOFF = new SettingKind((byte) 11);
    public static final SettingKind MAX_BATCH_SIZE = new SettingKind((byte) 12);
    public static final SettingKind CONFIG_PATH = new SettingKind((byte) 13);
    public static final SettingKind FEATURE_ENABLED = new SettingKind((byte) 14);
    public static final SettingKind FEATURE_THRESHOLD = new SettingKind((byte) 15);
    public static final SettingKind MAX_QUEUE_SIZE = new SettingKind((byte) 16);
    public static final SettingKind CONFIG_NAME = new SettingKind((byte) 17);
    public static final SettingKind MEASUREMENT5_ENABLED = new SettingKind((byte) 18);
    public static final SettingKind MAX_RETRIES = new SettingKind((byte) 19);
    public static final SettingKind ROLLOUT_ENABLED = new SettingKind((byte) 20);
    public static final SettingKind MAX_ITEMS = new SettingKind((byte) 21);
    public static final SettingKind EXPERIMENT_ENABLED = new SettingKind((byte) 22);
    public static final SettingKind MEASUREMENT3_ENABLED = new SettingKind((byte) 23);
    public static final SettingKind SERVICE_ENABLED = new SettingKind((byte) 24);
    public static final SettingKind MAX_COUNT = new SettingKind((byte) 25);
    public static final SettingKind CLIENT_PRIMARY_ENABLED = new SettingKind((byte) 26);
    public static final SettingKind CLIENT_SECONDARY_ENABLED = new SettingKind((byte) 27);
    public static final SettingKind MEASUREMENT_ENABLED = new SettingKind((byte) 28);
    public static final SettingKind DEFAULT_LIMIT = new SettingKind((byte) 29);
    /**
     * Selector read by get(); it is final, so a constant's behavior is fixed when it is
     * constructed.
     */
    public final byte kind;

    public SettingKind(byte kind) {
        this.kind = kind;
    }

    // Reuses the cached style, only swapping the selection colors when they differ.
    public static Mode2 buildStyle(ThemeColors themeColors, SelectionColors selectionColors) {
        // The cache lives on the ThemeColors object, so each ThemeColors instance keeps its own
        // Mode2, and the selection check goes through EqualityUtils.areEqual rather than identity.
        Mode2 cached = themeColors.cached;
        if (cached != null) {
            if (EqualityUtils.areEqual(cached.selectionColors, selectionColors)) {
                return cached;
            }
            // The assignment both stores and returns the copy, so the next call with these same
            // selection colors takes the fast path above.
            return themeColors.cached = Mode2.withSelection(cached, selectionColors);
        }
        // With no cache, every token is resolved against themeColors, giving each element its own
        // focused, unfocused, disabled and error value in the order the Mode2 constructor takes
        // them.
        long focusedText = LocalColors.colorOf(themeColors, LabelComposable.focusInputColor);
        long unfocusedText = LocalColors.colorOf(themeColors, LabelComposable.inputColor);
        ColorToken disabledInputToken = LabelComposable.disabledInputColor;
        long disabledTextBase = LocalColors.colorOf(themeColors, disabledInputToken);
        float disabledInputAlpha = LabelComposable.disabledInputOpacity;
        // A disabled color is the base token color with a reduced alpha taken from
        // LabelComposable; withAlpha takes the alpha first and the color second.
        long disabledText = LongWrapper.withAlpha(disabledInputAlpha, disabledTextBase);
        long errorText = LocalColors.colorOf(themeColors, LabelComposable.errorInputColor);
        ColorToken containerToken = LabelComposable.containerColor;
        // All four container states resolve the same containerToken, so they come out equal for
        // any theme.
        long focusedContainer = LocalColors.colorOf(themeColors, containerToken);
        long unfocusedContainer = LocalColors.colorOf(themeColors, containerToken);
        long disabledContainer = LocalColors.colorOf(themeColors, containerToken);
        long errorContainer = LocalColors.colorOf(themeColors, containerToken);
        long cursor = LocalColors.colorOf(themeColors, LabelComposable.caretColor);
        long errorCursor = LocalColors.colorOf(themeColors, LabelComposable.errorFocusCaretColor);
        long focusedIndicator = LocalColors.colorOf(themeColors, LabelComposable.focusActiveIndicatorColor);
        long unfocusedIndicator = LocalColors.colorOf(themeColors, LabelComposable.activeIndicatorColor);
        long disabledIndicatorBase = LocalColors.colorOf(themeColors, LabelComposable.disabledActiveIndicatorColor);
        long disabledIndicator = LongWrapper.withAlpha(LabelComposable.disabledActiveIndicatorOpacity, disabledIndicatorBase);
        long errorIndicator = LocalColors.colorOf(themeColors, LabelComposable.errorActiveIndicatorColor);
        long focusedLeadingIcon = LocalColors.colorOf(themeColors, LabelComposable.focusLeadingIconColor);
        long unfocusedLeadingIcon = LocalColors.colorOf(themeColors, LabelComposable.leadingIconColor);
        long disabledLeadingIconBase = LocalColors.colorOf(themeColors, LabelComposable.disabledLeadingIconColor);
        long disabledLeadingIcon = LongWrapper.withAlpha(LabelComposable.disabledLeadingIconOpacity, disabledLeadingIconBase);
        long errorLeadingIcon = LocalColors.colorOf(themeColors, LabelComposable.errorLeadingIconColor);
        long focusedTrailingIcon = LocalColors.colorOf(themeColors, LabelComposable.focusTrailingIconColor);
        long unfocusedTrailingIcon = LocalColors.colorOf(themeColors, LabelComposable.trailingIconColor);
        long disabledTrailingIconBase = LocalColors.colorOf(themeColors, LabelComposable.disabledTrailingIconColor);
        long disabledTrailingIcon = LongWrapper.withAlpha(LabelComposable.disabledTrailingIconOpacity, disabledTrailingIconBase);
        long errorTrailingIcon = LocalColors.colorOf(themeColors, LabelComposable.errorTrailingIconColor);
        long focusedLabel = LocalColors.colorOf(themeColors, LabelComposable.focusLabelColor);
        long unfocusedLabel = LocalColors.colorOf(themeColors, LabelComposable.labelColor);
        long disabledLabelBase = LocalColors.colorOf(themeColors, LabelComposable.disabledLabelColor);
        long disabledLabel = LongWrapper.withAlpha(LabelComposable.disabledLabelOpacity, disabledLabelBase);
        long errorLabel = LocalColors.colorOf(themeColors, LabelComposable.errorLabelColor);
        ColorToken placeholderToken = LabelComposable.inputPlaceholderColor;
        long focusedPlaceholder = LocalColors.colorOf(themeColors, placeholderToken);
        long unfocusedPlaceholder = LocalColors.colorOf(themeColors, placeholderToken);
        // The disabled placeholder reuses the disabled input token and alpha rather than
        // placeholderToken, so it is computed exactly like disabledText.
        long disabledPlaceholder = LongWrapper.withAlpha(disabledInputAlpha, LocalColors.colorOf(themeColors, disabledInputToken));
        long errorPlaceholder = LocalColors.colorOf(themeColors, placeholderToken);
        long focusedSupporting = LocalColors.colorOf(themeColors, LabelComposable.focusSupportingColor);
        long unfocusedSupporting = LocalColors.colorOf(themeColors, LabelComposable.supportingColor);
        long disabledSupportingBase = LocalColors.colorOf(themeColors, LabelComposable.disabledSupportingColor);
        long disabledSupporting = LongWrapper.withAlpha(LabelComposable.disabledSupportingOpacity, disabledSupportingBase);
        long errorSupporting = LocalColors.colorOf(themeColors, LabelComposable.errorSupportingColor);
        ColorToken prefixToken = LabelComposable.inputPrefixColor;
        long focusedPrefix = LocalColors.colorOf(themeColors, prefixToken);
        long unfocusedPrefix = LocalColors.colorOf(themeColors, prefixToken);
        // Prefix and suffix keep their own token when disabled and only take on
        // disabledInputAlpha.
        long disabledPrefix = LongWrapper.withAlpha(disabledInputAlpha, LocalColors.colorOf(themeColors, prefixToken));
        long errorPrefix = LocalColors.colorOf(themeColors, prefixToken);
        ColorToken suffixToken = LabelComposable.inputSuffixColor;
        long focusedSuffix = LocalColors.colorOf(themeColors, suffixToken);
        long unfocusedSuffix = LocalColors.colorOf(themeColors, suffixToken);
        long disabledSuffix = LongWrapper.withAlpha(disabledInputAlpha, LocalColors.colorOf(themeColors, suffixToken));
        long errorSuffix = LocalColors.colorOf(themeColors, suffixToken);
        // selectionColors goes in as given, as the eleventh argument between the caret colors and
        // the indicator colors, and the new Mode2 replaces the cache before it is returned.
        return themeColors.cached = new Mode2(focusedText, unfocusedText, disabledText, errorText, focusedContainer, unfocusedContainer, disabledContainer, errorContainer, cursor, errorCursor, selectionColors, focusedIndicator, unfocusedIndicator, disabledIndicator, errorIndicator, focusedLeadingIcon, unfocusedLeadingIcon, disabledLeadingIcon, errorLeadingIcon, focusedTrailingIcon, unfocusedTrailingIcon, disabledTrailingIcon, errorTrailingIcon, focusedLabel, unfocusedLabel, disabledLabel, errorLabel, focusedPlaceholder, unfocusedPlaceholder, disabledPlaceholder, errorPlaceholder, focusedSupporting, unfocusedSupporting, disabledSupporting, errorSupporting, focusedPrefix, unfocusedPrefix, disabledPrefix, errorPrefix, focusedSuffix, unfocusedSuffix, disabledSuffix, errorSuffix);
    }

    @Override
    public final Object get() {
        // The result is a boxed Long, Integer, Boolean or String depending on kind, so callers
        // must cast to the type their kind yields.
        switch (this.kind) {
            case 8:
                {
                    List flags = FlagRegistry.flags;
                    // Fetches the flags holder and calls getClass() on it, so a null holder throws
                    // NullPointerException before any value is read.
                    ConfigFlags.INSTANCE.get().getClass();
                    Long value = (Long) ConfigFlagsImpl.cacheTtl.get();
                    // getClass() on the value works the same way: a null flag value throws here
                    // instead of being returned.
                    value.getClass();
                    return value;
                }
            case 9:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    Long value = (Long) ConfigFlagsImpl.refreshInterval.get();
                    value.getClass();
                    return value;
                }
            case 10:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    Long value = (Long) ConfigFlagsImpl.minBackoff.get();
                    value.getClass();
                    return value;
                }
            case 11:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    Long value = (Long) ConfigFlagsImpl.maxBackoff.get();
                    value.getClass();
                    return value;
                }
            case 12:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    // The narrowing cast keeps only the low 32 bits, so 4294967297L (2^32 + 1)
                    // becomes 1 and 2147483648L becomes -2147483648.
                    return (int) ((Long) ConfigFlagsImpl.maxBatchSize.get()).longValue();
                }
            case 13:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    // Only the cast checks this value: a flag that is not a String throws
                    // ClassCastException.
                    return (String) ConfigFlagsImpl.configPath.get();
                }
            case 14:
                {
                    List flags = FlagRegistry.flags;
                    // This kind reads from the FeatureFlags holder rather than ConfigFlags.
                    FeatureFlags.INSTANCE.get().getClass();
                    Boolean value = (Boolean) FeatureFlagsImpl.enabled.get();
                    value.getClass();
                    return value;
                }
            case 15:
                {
                    List flags = FlagRegistry.flags;
                    FeatureFlags.INSTANCE.get().getClass();
                    return (int) ((Long) FeatureFlagsImpl.threshold.get()).longValue();
                }
            case 16:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    return (int) ((Long) ConfigFlagsImpl.maxQueueSize.get()).longValue();
                }
            case 17:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    return (String) ConfigFlagsImpl.configName.get();
                }
            case 18:
                {
                    List flags = FlagRegistry.flags;
                    ((MeasurementFlags5) MeasurementFlags5Source.INSTANCE.supplier.get()).getClass();
                    // The supplier result is cast to MeasurementFlags5 and null-checked, while the
                    // value itself comes from the static MeasurementFlags5.enabled field.
                    Boolean value = (Boolean) MeasurementFlags5.enabled.get();
                    value.getClass();
                    return value;
                }
            case 19:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    return (int) ((Long) ConfigFlagsImpl.maxRetries.get()).longValue();
                }
            case 20:
                {
                    List flags = FlagRegistry.flags;
                    ((RolloutFlags) RolloutFlagsSource.INSTANCE.supplier.get()).getClass();
                    Boolean value = (Boolean) RolloutFlags.enabled.get();
                    value.getClass();
                    return value;
                }
            case 21:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    return (int) ((Long) ConfigFlagsImpl.maxItems.get()).longValue();
                }
            case 22:
                {
                    List flags = FlagRegistry.flags;
                    ((ExperimentFlags) ExperimentFlagsSource.INSTANCE.supplier.get()).getClass();
                    Boolean value = (Boolean) ExperimentFlags.enabled.get();
                    value.getClass();
                    return value;
                }
            case 23:
                {
                    List flags = FlagRegistry.flags;
                    ((MeasurementFlags3) MeasurementFlags3Source.INSTANCE.supplier.get()).getClass();
                    Boolean value = (Boolean) MeasurementFlags3.enabled.get();
                    value.getClass();
                    return value;
                }
            case 24:
                {
                    List flags = FlagRegistry.flags;
                    ((ServiceFlags) ServiceFlagsSource.INSTANCE.supplier.get()).getClass();
                    Boolean value = (Boolean) ServiceFlags.enabled.get();
                    value.getClass();
                    return value;
                }
            case 25:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    return (int) ((Long) ConfigFlagsImpl.maxCount.get()).longValue();
                }
            case 26:
                {
                    List flags = FlagRegistry.flags;
                    ClientFlags.INSTANCE.get().getClass();
                    Boolean value = (Boolean) ClientFlagsImpl.primaryEnabled.get();
                    value.getClass();
                    return value;
                }
            case 27:
                {
                    List flags = FlagRegistry.flags;
                    ClientFlags.INSTANCE.get().getClass();
                    Boolean value = (Boolean) ClientFlagsImpl.secondaryEnabled.get();
                    value.getClass();
                    return value;
                }
            case 28:
                {
                    List flags = FlagRegistry.flags;
                    ((MeasurementFlags) MeasurementFlagsSource.INSTANCE.supplier.get()).getClass();
                    Boolean value = (Boolean) MeasurementFlags.enabled.get();
                    value.getClass();
                    return value;
                }
            // Also reached by KIND_ZERO through KIND_SEVEN, so those kinds return the default
            // limit as an Integer.
            default:
                {
                    List flags = FlagRegistry.flags;
                    ConfigFlags.INSTANCE.get().getClass();
                    return (int) ((Long) ConfigFlagsImpl.defaultLimit.get()).longValue();
                }
        }
    }

    /**
     * Emits a box whose background animates between the disabled, focused and unfocused indicator
     * colors of colors, with an IndicatorLineElement added after it; changed carries the caller's
     * change bits for each argument.
     */
    public final void drawSwitch(boolean enabled, FlowEmitter flowEmitter, Mode2 colors, Shape shape, Composer composer, int changed) {
        composer.startRestartGroup(-818661242);
        // Each argument owns a three-bit slot: slot 0 is enabled (4 changed, 2 same), slot 1 a
        // constant false, slot 2 flowEmitter, slot 4 colors and slot 5 shape; slot 3 gets no bits
        // here beyond what changed already holds.
        int dirty = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changed(false) ? 32 : 16) | (composer.changed(flowEmitter) ? 256 : 128) | (composer.changed(colors) ? 16384 : 8192) | (composer.changed(shape) ? 131072 : 65536);
        // The mask 0x2492493 keeps bit 0 and the same-bit of slots 0 to 8, and the body can be
        // skipped only when the result equals 0x2492492, meaning every one of those bits is set
        // and bit 0 is clear. Slots 3, 6, 7 and 8 are never set here, so that needs changed to
        // supply them.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            composer.startDefaults();
            // When the caller sets bit 0 and defaults are still valid, the defaults group is
            // skipped; this method computes no defaults inside it.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // (dirty >> 6) & 14 moves flowEmitter's slot from bits 7–9 down to bits 1–3, the
            // callee's first slot, so a changed value of 256 arrives as 4.
            boolean focused = (Boolean) FocusInteractions.isFocusedState(flowEmitter, composer, (dirty >> 6) & 14).getValue();
            // Disabled wins over focus: when enabled is false the disabled indicator color is used
            // even while the field is focused.
            ValueProvider animatedColor = ColorAnimations.animateColor(!enabled ? colors.disabledIndicatorColor : focused ? colors.focusedIndicatorColor : colors.unfocusedIndicatorColor, MotionSchemes.effectsSpec(EffectsProfile.FastEffects, composer), composer);
            // ColorSource wraps a property reference to the animation's value getter rather than a
            // color read at this moment.
            BoundPropertyRef colorRef = new BoundPropertyRef(animatedColor, ValueProvider.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 4);
            ColorSource colorSource = new ColorSource(colorRef);
            ShapeBackgroundElement background = new ShapeBackgroundElement(shape, colorSource, (byte) 2);
            // The background is appended to the default modifier first and the indicator line
            // element after it, and box receives 0 as its change word.
            BoxAlignment.box(ModifierBuilder.append(ModifierDefaults.INSTANCE, background).then(new IndicatorLineElement(enabled, flowEmitter, colors, shape)), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise the restart
        // object stores this call's arguments and the original changed so the composer can run the
        // same call again.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IndicatorLineRestart(this, enabled, flowEmitter, colors, shape, changed);
        }
    }

    /**
     * Builds a filled text field around str: it remembers a transformed copy of the text, picks
     * padding and a container lambda as defaults, and hands everything to LazyFactory2.decorate
     * with the change bits remapped to that method's parameter order.
     */
    public final void drawChip(String str, ValueChangeCallback onValueChange, boolean enabled, Theme theme, FlowEmitter flowEmitter, Animation2 leadingIcon, Shape shape, Mode2 colors, Source contentPadding, Animation2 container, Composer composer, int changed) {
        composer.startRestartGroup(1806980801);
        int dirty;
        // A slot is computed only when the caller's changed leaves it zero; otherwise the caller's
        // own bits for that argument are kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        // These locals hold the same-value for slots 3 and 4 and the changed-value for slot 5,
        // reused when packing dirty1.
        int slot3Unchanged = 1024;
        if ((changed & 0xc00) == 0) {
            // Slots 3, 6, 8 and 9 track constants (false or null) rather than parameters.
            dirty |= composer.changed(false) ? 2048 : 1024;
        }
        int slot4Unchanged = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(theme) ? 16384 : 8192;
        }
        int slot5Changed = 131072;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(flowEmitter) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(false) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(leadingIcon) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(null) ? 536870912 : 268435456;
        }
        // In the second word, slots 0 to 3 track null, slot 4 tracks shape and slot 5 tracks
        // colors, where the inverted test means unchanged yields 65536; 0xc80000 and 0x6000000
        // fill slots 6 to 8 with bits that always pass the skip test.
        int dirty1 = 0x6000000 | (composer.changedInstance(null) ? 4 : 2) | (composer.changedInstance(null) ? 32 : 16) | (composer.changedInstance(null) ? 256 : 128)
                | (composer.changedInstance(null) ? 2048 : slot3Unchanged) | (composer.changed(shape) ? 16384 : slot4Unchanged) | (!composer.changed(colors) ? 65536 : slot5Changed) | 0xc80000;
        Source padding;
        Animation2 containerSlot;
        // Skipping requires both words to pass: the first, masked with 0x12492493, must equal
        // 0x12492492 (slots 0 to 9 all same), and the second must pass the same test as in
        // drawSwitch over slots 0 to 8.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2492493) != 38347922)) {
            composer.startDefaults();
            int defaultsDirty;
            // Skipping defaults keeps the caller's contentPadding and container; otherwise both
            // are replaced, even if the caller passed values.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both branches clear bits 19–21 (slot 6) of the second word before it is shifted
                // into decorate's change words.
                defaultsDirty = dirty1 & ~0x380000;
                padding = contentPadding;
                containerSlot = container;
            } else {
                // Default padding is 16 on all four sides when there is no leading icon; with one,
                // the second and fourth values shrink to 8.
                padding = leadingIcon == null ? new Source(16.0f, 16.0f, 16.0f, 16.0f) : new Source(16.0f, 8.0f, 16.0f, 8.0f);
                defaultsDirty = dirty1 & ~0x380000;
                // The default container is a composable lambda over enabled, flowEmitter, colors
                // and shape, created in this branch only.
                containerSlot = ComposableLambdaFactory.composableLambda(417908150, new ContainerLambda(enabled, flowEmitter, colors, shape, (byte) 3), composer);
            }
            Animation2 leadingSlot = null;
            composer.endDefaults();
            // The remembered value is rebuilt if str's slot reads 4 (changed), if theme's slot
            // reads 16384, or if nothing has been stored yet (the EMPTY sentinel).
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == EmptyKeyHolder.EMPTY) {
                BorderStyle annotated = new BorderStyle(str);
                // theme is only null-checked here, so a null theme throws NullPointerException
                // before anything is remembered.
                theme.getClass();
                TransformedValue transformed = new TransformedValue(annotated, OffsetMap.IDENTITY);
                composer.updateRememberedValue(transformed);
                remembered = transformed;
            }
            // Only the text of the remembered content reaches decorate.
            String displayText = ((TransformedValue) remembered).content.text;
            InnerFieldSlot fieldSlot = new InnerFieldSlot();
            // Separate replace-group keys for the two branches keep the composer's slot layout
            // apart when leadingIcon switches between null and non-null.
            if (leadingIcon == null) {
                composer.startReplaceGroup(-1353131191);
            } else {
                composer.startReplaceGroup(-1353131190);
                leadingSlot = ComposableLambdaFactory.composableLambda(1110058497, new ContentWrapper(leadingIcon, (byte) 1), composer);
            }
            composer.endGroup(false);
            int dirtyShr9 = dirty >> 9;
            int defaultsShl21 = defaultsDirty << 21;
            // Both change words are rebuilt in decorate's parameter order: the 6 marks its first
            // argument, the constant FillStyle.Filled, and onValueChange's changed bit 32, for
            // example, shifts left by 3 to 256, which is slot 2, where decorate takes
            // onValueChange.
            LazyFactory2.decorate(FillStyle.Filled, displayText, onValueChange, fieldSlot, leadingSlot, null, false, enabled, flowEmitter, padding, colors, containerSlot, composer,
                    ((dirty << 3) & 0x380) | 6 | (0x70000 & dirtyShr9) | (dirtyShr9 & 0x380000) | (defaultsShl21 & 0x1c00000) | (defaultsShl21 & 0xe000000)
                    | (defaultsShl21 & 0x70000000),
                    ((defaultsDirty >> 9) & 0xe) | ((dirty >> 6) & 0x70) | (dirty & 0x380) | (dirtyShr9 & 0x1c00) | ((dirty >> 3) & 0xe000) | ((defaultsDirty << 3) & 0x380000)
                    | 0xc00000);
        } else {
            // With the body skipped, the restart below records the padding and container that were
            // passed in.
            composer.skipToGroupEnd();
            padding = contentPadding;
            containerSlot = container;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart stores padding and containerSlot as resolved above, so a replay passes
            // any defaults chosen here instead of the original arguments.
            scope.block = new ChipRestart(this, str, onValueChange, enabled, theme, flowEmitter, leadingIcon, shape, colors, padding, containerSlot, changed);
        }
    }

    /**
     * Draws a full-width bar of height value, filled with color in a rectangle shape and wrapped
     * in a box.
     */
    public final void drawBackground(ModifierFactory modifierFactory, float value, long color, Composer composer, int changed) {
        composer.startRestartGroup(-1498258020);
        // 176 sets bits 4, 5 and 7, which marks slots 1 and 2 so they pass the 0x93 test; only
        // modifierFactory's slot and bit 0 decide whether the body is skipped.
        int dirty = changed | (composer.changed(modifierFactory) ? 4 : 2) | 176;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // A fresh defaults pass replaces both the passed value and the passed color with
                // divider defaults, so the caller's values survive only when defaults are skipped.
                value = DividerDefaults.thickness;
                color = LocalColors.resolve(DividerDefaults.color, composer);
            }
            composer.endDefaults();
            // Modifiers apply in order: fill the width, then fix the height to value, then paint
            // the background.
            BoxAlignment.box(LayoutHelper.background(SizeModifier.height(SizeModifier.fillMaxWidth(modifierFactory, 1.0f), value), color, ListFactory.rectangleShape), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart keeps value and color as they stand after the defaults step.
            scope.block = new BackgroundRestart(this, modifierFactory, value, color, changed);
        }
    }
}

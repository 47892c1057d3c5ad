/*
 * Two icon functions following the Compose restart-group protocol. CompositionIcon turns an
 * IconImage into a painter through DatabaseUtils.rememberTextPainter and forwards to PainterIcon.
 * PainterIcon resolves the default modifier and tint, remembers a tint filter and a
 * content-description block, picks a size modifier and draws. In both, changed carries
 * per-argument change bits from the caller and defaults marks arguments left to their defaults.
 * Each call registers an update object holding its arguments so the composer can rerun it.
 */
package unnamed;

public abstract class IconDefaults {
    /**
     * Size modifier applied when the painter reports no usable intrinsic size.
     */
    public static final Modifier3 DEFAULT_MODIFIER = ModifierFactory.create(NoopModifier.INSTANCE, MapLayerHost.DEFAULT_SIZE);

    public static final void CompositionIcon(IconImage image, String contentDescription, Modifier3 modifier, long tint, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-126890956);
        // Each argument owns a bit slot: image 2/4, description 16/32, modifier 128/256 and tint
        // 1024/2048. The lower value means unchanged and the higher means changed.
        int dirty = (composer.changed(image) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }

        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }

        int dirtyWithTint = dirty | ((defaults & 8) == 0 && composer.changed(tint) ? 2048 : 1024);
        Modifier3 resolvedModifier;
        // 1171 masks bit 0 plus the four unchanged bits. It equals 1170 only when every argument
        // reported unchanged and bit 0 is clear, and then the composer is told nothing changed.
        if (composer.shouldExecute(dirtyWithTint & 1, (dirtyWithTint & 1171) != 1170)) {
            composer.startDefaults();
            // With bit 0 set and the composer not skipping, the defaults block is skipped and the
            // arguments stay as passed.
            if ((changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // -7169 clears the tint bits (1024, 2048, 4096) when tint is defaulted, since
                    // its value then comes from LocalContentColor rather than the caller.
                    dirtyWithTint &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = NoopModifier.INSTANCE;
                }

                if ((defaults & 8) != 0) {
                    tint = ((Color3) composer.consume(LocalContentColor.Provides)).packedValue;
                    dirtyWithTint &= -7169;
                }
            }

            resolvedModifier = modifier;
            composer.endDefaults();
            // The description, modifier and tint bits are forwarded through masks 112, 896 and
            // 7168, with 8 set in the painter slot instead of the image's bits.
            PainterIcon(DatabaseUtils.rememberTextPainter(image, composer),
                    contentDescription, resolvedModifier, tint, composer,
                    8 | dirtyWithTint & 112 | dirtyWithTint & 896 | dirtyWithTint & 7168, 0);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new IconUpdate(image, contentDescription, resolvedModifier, tint, changed, defaults);
        }
    }

    public static final void PainterIcon(PainterHandle painter, String contentDescription, Modifier3 modifier, long tint, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-2142239481);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(painter) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }

        int modifierDefault = defaults & 4;
        Modifier3 resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            resolvedModifier = modifier;
        } else if ((changed & 384) == 0) {
            resolvedModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }

        if ((changed & 3072) == 0) {
            dirty |= (defaults & 8) == 0 && composer.changed(tint) ? 2048 : 1024;
        }

        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composer.startDefaults();
            Modifier3 noop = NoopModifier.INSTANCE;
            if ((changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = noop;
                }

                if ((defaults & 8) != 0) {
                    tint = ((Color3) composer.consume(LocalContentColor.Provides)).packedValue;
                    dirty &= -7169;
                }
            }

            composer.endDefaults();
            // Tint bits of 0 give 3072 after the XOR, which is above 2048, so composer.changed
            // decides. Bits of 1024 (unchanged) give 2048, and bits of 2048 (changed) pass the
            // second test directly.
            boolean tintChanged = (dirty & 7168 ^ 3072) > 2048 && composer.changed(tint) || (dirty & 3072) == 2048;

            Object cached = composer.rememberedValue();
            if (tintChanged || cached == ComposerEmpty.INSTANCE) {
                // An unspecified tint caches null, so the painter is drawn without a color filter.
                if (ColorUtils.isEqual(tint, Color3.Unspecified)) {
                    cached = null;
                } else {
                    cached = new TintFilter(tint, 5);
                }

                composer.updateRememberedValue(cached);
            }

            TintFilter colorFilter = (TintFilter) cached;
            Modifier3 semantics;
            if (contentDescription != null) {
                // The two branches open groups with different keys so the slot table stays aligned
                // when a description appears or disappears.
                composer.startReplaceableGroup(-536990979);
                boolean descriptionChanged = (dirty & 112) == 32;

                Object descriptionBlock = composer.rememberedValue();
                if (descriptionChanged || descriptionBlock == ComposerEmpty.INSTANCE) {
                    descriptionBlock = new ContentDescriptionFn(contentDescription, (byte) 1);
                    composer.updateRememberedValue(descriptionBlock);
                }
                semantics = SemanticsModifiers.semantics(noop, false, (Function) descriptionBlock);

                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-536832197);
                composer.endGroup(false);
                semantics = noop;
            }

            // Unspecified or infinite intrinsic size falls back to the default icon size
            if (!SizeUtils.isUnspecified(painter.getSize(), 9205357640488583168L)) {
                long size = painter.getSize();

                // The upper and lower 32 bits of the size are each read as a float. The default
                // size applies only when both are infinite.
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (size & 0xffffffffL)))) {
                    noop = DEFAULT_MODIFIER;
                }
            } else {
                noop = DEFAULT_MODIFIER;
            }

            Painters.draw(ModifierUtils.paint(resolvedModifier.then(noop), painter,
                    null, Defaults5.DEFAULT_POLICY, 0.0F, colorFilter,
                    22).then(semantics), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new PainterIconUpdate(painter, contentDescription, resolvedModifier, tint, changed, defaults);
        }
    }
}

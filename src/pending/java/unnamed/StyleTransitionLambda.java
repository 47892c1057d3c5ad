/*
 * Composable content that blends two text styles, from and to, at the progress read from fraction,
 * then hands the blended style to nested content. Numeric span attributes such as size, spacing,
 * weight, shift, transform and background are lerped, while discrete ones such as family, style,
 * decoration and alignment are switched through lerpDiscrete. When hasTarget is set, the result's
 * color is replaced from colorState. The style then goes to TextStyleProvider together with the
 * color held by endFraction.
 */
package unnamed;

public final class StyleTransitionLambda implements Function2 {
    public final StateHolder colorState;
    public final ComposableContent density;
    /**
     * Its state holds a LongWrapper whose value is passed to TextStyleProvider.provide as the
     * color.
     */
    public final StateHolder endFraction;
    public final Settings2 from;
    public final StateHolder fraction;
    /**
     * When true, the blended style's color is replaced by colorState's value before the style is
     * provided.
     */
    public final boolean hasTarget;
    public final Settings2 to;
    public final Payload theme;

    public StyleTransitionLambda(Settings2 from, Settings2 to, StateHolder fraction, StateHolder endFraction, boolean hasTarget, StateHolder colorState, ComposableContent density, Payload theme) {
        this.from = from;
        this.to = to;
        this.fraction = fraction;
        this.endFraction = endFraction;
        this.hasTarget = hasTarget;
        this.colorState = colorState;
        this.density = density;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object value, Object obj2) {
        Composer composer = (Composer) value;
        int intValue = ((Number) obj2).intValue();
        // Bits of the changed flag decide whether this body runs; otherwise the group is skipped.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // progress is read from fraction's state on every run and drives every lerp below.
            float progress = ((Number) this.fraction.state.getValue()).floatValue();
            Object defaultStyle = Settings2.DEFAULT;
            Settings2 startStyle = this.from;
            SpanStyle startSpan = startStyle.spanStyle;
            Settings2 endStyle = this.to;
            SpanStyle endSpan = endStyle.spanStyle;
            ForegroundStyle defaultForeground = SpanStyleLerp.DEFAULT_FOREGROUND;
            ForegroundStyle startForeground = startSpan.textForeground;
            ForegroundStyle endForeground = endSpan.textForeground;
            boolean startIsBrush = startForeground instanceof BrushForeground;
            UnspecifiedStyle unspecified = UnspecifiedStyle.INSTANCE;
            ForegroundStyle foreground;
            // Foreground has four cases. Two colors blend, a brush paired with a color switches
            // discretely, and two brushes switch the brush while blending alpha.
            if (!startIsBrush) {
                if (endForeground instanceof BrushForeground) {
                    foreground = (ForegroundStyle) SpanStyleLerp.lerpDiscrete(progress, startForeground, endForeground);
                } else {
                    long color = ModifierBuilder.lerpColor(startForeground.getColor(), endForeground.getColor(), progress);
                    // A blended color equal to 16L becomes the unspecified foreground rather than
                    // a ColorForeground. The same rule holds in the solid-color case below.
                    if (color != 16L) {
                        foreground = new ColorForeground(color);
                    } else {
                        foreground = unspecified;
                    }
                }
            } else if (!(endForeground instanceof BrushForeground)) {
                foreground = (ForegroundStyle) SpanStyleLerp.lerpDiscrete(progress, startForeground, endForeground);
            } else {
                BrushForeground startBrush = (BrushForeground) startForeground;
                ShaderBrush startShader = startBrush.brush;
                BrushForeground endBrush = (BrushForeground) endForeground;
                // The brush itself is picked, not blended; only alpha is lerped between the two
                // foregrounds.
                Brush brush = (Brush) SpanStyleLerp.lerpDiscrete(progress, startShader, endBrush.brush);
                float alpha = ArgUtils.lerp(startBrush.alpha, endBrush.alpha, progress);
                if (brush != null) {
                    // A SolidColor pick becomes a plain color with the lerped alpha applied, a
                    // ShaderBrush keeps the brush with that alpha, and a null pick gives the
                    // unspecified foreground.
                    if (!(brush instanceof SolidColor)) {
                        if (!(brush instanceof ShaderBrush)) {
                            // Any other brush type reaches noWhenBranchMatched, and this method
                            // returns null without providing a style.
                            Errors.noWhenBranchMatched();
                            return null;
                        }
                        ShaderBrush shaderBrush = (ShaderBrush) brush;
                        foreground = new BrushForeground(shaderBrush, alpha);
                    } else {
                        long color = ColorMath.modulateAlpha(alpha, ((SolidColor) brush).value);
                        if (color != 16L) {
                            foreground = new ColorForeground(color);
                        } else {
                            foreground = unspecified;
                        }
                    }
                } else {
                    foreground = unspecified;
                }
            }
            // Family, style, synthesis and feature settings are each switched by lerpDiscrete,
            // while size and letter spacing are lerped as text units.
            FontFamily fontFamily = (FontFamily) SpanStyleLerp.lerpDiscrete(progress, startSpan.fontFamily, endSpan.fontFamily);
            long fontSize = SpanStyleLerp.lerpTextUnit(startSpan.fontSize, endSpan.fontSize, progress);
            Container startWeightOrNull = startSpan.fontWeight;
            // A null weight counts as Container.NORMAL on either side.
            Container startWeight = startWeightOrNull == null ? Container.NORMAL : startWeightOrNull;
            Container endWeightOrNull = endSpan.fontWeight;
            Container endWeight = endWeightOrNull == null ? Container.NORMAL : endWeightOrNull;
            // The interpolated weight is kept within 1 to 1000 before a new Container wraps it.
            int weight = MathClamp.coerceIn(ArgUtils.lerpInt(startWeight.weight, progress, endWeight.weight), 1, 1000);
            Container fontWeight = new Container(weight);
            FontStyle fontStyle = (FontStyle) SpanStyleLerp.lerpDiscrete(progress, startSpan.fontStyle, endSpan.fontStyle);
            FontSynthesis fontSynthesis = (FontSynthesis) SpanStyleLerp.lerpDiscrete(progress, startSpan.fontSynthesis, endSpan.fontSynthesis);
            String featureSettings = (String) SpanStyleLerp.lerpDiscrete(progress, startSpan.fontFeatureSettings, endSpan.fontFeatureSettings);
            long letterSpacing = SpanStyleLerp.lerpTextUnit(startSpan.letterSpacing, endSpan.letterSpacing, progress);
            BaselineShift startShift = startSpan.baselineShift;
            // A missing baseline shift counts as multiplier 0, so a shift set on only one side
            // blends from or to no shift.
            float startMultiplier = startShift != null ? startShift.multiplier : 0.0F;
            BaselineShift endShift = endSpan.baselineShift;
            float shift = ArgUtils.lerp(startMultiplier, endShift != null ? endShift.multiplier : 0.0F, progress);
            GeometricTransform startTransform = startSpan.geometricTransform;
            // endTransform first holds NONE as the fallback for a null start transform. Only
            // afterwards does it take the end span's transform, when one is set.
            GeometricTransform endTransform = GeometricTransform.NONE;
            if (startTransform == null) {
                startTransform = endTransform;
            }
            GeometricTransform endTransformOrNull = endSpan.geometricTransform;
            if (endTransformOrNull != null) {
                endTransform = endTransformOrNull;
            }
            float scaleX = ArgUtils.lerp(startTransform.scaleX, endTransform.scaleX, progress);
            float skewX = ArgUtils.lerp(startTransform.skewX, endTransform.skewX, progress);
            GeometricTransform transform = new GeometricTransform(scaleX, skewX);
            Settings localeList = (Settings) SpanStyleLerp.lerpDiscrete(progress, startSpan.localeList, endSpan.localeList);
            // Background color is blended like the foreground color, but without the 16L check.
            long background = ModifierBuilder.lerpColor(startSpan.background, endSpan.background, progress);
            Wrapper decoration = (Wrapper) SpanStyleLerp.lerpDiscrete(progress, startSpan.textDecoration, endSpan.textDecoration);
            Shadow startShadow = startSpan.shadow;
            Shadow endShadow = endSpan.shadow;
            Shadow shadow;
            // When only one side has a shadow, a copy of it with a zero-alpha color and the same
            // offset and blur stands in for the missing side. The blend then runs between that
            // shadow and its transparent copy.
            if (startShadow == null) {
                if (endShadow == null) {
                    shadow = null;
                } else {
                    long transparent = LongWrapper.withAlpha(0.0F, endShadow.color);
                    long offset = endShadow.offset;
                    float blurRadius = endShadow.blurRadius;
                    shadow = LazyFactory2.lerpShadow(new Shadow(transparent, offset, blurRadius), endShadow, progress);
                }
            } else if (endShadow == null) {
                long transparent = LongWrapper.withAlpha(0.0F, startShadow.color);
                long offset = startShadow.offset;
                float blurRadius = startShadow.blurRadius;
                shadow = LazyFactory2.lerpShadow(startShadow, new Shadow(transparent, offset, blurRadius), progress);
            } else {
                shadow = LazyFactory2.lerpShadow(startShadow, endShadow, progress);
            }
            PlatformSpanStyle platformSpan = startSpan.platformStyle;
            PlatformSpanStyle endPlatformSpan = endSpan.platformStyle;
            // Platform span style is not blended. The start one is kept when set, DEFAULT is used
            // when only the end one is set, and the result is null when both are missing.
            if (platformSpan == null) {
                if (endPlatformSpan == null) {
                    platformSpan = null;
                } else {
                    platformSpan = PlatformSpanStyle.DEFAULT;
                }
            }
            DrawStyle drawStyle = (DrawStyle) SpanStyleLerp.lerpDiscrete(progress, startSpan.drawStyle, endSpan.drawStyle);
            BaselineShift baselineShift = new BaselineShift(shift);
            SpanStyle spanStyle = new SpanStyle(foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings, letterSpacing, baselineShift, transform, localeList, background, decoration, shadow, platformSpan, drawStyle);
            ParagraphStyle startParagraph = startStyle.paragraphStyle;
            ParagraphStyle endParagraph = endStyle.paragraphStyle;
            int unspecifiedParagraph = ParagraphDefaults.UNSPECIFIED;
            int startAlign = startParagraph.textAlign;
            // Int attributes are boxed into their wrapper types so lerpDiscrete can pick one, then
            // unwrapped through value.
            TextAlign startTextAlign = new TextAlign(startAlign);
            int endAlign = endParagraph.textAlign;
            int textAlign = ((TextAlign) SpanStyleLerp.lerpDiscrete(progress, startTextAlign, new TextAlign(endAlign))).value;
            int startDirection = startParagraph.textDirection;
            TextDirection startTextDirection = new TextDirection(startDirection);
            int endDirection = endParagraph.textDirection;
            int textDirection = ((TextDirection) SpanStyleLerp.lerpDiscrete(progress, startTextDirection, new TextDirection(endDirection))).value;
            long lineHeight = SpanStyleLerp.lerpTextUnit(startParagraph.lineHeight, endParagraph.lineHeight, progress);
            LongPair startIndent = startParagraph.textIndent;
            // A missing text indent counts as LongPair.NONE; the first-line and rest-line amounts
            // are then lerped separately.
            if (startIndent == null) {
                startIndent = LongPair.NONE;
            }
            LongPair endIndent = endParagraph.textIndent;
            if (endIndent == null) {
                endIndent = LongPair.NONE;
            }
            Object noIndent = LongPair.NONE;
            long firstLine = SpanStyleLerp.lerpTextUnit(startIndent.first, endIndent.first, progress);
            long restLine = SpanStyleLerp.lerpTextUnit(startIndent.second, endIndent.second, progress);
            LongPair indent = new LongPair(firstLine, restLine);
            PlatformParagraphStyle platformParagraph = startParagraph.platformStyle;
            PlatformParagraphStyle endPlatformParagraph = endParagraph.platformStyle;
            PlatformParagraphStyle defaultPlatform = PlatformParagraphStyle.DEFAULT;
            // When both platform paragraph styles are missing the result is null; otherwise a
            // missing side counts as DEFAULT.
            resolve: {
                if (platformParagraph == null) {
                    if (endPlatformParagraph == null) {
                        platformParagraph = null;
                        break resolve;
                    }
                    platformParagraph = defaultPlatform;
                }
                boolean startPadding = platformParagraph.includeFontPadding;
                if (endPlatformParagraph == null) {
                    endPlatformParagraph = defaultPlatform;
                }
                boolean endPadding = endPlatformParagraph.includeFontPadding;
                // A new style is built only when includeFontPadding differs. When the values
                // match, the start style, or DEFAULT if start was null, is kept with its own
                // emojiSupport.
                if (startPadding != endPadding) {
                    int startEmoji = platformParagraph.emojiSupport;
                    EmojiSupportMatch startMatch = new EmojiSupportMatch(startEmoji);
                    int endEmoji = endPlatformParagraph.emojiSupport;
                    int emojiSupport = ((EmojiSupportMatch) SpanStyleLerp.lerpDiscrete(progress, startMatch, new EmojiSupportMatch(endEmoji))).value;
                    // The two booleans are boxed for lerpDiscrete and unboxed from its Boolean
                    // result.
                    boolean includeFontPadding = (Boolean) SpanStyleLerp.lerpDiscrete(progress, startPadding, endPadding);
                    platformParagraph = new PlatformParagraphStyle(emojiSupport, includeFontPadding);
                }
            }
            LineHeightStyle lineHeightStyle = (LineHeightStyle) SpanStyleLerp.lerpDiscrete(progress, startParagraph.lineHeightStyle, endParagraph.lineHeightStyle);
            int startBreak = startParagraph.lineBreak;
            LineBreak startLineBreak = new LineBreak(startBreak);
            int endBreak = endParagraph.lineBreak;
            int lineBreak = ((LineBreak) SpanStyleLerp.lerpDiscrete(progress, startLineBreak, new LineBreak(endBreak))).value;
            int startHyphens = startParagraph.hyphens;
            Hyphens startHyphenation = new Hyphens(startHyphens);
            int endHyphens = endParagraph.hyphens;
            int hyphens = ((Hyphens) SpanStyleLerp.lerpDiscrete(progress, startHyphenation, new Hyphens(endHyphens))).value;
            TextMotion textMotion = (TextMotion) SpanStyleLerp.lerpDiscrete(progress, startParagraph.textMotion, endParagraph.textMotion);
            // The paragraph attributes gathered above form the paragraph half of a new Settings2,
            // alongside the blended span style.
            ParagraphStyle paragraphStyle = new ParagraphStyle(textAlign, textDirection, lineHeight, indent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion);
            Settings2 settings23 = new Settings2(spanStyle, paragraphStyle);
            // With hasTarget set, copyDefault builds a copy whose color argument comes from
            // colorState; otherwise the blended style is used as it is.
            Settings2 shownStyle = this.hasTarget ? Settings2.copyDefault(settings23, ((LongWrapper) this.colorState.state.getValue()).value, 0L, null, null, 0L, 0L, null, 16777214) : settings23;
            long color = ((LongWrapper) this.endFraction.state.getValue()).value;
            Payload theme = this.theme;
            ComposableContent density = this.density;
            // The nested content is a PairedLambda over density and theme, wrapped by
            // composableLambda for this composer.
            TextStyleProvider.provide(color, shownStyle, ComposableLambdas.composableLambda(1157484991, new PairedLambda(density, theme, (byte) 7), composer), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

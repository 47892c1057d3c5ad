/*
 * Holds styled text with its link annotations and emits, through the composer's group and slot
 * API, each link's clickable area and styling effects. The constructor rewrites the annotations
 * once before building the text. renderLinks walks the link annotations on each run, and for a
 * link that has styles it passes interaction flags and those styles to renderStyledSpans, which
 * runs a keyed effect over them. Each renderer leaves a restart action holding its arguments on
 * the scope update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LinkTextLayout {
    public StyledText layout;
    public final ObservedStateList cache;
    public final MutableLiveValue loadingState;

    public LinkTextLayout(StyledText layout) {
        this.loadingState = ComposeStates.stateOf(null);
        Encoder encoder = new Encoder((byte) 11);

        Range2 builder = new Range2(layout);

        // Range2 is built over the given text, and its annotations list is rewritten in place
        // before build() below, so the built layout carries only the rewritten ranges.
        ArrayList sourceList = builder.annotations;
        ArrayList result = new ArrayList(sourceList.size());
        int outer = 0;
        int outerSize = sourceList.size();

        while (true) {
            if (outer >= outerSize) {
                break;
            }

            Object rawInput = sourceList.get(outer);
            // Each annotation is closed with an end of Integer.MIN_VALUE and handed to the
            // encoder, which may return any number of ranges for it, including none.
            List inputList = (List) encoder.invoke(((MutableRange) rawInput).toRange(Integer.MIN_VALUE));

            ArrayList mappedList = new ArrayList(inputList.size());

            int inner = 0;
            int innerSize = inputList.size();

            while (true) {
                if (inner >= innerSize) {
                    break;
                }

                Object element = inputList.get(inner);
                Range range = (Range) element;
                Object item = range.item;
                int start = range.start;
                int end = range.end;
                Object tag = range.tag;

                // Every returned range is copied into a new MutableRange with the same item,
                // start, end and tag, so the result holds the same kind of entries as the
                // builder's list.
                MutableRange newRange = new MutableRange(item, start, end, tag);
                mappedList.add(newRange);
                inner++;
            }

            ArrayList flatList = mappedList;
            CollectionUtils.addAll(result, flatList);
            outer++;
        }

        // The builder's list is replaced only after the whole pass, because the loop above reads
        // from it by index.
        sourceList.clear();
        sourceList.addAll(result);

        this.layout = builder.build();
        this.cache = new ObservedStateList();
    }

    /**
     * Returns null when the annotation starts at or after clipEnd, the end of the last laid-out
     * line. Otherwise it returns a copy made with end min(annotation.end, clipEnd). With clipEnd
     * 40, a link spanning 35..50 gives a copy ending at 40, and one at 45..50 gives null.
     */
    public static Range clipToVisible(Range annotation, LayoutResult result) {
        MultiParagraphLayout layout = result.multiParagraph;
        int lastLine = layout.lineCount - 1;
        int clipEnd = layout.getLineEnd(lastLine, false);

        if (annotation.start >= clipEnd) {
            return null;
        }

        // Clip the annotation range to the visible area
        return Range.copy(annotation, null, 0, Math.min(annotation.end, clipEnd), 11);
    }

    /**
     * The caller's bits in flags are merged with this object's change state: 4 when it changed, 2
     * when not. With flags 0 and this unchanged, dirty is 2, and both arguments given to
     * shouldExecute are false.
     */
    public final void renderLinks(int flags, UiComposer composer) {
        composer.startRestartGroup(1154651354);

        int argument = composer.changedInstance(this) ? 4 : 2;
        int dirty = argument | flags;

        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            LinkHandler density = (LinkHandler) composer.consume(CompositionLocals.linkHandler);

            StyledText annotatedString = layout;
            // Link annotations are requested up to the full text length.
            List rangeList = annotatedString.getLinkAnnotations(annotatedString.text.length());

            int i = 0;
            int size = rangeList.size();

            while (true) {
                if (i >= size) {
                    break;
                }

                Range range = (Range) rangeList.get(i);
                int start = range.start;
                Object item = range.item;
                int end = range.end;

                // An empty link gets an empty replace group with its own key instead of the full
                // group, so the sequence of groups and slots keeps the same shape from run to run.
                if (start != end) {
                    composer.startReplaceGroup(725478935);
                    // rememberedValue hands out this group's slots in the order they are read, so
                    // the reads below must keep their order. EMPTY means the slot has not been
                    // filled yet.
                    Object owner = composer.rememberedValue();
                    ComposerKey empty = ComposerDefaults.EMPTY;
                    if (owner == empty) {
                        owner = BundleUtils.rememberEmitter(composer);
                    }

                    FlowEmitter pointerCollector = (FlowEmitter) owner;
                    LinkAction linkAction = new LinkAction(this, range, (byte) 6);

                    Modifier3 parentCollector = ModifierUtils.attach(NoopModifier.INSTANCE, linkAction);
                    Object handler = composer.rememberedValue();
                    if (handler == empty) {
                        handler = new Encoder((byte) 12);
                        composer.updateRememberedValue(handler);
                    }

                    Modifier3 leafCollector = SemanticsModifiers.semantics(parentCollector, false, (Mapper) handler);
                    ResultHandler clickEmitter = new ResultHandler(this, range, (byte) 7);
                    // The link's bounds element with its click emitter is chained after the
                    // semantics modifier and tied to the shared emitter. The pointer icon and
                    // click handling are then added on top.
                    Modifier3 clickzone = Decoder.withInteraction(leafCollector.then(new LinkBoundsElement(clickEmitter)), pointerCollector);

                    Modifier3 pointer = EffectHandler.withPointerIcon(clickzone, ColorMatrices.pointerIcon);

                    boolean changedThis = composer.changedInstance(this);
                    boolean changedNode = composer.changed(range);
                    boolean changedDensity = composer.changedInstance(density);

                    boolean changedAny = changedThis | changedNode | changedDensity;

                    Object pointerInput = composer.rememberedValue();
                    // The click handler is rebuilt when this object, the range or the link handler
                    // changed, so it does not keep an old range or handler.
                    if (changedAny || pointerInput == empty) {
                        pointerInput = new LinkClickHandler(this, range, density);
                        composer.updateRememberedValue(pointerInput);
                    }

                    Modifier3 styledClickable = CoroutineScopes.clickable(pointer, pointerCollector, (Producer) pointerInput);
                    Painters.draw(styledClickable, composer, 0);

                    LinkItem linkBinding = (LinkItem) item;
                    LinkStyles brand = linkBinding.getStyles();

                    // Style work runs only when the link has styles and at least one of the four
                    // is set. Otherwise an empty replace group with its own key keeps the
                    // structure aligned.
                    boolean hasValidLinks = brand != null &&
                            (brand.style != null || brand.focusedStyle != null || brand.hoveredStyle != null || brand.pressedStyle != null);

                    if (hasValidLinks) {
                        composer.startReplaceGroup(726303039);

                        Object linkFetcher = composer.rememberedValue();
                        if (linkFetcher == empty) {
                            linkFetcher = new DownloadFetcher(pointerCollector);
                            composer.updateRememberedValue(linkFetcher);
                        }

                        DownloadFetcher downloader = (DownloadFetcher) linkFetcher;

                        Object fetchKey = composer.rememberedValue();
                        if (fetchKey == empty) {
                            fetchKey = new LayerUrlCoroutine(downloader, null, (byte) 2);
                            composer.updateRememberedValue(fetchKey);
                        }

                        BiMapper fetchLogic = (BiMapper) fetchKey;
                        // The remembered fetch coroutine is run through runEffect keyed on the
                        // constant UnitValue.INSTANCE.
                        Decoder.runEffect(fetchLogic, composer, UnitValue.INSTANCE);

                        StateFlags list1 = downloader.state;
                        StateFlags list2 = downloader.state;

                        // Bits 2, 1 and 4 of the downloader's state flags become the three
                        // Booleans at the front of fetchStatus, ahead of the four styles.
                        boolean usesAnnotation = (list1.getFlags() & 2) != 0;
                        boolean usesUrl = (list2.getFlags() & 1) != 0;
                        boolean usesHashtag = (list2.getFlags() & 4) != 0;

                        LinkStyles brand1 = linkBinding.getStyles();
                        TextStyleSpec annotation = (brand1 != null) ? brand1.style : null;

                        LinkStyles brand2 = linkBinding.getStyles();
                        TextStyleSpec url = (brand2 != null) ? brand2.focusedStyle : null;

                        LinkStyles brand3 = linkBinding.getStyles();
                        TextStyleSpec hashtag = (brand3 != null) ? brand3.hoveredStyle : null;

                        LinkStyles brand4 = linkBinding.getStyles();
                        TextStyleSpec geo = (brand4 != null) ? brand4.pressedStyle : null;

                        Boolean meta = usesAnnotation;
                        Boolean web = usesUrl;
                        Boolean tag = usesHashtag;
                        // The seven entries are passed as one array, so renderStyledSpans checks
                        // each of them for change.
                        Object[] fetchStatus = new Object[]{
                                meta,
                                web,
                                tag,
                                annotation,
                                url,
                                hashtag,
                                geo
                        };

                        boolean changedDeps = composer.changedInstance(this) | composer.changed(range);
                        Object renderLogic = composer.rememberedValue();
                        if (changedDeps || renderLogic == empty) {
                            renderLogic = new LinkAction(this, range, downloader, (byte) 5);
                            composer.updateRememberedValue(renderLogic);
                        }

                        Mapper renderCallback = (Mapper) renderLogic;
                        // dirty << 6 & 896 moves this object's change bits 2, 4 and 8 to 128, 256
                        // and 512, where renderStyledSpans keeps the bits for this. For example,
                        // dirty 4 becomes 256.
                        renderStyledSpans(fetchStatus, renderCallback, composer, dirty << 6 & 896);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(728331710);
                        composer.endGroup(false);
                    }

                    // Closes the replace group opened for this non-empty link.
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(728345598);
                    composer.endGroup(false);
                }

                i++;
            }
        } else {
            composer.skipToGroupEnd();
        }

        // When endRestartGroup returns an update, its onUpdate gets a RestartAction holding this
        // object and the same flags.
        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            update.onUpdate = new RestartAction(this, flags, (byte) 15);
        }
    }

    /**
     * Builds the change mask from flags. The block adds 32 when changed or 16 when not, this adds
     * 256 or 128, and bit 4 is set when the array length or any element changed; that check runs
     * inside a movable group keyed on the length.
     */
    public final void renderStyledSpans(Object[] content, Mapper block, UiComposer composer, int flags) {
        composer.startRestartGroup(-2083052099);

        int modifiers = flags;
        boolean lambdaChanged = composer.changedInstance(block);
        int lambdaFlag = lambdaChanged ? 32 : 16;

        modifiers |= lambdaFlag;

        boolean thisChanged = composer.changedInstance(this);
        int thisFlag = thisChanged ? 256 : 128;

        modifiers |= thisFlag;

        composer.startMovableGroup(-358306546, content.length);
        boolean sizeChanged = composer.changedInt(content.length);
        modifiers |= sizeChanged ? 4 : 0;

        for (Object item : content) {
            boolean itemChanged = composer.changedInstance(item);
            int itemFlag = itemChanged ? 4 : 0;
            modifiers |= itemFlag;
        }

        composer.endGroup(false);

        // With no content change bit set, 2 marks the content unchanged. With flags 0 and nothing
        // changed, the mask is 2 | 16 | 128 = 146.
        if ((modifiers & 14) == 0) {
            modifiers |= 2;
        }

        // The second argument is false only when content, block and this are all unchanged and bit
        // 1 is clear, that is when mask & 147 equals 146.
        if (composer.shouldExecute(modifiers & 1, (modifiers & 147) != 146)) {
            ArgumentCollector spanBuilder = new ArgumentCollector(2);
            ArrayList parts = (ArrayList) spanBuilder.items;

            // The effect keys are the block followed by every content entry, so each of them is
            // part of the key.
            spanBuilder.add(block);
            spanBuilder.addAll(content);

            Object[] spans = parts.toArray(new Object[parts.size()]);

            boolean changedThis = composer.changedInstance(this);
            // (mask & 112) == 32 holds exactly when the block's bits say it changed. In that case,
            // or when this changed, the SpanEffect is rebuilt.
            boolean renderesk = (modifiers & 112) == 32;
            boolean shouldRebuild = changedThis | renderesk;

            Object provider = composer.rememberedValue();
            if (shouldRebuild || provider == ComposerDefaults.EMPTY) {
                provider = new SpanEffect(this, block, (byte) 1);
                composer.updateRememberedValue(provider);
            }

            Mapper linkProvider = (Mapper) provider;
            Decoder.runKeyedEffect(spans, linkProvider, composer);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            // The restart keeps content, block and flags, so a rerun gets the same arguments.
            update.onUpdate = new RestartCall(this, content, block, flags, (byte) 19);
        }
    }
}

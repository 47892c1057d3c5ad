/*
 * Renders a Markdown subset in Compose. RenderMarkdown splits the text into lines and groups them
 * into heading, paragraph, quote, list item, code and rule blocks, and remembers that list until
 * the text changes. It then lays the blocks out in a column with 8-unit spacing. Paragraph,
 * heading, quote and list text goes through MarkdownText, which remembers a styled string built by
 * appendMarkdown. appendMarkdown applies inline code, links, bold and italic, recursing into link
 * labels and emphasis so that styles can nest. flushBlocks ends the paragraph or quote being
 * collected when a different kind of line or a blank line appears.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public abstract class MarkdownParser {

    /**
     * One to six hashes, then whitespace; seven hashes don't match, so such a line becomes
     * paragraph text.
     */
    public static final PatternWrapper HEADING_PATTERN = new PatternWrapper("^(#{1,6})\\s+(.*)$");
    /**
     * Tested against the untrimmed line, so group 1 captures the leading spaces that set the
     * nesting depth.
     */
    public static final PatternWrapper BULLET_PATTERN = new PatternWrapper("^(\\s*)[-*+]\\s+(.*)$");
    /**
     * Accepts "1." and "1)" markers; group 2 holds the digits and group 3 the item text.
     */
    public static final PatternWrapper ORDERED_PATTERN = new PatternWrapper("^(\\s*)(\\d+)[.)]\\s+(.*)$");
    /**
     * Needs three or more of the same character and nothing else on the trimmed line; "- - -" is
     * not a rule.
     */
    public static final PatternWrapper HORIZONTAL_RULE_PATTERN = new PatternWrapper("^(\\*{3,}|-{3,}|_{3,})$");
    /**
     * Alternatives are tried left to right: code, link, double-star bold, double-underscore bold,
     * single-star italic, single-underscore italic. Bold comes before italic, so "**x**" isn't
     * read as italic around "*x*". The lookarounds keep underscores inside words such as a_b_c as
     * plain text.
     */
    public static final PatternWrapper INLINE_PATTERN = new PatternWrapper("`([^`]+)`|\\[([^\\]]+)]\\(([^)\\s]+)\\)|\\*\\*(.+?)\\*\\*|(?<!\\w)__(.+?)__(?!\\w)|\\*(.+?)\\*|(?<!\\w)_(.+?)_(?!\\w)");

    /**
     * Renders one block of inline Markdown with the given text style; a set bit 4 in defaultFlags
     * means no modifier was supplied, and NoopModifier is used.
     */
    public static final void MarkdownText(String text, Settings2 typography, Modifier3 modifierParam, UiComposer composer, int changedFlags, int defaultFlags) {
        Modifier3 modifier;
        composer.startRestartGroup(472202277);
        // Each parameter has a 3-bit field in flags: 4 means changed and 2 means unchanged, with
        // text in bits 1–3 and typography in bits 4–6.
        int flags = (composer.changed(text) ? 4 : 2) | changedFlags | (composer.changed(typography) ? 32 : 16);
        int useDefaultModifier = defaultFlags & 4;
        if (useDefaultModifier != 0) {
            flags |= 384;
            modifier = modifierParam;
        } else if ((changedFlags & 384) == 0) {
            modifier = modifierParam;
            flags |= composer.changed(modifier) ? 256 : 128;
        } else {
            modifier = modifierParam;
        }
        // Skips the body only when text, typography and modifier are all known unchanged (pattern
        // 146), unless bit 1 forces it to run.
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            if (useDefaultModifier != 0) {
                modifier = NoopModifier.INSTANCE;
            }
            CompositionKey colorsKey = ColorSchemeKey.KEY;
            long primary = ((ColorPalette) composer.consume(colorsKey)).primary;
            long secondary = ((ColorPalette) composer.consume(colorsKey)).secondary;
            // Rebuilds the styled string when the text or either theme colour changes; a
            // typography change only affects the text call below.
            boolean changed = ((flags & 14) == 4) | composer.changedLong(primary) | composer.changedLong(secondary);
            Object rememberedValue = composer.rememberedValue();
            // SlotMarker.EMPTY means nothing is remembered yet, so the first composition always
            // builds the string.
            if (changed || rememberedValue == SlotMarker.EMPTY) {
                StyledTextBuilder builder = new StyledTextBuilder();
                // The primary colour is used for links and the secondary colour as the code
                // background.
                appendMarkdown(builder, text, primary, secondary);
                rememberedValue = builder.build();
                composer.updateRememberedValue(rememberedValue);
            }
            // Shifts the typography change field from bits 4–6 into the position the text call
            // expects for its style argument.
            TextViews.styledText((StyledText) rememberedValue, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, typography, composer,
                    (flags >> 3) & 0x70, (flags << 21) & 0xe000000, 262140);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the original arguments so that the scope can re-run this function on its own
            // when recomposed.
            endRestartGroup.updateBlock = new OperandPair(text, typography, modifier, changedFlags, defaultFlags);
        }
    }

    /**
     * Parses text into blocks, remembers them keyed on the text, and emits a column with one child
     * per block.
     */
    public static final void RenderMarkdown(String text, Modifier3 modifier, UiComposer composer, int changedFlags) {
        NodeSetter setModifier = ViewAnimations.SET_MODIFIER;
        NodeSetter setCompositeKeyHash = ViewAnimations.SET_COMPOSITE_KEY_HASH;
        NodeSetter setLocalMap = ViewAnimations.SET_LOCAL_MAP;
        NodeSetter setMeasurePolicy = ViewAnimations.SET_MEASURE_POLICY;
        VerticalAlignment top = Alignments.TOP;
        HorizontalArrangement start = Arrangements.START;
        composer.startRestartGroup(-1432795789);
        int flags = changedFlags | (composer.changed(text) ? 4 : 2);
        // Skips when text and modifier are both unchanged (pattern 18), unless bit 1 forces
        // execution.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            boolean textChanged = (flags & 14) == 4;
            Object rememberedValue = composer.rememberedValue();
            HorizontalRule rule = HorizontalRule.INSTANCE;
            // Parsing runs only when the text changed or nothing is remembered yet; otherwise the
            // remembered block list is reused.
            if (textChanged || rememberedValue == SlotMarker.EMPTY) {
                ArrayList<Block> blocks = new ArrayList<>();
                rememberedValue = blocks;
                List<String> lines = StringUtils.splitLines(text);
                // sb collects paragraph lines and sb2 collects quote lines; at most one of them
                // holds text at a time, because switching between the two kinds flushes first.
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                for (int i5 = 0; i5 < lines.size(); i5++) {
                    String line = lines.get(i5);
                    String trimmed = StringUtils.trim(line).toString();
                    // A fence line is checked before anything else, so Markdown inside a code
                    // block is never parsed.
                    if (KotlinExtensions.startsWith(trimmed, "```", false)) {
                        flushBlocks(sb, blocks, sb2);
                        StringBuilder code = new StringBuilder();
                        // Moves past the opening fence; the inner loop stops on the closing fence,
                        // and the outer loop's increment then skips it. Without a closing fence,
                        // the block runs to the last line.
                        i5++;
                        for (; i5 < lines.size() && !KotlinExtensions.startsWith(StringUtils.trim(lines.get(i5)).toString(), "```", false); i5++) {
                            code.append(lines.get(i5));
                            code.append('\n');
                        }
                        String codeText = code.toString();
                        // drop trailing whitespace
                        int end = codeText.length();
                        // Strips trailing whitespace, including the final newline: collected lines
                        // "a\n" and "b\n" become "a\nb".
                        while (end > 0 && CharChecks.isWhitespace(codeText.charAt(end - 1))) {
                            end--;
                        }
                        blocks.add(new CodeBlock(codeText.substring(0, end)));
                    } else if (trimmed.length() == 0) {
                        flushBlocks(sb, blocks, sb2);
                    } else if (HORIZONTAL_RULE_PATTERN.matches(trimmed)) {
                        flushBlocks(sb, blocks, sb2);
                        blocks.add(rule);
                    } else if (HEADING_PATTERN.matches(trimmed)) {
                        flushBlocks(sb, blocks, sb2);
                        MatcherHolder match = null;
                        Matcher matcher = HEADING_PATTERN.pattern.matcher(trimmed);
                        // The line already matched HEADING_PATTERN, so find locates it and match
                        // is set.
                        if (matcher.find(0)) {
                            match = new MatcherHolder(matcher, trimmed);
                        }
                        String hashes = (String) ((ListOrGroupView) match.groups()).get(1);
                        String title = (String) ((ListOrGroupView) match.groups()).get(2);
                        blocks.add(new HeadingBlock(hashes.length(), title));
                    } else if (BULLET_PATTERN.matches(line)) {
                        flushBlocks(sb, blocks, sb2);
                        MatcherHolder match = null;
                        Matcher matcher = BULLET_PATTERN.pattern.matcher(line);
                        if (matcher.find(0)) {
                            match = new MatcherHolder(matcher, line);
                        }
                        String indent = (String) ((ListOrGroupView) match.groups()).get(1);
                        String itemText = (String) ((ListOrGroupView) match.groups()).get(2);
                        blocks.add(new ListItemBlock(indent.length() / 2, "\u2022", itemText));
                    } else if (ORDERED_PATTERN.matches(line)) {
                        flushBlocks(sb, blocks, sb2);
                        MatcherHolder match = null;
                        Matcher matcher = ORDERED_PATTERN.pattern.matcher(line);
                        if (matcher.find(0)) {
                            match = new MatcherHolder(matcher, line);
                        }
                        String indent = (String) ((ListOrGroupView) match.groups()).get(1);
                        String number = (String) ((ListOrGroupView) match.groups()).get(2);
                        String itemText = (String) ((ListOrGroupView) match.groups()).get(3);
                        // Any ")" marker is shown as ".": "3)" becomes "3.".
                        String marker = StringJoins.concat(number, ".");
                        blocks.add(new ListItemBlock(indent.length() / 2, marker, itemText));
                    } else if (KotlinExtensions.startsWith(trimmed, ">", false)) {
                        // A quote line that follows paragraph text closes that paragraph first;
                        // further quote lines are joined with spaces.
                        if (!StringUtils.isEmpty(sb)) {
                            flushBlocks(sb, blocks, sb2);
                        }
                        // Only the first ">" is removed, and the rest is trimmed, so "> > x" adds
                        // "> x".
                        sb2.append(StringUtils.trim(StringUtils.removePrefix(">", trimmed)).toString());
                        sb2.append(' ');
                    } else {
                        // A plain line that follows quote lines closes the quote; consecutive
                        // plain lines become one paragraph, for example "foo" and "bar" give "foo
                        // bar".
                        if (!StringUtils.isEmpty(sb2)) {
                            flushBlocks(sb, blocks, sb2);
                        }
                        sb.append(trimmed);
                        sb.append(' ');
                    }
                }
                // Saves the paragraph or quote that is still open when the input ends.
                flushBlocks(sb, blocks, sb2);
                composer.updateRememberedValue(rememberedValue);
            }
            Iterable<Block> list = (List<Block>) rememberedValue;
            TypeScale typography = (TypeScale) composer.consume(TextStyles.KEY);
            ColorPalette colorScheme = (ColorPalette) composer.consume(ColorSchemeKey.KEY);
            LayoutLambda spacingLambda = new LayoutLambda((byte) 9);
            // The column puts 8 units between children and aligns them to the start.
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(8.0f, true, spacingLambda), Alignments.START, composer, 6);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            Modifier3 materialized = Objects2.materialize(composer, modifier);
            // Node setup order: start the reusable node, create or reuse it, then set the measure
            // policy, local map, key hash and modifier. The later end(true) call closes it.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = NodeFactories.LAYOUT_NODE;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, localMap);
            KeyHashUpdater.apply(keyHash, composer, setCompositeKeyHash, composer);
            NodeUpdater.set(setModifier, composer, materialized);
            // Each block kind has its own replace group, so a block that changes kind is replaced
            // instead of being matched against the wrong slots.
            composer.startReplaceGroup(1519097609);
            for (Block block : list) {
                boolean isHeading = block instanceof HeadingBlock;
                NoopModifier empty = NoopModifier.INSTANCE;
                if (isHeading) {
                    composer.startReplaceGroup(-1314329666);
                    HeadingBlock heading = (HeadingBlock) block;
                    String headingText = heading.text;
                    int level = heading.level;
                    // Level 1 uses headlineMedium, 2 headlineSmall, 3 titleLarge, and 4 to 6
                    // titleMedium; the padding adds 4 units above the heading.
                    MarkdownText(headingText,
                            level != 1 ? level != 2 ? level != 3 ? typography.titleMedium : typography.titleLarge : typography.headlineSmall : typography.headlineMedium,
                            Decoder.paddingDefault(empty, 0.0f, 4.0f, 0.0f, 0.0f, 13), composer, 384, 0);
                    composer.end(false);
                } else if (block instanceof TextBlock) {
                    composer.startReplaceGroup(-1314318614);
                    // Passes defaultFlags 4 with a null modifier, so MarkdownText uses its default
                    // modifier.
                    MarkdownText(((TextBlock) block).text, typography.bodySmall, null, composer, 0, 4);
                    composer.end(false);
                } else if (block instanceof ListItemBlock) {
                    composer.startReplaceGroup(-1314315980);
                    ListItemBlock listItemBlock = (ListItemBlock) block;
                    // Indents 16 units per depth level: depth 2 gives 32.
                    Modifier3 indented = Decoder.paddingDefault(empty, listItemBlock.indent << 4, 0.0f, 0.0f, 0.0f, 14);
                    RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(start, top, composer, 0);
                    int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                    LocalMap rowLocalMap = composer.currentCompositionLocalMap();
                    Modifier3 rowModifier = Objects2.materialize(composer, indented);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocalMap, composer, rowLocalMap);
                    KeyHashUpdater.apply(rowKeyHash, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowModifier);
                    String marker = listItemBlock.marker;
                    Settings2 markerStyle = typography.bodyMedium;
                    // The marker sits in a fixed 24-unit width, so item text lines up whatever the
                    // marker's length, such as "•" or "12.".
                    TextViews.text(marker, Lists.width(empty, 24.0f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, markerStyle, composer, 48, 0, 131068);
                    MarkdownText(listItemBlock.text, typography.bodySmall, null, composer, 0, 4);
                    // end(true) closes the row node and end(false) closes the replace group, in
                    // the reverse order of how they were opened.
                    composer.end(true);
                    composer.end(false);
                } else if (block instanceof QuoteBlock) {
                    composer.startReplaceGroup(-1314307979);
                    Modifier3 quoteModifier = ComposableLambdas.empty();
                    RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(start, top, composer, 0);
                    int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                    LocalMap rowLocalMap = composer.currentCompositionLocalMap();
                    Modifier3 rowModifier = Objects2.materialize(composer, quoteModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocalMap, composer, rowLocalMap);
                    KeyHashUpdater.apply(rowKeyHash, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowModifier);
                    // Draws a 4-unit bar in the divider colour down the full height of the quote
                    // row.
                    Painters.divider(Decoder.background(Lists.fillMaxHeight(Lists.width(empty, 4.0f), 1.0f), colorScheme.dividerColor, ListFactory.RECTANGLE), composer, 0);
                    // The quote uses bodyLarge in the muted text colour, with 12 units of start
                    // padding to leave space after the bar.
                    MarkdownText(((QuoteBlock) block).text,
                            Settings2.copy(typography.bodyLarge, colorScheme.mutedTextColor, 0L, null, null, 0L, 0L, null, 16777214),
                            Decoder.paddingDefault(empty, 12.0f, 0.0f, 0.0f, 0.0f, 14), composer, 384, 0);
                    composer.end(true);
                    composer.end(false);
                } else if (block instanceof CodeBlock) {
                    composer.startReplaceGroup(-2088405482);
                    String code = ((CodeBlock) block).code;
                    // Only the font family is replaced with monospace; the rest of bodyMedium is
                    // kept.
                    Settings2 codeStyle = Settings2.copy(typography.bodyMedium, 0L, 0L, null, FontFamilies.MONOSPACE, 0L, 0L, null, 16777183);
                    // The modifier order applies full width, a rounded secondary-coloured
                    // background, horizontal scrolling for long lines, and then 12 units of inner
                    // padding.
                    TextViews.text(code,
                            Decoder.padding(ModifierUtils.horizontalScroll(Decoder.background(Lists.fillMaxWidth(empty, 1.0f), colorScheme.secondary, RoundedShapes.of(8.0f)),
                                    ModifierUtils.rememberScrollState(composer), false), 12.0f),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, codeStyle, composer, 0, 3072, 122876);
                    composer.end(false);
                } else {
                    // The only remaining expected value is the shared rule instance; the parser
                    // creates no other block kinds.
                    if (!Objects2.areEqual(block, rule)) {
                        composer.startReplaceGroup(-1314329813);
                        composer.end(false);
                        GridCells.unreachable();
                        return;
                    }
                    composer.startReplaceGroup(-1314281678);
                    // Draws a divider with 4 units of vertical padding.
                    Objects2.horizontalDivider(Decoder.paddingSymmetric(empty, 0.0f, 4.0f, 1), 0.0f, 0L, composer, 6, 6);
                    composer.end(false);
                }
            }
            // Closes the block loop's replace group and then the column node, matching the order
            // they were opened.
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ValueCollector(text, modifier, changedFlags, (byte) 11);
        }
    }

    /**
     * Appends text to builder, turning each inline match into a styled span and copying the text
     * between matches as it is. Worked example: for "see `x` now", "see " is copied, then " x " in
     * code style, then " now".
     */
    public static final void appendMarkdown(StyledTextBuilder builder, String text, long linkColor, long codeBackground) {
        PatternWrapper pattern = INLINE_PATTERN;
        if (text.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + text.length());
        }
        // Finds each INLINE_PATTERN match in order, without overlaps, by calling the match
        // supplier repeatedly.
        MatchSupplier supplier = new MatchSupplier(pattern, text, (byte) 11);
        MatchSteps next = MatchSteps.NEXT;
        GeneratorSequence sequence = new GeneratorSequence(supplier, next);
        GeneratorIterator iterator = new GeneratorIterator(sequence);
        int i4 = 0;
        while (iterator.hasNext()) {
            MatcherHolder match = (MatcherHolder) iterator.next();
            // i4 is the first index after the previous match, so this copies the plain text before
            // the current match.
            builder.append(text.substring(i4, match.range().start));
            ListOrGroupView groups = (ListOrGroupView) match.groups();
            // Groups that didn't take part in the match are read as empty strings, so a length
            // check shows which alternative matched.
            if (((CharSequence) groups.get(1)).length() > 0) {
                // inline code
                int styleIndex = builder.pushStyle(new TextSpanStyle(0L, 0L, null, null, null, FontFamilies.MONOSPACE, null, 0L, null, null, null, codeBackground, null, null,
                        63455));
                // Code text gets one space on each side inside the span, and its content isn't
                // parsed further.
                try {
                    builder.append(" " + groups.get(1) + " ");
                } finally {
                    builder.pop(styleIndex);
                }
            } else if (((CharSequence) groups.get(2)).length() > 0) {
                // link: group 2 is the label, group 3 the target
                UrlLink link = new UrlLink((String) groups.get(3),
                        new LinkStyles(new TextSpanStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, Decorations.UNDERLINE, null,
                        61438), null, null, null));
                // Opens a link annotation at the current end of the text; the recursive call fills
                // the label, and pop closes the range at the new end.
                MutableRange range = new MutableRange(link, builder.text.length(), 0, 12);
                ArrayList openRanges = builder.openRanges;
                openRanges.add(range);
                builder.annotations.add(range);
                int rangeIndex = openRanges.size() - 1;
                try {
                    // The label is parsed again, so it can contain code, bold or italic inside the
                    // link.
                    appendMarkdown(builder, (String) groups.get(2), linkColor, codeBackground);
                } finally {
                    builder.pop(rangeIndex);
                }
            } else if (((CharSequence) groups.get(4)).length() <= 0 && ((CharSequence) groups.get(5)).length() <= 0) {
                // italic
                int styleIndex = builder.pushStyle(new TextSpanStyle(0L, 0L, null, new FontStyleValue(1), null, null, null, 0L, null, null, null, 0L, null, null,
                        65527));
                // Italic branch: group 6 holds star-delimited text and group 7
                // underscore-delimited text; the recursion allows bold or links inside.
                try {
                    CharSequence inner = (CharSequence) groups.get(6);
                    if (inner.length() == 0) {
                        inner = (String) groups.get(7);
                    }
                    appendMarkdown(builder, (String) inner, linkColor, codeBackground);
                } finally {
                    builder.pop(styleIndex);
                }
            } else {
                // bold
                int styleIndex = builder.pushStyle(new TextSpanStyle(0L, 0L, FontWeights.BOLD, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65531));
                // Bold branch: group 4 is used for double stars and group 5 for double
                // underscores.
                try {
                    CharSequence inner = (CharSequence) groups.get(4);
                    if (inner.length() == 0) {
                        inner = (String) groups.get(5);
                    }
                    appendMarkdown(builder, (String) inner, linkColor, codeBackground);
                } finally {
                    builder.pop(styleIndex);
                }
            }
            // Treats the match range end as inclusive, so the next plain segment starts one past
            // it.
            i4 = match.range().end + 1;
        }
        // Copies any text after the last match, or the whole string when nothing matched.
        builder.append(text.substring(i4));
    }

    /**
     * Adds the open paragraph as a TextBlock and the open quote as a QuoteBlock, trimmed, then
     * clears both buffers. Empty buffers add nothing, so calling this on a blank line is harmless.
     */
    public static final void flushBlocks(StringBuilder sb, ArrayList<Block> arrayList, StringBuilder sb2) {
        if (!StringUtils.isEmpty(sb)) {
            arrayList.add(new TextBlock(TextTrims.trimToString(sb)));
        }
        if (!StringUtils.isEmpty(sb2)) {
            arrayList.add(new QuoteBlock(TextTrims.trimToString(sb2)));
        }
        sb.setLength(0);
        sb2.setLength(0);
    }
}

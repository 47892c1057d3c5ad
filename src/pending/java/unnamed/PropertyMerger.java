/*
 * Implements many merge functions in one class, choosing the branch by the kind byte given at
 * construction. Kinds 0 to 25 take a Session and one value and turn that value into storable form.
 * The result is a bare field, a string, Boolean.FALSE for a sentinel, or a list of parts. Nested
 * values in those lists go through the matching saver in Serializers or PairTable with the same
 * session. Kinds 26 and 27 join two lists, kind 28 keeps the first of two floats, and every other
 * kind throws IllegalStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PropertyMerger implements MergeFunction {
    /**
     * Fixed per instance; it selects which single branch of merge runs on every call.
     */
    public final byte switching_field;

    public PropertyMerger(byte b) {
        this.switching_field = b;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        byte kind = this.switching_field;
        switch (kind) {
            // Kinds 0 to 3 return the value field of the given wrapper directly, with no saver
            // call.
            case 0: {
                Session session = (Session) obj;
                return ((TextDirectionValue) obj2).value;
            }
            case 1: {
                Session session = (Session) obj;
                return ((HyphensValue) obj2).value;
            }
            case 2: {
                Session session = (Session) obj;
                return ((FontStyleValue) obj2).value;
            }
            case 3: {
                Session session = (Session) obj;
                return ((FontSynthesisValue) obj2).value;
            }
            // Turns a PackedUnit into storage form.
            case 4: {
                Session session = (Session) obj;
                PackedUnit packedUnit = (PackedUnit) obj2;
                long unspecified = PackedUnit.UNSPECIFIED;
                Object result;
                // A unit equal to PackedUnit.UNSPECIFIED is stored as Boolean.FALSE. Any other
                // unit becomes a two-item list.
                if (packedUnit != null && PackedUnit.isSame(packedUnit.packed, unspecified)) {
                    result = Boolean.FALSE;
                } else {
                    Object[] values = new Object[2];
                    // Item 0 is the raw number taken from the packed long. Item 1 is its unit
                    // type, wrapped in UnitType and saved with UNIT_TYPE_SAVER.
                    values[0] = PackedUnit.rawValue(packedUnit.packed);
                    long type = PackedUnit.typeOf(packedUnit.packed);
                    values[1] = Serializers.save(new UnitType(type), Serializers.UNIT_TYPE_SAVER, session);
                    result = ListFactory.arrayListOf(values);
                }
                return result;
            }
            // Saves a ClickableData as a pair: the tag kept as it is, and the listener passed
            // through CLICKABLE_LISTENER_SAVER.
            case 5: {
                Object[] values = new Object[2];
                Session session = (Session) obj;
                ClickableData clickable = (ClickableData) obj2;
                values[0] = clickable.tag;
                values[1] = Serializers.save(clickable.listener, Serializers.CLICKABLE_LISTENER_SAVER, session);
                return ListFactory.arrayListOf(values);
            }
            case 6: {
                Session session = (Session) obj;
                long packed = ((UnitType) obj2).packed;
                // A packed unit type equal to 8589934592 (1L << 33) gives 0, one equal to
                // 4294967296 (1L << 32) gives 1, and any other value gives Boolean.FALSE.
                return UnitType.isSame(packed, 8589934592L) ? Integer.valueOf(0)
                        : UnitType.isSame(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            }
            case 7: {
                Session session = (Session) obj;
                PointOffset offset = (PointOffset) obj2;
                // An offset equal to the constant 9205357640488583168 is stored as Boolean.FALSE.
                // Otherwise the high and low 32 bits are read as float bits and returned as a
                // two-float list. For example, packed 0x3F80000040000000 gives [1.0, 2.0].
                return (offset != null && PointOffset.isSame(offset.packed, 9205357640488583168L)) ? Boolean.FALSE
                        : ListFactory.arrayListOf(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.packed >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (offset.packed & 0xffffffffL)))});
            }
            // Saves an annotation range as [type, saved item, start, end, tag], with the saver
            // chosen by the runtime class of item.
            case 8: {
                Session session = (Session) obj;
                AnnotationRange range = (AnnotationRange) obj2;
                Object item = range.item;
                ArrayList list = null;
                AnnotationType type;
                // The instanceof tests run in this order, so an item matching several classes
                // takes the first type that matches.
                if (item instanceof ParagraphStyleData) {
                    type = AnnotationType.Paragraph;
                } else if (item instanceof SpanStyleData) {
                    type = AnnotationType.Span;
                } else if (item instanceof VerbatimTtsData) {
                    type = AnnotationType.VerbatimTts;
                } else if (item instanceof UrlData) {
                    type = AnnotationType.Url;
                } else if (item instanceof LinkData) {
                    type = AnnotationType.Link;
                } else if (item instanceof ClickableData) {
                    type = AnnotationType.Clickable;
                } else {
                    // An item of none of the seven classes goes to BranchErrors.noMatch; if that
                    // call returns, merge returns null.
                    if (!(item instanceof StringData)) {
                        BranchErrors.noMatch();
                        return list;
                    }
                    type = AnnotationType.String;
                }
                Object saved;
                // These cases pair ordinals 0 to 6 with the classes tested above, in the same
                // order. The casts therefore hold only while AnnotationType declares Paragraph,
                // Span, VerbatimTts, Url, Link, Clickable and String in that order.
                switch (type.ordinal()) {
                    case 0:
                        saved = Serializers.save((ParagraphStyleData) item, Serializers.PARAGRAPH_SAVER, session);
                        break;
                    case 1:
                        saved = Serializers.save((SpanStyleData) item, Serializers.SPAN_SAVER, session);
                        break;
                    case 2:
                        saved = Serializers.save((VerbatimTtsData) item, Serializers.VERBATIM_TTS_SAVER, session);
                        break;
                    case 3:
                        saved = Serializers.save((UrlData) item, Serializers.URL_SAVER, session);
                        break;
                    case 4:
                        saved = Serializers.save((LinkData) item, Serializers.LINK_SAVER, session);
                        break;
                    case 5:
                        saved = Serializers.save((ClickableData) item, Serializers.CLICKABLE_SAVER, session);
                        break;
                    case 6:
                        // A plain string item is stored as its value, with no saver.
                        saved = ((StringData) item).value;
                        break;
                    default:
                        Unreachable.fail();
                        return list;
                }
                list = ListFactory.arrayListOf(type, saved, range.start, range.end, range.tag);
                return list;
            }
            // Saves each locale with LOCALE_SAVER into a list presized to the locale count; an
            // empty locale list yields an empty list.
            case 9: {
                Session session = (Session) obj;
                List locales = ((LocaleListValue) obj2).locales;
                ArrayList list = new ArrayList<>(locales.size());
                int size = locales.size();
                for (int i = 0; i < size; i++) {
                    list.add(Serializers.save((LocaleValue) locales.get(i), Serializers.LOCALE_SAVER, session));
                }
                return list;
            }
            case 10: {
                Session session = (Session) obj;
                // Stores a locale as the string from its toLanguageTag.
                return ((LocaleValue) obj2).locale.toLanguageTag();
            }
            // Saves a line-height spec as three items: alignment, trim and mode. Each is rewrapped
            // in its value class and passed to its own saver.
            case 11: {
                Object[] values = new Object[3];
                Session session = (Session) obj;
                LineHeightSpec spec = (LineHeightSpec) obj2;
                float alignment = spec.alignment;
                values[0] = Serializers.save(new LineHeightAlignment(alignment), Serializers.LINE_HEIGHT_ALIGNMENT_SAVER, session);
                int trim = spec.trim;
                values[1] = Serializers.save(new LineHeightTrim(trim), Serializers.LINE_HEIGHT_TRIM_SAVER, session);
                int mode = spec.mode;
                values[2] = Serializers.save(new LineHeightMode(mode), Serializers.LINE_HEIGHT_MODE_SAVER, session);
                return ListFactory.arrayListOf(values);
            }
            // Kinds 12 to 15 unwrap single values; kind 15 returns the text of a VerbatimTtsData.
            case 12: {
                Session session = (Session) obj;
                return ((LineHeightAlignment) obj2).value;
            }
            case 13: {
                Session session = (Session) obj;
                return ((LineHeightTrim) obj2).value;
            }
            case 14: {
                Session session = (Session) obj;
                return ((LineHeightMode) obj2).value;
            }
            case 15: {
                Session session = (Session) obj;
                return ((VerbatimTtsData) obj2).text;
            }
            // Saves a paragraph style as a nine-item list. Its positions are text align,
            // direction, line height, indent, platform style, line-height style, line break,
            // hyphens and text motion.
            case 16: {
                Object[] values = new Object[9];
                Session session = (Session) obj;
                ParagraphStyleData style = (ParagraphStyleData) obj2;
                int textAlign = style.textAlign;
                // Primitive fields are first rewrapped in value classes so that each saver
                // receives an object; textAlign, for example, goes in as a TextAlignValue.
                values[0] = Serializers.save(new TextAlignValue(textAlign), Serializers.TEXT_ALIGN_SAVER, session);
                int textDirection = style.textDirection;
                values[1] = Serializers.save(new TextDirectionValue(textDirection), Serializers.TEXT_DIRECTION_SAVER, session);
                long lineHeight = style.lineHeight;
                values[2] = Serializers.save(new PackedUnit(lineHeight), Serializers.PACKED_UNIT_SAVER, session);
                TextIndentValue textIndent = style.textIndent;
                TextIndentValue noIndent = TextIndentValue.NONE;
                values[3] = Serializers.save(textIndent, Serializers.INDENT_SAVER, session);
                // Platform style, line break and text motion use savers from PairTable; the other
                // parts use savers from Serializers.
                values[4] = Serializers.save(style.platformStyle, PairTable.PLATFORM_STYLE_SAVER, session);
                LineHeightSpec lineHeightStyle = style.lineHeightStyle;
                LineHeightSpec defaultSpec = LineHeightSpec.DEFAULT;
                values[5] = Serializers.save(lineHeightStyle, Serializers.LINE_HEIGHT_SAVER, session);
                int lineBreak = style.lineBreak;
                values[6] = Serializers.save(new LineBreakValue(lineBreak), PairTable.LINE_BREAK_SAVER, session);
                int hyphens = style.hyphens;
                values[7] = Serializers.save(new HyphensValue(hyphens), Serializers.HYPHENS_SAVER, session);
                values[8] = Serializers.save(style.textMotion, PairTable.TEXT_MOTION_SAVER, session);
                return ListFactory.arrayListOf(values);
            }
            // Returns the url string of a UrlData directly.
            case 17: {
                Session session = (Session) obj;
                return ((UrlData) obj2).url;
            }
            // Saves a span style as a fourteen-item list. Colors are wrapped as Color3 and sizes
            // as PackedUnit, and each kind shares one saver: COLOR_SAVER or PACKED_UNIT_SAVER.
            case 18: {
                Object[] values = new Object[14];
                Session session = (Session) obj;
                SpanStyleData span = (SpanStyleData) obj2;
                // The foreground color is read through colorValue() on the span's foreground
                // object, while the background is already a packed long.
                long color = span.foreground.colorValue();
                Color3 colorValue = new Color3(color);
                SimpleSaver colorSaver = Serializers.COLOR_SAVER;
                Object savedColor = Serializers.save(colorValue, colorSaver, session);
                long fontSize = span.fontSize;
                PackedUnit fontSizeValue = new PackedUnit(fontSize);
                SimpleSaver unitSaver = Serializers.PACKED_UNIT_SAVER;
                Object savedFontSize = Serializers.save(fontSizeValue, unitSaver, session);
                FontWeightValue fontWeight = span.fontWeight;
                FontWeightValue normalWeight = FontWeightValue.NORMAL;
                Object savedFontWeight = Serializers.save(fontWeight, Serializers.FONT_WEIGHT_SAVER, session);
                Object savedFontStyle = Serializers.save(span.fontStyle, Serializers.FONT_STYLE_SAVER, session);
                Object savedFontSynthesis = Serializers.save(span.fontSynthesis, Serializers.FONT_SYNTHESIS_SAVER, session);
                // Position 5 always holds the Integer -1 rather than a value taken from the span.
                Integer fontFamily = -1;
                // Font feature settings are stored as the raw string, without a saver.
                String fontFeatureSettings = span.fontFeatureSettings;
                long letterSpacing = span.letterSpacing;
                Object savedLetterSpacing = Serializers.save(new PackedUnit(letterSpacing), unitSaver, session);
                Object savedBaselineShift = Serializers.save(span.baselineShift, Serializers.BASELINE_SHIFT_SAVER, session);
                Object savedTransform = Serializers.save(span.geometricTransform, Serializers.GEOMETRIC_TRANSFORM_SAVER, session);
                LocaleListValue localeList = span.localeList;
                LocaleListValue noLocales = LocaleListValue.EMPTY;
                Object savedLocales = Serializers.save(localeList, Serializers.LOCALE_LIST_SAVER, session);
                long background = span.background;
                Object savedBackground = Serializers.save(new Color3(background), colorSaver, session);
                Object savedDecoration = Serializers.save(span.decoration, Serializers.DECORATION_SAVER, session);
                ShadowValue shadow = span.shadow;
                ShadowValue noShadow = ShadowValue.NONE;
                Object savedShadow = Serializers.save(shadow, Serializers.SHADOW_SAVER, session);
                // The parts are computed first and placed afterwards. The list order is color,
                // font size, weight, style, synthesis, family, feature settings, letter spacing,
                // baseline shift, transform, locales, background, decoration, shadow.
                values[0] = savedColor;
                values[1] = savedFontSize;
                values[2] = savedFontWeight;
                values[3] = savedFontStyle;
                values[4] = savedFontSynthesis;
                values[5] = fontFamily;
                values[6] = fontFeatureSettings;
                values[7] = savedLetterSpacing;
                values[8] = savedBaselineShift;
                values[9] = savedTransform;
                values[10] = savedLocales;
                values[11] = savedBackground;
                values[12] = savedDecoration;
                values[13] = savedShadow;
                return ListFactory.arrayListOf(values);
            }
            // Saves link styles as four span styles, normal, focused, hovered and pressed, all
            // through SPAN_SAVER.
            case 19: {
                Object[] values = new Object[4];
                Session session = (Session) obj;
                LinkStylesData styles = (LinkStylesData) obj2;
                SpanStyleData style = styles.style;
                CompositeSaver spanSaver = Serializers.SPAN_SAVER;
                values[0] = Serializers.save(style, spanSaver, session);
                values[1] = Serializers.save(styles.focusedStyle, spanSaver, session);
                values[2] = Serializers.save(styles.hoveredStyle, spanSaver, session);
                values[3] = Serializers.save(styles.pressedStyle, spanSaver, session);
                return ListFactory.arrayListOf(values);
            }
            // Saves a platform style as [includePadding, saved mode]. The padding flag is boxed as
            // it is, and the mode is wrapped in PlatformModeValue first.
            case 20: {
                Object[] values = new Object[2];
                Session session = (Session) obj;
                PlatformStyleData platformStyle = (PlatformStyleData) obj2;
                values[0] = platformStyle.includePadding;
                CompositeSaver rootSaver = Serializers.ROOT_SAVER;
                int mode = platformStyle.mode;
                values[1] = Serializers.save(new PlatformModeValue(mode), PairTable.PLATFORM_MODE_SAVER, session);
                return ListFactory.arrayListOf(values);
            }
            // Kinds 21 and 22 unwrap single values.
            case 21: {
                Session session = (Session) obj;
                return ((PlatformModeValue) obj2).value;
            }
            case 22: {
                Session session = (Session) obj;
                return ((LineBreakValue) obj2).value;
            }
            // Saves text motion as [saved linearity, subpixel flag], and only linearity passes
            // through a saver.
            case 23: {
                Object[] values = new Object[2];
                Session session = (Session) obj;
                TextMotionData motion = (TextMotionData) obj2;
                int linearity = motion.linearity;
                values[0] = Serializers.save(new LinearityValue(linearity), PairTable.LINEARITY_SAVER, session);
                values[1] = motion.subpixel;
                return ListFactory.arrayListOf(values);
            }
            case 24: {
                Session session = (Session) obj;
                return ((LinearityValue) obj2).value;
            }
            // Returns whatever the item counter's counter reports from current().
            case 25: {
                Session session = (Session) obj;
                return ((ItemCounter) obj2).counter.current();
            }
            // Passes the first list, or DefaultStyle.EMPTY when it is null, together with the
            // second list to CollectionUtils.plus.
            case 26: {
                List list = (List) obj;
                List list2 = (List) obj2;
                return CollectionUtils.plus(list == null ? DefaultStyle.EMPTY : list, list2);
            }
            case 27: {
                List list3 = (List) obj;
                List list4 = (List) obj2;
                // When the first list is null, the second list is returned as the same object.
                // Otherwise a new list copies the first and appends the second, so neither input
                // changes. For example, [a] and [b] give a new [a, b].
                if (list3 != null) {
                    ArrayList arrayList3 = new ArrayList<>(list3);
                    arrayList3.addAll(list4);
                    list4 = arrayList3;
                }
                return list4;
            }
            case 28: {
                // The first float is returned as given, even when null. The second is only
                // dereferenced, so a null second float throws NullPointerException.
                Float f = (Float) obj;
                ((Float) obj2).getClass();
                return f;
            }
            // Every kind not listed above, negative bytes included, ends here. Both arguments are
            // cast to UnitMarker, and then an IllegalStateException is always thrown.
            default: {
                UnitMarker first = (UnitMarker) obj;
                UnitMarker second = (UnitMarker) obj2;
                throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
            }
        }
    }
}

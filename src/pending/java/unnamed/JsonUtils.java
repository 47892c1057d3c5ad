package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * When keyToPlaceablesCache.b(index) is non-null, nothing is measured and constraints is
     * ignored, so the cache is keyed by index alone. Otherwise each measurable is measured in
     * order and the list is stored with keyToPlaceablesCache.i. The content type is read on every
     * call.
     */
    public static final LineLayout buildCachedList(
            final MeasurableProvider measurableProvider,
            final int index,
            final long constraints,
            final ValueProvider valueProvider,
            final long topOffset,
            final AlignmentSpec horizontalAlignment,
            final LayoutDirection layoutDirection,
            final int crossAxisSize,
            final ListCache keyToPlaceablesCache
    ) {
        final Object contentType = valueProvider.b(index);
        List placeables = (List) keyToPlaceablesCache.b(index);
        if (placeables == null) {
            final List measurables = measurableProvider.b(index);
            final int size = measurables.size();
            final List list = new ArrayList<>(size);
            for (int i = 0; i < size; ++i) {
                list.add(((Measurable) measurables.get(i)).r(constraints));
            }
            keyToPlaceablesCache.i(index, list);
            placeables = list;
        }
        return new LineLayout(index, crossAxisSize, placeables, topOffset, contentType, horizontalAlignment, layoutDirection);
    }

    /**
     * 2 gives MILE, FOOT and YARD, and 3 gives NAUTICAL_MILE alone. Every other value, unknown
     * ones included, gives M and KM.
     */
    public static List unitsForType(final int i) {
        if (i == 2) {
            return ListFactory.L(new MeasurementUnit[]{MeasurementUnit.MILE, MeasurementUnit.FOOT, MeasurementUnit.YARD});
        } else if (i == 3) {
            return ListFactory.K(MeasurementUnit.NAUTICAL_MILE);
        }
        final MeasurementUnit[] groupValues = new MeasurementUnit[2];
        groupValues[0] = MeasurementUnit.M;
        groupValues[1] = MeasurementUnit.KM;
        return ListFactory.L(groupValues);
    }

    /**
     * The double is narrowed to float first, so precision beyond a float is lost. 4294967296L is
     * 1L << 32 and lands just above the float bits.
     */
    public static final long doubleToFixed(final double d) {
        return packFloat((float) d, 4294967296L);
    }

    public static final long intToFixed(final int n) {
        return packFloat(n, 4294967296L);
    }

    public static String getUnitString(Context context, MeasurementUnit measurementUnit, TextSize fieldType) {
        String result;

        // getClass here only throws NullPointerException early on a null argument.
        context.getClass();
        measurementUnit.getClass();
        // Cases follow MeasurementUnit ordinals, so adding or reordering constants there changes
        // which text comes back. Unknown ordinals give "".
        switch (measurementUnit.ordinal()) {
            case 0:
                // LONG picks the spelled-out resource for distances and areas; case 4 instead
                // checks NORMAL for its longer label.
                if (fieldType == TextSize.LONG) {
                    String string = context.getString(R.string.meter);
                    string.getClass();
                    result = string;
                } else {
                    String string2 = context.getString(R.string.unit_abbr_m);
                    string2.getClass();
                    result = string2;
                }
                break;
            case 1:
                if (fieldType == TextSize.LONG) {
                    String string3 = context.getString(R.string.kilometre);
                    string3.getClass();
                    result = string3;
                } else {
                    String string4 = context.getString(R.string.unit_abbr_km);
                    string4.getClass();
                    result = string4;
                }
                break;
            case 2:
                String string5 = context.getString(R.string.unit_abbr_kmh);
                string5.getClass();
                result = string5;
                break;
            case 3:
                result = "°";
                break;
            case 4:
                if (fieldType == TextSize.NORMAL)
                    result = "mil (NATO/6400)";
                else
                    result = "mil";
                break;
            case 5:
                result = "mil (naut.)";
                break;
            case 6:
                result = "m/s²";
                break;
            case 7:
                if (fieldType == TextSize.LONG) {
                    String string6 = context.getString(R.string.foot);
                    string6.getClass();
                    result = string6;
                } else {
                    String string7 = context.getString(R.string.unit_abbr_foot);
                    string7.getClass();
                    result = string7;
                }
                break;
            case 8:
                if (fieldType == TextSize.LONG) {
                    String string8 = context.getString(R.string.miles);
                    string8.getClass();
                    result = string8;
                } else {
                    String string9 = context.getString(R.string.unit_abbr_miles);
                    string9.getClass();
                    result = string9;
                }
                break;
            case 9:
                if (fieldType == TextSize.LONG) {
                    String string10 = context.getString(R.string.yard);
                    string10.getClass();
                    result = string10;
                } else {
                    String string11 = context.getString(R.string.unit_abbr_yards);
                    string11.getClass();
                    result = string11;
                }
                break;
            case 10:
                String string12 = context.getString(R.string.unit_abbr_mph);
                string12.getClass();
                result = string12;
                break;
            case 11:
                String string13 = context.getString(R.string.knots);
                string13.getClass();
                result = string13;
                break;
            case 12:
                if (fieldType == TextSize.LONG) {
                    String string14 = context.getString(R.string.nautical_mile);
                    string14.getClass();
                    result = string14;
                } else {
                    String string15 = context.getString(R.string.unit_abbr_nautical_mile);
                    string15.getClass();
                    result = string15;
                }
                break;
            case 13:
                if (fieldType == TextSize.LONG) {
                    String string16 = context.getString(R.string.square_meters);
                    string16.getClass();
                    result = string16;
                } else {
                    String string17 = context.getString(R.string.unit_abbr_squaremeter);
                    string17.getClass();
                    result = string17;
                }
                break;
            case 14:
                if (fieldType == TextSize.LONG) {
                    String string18 = context.getString(R.string.square_kilometre);
                    string18.getClass();
                    result = string18;
                } else {
                    String string19 = context.getString(R.string.unit_abbr_squarekilometer);
                    string19.getClass();
                    result = string19;
                }
                break;
            case 15:
                if (fieldType == TextSize.LONG) {
                    String string20 = context.getString(R.string.hectar);
                    string20.getClass();
                    result = string20;
                } else {
                    String string21 = context.getString(R.string.unit_abbr_hectar);
                    string21.getClass();
                    result = string21;
                }
                break;
            case 16:
                if (fieldType == TextSize.LONG) {
                    String string22 = context.getString(R.string.square_feet);
                    string22.getClass();
                    result = string22;
                } else {
                    String string23 = context.getString(R.string.unit_abbr_squarefoot);
                    string23.getClass();
                    result = string23;
                }
                break;
            case 17:
                if (fieldType == TextSize.LONG) {
                    String string24 = context.getString(R.string.acre);
                    string24.getClass();
                    result = string24;
                } else {
                    String string25 = context.getString(R.string.unit_abbr_acre);
                    string25.getClass();
                    result = string25;
                }
                break;
            case 18:
                if (fieldType == TextSize.LONG) {
                    String string26 = context.getString(R.string.square_mile);
                    string26.getClass();
                    result = string26;
                } else {
                    String string27 = context.getString(R.string.unit_abbr_squaremile);
                    string27.getClass();
                    result = string27;
                }
                break;
            case 19:
                String string28 = context.getString(R.string.unit_abbr_td_dd_hh);
                string28.getClass();
                result = string28;
                break;
            // Ordinals 20 and 23, and 21 and 24, share a label.
            case 20:
            case 23:
                String string29 = context.getString(R.string.unit_abbr_td_hh_mm_ss);
                string29.getClass();
                result = string29;
                break;
            case 21:
            case 24:
                String string30 = context.getString(R.string.unit_abbr_td_hh_mm);
                string30.getClass();
                result = string30;
                break;
            case 22:
                String string31 = context.getString(R.string.unit_abbr_td_mm_ss);
                string31.getClass();
                result = string31;
                break;
            case 25:
                String string32 = context.getString(R.string.bytes);
                string32.getClass();
                result = string32;
                break;
            case 26:
                String string33 = context.getString(R.string.unit_abbr_kilobytes);
                string33.getClass();
                result = string33;
                break;
            case 27:
                String string34 = context.getString(R.string.unit_abbr_megabytes);
                string34.getClass();
                result = string34;
                break;
            case 28:
                String string35 = context.getString(R.string.unit_abbr_gigabytes);
                string35.getClass();
                result = string35;
                break;
            case 29:
                String string36 = context.getString(R.string.unit_abbr_terabytes);
                string36.getClass();
                result = string36;
                break;
            case 30:
                String string37 = context.getString(R.string.unit_abbr_petabytes);
                string37.getClass();
                result = string37;
                break;
            case 31:
                String string38 = context.getString(R.string.unit_abbr_bits_per_second);
                string38.getClass();
                result = string38;
                break;
            case 32:
                String string39 = context.getString(R.string.unit_abbr_kilobits_per_second);
                string39.getClass();
                result = string39;
                break;
            case 33:
                String string40 = context.getString(R.string.unit_abbr_megabits_per_second);
                string40.getClass();
                result = string40;
                break;
            case 34:
                String string41 = context.getString(R.string.unit_abbr_gigabits_per_second);
                string41.getClass();
                result = string41;
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * offset is the candidate, offset2 the current best and offset3 the focused rect. A candidate
     * outside the direction never wins. Otherwise it wins when the best is outside the direction
     * or when isFartherInDirection favours it. It also wins when the best is not favoured over it
     * and its weighted distance is strictly smaller. Equal scores keep the current best.
     */
    public static final boolean isBetterCandidate(
            final Offset offset,
            final Offset offset2,
            final Offset offset3,
            final int n
    ) {
        return isInDirection(n, offset, offset3)
                && (
                !isInDirection(n, offset2, offset3)
                        || isFartherInDirection(
                        offset3,
                        offset,
                        offset2,
                        n
                ) || (
                        !isFartherInDirection(offset3, offset2, offset, n)
                                && getWeightedDistance(n, offset3, offset) < getWeightedDistance(n, offset3, offset2)
                )
        );
    }

    /**
     * Reading a, b, c and d as left, top, right and bottom (as applyFocusRect does), 3 looks left,
     * 4 right, 5 up and 6 down. offset is the candidate and offset2 the focused rect. For 3, the
     * focused right edge must be beyond the candidate's right edge, or the candidate must end at
     * or before the focused left edge. The candidate's left edge must also be strictly left of the
     * focused one. Directions 4 to 6 mirror this. Any other n reports through ErrorReporter.p and
     * gives false.
     */
    public static final boolean isInDirection(final int n, final Offset offset, final Offset offset2) {
        boolean b;
        if (n == 3) {
            final float c = offset2.c;
            final float a = offset2.a;
            final float c2 = offset.c;
            if (c > c2 || a >= c2) {
                b = true;
            } else {
                b = false;
            }
            return b && a > offset.a;
        }
        if (n == 4) {
            final float a2 = offset2.a;
            final float c3 = offset2.c;
            final float a3 = offset.a;
            if (a2 < a3 || c3 <= a3) {
                b = true;
            } else {
                b = false;
            }
            return b && c3 < offset.c;
        }
        if (n == 5) {
            final float d = offset2.d;
            final float b2 = offset2.b;
            final float d2 = offset.d;
            if (d > d2 || b2 >= d2) {
                b = true;
            } else {
                b = false;
            }
            return b && b2 > offset.b;
        }
        if (n == 6) {
            final float b3 = offset2.b;
            final float d3 = offset2.d;
            final float b4 = offset.b;
            if (b3 < b4 || d3 <= b4) {
                b = true;
            } else {
                b = false;
            }
            return b && d3 < offset.d;
        }
        ErrorReporter.p("This function should only be used for 2-D focus search");
        return false;
    }

    /**
     * Scores a candidate as 13 × (gap along the search axis)² plus (centre offset across it)².
     * offset is the focused rect and offset2 the candidate. The gap is clamped at 0 for
     * overlapping rects, and both terms are truncated to long before squaring. Example: gap 10
     * with offset 5 scores 1325, while gap 0 with offset 36 scores 1296 and wins.
     */
    public static final long getWeightedDistance(final int i, final Offset offset, final Offset offset2) {
        float a;
        if (i == 3) {
            a = offset.a - offset2.c;
        } else if (i == 4) {
            a = offset2.a - offset.c;
        } else if (i == 5) {
            a = offset.b - offset2.d;
        } else {
            if (i != 6) {
                ErrorReporter.p("This function should only be used for 2-D focus search");
                return 0L;
            }
            a = offset2.b - offset.d;
        }
        final float n = a;
        float n2 = 0.0f;
        if (a >= 0.0f) {
            n2 = n;
        }
        final long n3 = (long) n2;
        float n4;
        float n5;
        float n6;
        float n7;
        if (i == 3 || i == 4) {
            n4 = (offset.d - offset.b) / 2.0f + offset.b;
            n5 = offset2.b;
            n6 = (offset2.d - n5) / 2.0f;
            n7 = n5;
        } else {
            if (i != 5 && i != 6) {
                ErrorReporter.p("This function should only be used for 2-D focus search");
                return 0L;
            }
            n4 = (offset.c - offset.a) / 2.0f + offset.a;
            n5 = offset2.a;
            n6 = (offset2.c - n5) / 2.0f;
            n7 = n5;
        }
        final long n8 = (long) (n4 - (n7 + n6));
        return 13L * n3 * n3 + n8 * n8;
    }

    /**
     * format1 must be as long as format2 or one character longer, and the result alternates
     * starting with format1: ("ace", "bd") gives "abcde". Any other lengths go to ErrorReporter.o
     * and give null.
     */
    public static String interleave(String format1, String format2) {
        String string;
        if (format1.length() - format2.length() >= 0 && format1.length() - format2.length() <= 1) {
            final StringBuilder sb = new StringBuilder(format1.length() + format2.length());
            for (int i = 0; i < format1.length(); i++) {
                sb.append(format1.charAt(i));
                if (format2.length() > i) {
                    sb.append(format2.charAt(i));
                }
            }
            string = sb.toString();
        } else {
            ErrorReporter.o("Invalid input received");
            string = null;
        }
        return string;
    }

    public static void applyFocusRect(
            final TextFieldValue textFieldValue,
            final MapColors2 mapColors,
            final LayoutResult layoutResult,
            final LayoutNode layoutNode,
            final TextFieldState textFieldState,
            final boolean b,
            final OffsetMapping offsetMapping
    ) {
        if (b) {
            final int e = offsetMapping.e(SelectionUtils.f(textFieldValue.b));
            final String unusedText = MimeTypes.a;
            Offset offset;
            // Inside the text the box at e is used, and at the end the box at e - 1 stands in.
            // With e of 0 and nothing to measure, a 1-wide rect at the origin is built with the
            // low 32 bits of packedSize.a as its height.
            if (e < layoutResult.a.a.b.length()) {
                offset = layoutResult.b(e);
            } else if (e != 0) {
                offset = layoutResult.b(e - 1);
            } else {
                final PackedOffset packedSize = new PackedOffset(MimeTypes.a((Settings2) mapColors.c, (Density) mapColors.d, (FontResolver) mapColors.e));
                offset = new Offset(0.0f, 0.0f, 1.0f, (int) (packedSize.a & -1L));
            }
            final float top = offset.b;
            final float left = offset.a;
            // positions and sizes are packed as two floats in one long
            final long rootPosition = layoutNode.N((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
            // left sits in the high 32 bits and top in the low 32 bits. The result of layoutNode.N
            // is split and re-packed the same way, and the size argument packs width (c - left)
            // and height (d - top) in that layout too.
            final long packedPosition = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (rootPosition >> 32))) << 32
                    | Float.floatToRawIntBits(Float.intBitsToFloat((int) (rootPosition & 0xffffffffL))) & 0xffffffffL;
            final Offset focusRect = ResourceHelperBase.b(packedPosition,
                    (long) Float.floatToRawIntBits(offset.c - left) << 32 | Float.floatToRawIntBits(offset.d - top) & 0xffffffffL);
            if (Objects2.d((TextFieldState) textFieldState.a.b.get(), textFieldState)) {
                textFieldState.b.g(focusRect);
            }
        }
    }

    /**
     * The low 32 bits hold the raw float bits and n2 is ORed over them, so n2 should only set bits
     * 32 and up. The mask stops a negative float's sign bit from spreading into the high half.
     * Example: packFloat(2f, 1L << 32) gives 0x1_4000_0000.
     */
    public static final long packFloat(final float n, final long n2) {
        final long n3 = 4294967295L & Float.floatToRawIntBits(n) | n2;
        final TextUnitType[] types = TextUnitUtils.b;
        return n3;
    }

    public static Modifier3 appendModifier(Modifier3 composedModifier, final HoverIcon hoverIcon) {
        return composedModifier.z(new HoverIconElement(hoverIcon));
    }

    public static final Object rememberSaveableArray(final Object[] array, final Callback callback, final Composer composer) {
        // The copy keeps later writes to the caller's array from changing the inputs that get
        // compared.
        return rememberSaveableImpl(Arrays.copyOf(array, array.length), SaverDefaults.a, callback, composer, 3456);
    }

    /**
     * The key is composer.T written in base 36. On first composition, a value found in registry is
     * converted through mixedRoleHolder.c; otherwise callback supplies it, and the result is
     * stored in a SaveableHolder. A new RememberUpdater is made whenever the holder, saver,
     * registry, key, value or inputs change.
     */
    public static final Object rememberSaveableImpl(final Object[] array, final MixedRoleHolder mixedRoleHolder, final Callback callback, final Composer composer, final int n) {
        final long t = composer.T;
        ComposeRememberedState.p(36);
        final String string = Long.toString(t, 36);
        string.getClass();
        mixedRoleHolder.getClass();
        final Attributes2 registry = (Attributes2) composer.j(DefaultsHolder.a);
        Object k = composer.K();
        Object value = null;
        final ComposerKey composerKey = ComposerEmpty.a;
        if (k == composerKey) {
            Object restored;
            Object converted;
            if (registry != null && (restored = registry.d(string)) != null) {
                converted = ((Function) mixedRoleHolder.c).h(restored);
            } else {
                converted = null;
            }
            // A null conversion result is treated as nothing restored, so null cannot come back as
            // a saved value.
            final Object initial = converted == null ? callback.a() : converted;
            final SaveableHolder holder = new SaveableHolder(mixedRoleHolder, registry, string, initial, array);
            composer.f0(holder);
            k = holder;
        }
        final SaveableHolder saveableHolder = (SaveableHolder) k;
        // Inputs are compared element by element. When they differ from those stored, callback
        // supplies a fresh value instead of the held one.
        if (Arrays.equals(array, saveableHolder.e)) {
            value = saveableHolder.d;
        }
        if (value == null) {
            value = callback.a();
        }
        final boolean h = composer.h(saveableHolder);
        final boolean h2 = composer.h(mixedRoleHolder);
        final boolean h3 = composer.h(registry);
        final boolean f = composer.f(string);
        final boolean h4 = composer.h(value);
        final boolean h5 = composer.h(array);
        Object k2 = composer.K();
        if (h | h2 | h3 | f | h4 | h5 || k2 == composerKey) {
            k2 = new RememberUpdater(saveableHolder, mixedRoleHolder, registry, string, value, array);
            composer.f0(k2);
        }
        LayoutHelper.i((Callback) k2, composer);
        return value;
    }

    public static final Object rememberSaveableFlags(final Object[] array, final MixedRoleHolder mixedRoleHolder, final Callback callback, final Composer composer, final int n) {
        return rememberSaveableImpl(Arrays.copyOf(array, array.length), mixedRoleHolder, callback, composer, n << 3 & 0x1C00 | 0x180);
    }

    public static TypedValue resolveThemeAttribute(Resources.Theme theme, int attributeId) {
        final TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so theme references are followed to the final value; null means the
        // theme lacks the attribute.
        if (theme.resolveAttribute(attributeId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static final WrapperImpl createWrapper(final GeoAppController geoAppController, final ComposeContainerLambda function1) {
        geoAppController.getClass();
        function1.getClass();
        return new WrapperImpl(geoAppController, function1, false);
    }

    public static boolean getThemeBooleanValue(Context context, int i, boolean z) {
        return resolveThemeBoolean(context.getTheme(), i, z);
    }

    public static boolean resolveThemeBoolean(Resources.Theme theme, int i, boolean z) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(theme, i);
        // Only a boolean-typed value counts; anything else, including an unresolved attribute,
        // gives z.
        if (resolveThemeAttribute == null || resolveThemeAttribute.type != TypedValue.TYPE_INT_BOOLEAN) {
            return z;
        }
        int i2 = resolveThemeAttribute.data;
        return i2 != 0;
    }

    public static int getThemeInt(Context context, int i, int i2) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context.getTheme(), i);
        // Only TYPE_INT_DEC is accepted, so a hex integer or a value of another type gives i2.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != TypedValue.TYPE_INT_DEC) ? i2 : resolveThemeAttribute.data;
    }

    /**
     * Unlike collectFocusCandidates, this takes only the nearest FocusNodes with t set and does
     * not descend into them. Candidates are tried best first. One with g1().a set gets
     * focusAction; otherwise the search goes inside it through tryFocusSearch. On failure it is
     * removed and the next best is tried, so each round shrinks the queue and the loop ends.
     */
    public static final boolean searchFocusInChildren(final int n, final FocusAction focusAction, final FocusNode focusNode, final Offset offset) {
        final EventQueue eventQueue = new EventQueue(0, new FocusNode[16]);
        if (!focusNode.a.t) {
            Trace2.c("visitChildren called on an unattached node");
        }
        final EventQueue stack = new EventQueue(0, new ModifierNode2[16]);
        final ModifierNode2 head = focusNode.a;
        final ModifierNode2 child = head.f;
        if (child == null) {
            NodeKindKt.e(stack, head);
        } else {
            stack.b(child);
        }
        while (stack.c != 0) {
            ModifierNode2 node = (ModifierNode2) stack.n(stack.c - 1);
            // Chains whose d lacks 0x400 are not scanned and are handed to NodeKindKt.e instead.
            if ((node.d & 0x400) == 0x0) {
                NodeKindKt.e(stack, node);
                continue;
            }
            for (; node != null; node = node.f) {
                if ((node.c & 0x400) != 0x0) {
                    EventQueue delegates = null;
                    while (node != null) {
                        if (node instanceof FocusNode) {
                            final FocusNode candidate = (FocusNode) node;
                            if (candidate.t) {
                                eventQueue.b(candidate);
                            }
                        } else if ((node.c & 0x400) != 0x0 && node instanceof DelegatingNode) {
                            ModifierNode2 delegate = ((DelegatingNode) node).w;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.f) {
                                if ((delegate.c & 0x400) != 0x0) {
                                    if (++count == 1) {
                                        node = delegate;
                                    } else {
                                        if (delegates == null) {
                                            delegates = new EventQueue(0, new ModifierNode2[16]);
                                        }
                                        if (node != null) {
                                            delegates.b(node);
                                            node = null;
                                        }
                                        delegates.b(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        node = NodeKindKt.D(delegates);
                    }
                    break;
                }
            }
        }
        while (eventQueue.c != 0) {
            final FocusNode bestCandidate = findBestCandidate(eventQueue, offset, n);
            if (bestCandidate == null) {
                break;
            }
            if (bestCandidate.g1().a) {
                return (Boolean) focusAction.h(bestCandidate);
            }
            if (tryFocusSearch(n, focusAction, bestCandidate, offset)) {
                return true;
            }
            eventQueue.l(bestCandidate);
        }
        return false;
    }

    public static final CoroutineRunner createDeferredFlow(final Callback callback) {
        return new CoroutineRunner(new OwnerFlow(callback, null), (byte) 1);
    }

    /**
     * A non-Spanned input gives unstyled text. Of the spans, only StyleSpan bold (1) and italic
     * (2) carry over; normal, bold-italic (3) and every other span type are dropped.
     */
    public static final AnnotatedString toAnnotatedString(CharSequence charSequence) {
        Spanned spanned;
        if (charSequence instanceof Spanned) {
            spanned = (Spanned) charSequence;
        } else {
            spanned = null;
        }
        if (spanned == null) {
            return new AnnotatedString(charSequence.toString());
        }
        final StringBuilder sb = new StringBuilder(16);
        final ArrayList list = new ArrayList<AnnotationRange>();
        sb.append(spanned.toString());
        final Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
        spans.getClass();
        final Object[] array = spans;
        for (int length = array.length, i = 0; i < length; ++i) {
            final Object o = array[i];
            final int spanStart = spanned.getSpanStart(o);
            final int spanEnd = spanned.getSpanEnd(o);
            if (o instanceof StyleSpan) {
                final int style = ((StyleSpan) o).getStyle();
                if (style != 0) {
                    if (style == 1) {
                        list.add(new AnnotationRange(new SpanStyle(0L, 0L, FontWeight.f, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531), spanStart, spanEnd, 8));
                    } else if (style == 2) {
                        list.add(new AnnotationRange(new SpanStyle(0L, 0L, null, new FontStyle(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527), spanStart, spanEnd, 8));
                    }
                }
            }
        }
        final String string = sb.toString();
        final List<AnnotationRange> list2 = list;
        final ArrayList list3 = new ArrayList(list.size());
        for (int size = list.size(), j = 0; j < size; ++j) {
            list3.add(list2.get(j).a(sb.length()));
        }
        return new AnnotatedString(string, (List<AnnotationRange>) list3);
    }

    public static final GeoPoint4 locationToLatLng(final Location location) {
        location.getClass();
        return new GeoPoint4(location.getLatitude(), location.getLongitude());
    }

    /**
     * Dispatches on the ordinal of j1(), so reordering that enum changes which branch runs.
     * Ordinals 0 and 2 search the group. Ordinal 3 acts on the node itself or searches its
     * children. Ordinal 1 continues through the child from AlignmentOptions.l. Unexpected or
     * inconsistent states report and return null, so callers can get true, false or null.
     */
    public static final Boolean searchFocusTarget(final int n, final FocusAction focusAction, final FocusNode focusNode, final Offset offset) {
        final int ordinal = focusNode.j1().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        Assertions.e();
                        return null;
                    }
                    if (focusNode.g1().a) {
                        return (Boolean) focusAction.h(focusNode);
                    }
                    if (offset == null) {
                        return searchFocusInGroup(focusNode, n, focusAction);
                    }
                    return searchFocusInChildren(n, focusAction, focusNode, offset);
                }
            } else {
                final FocusNode child = AlignmentOptions.l(focusNode);
                if (child != null) {
                    final int childOrdinal = child.j1().ordinal();
                    if (childOrdinal != 0) {
                        if (childOrdinal != 1) {
                            if (childOrdinal != 2) {
                                if (childOrdinal != 3) {
                                    Assertions.e();
                                    return null;
                                }
                                ErrorReporter.p("ActiveParent must have a focusedChild");
                                return null;
                            }
                        } else {
                            // Only an explicit Boolean.FALSE from the child lets the search
                            // continue at this level; true or null is passed straight up.
                            final Boolean childResult = searchFocusTarget(n, focusAction, child, offset);
                            if (!Objects2.d(childResult, Boolean.FALSE)) {
                                return childResult;
                            }
                            Offset rect = offset;
                            // Without a given rect, the search starts from the rect of the child's
                            // own focused child, which must exist.
                            if (rect == null) {
                                if (child.j1() != FocusState.ActiveParent) {
                                    ErrorReporter.p("Searching for active node in inactive hierarchy");
                                    return null;
                                }
                                final FocusNode focusedChild = AlignmentOptions.i(child);
                                if (focusedChild == null) {
                                    ErrorReporter.p("ActiveParent must have a focusedChild");
                                    return null;
                                }
                                rect = AlignmentOptions.j(focusedChild);
                            }
                            return tryFocusSearch(n, focusAction, focusNode, rect);
                        }
                    }
                    // For these child states, the child's own rect is the start when no rect is
                    // given.
                    Offset childRect = offset;
                    if (childRect == null) {
                        childRect = AlignmentOptions.j(child);
                    }
                    return tryFocusSearch(n, focusAction, focusNode, childRect);
                }
                ErrorReporter.p("ActiveParent must have a focusedChild");
                return null;
            }
        }
        return searchFocusInGroup(focusNode, n, focusAction);
    }

    /**
     * Writes one "layers.txt" entry; the caller keeps ownership of the zip stream. On failure,
     * MapUiUtils.s gets the input stream and the throwable before the rethrow, and closeEntry is
     * not reached.
     */
    public static final void writeLayersEntry(final ZipOutputStream zipOutputStream, final String s) throws IOException {
        zipOutputStream.putNextEntry(new ZipEntry("layers.txt"));
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Objects.requireNonNull(s.getBytes(Charsets.a)));
        try {
            StreamUtils.i(byteArrayInputStream, zipOutputStream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                MapUiUtils.s(byteArrayInputStream, e);
            }
        }
        byteArrayInputStream.close();
        zipOutputStream.closeEntry();
    }

    public static final void OperationInProgress(final int n, final Composer composer) {
        composer.X(-1809069078);
        final int n2 = n & 0x1;
        if (composer.N(n2, n != 0)) {
            final Modifier3 m = LayoutHelper.M(ModifierFactory.d(NoopModifier.a, 1.0f), 16.0f);
            final HorizontalBias x = Alignment2.x;
            final RowMeasurePolicy a = RowLayoutPolicy.a(AlignmentOptions.c, x, composer, 48);
            final long t = composer.T;
            final Integer value = Long.hashCode(t);
            final Bundle2 l = composer.l();
            final Modifier3 a2 = Objects2.A(composer, m);
            ComposeDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNodeImpl.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.m, composer, a);
            ComposeNodeHelper.z(ViewAnimations.h, composer, l);
            ComposeNodeHelper.z(ViewAnimations.n, composer, value);
            ComposeNodeHelper.y(composer);
            ComposeNodeHelper.z(ViewAnimations.g, composer, a2);
            ProgressBarIndicator.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
            Sender.b(ComposeStates.I(R.string.op_in_progress, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            composer.p(true);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new TaggedFunction(n);
        }
    }

    /**
     * null means attached, VISIBLE and alpha not exactly 0. The checks run in this order, so a
     * gone view reports "viewGone" whatever its alpha.
     */
    public static String getViewVisibilityReason(View view) {
        if (view.isAttachedToWindow()) {
            int visibility = view.getVisibility();
            if (visibility == 8) {
                return "viewGone";
            }
            if (visibility == 4) {
                return "viewInvisible";
            }
            if (visibility != 0) {
                return "viewNotVisible";
            }
            if (view.getAlpha() == 0.0f) {
                return "viewAlphaZero";
            }
            return null;
        }
        return "notAttached";
    }

    public static final void DetailText(final String s, final Composer composer, final int n) {
        composer.X(-763026748);
        final int n3 = (composer.f(s) ? 4 : 2) | n;
        if (composer.N(n3 & 0x1, (n3 & 0x3) != 0x2)) {
            final Descriptor2 key = ColorSchemeKey.a;
            final long y = ((ColorScheme) composer.j(key)).y;
            final long z = ((ColorScheme) composer.j(key)).z;
            final Modifier3 m = LayoutHelper.M(ModifierFactory.d(NoopModifier.a, 1.0f), 8.0f);
            final long a = ((ColorSelection) composer.j(ColorSelectors.a)).b;
            MathUtils2.a(m, a, y, z, 0.0f, 0.0f, ComposableLambdas.y(781448265, new DetailTextContent(s, (byte) 6), composer), composer, 12582918, 112);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new DetailTextContent(s, n, (byte) 7);
        }
    }

    /**
     * The message is used as given; nothing is formatted into it.
     */
    public static void requireCondition(String errorMessageSupplier, boolean b) throws IllegalStateException2 {
        if (!b){
            throw new IllegalStateException2(errorMessageSupplier);
        }
    }

    public static final void TwoLabelRow(final String s, final String s2, final Settings2 titleStyle, final Settings2 subtitleStyle, final Composer composer, final int n, final int n2) {
        s.getClass();
        s2.getClass();
        composer.X(780084824);
        final int n3 = (((n & 0x6) == 0x0) ? (n | (composer.f(s) ? 4 : 2)) : n) | (composer.f(s2) ? 32 : 16);
        Settings2 style = titleStyle;
        final int n4 = (n2 & 0x4) == 0x0 && composer.f(titleStyle) ? 256 : 128;
        Settings2 subStyle = subtitleStyle;
        final int n5 = (n2 & 0x8) == 0x0 && composer.f(subtitleStyle) ? 2048 : 1024;
        int n6 = n3 | n4 | n5;
        if (composer.N(n6 & 0x1, (n6 & 0x493) != 0x492)) {
            composer.S();
            if ((n & 0x1) != 0x0 && !composer.x()) {
                composer.Q();
                // Bits 0x4 and 0x8 of n2 mark the title and subtitle styles as not supplied. In
                // the else branch they are taken from the theme Typography, and their change bits
                // 0x380 and 0x1c00 are cleared in both branches.
                if ((n2 & 0x4) != 0x0) {
                    n6 &= ~0x380;
                }
                if ((n2 & 0x8) != 0x0) {
                    n6 &= ~0x1c00;
                }
            } else {
                if ((n2 & 0x4) != 0x0) {
                    style = ((Typography) composer.j(ThemeLocal.a)).o;
                    n6 &= ~0x380;
                }
                if ((n2 & 0x8) != 0x0) {
                    subStyle = ((Typography) composer.j(ThemeLocal.a)).l;
                    n6 &= ~0x1c00;
                }
            }
            composer.q();
            final Modifier3 n7 = LayoutHelper.M(ModifierFactory.d(NoopModifier.a, 1.0f), 6.0f);
            final AlignmentSpec t = Alignment2.t;
            final ColumnMeasurePolicy a = ColumnLayoutPolicy.a(AlignmentOptions.f, t, composer, 54);
            final long t2 = composer.T;
            final Integer value = Long.hashCode(t2);
            final Bundle2 l = composer.l();
            final Modifier3 a2 = Objects2.A(composer, n7);
            ComposeDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNodeImpl.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.m, composer, a);
            ComposeNodeHelper.z(ViewAnimations.h, composer, l);
            ComposeNodeHelper.z(ViewAnimations.n, composer, value);
            ComposeNodeHelper.y(composer);
            ComposeNodeHelper.z(ViewAnimations.g, composer, a2);
            Sender.b(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, n6 & 0xe, n6 << 15 & 0x1c00000, 131070);
            Sender.b(s2, null, 0L, 0L, null, 0L, null, 0L, 2, false, 0, 0, subStyle, composer, n6 >> 3 & 0xe,
                    n6 << 12 & 0x1c00000 | 0x180, 126974);
            composer.p(true);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new TwoLabelRowUpdate(s, s2, style, subStyle, n, n2);
        }
    }

    // Doubles a 16-byte block in GF(2^128)
    public static byte[] doubleBlock(final byte[] array) {
        // Any other length goes to ErrorReporter.o and yields null, so callers get null for input
        // that is not exactly 16 bytes.
        if (array.length == 16) {
            final byte[] array2 = new byte[16];
            for (int i = 0; i < 16; ++i) {
                // Each byte moves one bit left and takes the top bit of the next byte as its new
                // lowest bit, so the block shifts as one big-endian 128-bit number. Byte 15 has no
                // successor and gets its low bit only from the reduction below.
                array2[i] = (byte) (array[i] << 1 & 0xFE);
                if (i < 15) {
                    array2[i] |= (byte) (array[i + 1] >> 7 & 0x1);
                }
            }
            // Byte 0 is signed, so array[0] >> 7 is -1 (all ones) when its top bit is set and 0
            // otherwise. Masking with 0x87 folds the bit shifted out of the block back in as the
            // reduction term of x^128 + x^7 + x^2 + x + 1. Example: 0x80 followed by fifteen zero
            // bytes doubles to fifteen zero bytes followed by 0x87.
            array2[15] ^= (byte) (array[0] >> 7 & 0x87);
            return array2;
        }
        ErrorReporter.o("value must be a block.");
        return null;
    }

    public static final void SizedTextRow(final String s, final String s2, final long color, final Composer composer, final int n) {
        s.getClass();
        composer.X(-1077243688);
        final int n3 = n | (composer.f(s) ? 4 : 2) | (composer.f(s2) ? 32 : 16) | (composer.e(color) ? 256 : 128);
        if (composer.N(n3 & 0x1, (n3 & 0x93) != 0x92)) {
            composer.S();
            if ((n & 0x1) != 0x0 && !composer.x()) {
                composer.Q();
            }
            composer.q();
            final AlignmentSpec t = Alignment2.t;
            final ColumnMeasurePolicy a = ColumnLayoutPolicy.a(new RoundedShape(8.0f, true, new ErrorReporter((byte) 9)), t, composer, 54);
            final long t2 = composer.T;
            final Integer value = Long.hashCode(t2);
            final Bundle2 l = composer.l();
            final Modifier3 a2 = Objects2.A(composer, NoopModifier.a);
            ComposeDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNodeImpl.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.m, composer, a);
            ComposeNodeHelper.z(ViewAnimations.h, composer, l);
            ComposeNodeHelper.z(ViewAnimations.n, composer, value);
            ComposeNodeHelper.y(composer);
            ComposeNodeHelper.z(ViewAnimations.g, composer, a2);
            final Descriptor2 key = ThemeLocal.a;
            Sender.b(s, null, color, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((Typography) composer.j(key)).o, composer, n3 & 0x38e, 24960, 110586);
            Sender.b(s2, null, color, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((Typography) composer.j(key)).o, composer,
                    n3 >> 3 & 0xe | n3 & 0x380, 24960, 110586);
            composer.p(true);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new MultiActionLambda(n, color, s, s2);
        }
    }

    /**
     * Replaces each "%s" in order with safeToString of the next argument. Placeholders with no
     * argument stay literal, and leftover arguments go in square brackets. Examples: ("a %s b %s",
     * 1) gives "a 1 b %s" and ("x %s", 1, 2, 3) gives "x 1 [2, 3]". Other format specifiers are
     * copied unchanged.
     */
    public static String lenientFormat(String template, Object... args) {
        int numArgs = args.length;
        // Capacity guess of 16 characters per argument; the builder grows if that is too small.
        int length = template.length() + (numArgs << 4);
        StringBuilder builder = new StringBuilder(length);
        int templateStart = 0;
        int i;
        int placeholderIndex;
        for (i = 0; i < args.length && (placeholderIndex = template.indexOf("%s", templateStart)) != -1; i++) {
            builder.append(template, templateStart, placeholderIndex);
            builder.append(safeToString(args[i]));
            templateStart = placeholderIndex + 2;
        }
        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            String separator = " [";
            while (i < args.length) {
                builder.append(separator);
                builder.append(safeToString(args[i]));
                i++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static final void NewFolderDialog(final Callback callback, final Function function, final Composer composer, final int n) {
        callback.getClass();
        function.getClass();
        composer.X(-1285709309);
        final int n3 = (composer.h(callback) ? 4 : 2) | n | (composer.h(function) ? 32 : 16);
        if (composer.N(n3 & 0x1, (n3 & 0x13) != 0x12)) {
            final String i = ComposeStates.I(R.string.new_folder, composer);
            Object k = composer.K();
            final ComposerKey composerKey = ComposerEmpty.a;
            if (k == composerKey) {
                k = ComposeStates.w(new TextFieldValue(6, 0L, i));
                composer.f0(k);
            }
            final MutableState mutableState = (MutableState) k;
            Object k2 = composer.K();
            if (k2 == composerKey) {
                k2 = new DistanceModel();
                composer.f0(k2);
            }
            final DistanceModel distanceModel = (DistanceModel) k2;
            // ButtonHandler is rebuilt only when callback's change bits equal 4; the text state
            // and DistanceModel are created once.
            final int n5 = (n3 & 0xe) != 0x4 ? 0 : 1;
            Object k3 = composer.K();
            if (n5 != 0 || k3 == composerKey) {
                k3 = new ButtonHandler(callback, (byte) 3);
                composer.f0(k3);
            }
            ListUtils.e((Callback) k3, null, ComposableLambdas.y(-2141699508, new LambdaAdapter7(distanceModel, mutableState, callback, function, (byte) 1), composer), composer, 384, 2);
            Object k4 = composer.K();
            if (k4 == composerKey) {
                k4 = new ListEffectRunner(distanceModel, null, (byte) 0);
                composer.f0(k4);
            }
            LayoutHelper.e((Function2) k4, composer, UnitValue.a);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new ScopeLambda(callback, function, n, (byte) 29);
        }
    }

    /**
     * Only the first size slots are inspected, and only the first null is reported.
     */
    public static void checkNoNullElements(int size, Object[] contents) {
        int i;
        for (i = 0; i < size; ++i) {
            if (contents[i] == null) {
                BindingLog.j(SharedHelpers.h(i, "at index "));
                break;
            }
        }
    }

    /**
     * The number s always forms the tel: URI; the label is only shown and used in the "Call ..."
     * click label. Bit 0x4 of n2 makes the label default to the number, 0x8 takes the style from
     * Sender.a, and 0x10 turns the icon off.
     */
    public static final void PhoneLinkText(final Modifier3 modifier, final String s, final String s2, final Settings2 settings2, boolean b, final Composer composer, final int n, final int n2) {
        final String number = s;
        s.getClass();
        composer.X(1122097936);
        int n3 = n | 0x6;
        if ((n & 0x30) == 0x0) {
            n3 |= composer.f(s) ? 32 : 16;
        }
        String label;
        if ((n & 0x180) == 0x0) {
            label = s2;
            n3 |= (n2 & 0x4) == 0x0 && composer.f(s2) ? 256 : 128;
        } else {
            label = s2;
        }
        Settings2 style = settings2;
        int n5 = n3 | ((n2 & 0x8) == 0x0 && composer.f(settings2) ? 2048 : 1024);
        final int n6 = n2 & 0x10;
        if (n6 != 0) {
            n5 |= 0x6000;
        } else if ((n & 0x6000) == 0x0) {
            n5 |= composer.g(b) ? 16384 : 8192;
        }
        Modifier3 usedModifier;
        if (composer.N(n5 & 0x1, (n5 & 0x2493) != 0x2492)) {
            composer.S();
            final NoopModifier empty = NoopModifier.a;
            if ((n & 0x1) != 0x0 && !composer.x()) {
                composer.Q();
                if ((n2 & 0x4) != 0x0) {
                    n5 &= ~0x380;
                }
                n5 = (n2 & 0x8) != 0x0 ? n5 & ~0x1c00 : n5;
                usedModifier = modifier;
            } else {
                if ((n2 & 0x4) != 0x0) {
                    n5 &= ~0x380;
                    label = number;
                }
                if ((n2 & 0x8) != 0x0) {
                    style = (Settings2) composer.j(Sender.a);
                    n5 &= ~0x1c00;
                }
                if (n6 != 0) {
                    usedModifier = empty;
                    b = false;
                } else {
                    usedModifier = empty;
                }
            }
            composer.q();
            final Context context = (Context) composer.j(LocalResources.b);
            final Tracker tracker = (Tracker) composer.j(LocalSettings.s);
            composer.W(299336095);
            final AnnotationBuilder annotationBuilder = new AnnotationBuilder();
            final ArrayList c = annotationBuilder.c;
            if (b) {
                final AnnotationRange annotationRange = new AnnotationRange(new StringAnnotation("phoneIconId"), annotationBuilder.a.length(), 0, 4);
                final ArrayList ranges = annotationBuilder.b;
                ranges.add(annotationRange);
                c.add(annotationRange);
                ranges.size();
                annotationBuilder.b("[Phone icon]");
                annotationBuilder.c();
                annotationBuilder.b(" ");
            }
            final int e = annotationBuilder.e(new SpanStyle(((ColorScheme) composer.j(ColorSchemeKey.a)).a, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                    Wrapper.c, null, 61438));
            try {
                annotationBuilder.b(label);
            } finally {
                // annotationBuilder.d(e) sits in finally so it runs even if appending the label
                // throws.
                annotationBuilder.d(e);
            }
            final String uri = "tel:".concat(s);
            // The TEL_URI range starts at 2 when the icon is shown and covers label.length()
            // characters, so label "555" with the icon spans 2 to 5.
            final int start = b ? 2 : 0;
            final int end = label.length() + start;
            c.add(new AnnotationRange(new StringAnnotation(uri), start, end, "TEL_URI"));
            final AnnotatedString annotatedString = annotationBuilder.f();
            composer.p(false);
            Map singletonMap;
            if (b) {
                long iconSize;
                // One value serves as both the icon's width and height.
                singletonMap = Collections.singletonMap("phoneIconId", new ValueWrapper(new PairValue(iconSize = style.a.b, iconSize)));
                singletonMap.getClass();
            } else {
                singletonMap = EmptyMaps.a;
            }
            final String string = "Call ".concat(label);
            final String string2 = "tel:".concat(s);
            usedModifier.getClass();
            tracker.getClass();
            context.getClass();
            Sender.c(annotatedString,
                    SizeModifier2.a(usedModifier, false, new ClickHandler(string, (byte) 3))
                    .z(TaskRunner.j(empty, false, null, new ClickLambda(tracker, string2, context, (byte) 8), 15)), 0L, 0L, 0L, null, 0L, 0, false,
                    0, 0, singletonMap, null, style, composer, 0, n5 << 15 & 0xe000000, 196604);
        } else {
            composer.Q();
            usedModifier = modifier;
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new PhoneLinkTextUpdate(usedModifier, s, label, style, b, n, n2);
        }
    }

    /**
     * Reads a value in up to three fields of widths i, i2 and i3. A first field below its all-ones
     * maximum is the result. An all-ones first field adds the second field, and if that is also
     * all ones the third field is added too. Example with 5, 8, 16: 12 gives 12; 31 then 40 gives
     * 71; 31 then 255 then 1000 gives 1286. -1 comes back whenever reader.a() is smaller than the
     * width about to be read.
     */
    public static int readVariableLength(BitReader reader, int i, int i2, int i3) {
        // Widths above 31 would make 1 << width wrap or turn negative, and the all-ones masks
        // below would be wrong.
        ListUtils2.f0(Math.max(Math.max(i, i2), i3) <= 31);
        int i4 = (1 << i) - 1;
        int i5 = (1 << i2) - 1;
        ArgUtils.H(ArgUtils.H(i4, i5), (1 << i3));
        if (reader.a() < i) {
            return -1;
        }
        int value = reader.f(i);
        if (value != i4) {
            return value;
        }
        if (reader.a() < i2) {
            return -1;
        }
        int value2 = value + reader.f(i2);
        // i4 + i5 is reached only when both earlier fields were all ones.
        if (value2 != i4 + i5) {
            return value2;
        }
        return reader.a() < i3 ? -1 : value2 + reader.f(i3);
    }

    public static final void ProvideContentColor(final long color, final Settings2 style, final Function2 function2, final Composer composer, final int n2) {
        composer.X(-684938728);
        int n3 = (composer.e(color) ? 4 : 2) | n2 | (composer.f(style) ? 32 : 16);
        if ((n2 & 0x180) == 0x0) {
            n3 |= composer.h(function2) ? 256 : 128;
        }
        if (composer.N(n3 & 0x1, (n3 & 0x93) != 0x92)) {
            final ProvidedValue[] array = new ProvidedValue[2];
            final Descriptor2 key = Sender.a;
            // style is merged onto the current text style rather than replacing it.
            final Settings2 merged = ((Settings2) composer.j(key)).d(style);
            array[0] = LocalProvider.a.a(new Color3(color));
            array[1] = key.a(merged);
            MathUtils.i(array, function2, composer, 0x8 | n3 >> 3 & 0x70);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new ActivityCallbackWrapper(color, style, function2, n2, (byte) 0);
        }
    }

    public static void skipHeaderBits(BitReader reader) {
        reader.t(3);
        reader.t(8);
        // Both flags are read before either optional field, so the 5-bit and 6-bit fields follow
        // both flag bits. Reordering these reads shifts every later bit.
        boolean hasFirst = reader.v();
        boolean hasSecond = reader.v();
        if (hasFirst) {
            reader.t(5);
        }
        if (hasSecond) {
            reader.t(6);
        }
    }

    public static final void LoadingDots(final Modifier3 modifier3, final long color, final Composer composer, final int n2) {
        composer.X(-1549592358);
        final int n3 = (composer.e(color) ? 32 : 16) | n2;
        if (composer.N(n3 & 0x1, (n3 & 0x13) != 0x12)) {
            composer.S();
            if ((n2 & 0x1) != 0x0 && !composer.x()) {
                composer.Q();
            }
            composer.q();
            final AnimatedFloat a = AnimatedFloat2.h(AnimatedFloat2.v0(0, composer), 0.2f, 1.0f, MathUtils.w(MathUtils.R(600, MapColors.c, 2), 4), composer, 29112, 0);
            final ColumnMeasurePolicy a2 = ColumnLayoutPolicy.a(new RoundedShape(4.0f, true, new ErrorReporter((byte) 9)), Alignment2.t, composer, 54);
            final long t2 = composer.T;
            final Integer value = Long.hashCode(t2);
            final Bundle2 l = composer.l();
            final Modifier3 a3 = Objects2.A(composer, modifier3);
            ComposeDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNodeImpl.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.m, composer, a2);
            ComposeNodeHelper.z(ViewAnimations.h, composer, l);
            ComposeNodeHelper.z(ViewAnimations.n, composer, value);
            ComposeNodeHelper.y(composer);
            ComposeNodeHelper.z(ViewAnimations.g, composer, a3);
            composer.W(1433843942);
            // Every dot's SwitchLambda wraps the same a, so all three dots follow one animated
            // value between 0.2f and 1.0f.
            for (int i = 0; i < 3; i++) {
                final Modifier3 dot = ModifierFactory.i(NoopModifier.a, 6.0f);
                final boolean f = composer.f(a);
                Object k = composer.K();
                if (f || k == ComposerEmpty.a) {
                    k = new SwitchLambda(a, (byte) 7);
                    composer.f0(k);
                }
                Painters.a(LayoutHelper.m(NodeKindKt.u(dot, (Function) k), color, ColorMatrices.a), composer, 0);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new MixedRoleHolderUpdate(modifier3, color, n2, (byte) 1);
        }
    }

    /**
     * A toString that throws an Exception is logged at WARNING and replaced by
     * "<ClassName@hexIdentityHash threw ExceptionClass>". Errors are not caught.
     */
    public static String safeToString(final Object obj) {

        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception cause) {
            final String concat = ConcatHelpers.o(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
            final Logger logger = Logger.getLogger("com.google.common.base.Strings");
            final Level warning = Level.WARNING;
            logger.logp(warning, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(concat), cause);
            return ConcatHelpers.q("<", concat, " threw ", cause.getClass().getName(), ">");
        }
    }

    public static final void CheckboxRow(final String s, final boolean b, final Callback callback, final Composer composer, final int n) {
        callback.getClass();
        composer.X(1032308068);
        final int n2 = n | (composer.f(s) ? 4 : 2) | (composer.g(b) ? 32 : 16) | (composer.h(callback) ? 256 : 128);
        if (composer.N(n2 & 0x1, (n2 & 0x93) != 0x92)) {
            final NoopModifier empty = NoopModifier.a;
            final Modifier3 z = LayoutHelper.O(Distribution.b0(ModifierFactory.e(ModifierFactory.d(empty, 1.0f), 56.0f), b, new InteractionSpec(3), callback), 16.0f, 0.0f, 2);
            final AlignmentSpec t = Alignment2.t;
            final ColumnMeasurePolicy a = ColumnLayoutPolicy.a(AlignmentOptions.a, t, composer, 48);
            final long t2 = composer.T;
            final Integer value = Long.hashCode(t2);
            final Bundle2 l = composer.l();
            final Modifier3 a2 = Objects2.A(composer, z);
            ComposeDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNodeImpl.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.m, composer, a);
            ComposeNodeHelper.z(ViewAnimations.h, composer, l);
            ComposeNodeHelper.z(ViewAnimations.n, composer, value);
            ComposeNodeHelper.y(composer);
            ComposeNodeHelper.z(ViewAnimations.g, composer, a2);
            ComposeNodeHelper.a(b, null, false, null, composer, n2 >> 3 & 0xE | 0x30);
            final Settings2 textStyle = ((Typography) composer.j(ThemeLocal.a)).j;
            Sender.b(s, LayoutHelper.Q(empty, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer,
                    n2 & 0xE | 0x30, 0, 131068);
            composer.p(true);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new DispatchFunction(s, b, callback, n, (byte) 1);
        }
    }

    public static void skipTransformData(BitReader reader) {
        int value = reader.f(2);
        if (value == 0) {
            reader.t(6);
            return;
        }
        // A -1 from readVariableLength makes count 0, so the count-based skips below then cover
        // nothing.
        int count = readVariableLength(reader, 5, 8, 16) + 1;
        // Field value 1 means count entries of 7 bits each; count 4 skips 28 bits. Field value 3
        // reads nothing further.
        if (value == 1) {
            reader.t(count * 7);
            return;
        }
        if (value == 2) {
            boolean extended = reader.v();
            // The flag picks the layout. Extended uses a 7-bit and an 8-bit field with factor 1.
            // Otherwise it uses 5-bit and 6-bit fields scaled by 5, so a 6-bit field of 36 becomes
            // 180.
            int i2 = extended ? 7 : 5;
            int i3 = extended ? 8 : 6;
            int i4 = extended ? 1 : 5;
            for (int i5 = 0; i5 < count; i5++) {
                if (reader.v()) {
                    reader.t(7);
                    value = 0;
                } else {
                    if (reader.f(2) == 3 && reader.f(i2) * i4 != 0) {
                        reader.s();
                    }
                    value = reader.f(i3) * i4;
                    if (value != 0 && value != 180) {
                        reader.s();
                    }
                    reader.s();
                }
                // i5 is also bumped here, so such an entry uses up two of the count iterations.
                if (value != 0 && value != 180 && reader.v()) {
                    i5++;
                }
            }
        }
    }

    public static final void TwoLineSwitchRow(final String s, final String s2, final boolean b, final boolean b2, final Function function, final Composer composer, final int n) {
        s.getClass();
        s2.getClass();
        function.getClass();
        composer.X(-362923376);
        final int n8 = n | (composer.f(s) ? 4 : 2) | (composer.f(s2) ? 32 : 16) | (composer.g(b) ? 256 : 128) | (composer.g(b2) ? 2048 : 1024)
                | (composer.h(function) ? 16384 : 8192);
        if (composer.N(n8 & 0x1, (n8 & 0x2493) != 0x2492)) {
            final NoopModifier empty = NoopModifier.a;
            final Modifier3 m = ModifierFactory.d(empty, 1.0f);
            final InteractionSpec interaction = new InteractionSpec(3);
            // ToggleHandler captures b, so it is rebuilt whenever the change bits of function or b
            // are set.
            final int changed = ((n8 & 0xE000) == 0x4000 ? 1 : 0) | ((n8 & 0x380) == 256 ? 1 : 0);
            Object o = composer.K();
            if (changed != 0 || o == ComposerEmpty.a) {
                o = new ToggleHandler(function, b, (byte) 1);
                composer.f0(o);
            }
            final Modifier3 z = LayoutHelper.O(Distribution.b0(m, b, interaction, (Callback) o), 16.0f, 0.0f, 2);
            final AlignmentSpec t = Alignment2.t;
            final ColumnMeasurePolicy a2 = ColumnLayoutPolicy.a(AlignmentOptions.a, t, composer, 48);
            final long t1 = composer.T;
            final Integer value = Long.hashCode(t1);
            final Bundle2 l = composer.l();
            final Modifier3 a3 = Objects2.A(composer, z);
            ComposeDefaults.k.getClass();
            composer.Z();
            final boolean inserting = composer.S;
            final NodeFactory u0 = LayoutNodeImpl.u0;
            if (inserting) {
                composer.k(u0);
            } else {
                composer.i0();
            }
            final InjectedParamProvider setPolicy = ViewAnimations.m;
            ComposeNodeHelper.z(setPolicy, composer, a2);
            final InjectedParamProvider setLocals = ViewAnimations.h;
            ComposeNodeHelper.z(setLocals, composer, l);
            final InjectedParamProvider setHash = ViewAnimations.n;
            ComposeNodeHelper.z(setHash, composer, value);
            ComposeNodeHelper.y(composer);
            final InjectedParamProvider setModifier = ViewAnimations.g;
            ComposeNodeHelper.z(setModifier, composer, a3);
            SwitchControl.a(b, function, null, b2, null, composer, n8 >> 6 & 0xE | n8 >> 9 & 0x70 | n8 << 3 & 0xE000, 108);
            final Modifier3 z2 = LayoutHelper.Q(ModifierFactory.d(empty, 1.0f), 16.0f, 0.0f, 0.0f, 0.0f, 14);
            final RowMeasurePolicy a4 = RowLayoutPolicy.a(AlignmentOptions.c, Alignment2.w, composer, 0);
            final int hashCode = Long.hashCode(composer.T);
            final Bundle2 l2 = composer.l();
            final Modifier3 a5 = Objects2.A(composer, z2);
            composer.Z();
            if (composer.S) {
                composer.k(u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(setPolicy, composer, a4);
            ComposeNodeHelper.z(setLocals, composer, l2);
            SharedHelpers.s(hashCode, composer, setHash, composer);
            ComposeNodeHelper.z(setModifier, composer, a5);
            final Descriptor2 key = ThemeLocal.a;
            Sender.b(s, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.j(key)).j, composer, n8 & 0xE, 0, 131070);
            Sender.b(s2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.j(key)).l, composer, n8 >> 3 & 0xE, 0,
                    131070);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        final ScopeUpdate r = composer.r();
        if (r != null) {
            r.d = new ImportShapeLambda3(s, s2, b, b2, function, n);
        }
    }

    public static boolean isNotContinuationByte(final byte b) {
        // As signed Java bytes, UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65. Anything
        // greater than -65 is ASCII (0x00 to 0x7F) or a lead byte (0xC0 to 0xFF).
        return b > -65;
    }

    /**
     * offset is the focused rect, offset2 the candidate and offset3 the current best. The
     * candidate can be favoured only if it overlaps the focused rect on the cross axis and the
     * best does not. It is favoured outright when the best does not lie wholly beyond the focused
     * edge, and always for horizontal searches. For 5 and 6 it must otherwise have a gap smaller
     * than the distance to the best's far edge. Example for 5: a candidate gap of 20 beats a best
     * whose top is 30 above the focused top; a gap of 40 does not.
     */
    public static final boolean isFartherInDirection(
            final Offset offset,
            final Offset offset2,
            final Offset offset3,
            final int n
    ) {
        final boolean overlaps = overlapsInDirection(n, offset3, offset);
        final float b = offset3.b;
        final float d = offset3.d;
        final float a = offset3.a;
        final float c = offset3.c;
        final float d2 = offset.d;
        final float b2 = offset.b;
        final float c2 = offset.c;
        final float a2 = offset.a;
        if (!overlaps && overlapsInDirection(n, offset2, offset)) {
            if (n == 3) {
                if (!(a2 >= c)) {
                    return true;
                }
            } else if (n == 4) {
                if (!(c2 <= a)) {
                    return true;
                }
            } else if (n == 5) {
                if (!(b2 >= d)) {
                    return true;
                }
            } else {
                if (n != 6) {
                    ErrorReporter.p("This function should only be used for 2-D focus search");
                    return false;
                }
                if (!(d2 <= b)) {
                    return true;
                }
            }
            if (n != 3 && n != 4) {
                float n2;
                if (n == 3) {
                    n2 = a2 - offset2.c;
                } else if (n == 4) {
                    n2 = offset2.a - c2;
                } else if (n == 5) {
                    n2 = b2 - offset2.d;
                } else {
                    if (n != 6) {
                        ErrorReporter.p("This function should only be used for 2-D focus search");
                        return false;
                    }
                    n2 = offset2.b - d2;
                }
                if (n2 < 0.0f) {
                    n2 = 0.0f;
                }
                float n3;
                if (n == 3) {
                    n3 = a2 - a;
                } else if (n == 4) {
                    n3 = c - c2;
                } else if (n == 5) {
                    n3 = b2 - b;
                } else {
                    if (n != 6) {
                        ErrorReporter.p("This function should only be used for 2-D focus search");
                        return false;
                    }
                    n3 = d - d2;
                }
                // The far-edge distance is floored at 1, so a zero gap still wins against a best
                // whose far edge is level with the focused edge.
                return n2 < (n3 < 1.0f ? 1.0f : n3);
            }
            return true;
        }
        return false;
    }

    /**
     * Checks whether the two rects share part of the cross axis: vertical ranges for 3 and 4,
     * horizontal ranges for 5 and 6. Comparisons are strict, so rects that only touch at an edge
     * do not overlap.
     */
    public static final boolean overlapsInDirection(final int n, final Offset offset, final Offset offset2) {
        if (n == 3 || n == 4) {
            return offset.d > offset2.b && offset.b < offset2.d;
        }
        if (n == 5 || n == 6) {
            return offset.c > offset2.a && offset.a < offset2.c;
        }
        ErrorReporter.p("This function should only be used for 2-D focus search");
        return false;
    }

    public static final AnnotatedType findLeafNode(AnnotatedType type, final Flags flags) {
        type.getClass();
        flags.getClass();
        if (Objects2.d(type.O(), TypeCheckers.b)) {
            AlignmentOptions.m(type);
        } else if (com.miberen.northamerica.free.R()) {
            return findLeafNode(type.g(0), flags);
        }
        return type;
    }

    public static final void checkIndex(int n, int n2) {
        if (n < 0 || n >= n2) {
            Assertions.g(ConcatHelpers.h(n, n2, "index: ", ", size: "));
        }
    }

    /**
     * Unlike checkIndex, n equal to n2 is allowed, the slot just past the last element.
     */
    public static final void checkIndexInclusive(int n, int n2) {
        if (n < 0 || n > n2) {
            Assertions.g(ConcatHelpers.h(n, n2, "index: ", ", size: "));
        }
    }

    /**
     * fromIndex equal to toIndex is a valid empty range. Out-of-bounds goes to LogUtils.i, and
     * fromIndex above toIndex to ErrorReporter.o.
     */
    public static final void checkRangeBounds(int n, int n2, int n3) {
        if (n < 0 || n2 > n3) {
            LogUtils.i(n3, ConcatHelpers.s(n, n2, "fromIndex: ", ", toIndex: ", ", size: "));
            return;
        }else if (n <= n2) {
            return;
        }
        ErrorReporter.o(ConcatHelpers.h(n, n2, "fromIndex: ", " > toIndex: "));
    }

    public static final void collectFocusCandidates(final FocusNode focusNode, final EventQueue eventQueue) {
        if (!focusNode.a.t) {
            Trace2.c("visitChildren called on an unattached node");
        }
        final EventQueue stack = new EventQueue(0, new ModifierNode2[16]);
        final ModifierNode2 head = focusNode.a;
        final ModifierNode2 child = head.f;
        if (child == null) {
            NodeKindKt.e(stack, head);
        } else {
            stack.b(child);
        }
        while (stack.c != 0) {
            ModifierNode2 node = (ModifierNode2) stack.n(stack.c - 1);
            if ((node.d & 0x400) == 0x0) {
                NodeKindKt.e(stack, node);
                continue;
            }
            for (; node != null; node = node.f) {
                if ((node.c & 0x400) != 0x0) {
                    EventQueue delegates = null;
                    while (node != null) {
                        if (node instanceof FocusNode) {
                            final FocusNode candidate = (FocusNode) node;
                            // A focus node with t unset, or with NodeKindKt.J(candidate).s0 set,
                            // is skipped together with everything below it. One with g1().a clear
                            // is not a candidate itself; its children are collected instead, so
                            // the queue can hold nodes from several levels.
                            if (candidate.t && !NodeKindKt.J(candidate).s0) {
                                if (candidate.g1().a) {
                                    eventQueue.b(candidate);
                                } else {
                                    collectFocusCandidates(candidate, eventQueue);
                                }
                            }
                        } else if ((node.c & 0x400) != 0x0 && node instanceof DelegatingNode) {
                            ModifierNode2 delegate = ((DelegatingNode) node).w;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.f) {
                                if ((delegate.c & 0x400) != 0x0) {
                                    if (++count == 1) {
                                        node = delegate;
                                    } else {
                                        if (delegates == null) {
                                            delegates = new EventQueue(0, new ModifierNode2[16]);
                                        }
                                        if (node != null) {
                                            delegates.b(node);
                                            node = null;
                                        }
                                        delegates.b(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        node = NodeKindKt.D(delegates);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Bit 0x2 prefixes the name (<init> for constructors) and bit 0x1 appends the return type;
     * with neither, only the parenthesised part is built. The receiver type comes before the
     * parameters, and a constructor always ends in "V".
     */
    public static String getMethodDescriptor(final FunctionDescriptor functionDescriptor, final int n) {
        final boolean b = (n & 0x1) != 0x0;
        final boolean b2 = (n & 0x2) != 0x0;
        functionDescriptor.getClass();
        final StringBuilder sb = new StringBuilder();
        if (b2) {
            String s;
            if (functionDescriptor instanceof ConstructorDescriptor) {
                s = "<init>";
            }
            else {
                s = ((NamedDescriptor) functionDescriptor).getName().b();
                s.getClass();
            }
            sb.append(s);
        }
        sb.append("(");
        final ReceiverType receiver = functionDescriptor.H1();
        if (receiver != null) {
            final KotlinTypeBase type = receiver.getType();
            type.getClass();
            sb.append((JvmTypeValue) KotlinTypeExtensions.M(type, EdgeFlags.i));
        }
        final List<ValueParameter> parameters = (List<ValueParameter>) functionDescriptor.l1();
        for (int i = 0; i < parameters.size(); ++i) {
            final KotlinTypeBase type2 = parameters.get(i).getType();
            type2.getClass();
            sb.append((JvmTypeValue) KotlinTypeExtensions.M(type2, EdgeFlags.i));
        }
        sb.append(")");
        if (b) {
            if (!(functionDescriptor instanceof ConstructorDescriptor)) {
                final KotlinTypeBase x = functionDescriptor.x();
                x.getClass();
                final TypeCheckerInfo checkerInfo = TypeChecks.e;
                if (TypeChecks.E(x, KotlinBuiltins.d)) {
                    final KotlinTypeBase x2 = functionDescriptor.x();
                    x2.getClass();
                    if (!TypeUtils2.e(x2)) {
                        if (!(functionDescriptor instanceof LocalClass)) {
                            sb.append("V");
                        }else {
                            final KotlinTypeBase x3 = functionDescriptor.x();
                            x3.getClass();
                            sb.append((JvmTypeValue) KotlinTypeExtensions.M(x3, EdgeFlags.i));
                        }
                    }else {
                        final KotlinTypeBase x3 = functionDescriptor.x();
                        x3.getClass();
                        sb.append((JvmTypeValue) KotlinTypeExtensions.M(x3, EdgeFlags.i));
                    }
                }else {
                    final KotlinTypeBase x3 = functionDescriptor.x();
                    x3.getClass();
                    sb.append((JvmTypeValue) KotlinTypeExtensions.M(x3, EdgeFlags.i));
                }
            }else {
                sb.append("V");
            }
        }
        return sb.toString();
    }

    /**
     * The result is the owner class name, a dot, and getMethodDescriptor with both flags. Null
     * comes back when the container is not an AbstractDescriptor, its name flag b is set, or the
     * pair holds no FunctionDescriptorImpl.
     */
    public static final String getFqName(final Pair2 pair2) {
        if (DescriptorUtils.n(pair2)) {
            return null;
        }
        final Descriptor d = pair2.J_2();
        AbstractDescriptor abstractDescriptor2;
        if (d instanceof AbstractDescriptor) {
            abstractDescriptor2 = (AbstractDescriptor) d;
        }else {
            abstractDescriptor2 = null;
        }
        if (abstractDescriptor2 == null || abstractDescriptor2.getName().b) {
            return null;
        }
        final Pair2 a = pair2.a();
        FunctionDescriptorImpl functionDescriptor = null;
        if (a instanceof FunctionDescriptorImpl) {
            functionDescriptor = (FunctionDescriptorImpl) a;
        }
        if (functionDescriptor == null) {
            return null;
        }
        final String g2 = getMethodDescriptor(functionDescriptor, 3);
        String s = ClassMapping.a;
        final ClassId a2 = ClassMapping.g(MappingUtils.g(abstractDescriptor2).a);
        String s2;
        if (a2 != null) {
            s2 = ClassIdUtils.e(a2);
        }else {
            s2 = KotlinTypeExtensions.u(abstractDescriptor2);
        }
        s = s2;
        final StringBuilder sb = new StringBuilder(s);
        sb.append('.');
        sb.append(g2);
        return sb.toString();
    }

    public static SafeList wrapSafeList(final ListHolder listHolder) {
        listHolder.getClass();
        // An empty list maps to the shared SafeList.b instead of a new wrapper.
        if (listHolder.b.size() == 0) {
            return SafeList.b;
        }
        return new SafeList(Objects.requireNonNull(listHolder.b));
    }

    public static ValueHolder createFromBundle(Bundle bundle, final Bundle fallback) {
        // bundle falls back to fallback; if both are null the holder gets an empty map.
        if (bundle == null) {
            bundle = fallback;
        }
        if (bundle == null) {
            final ValueHolder holder = new ValueHolder();
            final EmptyMaps emptyMap = EmptyMaps.a;
            holder.a = new BundleBuilder(emptyMap);
            return holder;
        }
        // Set before reading entries, so Parcelable values are unparcelled with this class's
        // loader.
        final ClassLoader classLoader = ValueHolder.class.getClassLoader();
        classLoader.getClass();
        bundle.setClassLoader(classLoader);
        final int size = bundle.size();
        final BundleMap bundleMap = new BundleMap(size);
        for (String s : bundle.keySet()) {
            s.getClass();
            bundleMap.put(s, bundle.get(s));
        }
        final BundleMap b = bundleMap.b();
        final ValueHolder holder = new ValueHolder();
        holder.a = new BundleBuilder(b);
        return holder;
    }

    /**
     * The starting comparison rect comes from offset.j with the width plus 1 (for 3 and 4) or the
     * height plus 1 (for 5 and 6), signed opposite to the search direction. For 3 and a 100-wide
     * rect the arguments are (101, 0). Ties keep the earlier entry, so queue order decides between
     * equal candidates. Nodes for which AlignmentOptions.s is false are never chosen.
     */
    public static final FocusNode findBestCandidate(EventQueue eventQueue, Offset offset, int n) {
        FocusNode focusNode = null;
        Offset offset2 = null;
        if (n == 3) {
            offset2 = offset.j(offset.c - offset.a + 1.0f, 0.0f);
        } else if (n == 4) {
            offset2 = offset.j(-(offset.c - offset.a + 1.0f), 0.0f);
        } else if (n == 5) {
            offset2 = offset.j(0.0f, offset.d - offset.b + 1.0f);
        } else if (n == 6) {
            offset2 = offset.j(0.0f, -(offset.d - offset.b + 1.0f));
        } else {
            ErrorReporter.p("This function should only be used for 2-D focus search");
            return null;
        }
        final Object[] items = eventQueue.a;
        final int count = eventQueue.c;
        for (int index = 0; index < count; ++index) {
            final FocusNode focusNode2 = (FocusNode) items[index];
            if (AlignmentOptions.s(focusNode2)) {
                final Offset modified = AlignmentOptions.j(focusNode2);
                if (isBetterCandidate(modified, offset2, offset, n)) {
                    focusNode = focusNode2;
                    offset2 = modified;
                }
            }
        }
        return focusNode;
    }

    /**
     * With two or more candidates, the search starts from a zero-size rect at one corner of the
     * node's own rect. That corner is top-left for 4 and 6 and bottom-right for 3 and 5, so
     * candidates inside the rect lie in the search direction. Direction 7 is handled as 4. A
     * single candidate goes to handler with no geometry check; none gives false.
     */
    public static final boolean searchFocusInGroup(FocusNode focusNode, int n, Function handler) {
        EventQueue eventQueue = new EventQueue(0, new FocusNode[16]);
        collectFocusCandidates(focusNode, eventQueue);
        if (eventQueue.c > 1) {
            int n2;
            if (n == 7) {
                n2 = 4;
            } else {
                n2 = n;
            }
            Offset startRect;
            if (n2 == 4 || n2 == 6) {
                final Offset modified = AlignmentOptions.j(focusNode);
                startRect = new Offset(modified.a, modified.b, modified.a, modified.b);
            } else if (n2 == 3 || n2 == 5) {
                final Offset modified2 = AlignmentOptions.j(focusNode);
                startRect = new Offset(modified2.c, modified2.d, modified2.c, modified2.d);
            } else {
                ErrorReporter.p("This function should only be used for 2-D focus search");
                return false;
            }
            final FocusNode best = findBestCandidate(eventQueue, startRect, n2);
            if (best != null) {
                return (Boolean) handler.h(best);
            }
            return false;
        }
        final FocusNode only = (FocusNode) (eventQueue.c == 0 ? null : eventQueue.a[0]);
        if (only != null) {
            return (Boolean) handler.h(only);
        }
        return false;
    }

    /**
     * Searches inside focusNode first; LayoutHelper.T gets a turn only if that fails, and a null
     * result from it counts as false.
     */
    public static final boolean tryFocusSearch(final int n, final FocusAction focusAction, final FocusNode focusNode, final Offset offset) {
        if (searchFocusInChildren(n, focusAction, focusNode, offset)) {
            return true;
        }
        final FocusNode f = ((FocusManagerOwner) NodeKindKt.K(focusNode).getFocusOwner()).f();
        final Boolean boolean1 = (Boolean) LayoutHelper.T(focusNode, n, new FocusSearchCallback(f, focusNode, offset, n, focusAction, (byte) 1));
        if (boolean1 != null) {
            return boolean1;
        }
        return false;
    }

    public static final String unsavableTypeMessage(Object obj) {
        return obj + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    /**
     * Joins given JSON values of a JSON object into a string, where each value is separated by a comma-space.
     *
     * @param json the JSON object to pick the string values from
     * @param keys the keys to iterate over
     * @return a String which containing each values of each key, where consecutive duplicate values will appear once
     */
    public static String joinUniqueJsonValues(JSONObject json, String... keys) {
        String prevVal = null;
        StringBuilder builder = new StringBuilder();

        // Only adjacent repeats collapse. A missing key does not reset prevVal, so values "X",
        // missing, "X" give "X", while "X", "Y", "X" give "X, Y, X". Keys whose values throw
        // JSONException are skipped.
        for (String key : keys) {
            try {
                if (json.has(key)) {
                    String val = json.getString(key);
                    if (prevVal == null || !prevVal.equals(val)) {
                        if (builder.length() > 0) builder.append(", ");
                        builder.append(val);

                        prevVal = val;
                    }
                }
            } catch (JSONException e) {
            }
        }
        return builder.toString();
    }
}

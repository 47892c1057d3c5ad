/*
 * Gathers unrelated helpers in one class that implements many callback interfaces. It parses,
 * filters and length-prefix encodes HTTP protocol names, and looks up Android typefaces, trying
 * weight-suffixed family names first. It maps key events to editing commands through a cascade of
 * modifier tables, and creates KeyFactory or MessageDigest instances chosen by the providerKind
 * byte set at construction. Several static helpers feed one another: concatLengthPrefixed runs
 * protocolNames first, and getTypeface and createWeightedTypeface both end in createTypeface. Many
 * interface methods return constants or do nothing, and the only state is the final providerKind
 * byte.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public final class FontKeyProvider implements CryptoInstanceFactory, MessageSink, ValueSupplier3, DataSourceListener, ItemComparator, NodeHitTester, SelectionController, HttpCallback {
    /**
     * Chooses the branch in getCryptoInstance: 1 gives KeyFactory and any other value gives
     * MessageDigest. It is fixed for the life of the instance.
     */
    public final byte providerKind;

    /**
     * The string argument is not read. Kind 11 matches no case in getCryptoInstance, so instances
     * built this way create MessageDigest objects.
     */
    public FontKeyProvider(String str) {
        this.providerKind = (byte) 11;
    }

    /**
     * Keeps list order, drops every HTTP_1_0 entry and maps the rest to their protocol strings.
     * For example, [HTTP_1_0, HTTP_2] gives a one-element list holding HTTP_2's name, and an empty
     * list gives an empty result. Every element must be a Protocol, or the cast throws
     * ClassCastException.
     */
    public static ArrayList protocolNames(List list) {
        ArrayList filtered = new ArrayList();
        for (Object obj : list) {
            // Compares by identity, so only the HTTP_1_0 constant itself is removed.
            if (((Protocol) obj) != Protocol.HTTP_1_0) {
                filtered.add(obj);
            }
        }
        ArrayList names = new ArrayList(CollectionUtil.collectionSizeOrDefault(filtered, 10));
        Iterator it = filtered.iterator();
        while (it.hasNext()) {
            names.add(((Protocol) it.next()).protocol);
        }
        return names;
    }

    /**
     * Picks a TypeProjection for the parameter from the flexibility of the attributes. Ordinal 2
     * gives an invariant upperBound. Ordinals 0 and 1 give an invariant Nothing type when the
     * parameter's variance forbids out positions, an out-projection of upperBound when its
     * constructor has parameters, and otherwise a star projection.
     */
    public static TypeProjection projectType(TypeParameterDescriptor parameter, JavaTypeAttributes attributes, MultiTypeHolder eraser, KotlinTypeBase upperBound) {
        // A null attributes argument fails at once with NullPointerException, because throw null
        // throws that.
        if (attributes == null) {
            throw null;
        }
        // Non-raw attributes are replaced by a copy marked INFLEXIBLE, so only raw attributes
        // bring their own flexibility into the switch below.
        if (!attributes.isRaw) {
            attributes = JavaTypeAttributes.copy(attributes, JavaTypeFlexibility.INFLEXIBLE, false, null, null, 61);
        }
        // Any ordinal other than 0, 1 or 2 reaches noWhenBranchMatched, and null is returned only
        // if that call returns normally.
        int ordinal = attributes.flexibility.ordinal();
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                Unreachable.noWhenBranchMatched();
                return null;
            }
            return new TypeProjectionImpl(upperBound, Variance.INVARIANT);
        }
        // Checked before the bound's parameters, so a parameter that cannot appear in out position
        // gets Nothing even when its bound is generic.
        if (!parameter.getVariance().allowsOutPosition) {
            return new TypeProjectionImpl(DescriptorUtils.getBuiltIns(parameter).getNothingType(), Variance.INVARIANT);
        }
        Collection collection = upperBound.getConstructor().getParameters();
        // A bound whose type constructor has parameters stays an out-projection. A bound with no
        // parameters falls through to a star projection.
        if (!collection.isEmpty()) {
            return new TypeProjectionImpl(upperBound, Variance.OUT_VARIANCE);
        }
        return TypeUtils.makeStarProjection(parameter, attributes);
    }

    /**
     * Encodes each name kept by protocolNames as one length byte followed by its UTF-8 text,
     * packed back to back. For example, the single name h2 gives three bytes: 2, then the two
     * characters. The prefix is str.length(), a count of chars, which equals the UTF-8 byte count
     * for ASCII names.
     */
    public static byte[] concatLengthPrefixed(List list) {
        Buffer2 buffer = new Buffer2();
        // Filtering happens first, so HTTP_1_0 never appears in the encoded output.
        Iterator it = protocolNames(list).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            buffer.writeByte(str.length());
            buffer.writeUtf8(str);
        }
        // Reads back everything written, so the array holds the whole encoding.
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Returns Typeface.DEFAULT directly only when i is 0, the container equals Normal and no
     * family name is given. Otherwise it computes the style with ReleaseConstants.typefaceStyle
     * and uses the default family in that style for a null or empty name, or else the named
     * family.
     */
    public static Typeface createTypeface(String str, Container container, int i) {
        if (i == 0 && Intrinsics.areEqual(container, Container.Normal) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int style = ReleaseConstants.typefaceStyle(container, i);
        if (str == null || str.length() == 0) {
            return Typeface.defaultFromStyle(style);
        }
        return Typeface.create(str, style);
    }

    /**
     * Writes the string as UTF-8 into a new buffer and has PathUtil parse it into a path with the
     * flag false. The getClass() call throws NullPointerException for a null string before any
     * buffer work.
     */
    public static PathUtilResult toByteString(String str) {
        str.getClass();
        ByteString slash = PathUtil.SLASH;
        Buffer2 buffer = new Buffer2();
        buffer.writeUtf8(str);
        return PathUtil.toPath(buffer, false);
    }

    /**
     * Matches the whole string case-sensitively against fixed names in a fixed order. Anything not
     * matched and not accepted by the h3 prefix check goes to throwIoException with the string in
     * its message, and null is returned only if that call returns.
     */
    public static Protocol parseProtocol(String str) {
        if (str.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        }
        if (str.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        }
        if (str.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        }
        if (str.equals("h2")) {
            return Protocol.HTTP_2;
        }
        if (str.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        }
        if (str.equals("quic")) {
            return Protocol.QUIC;
        }
        // Checked last, so any string that passes this prefix test maps to HTTP_3 and not to an
        // error.
        if (StringSearch.startsWith(str, "h3", false)) {
            return Protocol.HTTP_3;
        }
        LogUtils.throwIoException("Unexpected protocol: ".concat(str));
        return null;
    }

    /**
     * Converts a File by its toString form and then follows the same UTF-8 buffer parsing as
     * toByteString.
     */
    public static PathUtilResult fromFile(File file) {
        String separator = PathUtilResult.DIRECTORY_SEPARATOR;
        String path = file.toString();
        path.getClass();
        return toByteString(path);
    }

    /**
     * Rounds a length to whole pixels. The unit string comes from the helper's context field and
     * the amount from edgeSlop. For example, 1.5 em at scale 16 gives 24.0 plus 0.5, which casts
     * to 24, and 2.4 in any other unit gives 2. For negative amounts the int cast truncates toward
     * zero, so -1.7 becomes -1.
     */
    public static int toPixels(ScaleGestureHelper scaleGestureHelper, float scale) {
        String unit = (String) scaleGestureHelper.context;
        float value = scaleGestureHelper.edgeSlop;
        // "em" values are relative to the given scale
        if ("em".equals(unit)) {
            value *= scale;
        }
        return (int) (value + 0.5f);
    }

    /**
     * Uses the given Provider when it is non-null and the platform-wide lookup otherwise, with the
     * algorithm name passed through unchanged.
     */
    @Override
    public final Object getCryptoInstance(String str, Provider provider) {
        try {
            switch (this.providerKind) {
                case 1:
                    return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
                default:
                    return provider == null ? MessageDigest.getInstance(str) : MessageDigest.getInstance(str, provider);
            }
        } catch (Throwable thrown) {
            // Any failure, including the checked NoSuchAlgorithmException, propagates unchanged
            // through sneakyThrow, which always throws, so this throw statement never completes
            // itself.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isReusable(ComposeNode composeNode) {
        return false;
    }

    /**
     * Passes no family name, so the result is Typeface.DEFAULT or the default family in the
     * computed style.
     */
    @Override
    public final Typeface getTypeface(Container container, int i) {
        return createTypeface(null, container, i);
    }

    @Override
    public final int getPriority() {
        return 8;
    }

    @Override
    public final boolean isEligible(ComposeNode composeNode) {
        // Looks up the focus node, with the flag false, starting from the node that requireNode
        // returns, and reports whether ArraysUtil.isPresent accepts the result.
        return ArraysUtil.isPresent(DatabaseUtils.findFocusNode(NodeKindKt.requireNode(composeNode), false));
    }

    @Override
    public final void getComposeNode(AbstractDescriptor descriptor, ArrayList arrayList) {
    }

    @Override
    public final void sendFrame(LayoutNode layoutNode, long position, HitTestResult hitTestResult, int i, boolean isInLayer) {
        // Hit testing is handed to the inner coordinator, with the position first converted into
        // its local space.
        NodeCoordinator nodes = layoutNode.nodes;
        LayoutWrapper inner = (LayoutWrapper) nodes.innerCoordinator;
        Formatter formatter = LayoutWrapper.formatter;
        long localPosition = inner.toLocalPosition(position);
        ((LayoutWrapper) nodes.innerCoordinator).hitTest(LayoutWrapper.hitTestSource, localPosition, hitTestResult, 1, isInLayer);
    }

    /**
     * Each call creates a new single-thread executor and wraps it, so no executor is shared
     * between calls.
     */
    @Override
    public final Object get() {
        return new WrappingExecutor(Executors.newSingleThreadExecutor());
    }

    @Override
    public final boolean canSend(HitTestResult hitTestResult, LayoutNode layoutNode) {
        return false;
    }

    /**
     * Two data sets match when their longId values are equal. Both must be MapDataSet instances
     * and non-null, since the getClass() calls throw NullPointerException on null.
     */
    @Override
    public final boolean matches(Object obj, Object obj2) {
        MapDataSet first = (MapDataSet) obj;
        MapDataSet second = (MapDataSet) obj2;
        first.getClass();
        second.getClass();
        return first.longId == second.longId;
    }

    /**
     * A node with no inspector info counts as not locked, so false is returned only when the info
     * exists and its locked flag is set.
     */
    @Override
    public final boolean isNotLocked(LayoutNode layoutNode) {
        InspectorInfo info = layoutNode.getInspectorInfo();
        boolean locked = false;
        if (info != null && info.locked) {
            locked = true;
        }
        return !locked;
    }

    /**
     * Tries a weight-suffixed family before the plain one. The suffix comes from container.weight
     * / 100: 0–1 gives -thin, 2–3 gives -light, 5 gives -medium and 8–10 gives -black. Classes 4,
     * 6 and 7, and any other class, keep the plain name. For example, weight 250 gives class 2, so
     * family sans tries sans-light.
     */
    @Override
    public final Typeface createWeightedTypeface(FontFamilyWrapper fontFamily, Container container, int i) {
        String str = fontFamily.name;
        Typeface typeface = null;
        // Integer division truncates toward zero, so weights from -99 to 199 all land in class 0
        // or 1 and get the -thin suffix.
        int weightClass = container.weight / 100;
        if (weightClass >= 0 && weightClass < 2) {
            str = str.concat("-thin");
        } else if (2 <= weightClass && weightClass < 4) {
            str = str.concat("-light");
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                str = str.concat("-medium");
            } else if (6 > weightClass || weightClass >= 8) {
                if (8 <= weightClass && weightClass < 11) {
                    str = str.concat("-black");
                }
            }
        }
        // With an empty name the lookup is skipped and the result comes from the fallback below.
        if (str.length() != 0) {
            Typeface candidate = createTypeface(str, container, i);
            // A candidate equal to the default family in the same style is treated as not found
            // and left out.
            if (!Intrinsics.areEqual(candidate, Typeface.create(Typeface.DEFAULT, ReleaseConstants.typefaceStyle(container, i)))) {
                typeface = candidate;
            }
            // A candidate that equals the unnamed result is also rejected, so only a typeface
            // distinct from both defaults is kept.
            if (Intrinsics.areEqual(typeface, createTypeface(null, container, i))) {
                typeface = null;
            }
        }
        // Falls back to the unsuffixed family whenever no distinct suffixed typeface was obtained.
        return typeface == null ? createTypeface(fontFamily.name, container, i) : typeface;
    }

    @Override
    public final boolean matches(TypeConstructor first, TypeConstructor second) {
        return first.equals(second);
    }

    /**
     * Only the response is closed; the call is not touched.
     */
    @Override
    public final void closeQuietly(HttpCall call, HttpResponse response) {
        response.close();
    }

    @Override
    public final void accept(ChartDataSource source) {
    }

    @Override
    public final void onFailure(HttpCall call, IOException iOException) {
    }

    /**
     * Maps a key event to a KeyCommand by trying tables in a fixed order and returning the first
     * hit. The tables are line moves for modifier values 9 and 1, then backspace and enter edits,
     * then word, paragraph and line-end moves for 10, 2, 8 and 1, then general keys for 10, 2, 8
     * and 0. Returns null when nothing matches. For example, value 1 with the left arrow gives
     * LINE_LEFT from the first table before any later table runs.
     */
    public final KeyCommand resolveKeyAction(KeyEvent keyEvent) {
        int modifiers = Animation3.getModifiers(keyEvent);
        KeyCommand fallback = null;
        KeyCommand altCommand;
        // Value 9 checks only the main arrow keys, not the numpad arrows, and maps them to
        // SELECT_LINE_LEFT, SELECT_LINE_RIGHT, SELECT_HOME and SELECT_END.
        if (modifiers == 9) {
            long key = KeyCodes.toKey(keyEvent.getKeyCode());
            if (Keys.matches(key, Keys.directionLeft)) {
                altCommand = KeyCommand.SELECT_LINE_LEFT;
            } else if (Keys.matches(key, Keys.directionRight)) {
                altCommand = KeyCommand.SELECT_LINE_RIGHT;
            } else if (Keys.matches(key, Keys.directionUp)) {
                altCommand = KeyCommand.SELECT_HOME;
            } else if (Keys.matches(key, Keys.directionDown)) {
                altCommand = KeyCommand.SELECT_END;
            } else {
                altCommand = null;
            }
        } else if (modifiers == 1) {
            // Value 1 adds backspace as DELETE_FROM_LINE_START, so backspace under value 1 never
            // reaches the later delete rules.
            long key = KeyCodes.toKey(keyEvent.getKeyCode());
            if (Keys.matches(key, Keys.directionLeft)) {
                altCommand = KeyCommand.LINE_LEFT;
            } else if (Keys.matches(key, Keys.directionRight)) {
                altCommand = KeyCommand.LINE_RIGHT;
            } else if (Keys.matches(key, Keys.directionUp)) {
                altCommand = KeyCommand.HOME;
            } else if (Keys.matches(key, Keys.directionDown)) {
                altCommand = KeyCommand.END;
            } else if (Keys.matches(key, Keys.backspace)) {
                altCommand = KeyCommand.DELETE_FROM_LINE_START;
            } else {
                altCommand = null;
            }
        } else {
            altCommand = null;
        }
        // The remaining tables run only when the first table found nothing. Modifiers and key are
        // recomputed before each table.
        if (altCommand == null) {
            ImeSessionHolder holder = MathUtils.imeSessionHolder;
            int editModifiers = Animation3.getModifiers(keyEvent);
            long editKey = KeyCodes.toKey(keyEvent.getKeyCode());
            KeyCommand command;
            // Backspace deletes one character under values 0, 8 and 12 and a word under 2 and 10.
            // Other values yield null here and move on to the later tables.
            if (Keys.matches(editKey, Keys.backspace)) {
                if (editModifiers == 0 || editModifiers == 8 || editModifiers == 12) {
                    command = KeyCommand.DELETE_PREV_CHAR;
                } else if (editModifiers == 2 || editModifiers == 10) {
                    command = KeyCommand.DELETE_PREV_WORD;
                } else {
                    command = null;
                }
            } else if ((Keys.matches(editKey, Keys.enter) || Keys.matches(editKey, Keys.numPadEnter))
                    && (editModifiers == 0 || editModifiers == 8 || editModifiers == 2 || editModifiers == 10)) {
                // Enter and numpad enter give NEW_LINE only under values 0, 8, 2 or 10.
                command = KeyCommand.NEW_LINE;
            } else {
                command = null;
            }
            // Third table: word and paragraph moves, plus line-edge selection and delete-to-end.
            if (command == null) {
                int wordModifiers = Animation3.getModifiers(keyEvent);
                if (wordModifiers == 10) {
                    long key = KeyCodes.toKey(keyEvent.getKeyCode());
                    // From here on, numpad arrows count the same as the main arrows.
                    if (Keys.matches(key, Keys.directionLeft) || Keys.matches(key, Keys.numPadLeft)) {
                        command = KeyCommand.SELECT_LEFT_WORD;
                    } else if (Keys.matches(key, Keys.directionRight) || Keys.matches(key, Keys.numPadRight)) {
                        command = KeyCommand.SELECT_RIGHT_WORD;
                    } else if (Keys.matches(key, Keys.directionUp) || Keys.matches(key, Keys.numPadUp)) {
                        command = KeyCommand.SELECT_PREV_PARAGRAPH;
                    } else if (Keys.matches(key, Keys.directionDown) || Keys.matches(key, Keys.numPadDown)) {
                        command = KeyCommand.SELECT_NEXT_PARAGRAPH;
                    } else {
                        command = null;
                    }
                } else if (wordModifiers == 2) {
                    long key = KeyCodes.toKey(keyEvent.getKeyCode());
                    if (Keys.matches(key, Keys.directionLeft) || Keys.matches(key, Keys.numPadLeft)) {
                        command = KeyCommand.LEFT_WORD;
                    } else if (Keys.matches(key, Keys.directionRight) || Keys.matches(key, Keys.numPadRight)) {
                        command = KeyCommand.RIGHT_WORD;
                    } else if (Keys.matches(key, Keys.directionUp) || Keys.matches(key, Keys.numPadUp)) {
                        command = KeyCommand.PREV_PARAGRAPH;
                    } else if (Keys.matches(key, Keys.directionDown) || Keys.matches(key, Keys.numPadDown)) {
                        command = KeyCommand.NEXT_PARAGRAPH;
                    } else if (Keys.matches(key, Keys.keyH)) {
                        command = KeyCommand.DELETE_PREV_CHAR;
                    } else if (Keys.matches(key, Keys.delete)) {
                        command = KeyCommand.DELETE_NEXT_WORD;
                    } else if (Keys.matches(key, Keys.backslash)) {
                        command = KeyCommand.DESELECT;
                    } else {
                        command = null;
                    }
                } else if (wordModifiers == 8) {
                    long key = KeyCodes.toKey(keyEvent.getKeyCode());
                    if (Keys.matches(key, Keys.moveHome) || Keys.matches(key, Keys.numPadHome)) {
                        command = KeyCommand.SELECT_LINE_START;
                    } else if (Keys.matches(key, Keys.moveEnd) || Keys.matches(key, Keys.numPadEnd)) {
                        command = KeyCommand.SELECT_LINE_END;
                    } else {
                        command = null;
                    }
                } else if (wordModifiers == 1 && Keys.matches(KeyCodes.toKey(keyEvent.getKeyCode()), Keys.delete)) {
                    command = KeyCommand.DELETE_TO_LINE_END;
                } else {
                    command = null;
                }
                // Last table. fallback stays null when nothing matches, so the method then returns
                // null.
                if (command == null) {
                    Object holderValue = holder.value;
                    int baseModifiers = Animation3.getModifiers(keyEvent);
                    // Value 10 recognizes only keyZ at this stage, mapped to REDO in the else
                    // branch below.
                    if (baseModifiers != 10) {
                        if (baseModifiers == 2) {
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            // Insert and numpad insert copy under value 2 but paste under value 8.
                            if (Keys.matches(key, Keys.keyC) || Keys.matches(key, Keys.insert) || Keys.matches(key, Keys.numPadInsert)) {
                                fallback = KeyCommand.COPY;
                            } else if (Keys.matches(key, Keys.keyV)) {
                                fallback = KeyCommand.PASTE;
                            } else if (Keys.matches(key, Keys.keyX)) {
                                fallback = KeyCommand.CUT;
                            } else if (Keys.matches(key, Keys.keyA)) {
                                fallback = KeyCommand.SELECT_ALL;
                            } else if (Keys.matches(key, Keys.keyY)) {
                                fallback = KeyCommand.REDO;
                            } else if (Keys.matches(key, Keys.keyZ)) {
                                fallback = KeyCommand.UNDO;
                            }
                        } else if (baseModifiers == 8) {
                            // Value 8 extends the selection for arrow, page and home/end keys, and
                            // pastes with insert.
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            if (Keys.matches(key, Keys.directionLeft) || Keys.matches(key, Keys.numPadLeft)) {
                                fallback = KeyCommand.SELECT_LEFT_CHAR;
                            } else if (Keys.matches(key, Keys.directionRight) || Keys.matches(key, Keys.numPadRight)) {
                                fallback = KeyCommand.SELECT_RIGHT_CHAR;
                            } else if (Keys.matches(key, Keys.directionUp) || Keys.matches(key, Keys.numPadUp)) {
                                fallback = KeyCommand.SELECT_UP;
                            } else if (Keys.matches(key, Keys.directionDown) || Keys.matches(key, Keys.numPadDown)) {
                                fallback = KeyCommand.SELECT_DOWN;
                            } else if (Keys.matches(key, Keys.pageUp) || Keys.matches(key, Keys.numPadPageUp)) {
                                fallback = KeyCommand.SELECT_PAGE_UP;
                            } else if (Keys.matches(key, Keys.pageDown) || Keys.matches(key, Keys.numPadPageDown)) {
                                fallback = KeyCommand.SELECT_PAGE_DOWN;
                            } else if (Keys.matches(key, Keys.moveHome) || Keys.matches(key, Keys.numPadHome)) {
                                fallback = KeyCommand.SELECT_LINE_START;
                            } else if (Keys.matches(key, Keys.moveEnd) || Keys.matches(key, Keys.numPadEnd)) {
                                fallback = KeyCommand.SELECT_LINE_END;
                            } else if (Keys.matches(key, Keys.insert) || Keys.matches(key, Keys.numPadInsert)) {
                                fallback = KeyCommand.PASTE;
                            }
                        } else if (baseModifiers == 0) {
                            // Value 0 covers plain navigation and editing, including the dedicated
                            // paste, cut and copy keys and tab.
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            if (Keys.matches(key, Keys.directionLeft) || Keys.matches(key, Keys.numPadLeft)) {
                                fallback = KeyCommand.LEFT_CHAR;
                            } else if (Keys.matches(key, Keys.directionRight) || Keys.matches(key, Keys.numPadRight)) {
                                fallback = KeyCommand.RIGHT_CHAR;
                            } else if (Keys.matches(key, Keys.directionUp) || Keys.matches(key, Keys.numPadUp)) {
                                fallback = KeyCommand.UP;
                            } else if (Keys.matches(key, Keys.directionDown) || Keys.matches(key, Keys.numPadDown)) {
                                fallback = KeyCommand.DOWN;
                            } else if (Keys.matches(key, Keys.directionCenter)) {
                                fallback = KeyCommand.CENTER;
                            } else if (Keys.matches(key, Keys.pageUp) || Keys.matches(key, Keys.numPadPageUp)) {
                                fallback = KeyCommand.PAGE_UP;
                            } else if (Keys.matches(key, Keys.pageDown) || Keys.matches(key, Keys.numPadPageDown)) {
                                fallback = KeyCommand.PAGE_DOWN;
                            } else if (Keys.matches(key, Keys.moveHome) || Keys.matches(key, Keys.numPadHome)) {
                                fallback = KeyCommand.LINE_START;
                            } else if (Keys.matches(key, Keys.moveEnd) || Keys.matches(key, Keys.numPadEnd)) {
                                fallback = KeyCommand.LINE_END;
                            } else if (Keys.matches(key, Keys.enter) || Keys.matches(key, Keys.numPadEnter)) {
                                fallback = KeyCommand.NEW_LINE;
                            } else if (Keys.matches(key, Keys.backspace)) {
                                fallback = KeyCommand.DELETE_PREV_CHAR;
                            } else if (Keys.matches(key, Keys.delete)) {
                                fallback = KeyCommand.DELETE_NEXT_CHAR;
                            } else if (Keys.matches(key, Keys.paste)) {
                                fallback = KeyCommand.PASTE;
                            } else if (Keys.matches(key, Keys.cut)) {
                                fallback = KeyCommand.CUT;
                            } else if (Keys.matches(key, Keys.copy)) {
                                fallback = KeyCommand.COPY;
                            } else if (Keys.matches(key, Keys.tab)) {
                                fallback = KeyCommand.TAB;
                            }
                        }
                    } else if (Keys.matches(KeyCodes.toKey(keyEvent.getKeyCode()), Keys.keyZ)) {
                        fallback = KeyCommand.REDO;
                    }
                    command = fallback;
                }
            }
            return command;
        }
        return altCommand;
    }

    /**
     * Lets callers choose the getCryptoInstance branch directly; 1 selects KeyFactory.
     */
    public FontKeyProvider(byte b) {
        this.providerKind = b;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is and
        // nothing is ever returned.
        throw (T) thrown;
    }
}

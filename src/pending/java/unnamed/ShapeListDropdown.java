/*
 * Holds unrelated static helpers for several jobs. These cover integer-code conversions and
 * pointer and text-range arithmetic. There are proto-style lookups that take an inline value or
 * resolve an id through ItemList2, and Compose drawing functions that record per-parameter change
 * bits and register a restart lambda. Others set up SQLite tables and files, keystore keys and
 * stored trigger lists. Except for the static defaultFlag byte, each helper works only on its
 * arguments and on locks or flags held by other classes, so no call order is needed between them.
 * The instance side is a small hook set that a concrete subclass completes by implementing
 * processItem.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Log;

import com.miberen.northamerica.free.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.KeyGenerator;

import org.json.JSONObject;

public abstract class ShapeListDropdown {
    /**
     * Maps inputs 0 to 4 onto 1 to 5. Input 5 becomes 6 only on API level 30 or higher; on older
     * levels it falls through like any unknown value, which is logged and yields 0.
     */
    public static int toNetworkType(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                if (Build.VERSION.SDK_INT >= 30 && i == 5) {
                    return 6;
                }
                ErrorReporter.logError(ConcatHelpers.concatIntStrings(i, "Could not convert ", " to NetworkType"));
                return 0;
        }
    }

    /**
     * Maps 0 to 1 and 1 to 2. Any other input is logged and gives 0, so callers receive 0 for an
     * unrecognised code instead of an exception.
     */
    public static int toOutOfQuotaPolicy(int i) {
        if (i != 0) {
            if (i == 1) {
                return 2;
            }
            ErrorReporter.logError(ConcatHelpers.concatIntStrings(i, "Could not convert ", " to OutOfQuotaPolicy"));
            return 0;
        }
        return 1;
    }

    /**
     * Same shape as toOutOfQuotaPolicy: 0 becomes 1, 1 becomes 2, and anything else is logged and
     * returns 0.
     */
    public static int toBackoffPolicy(int i) {
        if (i != 0) {
            if (i == 1) {
                return 2;
            }
            ErrorReporter.logError(ConcatHelpers.concatIntStrings(i, "Could not convert ", " to BackoffPolicy"));
            return 0;
        }
        return 1;
    }

    /**
     * Shifts 0 to 5 up by one, giving 1 to 6. Values outside that range are logged and return 0.
     */
    public static int toWorkState(int i) {
        if (i != 0) {
            switch (i) {
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                default:
                    ErrorReporter.logError(ConcatHelpers.concatIntStrings(i, "Could not convert ", " to State"));
                    return 0;
            }
        }
        return 1;
    }

    /**
     * Passes i through PaintFactory.resultCode and returns the mapped code unchanged when it lies
     * in 0 to 5. Any other code goes to CryptoHelper.throwIllegalArgumentWithTwoValues along with
     * HashUtil.describeCode(i), and 0 is returned only if that call comes back.
     */
    public static int toIntCode(int i) {
        switch (PaintFactory.resultCode(i)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                CryptoHelper.throwIllegalArgumentWithTwoValues(HashUtil.describeCode(i), " to int", "Could not convert ");
                return 0;
        }
    }

    /**
     * Returns false as soon as any underlying Java field, getter, setter, method or constructor
     * reachable from the callable reports not accessible. A member that resolves to null counts as
     * accessible. A callable of a kind not listed here throws UnsupportedOperationException.
     */
    public static final boolean isAccessibleCallable(CallableBase callableBase) {
        // ContentHolder is tested before PropertyMeta because the cast below requires every
        // ContentHolder to be a PropertyMeta as well. Testing PropertyMeta first would send
        // ContentHolders to the next branch and skip their setter check.
        if (callableBase instanceof ContentHolder) {
            PropertyMeta propertyMeta = (PropertyMeta) callableBase;
            AccessibleObject field = DateParser.javaField(propertyMeta);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = DateParser.javaMethod(propertyMeta.getGetter());
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
            AccessibleObject setter = DateParser.javaMethod(((ContentHolder) callableBase).getSetter());
            if (setter != null ? !setter.isAccessible() : false) {
                return false;
            }
        } else if (callableBase instanceof PropertyMeta) {
            PropertyMeta propertyMeta = (PropertyMeta) callableBase;
            AccessibleObject field = DateParser.javaField(propertyMeta);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = DateParser.javaMethod(propertyMeta.getGetter());
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
        } else if (callableBase instanceof PropertyAccessor) {
            AccessibleObject field = DateParser.javaField(((PropertyAccessor) callableBase).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = DateParser.javaMethod((CombinedSource) callableBase);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else if (callableBase instanceof ContentView) {
            AccessibleObject field = DateParser.javaField(((ContentView) callableBase).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = DateParser.javaMethod((CombinedSource) callableBase);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else {
            // Whatever is not one of the property kinds above must be a CombinedSource. Its own
            // method, the member of its bound receiver and any constructor behind its caller are
            // all checked.
            if (!(callableBase instanceof CombinedSource)) {
                throw new UnsupportedOperationException("Unknown callable: " + callableBase + " ("
                        + String.valueOf(callableBase.getClass()) + ")");
            }
            CombinedSource combinedSource = (CombinedSource) callableBase;
            AccessibleObject method = DateParser.javaMethod(combinedSource);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
            KCallableImpl asKCallableImpl = JavaTypesKt.asKCallableImpl(callableBase);
            AccessibleObject constructor = null;
            InvokableMember boundReceiver;
            Member member;
            // With no KCallableImpl or no bound receiver there is no member to check, so this step
            // passes.
            if (asKCallableImpl != null && (boundReceiver = asKCallableImpl.getBoundReceiver()) != null) {
                member = boundReceiver.getMember();
            } else {
                member = null;
            }
            AccessibleObject accessibleMember;
            if (member instanceof AccessibleObject) {
                accessibleMember = (AccessibleObject) member;
            } else {
                accessibleMember = null;
            }
            if (accessibleMember != null ? !accessibleMember.isAccessible() : false) {
                return false;
            }
            KCallableImpl asKCallableImpl2 = JavaTypesKt.asKCallableImpl(combinedSource);
            InvokableMember caller;
            Member member2;
            if (asKCallableImpl2 != null && (caller = asKCallableImpl2.getCaller()) != null) {
                member2 = caller.getMember();
            } else {
                member2 = null;
            }
            // Only a Constructor from the caller is checked here. Any other member kind leaves
            // constructor null, and the step passes.
            if (member2 instanceof Constructor) {
                constructor = (Constructor) member2;
            }
            if (constructor != null ? !constructor.isAccessible() : false) {
                return false;
            }
        }
        return true;
    }

    public static byte defaultFlag = 2;

    /**
     * Position and padding each pack two floats as raw bits, x in the high 32 bits and y in the
     * low 32. The size j packs two ints the same way. Padding counts only when the change type is
     * 1. For example, width 100, x 105 and padding 10 give inside for type 1 (105 is not above
     * 110) and outside for other types (105 is above 100).
     */
    public static final boolean isOutsideBounds(PointerInputChange pointerInputChange, long j, long j2) {
        int i = pointerInputChange.type == 1 ? 1 : 0;
        long j3 = pointerInputChange.position;
        float intBitsToFloat = Float.intBitsToFloat((int) (j3 >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j3 & 0xffffffffL));
        float touchPaddingX = Float.intBitsToFloat((int) (j2 >> 32));
        float f = i;
        float f1 = touchPaddingX * f;
        float f2 = Float.intBitsToFloat((int) (j2 & 0xffffffffL)) * f;
        // The non-short-circuit | evaluates all four edge tests, and any one being true means
        // outside.
        return intBitsToFloat < -f1 | intBitsToFloat > (int) (j >> 32) + f1 | intBitsToFloat2 < -f2
                | intBitsToFloat2 > (int) (j & 0xffffffffL) + f2;
    }

    /**
     * The holder exists before computeResult runs and is passed to it twice, so its result field
     * is still unset during that call and is filled only when it returns.
     */
    public static ResultHolder newHwState(TwoArgFunction function2) {
        ResultHolder satanJ = new ResultHolder();
        satanJ.result = Arrangement.computeResult(satanJ, satanJ, function2);
        return satanJ;
    }

    /**
     * Flag bit 256 means the outer type is stored inline, and that value is preferred. Bit 512
     * means only an id is stored, which is resolved through itemList2. With neither bit set the
     * result is null.
     */
    public static final TypeProto getOuterExpandedType(TypeProto typeProto, ItemList2 itemList2) {
        typeProto.getClass();
        if ((typeProto.flags & 256) == 256) {
            return typeProto.outerType;
        }
        if ((typeProto.flags & 512) == 512) {
            return itemList2.getItem(typeProto.outerTypeId);
        }
        return null;
    }

    /**
     * Blank or null input gives null.
     */
    public static Version2 parseVersion(String str) {
        if (str == null || StringUtils.isEmptyOrBlank(str)) {
            return null;
        }
        // Major, minor and patch are all required, since the minor and patch groups carry no ?,
        // and only the -suffix is optional. For example, "1.2.3-beta" gives (1, 2, 3, "beta") and
        // "1.2.3" gives suffix "", but "1.2" fails the match and returns null.
        Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        String group = matcher.group(1);
        if (group != null) {
            // The digits are matched but not bounded, so a part too large for int makes
            // Integer.parseInt throw NumberFormatException instead of returning null.
            int parseInt = Integer.parseInt(group);
            group = matcher.group(2);
            if (group != null) {
                int parseInt2 = Integer.parseInt(group);
                group = matcher.group(3);
                if (group != null) {
                    int parseInt3 = Integer.parseInt(group);
                    if (matcher.group(4) != null) {
                        group = matcher.group(4);
                    } else {
                        group = "";
                    }
                    return new Version2(parseInt, parseInt2, parseInt3, Objects.requireNonNull(group));
                }
            }
        }
        return null;
    }

    /**
     * Collapses the selection to a cursor at the end of the text; for example, text "abc" gives
     * the range (3, 3).
     */
    public static final void setLengthRange(SelectionState selectionState) {
        EditableText editableText = selectionState.text;
        int length2 = editableText.length();
        int length3 = editableText.length() + 1;
        if (length2 < 0 || length2 >= length3) {
            Logger2.logWarning("Expected " + length2 + " to be in [" + 0 + ", " + length3 + ")");
        }
        selectionState.selection = DateParser.textRange(length2, length2);
    }

    /**
     * Returns how far the pointer moved since its previous position, or 0 when the change is
     * already consumed and z does not ask for it regardless.
     */
    public static final long getTrimmedLength(PointerInputChange pointerInputChange, boolean z) {
        long e = Offset.subtract(pointerInputChange.position, pointerInputChange.previousPosition);
        if (z || !pointerInputChange.isConsumed()) {
            return e;
        }
        return 0;
    }

    /**
     * Bit 32 selects the inline expanded type and bit 64 selects the id resolved through
     * itemList2. The inline value wins when both are set, and the result is null when neither is.
     */
    public static final TypeProto getFunctionExpandedType(Function function, ItemList2 itemList2) {
        itemList2.getClass();
        if ((function.flags & 32) == 32) {
            return function.expandedType;
        }
        if ((function.flags & 64) == 64) {
            return itemList2.getItem(function.expandedTypeId);
        }
        return null;
    }

    /**
     * Uses the same bit 32 and bit 64 rule as the function version, applied to a property.
     */
    public static final TypeProto getPropertyExpandedType(Property property, ItemList2 itemList2) {
        property.getClass();
        if ((property.flags & 32) == 32) {
            return property.expandedType;
        }
        if ((property.flags & 64) == 64) {
            return itemList2.getItem(property.expandedTypeId);
        }
        return null;
    }

    /**
     * With more than one queued change, the whole text of the first handle replaced by the second
     * is recorded from offset 0. With exactly one change, only its original and previous ranges
     * are recorded. An empty queue records nothing.
     */
    public static final void addTextSelectionEvent(MixedRoleHolder mixedRoleHolder, SelectionHandle selectionHandle, SelectionHandle selectionHandle2, TaggedHolder2 taggedHolder2, boolean z) {
        EventQueue eventQueue = (EventQueue) taggedHolder2.primary;
        int i = eventQueue.size;
        if (i > 1) {
            mixedRoleHolder.mergeTextChange(new TextChangeEvent(0, selectionHandle.text.toString(), selectionHandle2.text.toString(), selectionHandle.selection, selectionHandle2.selection, 0L, false, 32));
        } else if (i == 1) {
            TextChange textChange = (TextChange) eventQueue.elements[0];
            long j = DateParser.textRange(textChange.originalStart, textChange.originalEnd);
            textChange = (TextChange) ((EventQueue) taggedHolder2.primary).elements[0];
            long j2 = DateParser.textRange(textChange.preStart, textChange.preEnd);
            // A single change whose two ranges are both collapsed carries no text, so it is
            // dropped. Only this path passes z through; the multi-change event always uses false.
            if (!SelectionUtils.isCollapsed(j) || !SelectionUtils.isCollapsed(j2)) {
                mixedRoleHolder.mergeTextChange(new TextChangeEvent(SelectionUtils.getStart(j), DateParser.selectedText(j, selectionHandle), DateParser.selectedText(j2, selectionHandle2), selectionHandle.selection, selectionHandle2.selection, 0L, z, 32));
            }
        }
    }

    /**
     * The LazyFactory is created once, when the slot still holds the empty marker, and is reused
     * on later recompositions. rememberSaveableFlags gets no key inputs, so the saved MapEntryPair
     * is only recreated from the factory when nothing is restored.
     */
    public static final MapEntryPair rememberLazyState(Composer composer) {
        composer.startGroup(1967007413);
        Object[] os = new Object[0];
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == ComposerEmpty.EMPTY) {
            rememberedValue = new LazyFactory((byte) 5);
            composer.updateRememberedValue(rememberedValue);
        }
        NoArgFunction factory = (NoArgFunction) rememberedValue;
        MapEntryPair mapEntryPair = (MapEntryPair) JsonUtils.rememberSaveableFlags(os, MapEntryPair.FACTORY, factory, composer, 384);
        // The attributes are read from the composition local on every call, so an existing
        // MapEntryPair picks up the current value. startGroup and endGroup must stay paired around
        // all of this.
        mapEntryPair.attributes = (Attributes2) composer.consume(DefaultsHolder.DEFAULT_INSTANCE);
        composer.endGroup(false);
        return mapEntryPair;
    }

    /**
     * The result is exactly two shorter than the input, so an input with fewer than two elements
     * throws NegativeArraySizeException. The elements before i and those after the removed pair
     * are copied around the gap.
     */
    public static final Object[] removeTwoElements(int i, Object[] objArr) {
        Object[] newArray = new Object[objArr.length - 2];
        ArraysUtil.copyPrefix(0, i, 6, objArr, newArray);
        ArraysUtil.copySuffix(i, i + 2, objArr.length, objArr, newArray);
        return newArray;
    }

    /**
     * The result is one shorter than the input, so an empty array throws
     * NegativeArraySizeException. Elements before i and after it are copied into place.
     */
    public static final Object[] removeElement(int i, Object[] objArr) {
        Object[] newArray = new Object[objArr.length - 1];
        ArraysUtil.copyPrefix(0, i, 6, objArr, newArray);
        ArraysUtil.copySuffix(i, i + 1, objArr.length, objArr, newArray);
        return newArray;
    }

    /**
     * Nulls slots from i up to but not including i2. Nothing happens when i is at or past i2, and
     * an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static final void clearRange(Object[] objArr, int i, int i2) {
        objArr.getClass();
        while (i < i2) {
            objArr[i] = null;
            i++;
        }
    }

    /**
     * Bit 8 selects the inline return type and bit 16 selects the id resolved through itemList2.
     * When neither is set, a warning is logged and null is returned, so callers must handle null.
     */
    public static final TypeProto getFunctionReturnType(Function function, ItemList2 itemList2) {
        itemList2.getClass();
        if ((function.flags & 8) == 8) {
            TypeProto returnType = function.returnType;
            returnType.getClass();
            return returnType;
        } else if ((function.flags & 16) == 16) {
            return itemList2.getItem(function.returnTypeId);
        } else {
            ErrorReporter.logWarning("No returnType in ProtoBuf.Function");
            return null;
        }
    }

    /**
     * Uses the same bit 8 and bit 16 rule as the function version. Without either bit, it warns
     * and returns null.
     */
    public static final TypeProto getPropertyReturnType(Property property, ItemList2 itemList2) {
        property.getClass();
        if ((property.flags & 8) == 8) {
            TypeProto returnType = property.returnType;
            returnType.getClass();
            return returnType;
        } else if ((property.flags & 16) == 16) {
            return itemList2.getItem(property.returnTypeId);
        } else {
            ErrorReporter.logWarning("No returnType in ProtoBuf.Property");
            return null;
        }
    }

    /**
     * Each end is clamped separately into 0 to the text length, and their order is kept. For
     * example, on text of length 5, (-2, 9) becomes (0, 5) and (4, 1) stays reversed.
     */
    public static final void selectRange(SelectionState selectionState, int i, int i2) {
        selectionState.setSelection(DateParser.textRange(MathClamp.clamp(i, 0, selectionState.text.length()), MathClamp.clamp(i2, 0, selectionState.text.length())));
    }

    /**
     * Sets the same single-selection arguments, apply-button label and action code as the first
     * version of this method, shown under the "dialog" tag.
     */
    public static void showGroupDialog(androidx.fragment.app.v host, OptionGroups optionGroups, int i) {
        ConfigureLayersDialogFragment configureLayersDialogFragment = new ConfigureLayersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("multislct", false);
        bundle.putParcelable("groups", optionGroups);
        bundle.putString("bt.pos.txt", host.getString(R.string.apply));
        bundle.putInt("action", i);
        configureLayersDialogFragment.setArguments(bundle);
        ViewAnimations.showDialog(host, configureLayersDialogFragment, "dialog");
    }

    /**
     * The packed size holds width in the high 32 bits and height in the low 32 bits. A vertical
     * orientation reads the height, and any other orientation reads the width.
     */
    public static final int getSizeAlongAxis(ScrollBounds scrollBounds) {
        return (int) (scrollBounds.orientation == Orientation.Vertical ? scrollBounds.getPackedSize() & 4294967295L : scrollBounds.getPackedSize() >> 32);
    }

    /**
     * Returns the five-bit field that starts at bit i2; for example, 416 with i2 = 5 gives 13.
     */
    public static final int extractBits(int i, int i2) {
        return (i >> i2) & 31;
    }

    /**
     * The result is two longer than the input, with obj at index i and obj2 at i + 1, and the
     * other elements copied around them.
     */
    public static final Object[] insertPair(Object[] objArr, int i, Object obj, Object obj2) {
        Object[] objArr2 = new Object[(objArr.length + 2)];
        ArraysUtil.copyPrefix(0, i, 6, objArr, objArr2);
        ArraysUtil.copySuffix(i + 2, i, objArr.length, objArr, objArr2);
        objArr2[i] = obj;
        objArr2[i + 1] = obj2;
        return objArr2;
    }

    /**
     * True only for an unconsumed press that starts in this change, meaning the pointer was up
     * before and is down now.
     */
    public static final boolean isCollapsedBefore(PointerInputChange pointerInputChange) {
        if (pointerInputChange.isConsumed() || pointerInputChange.previousPressed || !pointerInputChange.pressed) {
            return false;
        }
        return true;
    }

    /**
     * Same press-start test as isCollapsedBefore, but it ignores whether the change was consumed.
     */
    public static final boolean isTrailingVisible(PointerInputChange pointerInputChange) {
        if (pointerInputChange.previousPressed || !pointerInputChange.pressed) {
            return false;
        }
        return true;
    }

    /**
     * True only for an unconsumed release, meaning the pointer was down before and is up now.
     */
    public static final boolean isLeadingCollapsed(PointerInputChange pointerInputChange) {
        if (pointerInputChange.isConsumed() || !pointerInputChange.previousPressed || pointerInputChange.pressed) {
            return false;
        }
        return true;
    }

    /**
     * Same release test as isLeadingCollapsed, but it ignores consumption.
     */
    public static final boolean isHandleActive(PointerInputChange pointerInputChange) {
        if (!pointerInputChange.previousPressed || pointerInputChange.pressed) {
            return false;
        }
        return true;
    }

    /**
     * An empty inline list counts as absent, so the ids are then resolved one by one through
     * itemList2 into a new list in the same order. A non-empty inline list is returned as it is,
     * without copying.
     */
    public static final List getSupertypeList(ClassProto classProto, ItemList2 itemList2) {
        classProto.getClass();
        List list = classProto.supertypes;
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) {
            Iterable ids = classProto.supertypeIds;
            ids.getClass();
            ArrayList arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(ids, 10));
            list = arrayList;
            for (Integer id : (Iterable<Integer>) ids) {
                id.getClass();
                arrayList.add(itemList2.getItem(id.intValue()));
            }
        }
        return list;
    }

    /**
     * Uses the same inline-or-ids rule as getSupertypeList. Unlike the others, it has no explicit
     * null check on function before reading its list.
     */
    public static final List getFunctionValueParams(Function function, ItemList2 itemList2) {
        List list = function.valueParameters;
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) {
            Iterable ids = function.valueParameterIds;
            ids.getClass();
            ArrayList arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(ids, 10));
            list = arrayList;
            for (Integer id : (Iterable<Integer>) ids) {
                id.getClass();
                arrayList.add(itemList2.getItem(id.intValue()));
            }
        }
        return list;
    }

    /**
     * Uses the same inline-or-ids rule, applied to the property's value parameters.
     */
    public static final List getPropertyValueParams(Property property, ItemList2 itemList2) {
        property.getClass();
        List list = property.valueParameters;
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) {
            Iterable ids = property.valueParameterIds;
            ids.getClass();
            ArrayList arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(ids, 10));
            list = arrayList;
            for (Integer id : (Iterable<Integer>) ids) {
                id.getClass();
                arrayList.add(itemList2.getItem(id.intValue()));
            }
        }
        return list;
    }

    /**
     * Bit 16 selects the inline expanded type and bit 32 selects the id. When neither is set, it
     * warns and returns null.
     */
    public static final TypeProto getAliasExpandedType(AliasProto aliasProto, ItemList2 itemList2) {
        if ((aliasProto.flags & 16) == 16) {
            TypeProto expandedType = aliasProto.expandedType;
            expandedType.getClass();
            return expandedType;
        } else if ((aliasProto.flags & 32) == 32) {
            return itemList2.getItem(aliasProto.expandedTypeId);
        } else {
            ErrorReporter.logWarning("No expandedType in ProtoBuf.TypeAlias");
            return null;
        }
    }

    /**
     * Bit 4 selects the inline underlying type and bit 8 selects the id. When neither is set, it
     * warns and returns null.
     */
    public static final TypeProto getAliasUnderlyingType(AliasProto aliasProto, ItemList2 itemList2) {
        if ((aliasProto.flags & 4) == 4) {
            TypeProto underlyingType = aliasProto.underlyingType;
            underlyingType.getClass();
            return underlyingType;
        } else if ((aliasProto.flags & 8) == 8) {
            return itemList2.getItem(aliasProto.underlyingTypeId);
        } else {
            ErrorReporter.logWarning("No underlyingType in ProtoBuf.TypeAlias");
            return null;
        }
    }

    /**
     * Bit 4 selects the inline type and bit 8 selects the id. When neither is set, it warns and
     * returns null.
     */
    public static final TypeProto getValueParameterType(ValueParamProto valueParamProto, ItemList2 itemList2) {
        valueParamProto.getClass();
        itemList2.getClass();
        if ((valueParamProto.flags & 4) == 4) {
            TypeProto type = valueParamProto.type;
            type.getClass();
            return type;
        } else if ((valueParamProto.flags & 8) == 8) {
            return itemList2.getItem(valueParamProto.typeId);
        } else {
            ErrorReporter.logWarning("No type in ProtoBuf.ValueParameter");
            return null;
        }
    }

    /**
     * Uses the same inline-or-ids rule, applied to type arguments.
     */
    public static final List getArgumentList(ArgumentHolder argumentHolder, ItemList2 itemList2) {
        argumentHolder.getClass();
        List list = argumentHolder.arguments;
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) {
            Iterable ids = argumentHolder.argumentIds;
            ids.getClass();
            ArrayList arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(ids, 10));
            list = arrayList;
            for (Integer id : (Iterable<Integer>) ids) {
                id.getClass();
                arrayList.add(itemList2.getItem(id.intValue()));
            }
        }
        return list;
    }

    /**
     * The same instance is equal to itself. A null or non-Map obj is unequal. Otherwise the entry
     * sets are compared, so the two maps may be of different Map classes.
     */
    public static boolean mapEquals(Object obj, Map map) {
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            return map.entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    /**
     * Draws function0's content with 8 units of end padding; the label lambda captures textStyle
     * and str. The caller's bits in i are kept, and each parameter adds its own pair: 4 or 2 for
     * textStyle, 32 or 16 for str, and 256 or 128 for function0.
     */
    public static final void drawLabeledContent(TextStyle textStyle, String str, NoArgFunction function0, Composer composer, int i) {
        str.getClass();
        function0.getClass();
        composer.startNamedGroup(244515992);
        int i1 = i | (composer.changedValue(textStyle) ? 4 : 2) | (composer.changedValue(str) ? 32 : 16) | (composer.changedInstance(function0) ? 256 : 128);
        // The body runs unless bit 0 is clear and every slot reads the unchanged value (2 + 16 +
        // 128 = 146). In that case the group is skipped instead.
        if (composer.shouldExecute(i1 & 1, (i1 & 0x93) != 146)) {
            ShapeListDropdown_Helpers.placeholderStub(function0, Decoder.paddingModifier(NoopModifier.INSTANCE, 0.0F, 0.0F, 8.0F, 0.0F, 11), false, null, null, null, null,
                    ComposableLambdas.rememberCachedValue(-529163638, new ComposeContentLambda(textStyle, str, (byte) 3), composer), composer, i1 >> 6 & 0xe | 0x30000030, 508);
        } else {
            composer.skipToGroupEnd();
        }
        // When a restart scope is returned, a lambda holding the same arguments is stored on it so
        // this function can be run again with identical inputs.
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShapeContentBlock(textStyle, str, function0, i, (byte) 4);
        }
    }

    /**
     * Bits 4 and 8 of i2 mark z and z2 as defaulted; a defaulted z becomes false and a defaulted
     * z2 becomes true. When z is true, the text-field colors are rebuilt from the theme's primary
     * and secondary colors, with the last two colors left unspecified.
     */
    public static final void drawTextField(Source source, String str, boolean z, boolean z2, NoArgFunction function0, Composer composer, int i, int i2) {
        source.getClass();
        str.getClass();
        function0.getClass();
        composer.startNamedGroup(31430947);
        int i3 = (composer.changedInstance(source) ? 4 : 2) | i | (composer.changedValue(str) ? 32 : 16);
        // A defaulted z takes the fixed 0x180 slot value, and so does a z already decided by the
        // caller, whose bits sit in i. Only otherwise is z compared for a change.
        int i4 = i2 & 4;
        if (i4 != 0) {
            i3 |= 0x180;
        } else if ((i & 0x180) == 0) {
            i3 |= composer.changedBoolean(z) ? 256 : 128;
        }
        int i5 = i2 & 8;
        int i6;
        if (i5 != 0) {
            i6 = i3 | 0xc00;
        } else {
            i6 = i3 | (composer.changedBoolean(z2) ? 2048 : 1024);
        }
        int i7 = i6 | (composer.changedInstance(function0) ? 16384 : 8192);
        // The skip test compares against 9362, the sum of the unchanged values 2, 16, 128, 1024
        // and 8192 across all five slots.
        if (composer.shouldExecute(i7 & 1, (i7 & 0x2493) != 9362)) {
            if (i4 != 0) {
                z = false;
            }
            if (i5 != 0) {
                z2 = true;
            }
            CopyRect colors;
            // The startGroup and endGroup pairs differ per branch so that the two color paths keep
            // separate slots in the composition.
            if (z) {
                composer.startGroup(140375027);
                ContentPadding unused = Config.DEFAULT_PADDING;
                Descriptor2 descriptor2 = ColorSchemeKey.LOCAL;
                long primary = ((ColorScheme) composer.consume(descriptor2)).primary;
                long secondary = ((ColorScheme) composer.consume(descriptor2)).secondary;
                long unspecified = Unspecified.COLOR;
                colors = Config.colors((ColorScheme) composer.consume(descriptor2)).withColors(primary, secondary, unspecified, unspecified);
                composer.endGroup(false);
            } else {
                composer.startGroup(140380313);
                ContentPadding unused2 = Config.DEFAULT_PADDING;
                colors = Config.colors((ColorScheme) composer.consume(ColorSchemeKey.LOCAL));
                composer.endGroup(false);
            }
            ShapeListDropdown_Helpers.placeholderStub(function0, Decoder.paddingModifier(NoopModifier.INSTANCE, 0.0F, 0.0F, 8.0F, 0.0F, 11), z2, null, colors, null, null,
                    ComposableLambdas.rememberCachedValue(-882453483, new TwoLinesLambda(source, str, z, (byte) 1), composer), composer,
                    i7 >> 12 & 0xe | 0x30000030 | i7 >> 3 & 0x380, 488);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FieldLambda(source, str, z, z2, function0, i, i2);
        }
    }

    /**
     * Lays out str above str2 in a top-arranged, start-aligned column, with a spacer given 12
     * units of padding between them.
     */
    public static final void drawInfoRow(String str, String str2, Composer composer, int i) {
        str.getClass();
        composer.startNamedGroup(1634189545);
        // str takes the 4 or 2 bits and str2 takes 32 or 16, and 18 = 2 + 16 means both are
        // unchanged.
        int i1 = (composer.changedValue(str) ? 4 : 2) | i | (composer.changedValue(str2) ? 32 : 16);
        if (composer.shouldExecute(i1 & 1, (i1 & 0x13) != 18)) {
            MeasurePolicy measurePolicy = ResultBuilder.build(Arrangement.COLUMN_TOP, Alignment2.START, composer, 0);
            int hashCode = Long.hashCode(composer.compositionKey);
            Bundle2 bundle2 = composer.currentLayoutNode();
            NoopModifier modifier = NoopModifier.INSTANCE;
            Modifier3 modifier3 = Objects2.remember(composer, modifier);
            HighlightScreen.Companion.getClass();
            composer.prepareNode();
            // A new layout node is created only while inserting; on recomposition the existing
            // node gets updates instead. The four sets that follow apply the measure policy, the
            // bundle, the composition hash and the modifier to that node.
            if (composer.inserting) {
                composer.createNodeWith(Applier.CONSTRUCTOR);
            } else {
                composer.startUpdates();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, measurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, bundle2);
            Integer integer = hashCode;
            ComposeNodeHelper.set(ViewAnimations.Resume, composer, integer);
            ComposeNodeHelper.update(composer);
            ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier3);
            drawCaptionText(str, composer, i1 & 0xe);
            MathClamp.spacer(composer, ModifierFactory.paddingAll(modifier, 12.0F));
            // Shifting by 3 moves str2's change bits into the first-parameter slot that
            // drawCaptionText reads.
            drawCaptionText(str2, composer, i1 >> 3 & 0xe);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PreviewContent(i, str, str2);
        }
    }

    /**
     * Draws str in the theme's bodySmall style and onSurface color. It differs from
     * drawCaptionText and drawSubtitleText only in that style and in the tag byte of its restart
     * lambda.
     */
    public static final void drawTitleText(String str, Composer composer, int i) {
        str.getClass();
        composer.startNamedGroup(-1357562884);
        int i1 = i | (composer.changedValue(str) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            TypeStyle bodySmall = ((Typography) composer.consume(ThemeLocal.LOCAL)).bodySmall;
            Sender.sendText(str, null, ((ColorScheme) composer.consume(ColorSchemeKey.LOCAL)).onSurface, 0L, null, 0L, null, 0L, 2, false, 1, 0, bodySmall, composer, i1 & 0xe, 24960, 110586);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LabelLambda(str, i, (byte) 5);
        }
    }

    /**
     * Returns what function0 reports. A false result is logged with str, and any of the three
     * reflection exceptions is logged with its kind and gives false. Other exceptions propagate,
     * and a null result fails when it is unboxed.
     */
    public static final boolean checkReflectionCall(String str, NoArgFunction function0) {
        try {
            // Lets the checked reflection exceptions below be caught.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (NoSuchFieldException) null;
            }
            boolean booleanValue = (Boolean) function0.invoke();
            if (!booleanValue) {
                Log.e("ReflectionGuard", str);
            }
            return booleanValue;
        } catch (ClassNotFoundException unused) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(str));
        } catch (NoSuchMethodException unused2) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(str));
        } catch (NoSuchFieldException unused3) {
            Log.e("ReflectionGuard", "NoSuchField: ".concat(str));
        }
        return false;
    }

    /**
     * Uses labelSmall typography; otherwise the same as drawTitleText.
     */
    public static final void drawCaptionText(String str, Composer composer, int i) {
        str.getClass();
        composer.startNamedGroup(-464026892);
        int i1 = i | (composer.changedValue(str) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            TypeStyle labelSmall = ((Typography) composer.consume(ThemeLocal.LOCAL)).labelSmall;
            Sender.sendText(str, null, ((ColorScheme) composer.consume(ColorSchemeKey.LOCAL)).onSurface, 0L, null, 0L, null, 0L, 2, false, 1, 0, labelSmall, composer, i1 & 0xe, 24960, 110586);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LabelLambda(str, i, (byte) 4);
        }
    }

    /**
     * Uses titleMedium typography; otherwise the same as drawTitleText.
     */
    public static final void drawSubtitleText(String str, Composer composer, int i) {
        str.getClass();
        composer.startNamedGroup(-1290479434);
        int i1 = i | (composer.changedValue(str) ? 4 : 2);
        if (composer.shouldExecute(i1 & 1, (i1 & 3) != 2)) {
            TypeStyle titleMedium = ((Typography) composer.consume(ThemeLocal.LOCAL)).titleMedium;
            Sender.sendText(str, null, ((ColorScheme) composer.consume(ColorSchemeKey.LOCAL)).onSurface, 0L, null, 0L, null, 0L, 2, false, 1, 0, titleMedium, composer, i1 & 0xe, 24960, 110586);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LabelLambda(str, i, (byte) 3);
        }
    }

    /**
     * Acts only when FlagHolder.FLAG is set, the global development-settings value is nonzero, and
     * NetworkLogger is not already enabled. Only then is an update future built and handed to
     * Indexer.scheduleUpdate.
     */
    public static void updateAdDebugLogging(Context context) {
        Object obj = NetworkLogger.LOCK;
        if ((Boolean) FlagHolder.FLAG.get()) {
            int i;
            // A failure to read the setting is logged and ends the call, so nothing is scheduled.
            try {
                i = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                ClassIdMapper.logWarning("Fail to determine debug setting.", e);
                return;
            }
            if (i != 0) {
                boolean z;
                // isEnabled is read under the logger's lock, so this thread sees the value other
                // threads set under the same lock.
                synchronized (NetworkLogger.LOCK) {
                    z = NetworkLogger.isEnabled;
                }
                if (!z) {
                    ExecutableFuture f = new AdDebugUpdater(context).createUpdateFuture();
                    ClassIdMapper.logDebug("Updating ad debug logging enablement.");
                    Indexer.scheduleUpdate(f, "AdDebugLogUpdater.updateEnablement");
                    return;
                }
            }
        }
    }

    /**
     * Converts every key entry into a KeysetEntry and then requires the primary key's id, when
     * there is one, to appear among them. A missing primary id raises GeneralSecurityException,
     * which is caught and logged here, not passed to the caller.
     */
    public static void validateKeyset(KeyEntries keyEntries) {
        ArrayList arrayList = new ArrayList<>();
        CanceledTask canceledTask = CanceledTask.DEFAULT;
        Iterator iterator = ((HashMap) keyEntries.keysetMap).values().iterator();
        while (iterator.hasNext()) {
            for (KeyEntry keyEntry : (List<KeyEntry>) iterator.next()) {
                KeyStatus keyStatus;
                // Status 3 maps to ENABLED, 4 to DISABLED and 5 to DESTROYED. Any other status
                // logs a warning and returns at once, so the primary-key check below is skipped
                // for the whole keyset.
                switch (keyEntry.status - 2) {
                    case 1:
                        keyStatus = KeyStatus.ENABLED;
                        break;
                    case 2:
                        keyStatus = KeyStatus.DISABLED;
                        break;
                    case 3:
                        keyStatus = KeyStatus.DESTROYED;
                        break;
                    default:
                        ErrorReporter.logWarning("Unknown key status");
                        return;
                }
                int i = keyEntry.id;
                String str = keyEntry.value;
                // The fixed type-URL prefix is 34 characters long, and substring(34) drops exactly
                // that, leaving the part after it.
                if (str.startsWith("type.googleapis.com/google.crypto.")) {
                    str = str.substring(34);
                }
                String name = keyEntry.outputPrefixType.name();
                arrayList.add(new KeysetEntry(keyStatus, i, str, name));
            }
        }
        // With no primary key the id check is skipped. With a primary key and no entries, the loop
        // throws on its first pass.
        KeyEntry keyEntry3 = (KeyEntry) keyEntries.primaryKey;
        Integer num;
        if (keyEntry3 != null) {
            num = keyEntry3.id;
        } else {
            num = null;
        }
        try {
            if (num != null) {
                int intValue = num;
                int size = arrayList.size();
                int i2 = 0;
                int id;
                do {
                    if (i2 >= size) {
                        throw new GeneralSecurityException("primary key ID is not present in entries");
                    }
                    id = ((KeysetEntry) arrayList.get(i2)).id;
                    i2++;
                } while (id != intValue);
            }
            Collections.unmodifiableList(arrayList);
        } catch (GeneralSecurityException e) {
            BindingLog.logException(e);
        }
    }

    /**
     * Resolves defaults and then delegates to KeyBase.drawContent. Bit 1 of i2 means modifier3 is
     * defaulted, bit 2 means splitState is defaulted, and bit 0x10 means verticalArrangement is
     * defaulted. The resolved values are also what the restart lambda captures, so a restart
     * reuses them.
     */
    public static final void drawMainScaffold(int i, int i2, OverscrollEffect overscrollEffect, VerticalArrangement verticalArrangement, HorizontalAlignment horizontalAlignment, ScrollFlingSpec scrollFlingSpec, ItemContent itemContent, Composer composer, SplitState splitState, Modifier3 modifier3, ContentPadding contentPadding, boolean z) {
        composer.startNamedGroup(53695811);
        int i3 = i2 & 1;
        int i4;
        Modifier3 modifier32;
        if (i3 != 0) {
            i4 = i | 6;
            modifier32 = modifier3;
        } else if ((i & 6) == 0) {
            modifier32 = modifier3;
            i4 = (composer.changedValue(modifier3) ? 4 : 2) | i;
        } else {
            modifier32 = modifier3;
            i4 = i;
        }
        // 0xd80 marks three slots with fixed values, so they are not compared for changes.
        int i5 = i4 | ((i2 & 2) == 0 && composer.changedValue(splitState) ? 32 : 16) | 0xd80;
        VerticalArrangement verticalArrangement2;
        if ((i & 0x6000) == 0) {
            int i6;
            if ((i2 & 0x10) == 0) {
                verticalArrangement2 = verticalArrangement;
                if (composer.changedValue(verticalArrangement)) {
                    i6 = 16384;
                } else {
                    i6 = 8192;
                }
            } else {
                verticalArrangement2 = verticalArrangement;
                i6 = 8192;
            }
            i5 |= i6;
        } else {
            verticalArrangement2 = verticalArrangement;
        }
        int i7 = i5 | 0x2cb0000 | (composer.changedInstance(itemContent) ? 536870912 : 268435456);
        OverscrollEffect overscrollEffect2;
        ContentPadding contentPadding2;
        ScrollFlingSpec scrollFlingSpec2;
        SplitState splitState2;
        HorizontalAlignment horizontalAlignment2;
        // 306783378 is 0x12492492, the all-unchanged pattern, so the body is skipped only when
        // every slot is unchanged and bit 0 is clear.
        if (composer.shouldExecute(i7 & 1, (0x12492493 & i7) != 306783378)) {
            composer.startDefaultGroup();
            int i8;
            // When bit 0 of i is set and the composer is not skipping, the caller's values are
            // taken as already resolved and are used unchanged.
            if ((i & 1) != 0 && !composer.isSkipping()) {
                composer.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    i7 &= ~0x70;
                }
                horizontalAlignment2 = horizontalAlignment;
                scrollFlingSpec2 = scrollFlingSpec;
                splitState2 = splitState;
                contentPadding2 = contentPadding;
                i8 = ((i2 & 0x10) != 0 ? i7 & ~0xe000 : i7) & 0xf1c7ffff;
                overscrollEffect2 = overscrollEffect;
            } else {
                // On this path the padding becomes zero, and the horizontal alignment, fling spec,
                // overscroll effect and z = true are set to defaults, whatever values were passed
                // in. Only modifier, splitState and verticalArrangement honor their default bits.
                modifier32 = i3 != 0 ? NoopModifier.INSTANCE : modifier32;
                int i9 = i2 & 2;
                EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
                if (i9 != 0) {
                    AnimationConfig animationConfig = AnimationDefaults.DEFAULT;
                    Object[] os = new Object[0];
                    MixedRoleHolder saver = SplitState.SAVER;
                    // The factory is rebuilt when either changedInt check reports a change or the
                    // slot is still empty. Otherwise the remembered factory is reused, so the
                    // saveable SplitState stays stable across recompositions.
                    boolean changed = composer.changedInt(0) | composer.changedInt(0);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == emptyMarker) {
                        rememberedValue = new SplitStateFactory((byte) 21);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    splitState2 = (SplitState) JsonUtils.rememberSaveableFlags(os, saver, (NoArgFunction) rememberedValue, composer, 0);
                    i7 &= ~0x70;
                } else {
                    splitState2 = splitState;
                }
                contentPadding2 = new ContentPadding(0.0F, 0.0F, 0.0F, 0.0F);
                if ((i2 & 0x10) != 0) {
                    verticalArrangement2 = Arrangement.DEFAULT_VERTICAL;
                    i7 &= ~0xe000;
                }
                horizontalAlignment2 = Alignment2.DEFAULT_HORIZONTAL;
                ScrollDecay rememberViewScroller = ViewScrollDefaults.rememberViewScroller(composer);
                boolean changedScroller = composer.changedValue(rememberViewScroller);
                Object rememberedValue2 = composer.rememberedValue();
                // A new ScrollFlingSpec is created only when the remembered scroller changes, so
                // the same instance survives recompositions.
                if (changedScroller || rememberedValue2 == emptyMarker) {
                    rememberedValue2 = new ScrollFlingSpec(rememberViewScroller);
                    composer.updateRememberedValue(rememberedValue2);
                }
                scrollFlingSpec2 = (ScrollFlingSpec) rememberedValue2;
                overscrollEffect2 = FlingHelper.rememberFlingBehavior(composer);
                i8 = i7 & 0xf1c7ffff;
                z = true;
            }
            composer.endCurrentGroup();
            KeyBase.drawContent(i8 & 0xe | 0x6000 | i8 & 0x70 | 0x30180d80, i8 >> 12 & 0xe | i8 >> 18 & 0x1c00, overscrollEffect2, verticalArrangement2, horizontalAlignment2, scrollFlingSpec2, itemContent,
                    composer, splitState2, modifier32, contentPadding2, z);
        } else {
            composer.skipToGroupEnd();
            overscrollEffect2 = overscrollEffect;
            horizontalAlignment2 = horizontalAlignment;
            scrollFlingSpec2 = scrollFlingSpec;
            splitState2 = splitState;
            contentPadding2 = contentPadding;
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DrawLambda(i, i2, overscrollEffect2, verticalArrangement2, horizontalAlignment2, scrollFlingSpec2, itemContent, splitState2, modifier32, contentPadding2, z);
        }
    }

    /**
     * Builds the same labels and parcelable units as the first version of populateItemsList, using
     * StringConcat for the long-name (short-name) form. Labels and units match by index under the
     * group titled by resource i.
     */
    public static void populateItemsList(androidx.fragment.app.v host, OptionGroups optionGroups, int i, List list) {
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MeasurementUnit measurementUnit = (MeasurementUnit) it.next();
            if (measurementUnit == MeasurementUnit.CUSTOM) {
                arrayList.add(host.getString(R.string.Default));
            } else {
                measurementUnit.getClass();
                String unitString = JsonUtils.getUnitString(host, measurementUnit, DistanceUnit.LONG);
                String unitString2 = JsonUtils.getUnitString(host, measurementUnit, DistanceUnit.SHORT);
                if (!unitString.equals(unitString2)) {
                    unitString = StringConcat.concat(unitString, " (", unitString2, ")");
                }
                arrayList.add(unitString);
            }
            arrayList2.add(new SerializableParcelable(measurementUnit));
        }
        String string = host.getString(i);
        string.getClass();
        optionGroups.setGroupItems(string, arrayList, arrayList2);
    }

    /**
     * Moves the packed range j after text [i, i2) is replaced by i3 characters. A range that ends
     * before i is returned unchanged.
     */
    public static final long computeRange(int i, int i2, int i3, long j) {
        int start = SelectionUtils.getStart(j);
        int end = SelectionUtils.getEnd(j);
        if (end < i) {
            return j;
        }
        int shift;
        if (start <= i) {
            // When the edit lies within the range, the end moves by shift = i3 - (i2 - i). For
            // example, range (2, 10) with [4, 6) replaced by 5 characters becomes (2, 13).
            if (i2 <= end) {
                shift = i3 - (i2 - i);
                if (start != end) {
                    i = end + shift;
                    return DateParser.textRange(start, i);
                }
                // A collapsed range meeting this case sits exactly at the edit, and both ends move
                // by the shift.
                start += shift;
                i = end + shift;
                return DateParser.textRange(start, i);
            }
        } else if (end < i2) {
            // A range lying wholly inside the replaced span collapses to the end of the new text.
            // For example, range (5, 6) with [4, 8) replaced by 2 characters becomes (6, 6).
            i += i3;
            start = i;
            return DateParser.textRange(start, i);
        }
        if (start < i2) {
            // When the edit covers the range's start, the start moves to the end of the new text
            // and the end shifts; for example, (5, 12) with [4, 8) replaced by 2 becomes (6, 10).
            // When the edit starts inside the range and runs past its end, the range is cut at the
            // edit start, so (2, 6) with [4, 8) gives (2, 4).
            if (i < start) {
                start = i + i3;
                i = i3 - (i2 - i) + end;
            }
        } else {
            // A range starting at or after the edit end shifts whole. For example, (10, 12) with
            // [4, 6) replaced by 5 characters becomes (13, 15).
            shift = i3 - (i2 - i);
            start += shift;
            i = end + shift;
        }
        return DateParser.textRange(start, i);
    }

    /**
     * Both arguments must be non-null, and the items are appended through the data source's own
     * addAll.
     */
    public void appendCollection(ChartDataSource chartDataSource, Collection collection) {
        chartDataSource.getClass();
        collection.getClass();
        chartDataSource.addAll(collection);
    }

    /**
     * Does nothing by default; as an empty method of an abstract class, a subclass can override
     * it.
     */
    public void onItemsChanged(ChartDataSource chartDataSource, ChartDataSource chartDataSource2) {
    }

    /**
     * Every concrete subclass must implement this.
     */
    public abstract void processItem(ChartDataSource chartDataSource);

    /**
     * With a null monitor, an error is logged and the file is not touched.
     */
    public static void restrictDatabasePermissions(DatabaseMonitor databaseMonitor, SQLiteDatabase sQLiteDatabase) {
        if (databaseMonitor != null) {
            Monitor monitor = databaseMonitor.monitor;
            File file = new File(sQLiteDatabase.getPath());
            // Read and write rights are cleared for everyone first and then granted back to the
            // owner only, which leaves the file private to the owner. Each failed step is only
            // warned about, so the other steps still run.
            if (!file.setReadable(false, false)) {
                monitor.warn("Failed to turn off database read permission");
            }
            if (!file.setWritable(false, false)) {
                monitor.warn("Failed to turn off database write permission");
            }
            if (!file.setReadable(true, true)) {
                monitor.warn("Failed to turn on database read permission for owner");
            }
            if (!file.setWritable(true, true)) {
                monitor.warn("Failed to turn on database write permission for owner");
            }
            return;
        }
        ErrorReporter.logError("Monitor must not be null");
    }

    /**
     * Creates table str with statement str2 when it is absent. The table must then contain every
     * comma-separated column in str3. Each column named in strArr that is missing is added with
     * its paired statement, and any remaining columns are reported as extra.
     */
    public static void ensureTable(DatabaseMonitor databaseMonitor, SQLiteDatabase sQLiteDatabase, String str, String str2, String str3, String[] strArr) {
        if (databaseMonitor != null) {
            Cursor query = null;
            boolean moveToFirst;
            try {
                // A failed lookup is reported and treated as table-not-found, so the create
                // statement runs anyway.
                query = sQLiteDatabase.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{str}, null, null, null);
                moveToFirst = query.moveToFirst();
            } catch (SQLiteException e) {
                databaseMonitor.monitor.reportFailure(str, e, "Error querying for table");
                moveToFirst = false;
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            if (!moveToFirst) {
                sQLiteDatabase.execSQL(str2);
            }
            try {
                HashSet hashSet = new HashSet<>();
                // LIMIT 0 returns no rows but still gives the column names.
                Cursor columns = sQLiteDatabase.rawQuery("SELECT * FROM " + str + " LIMIT 0", null);
                try {
                    Collections.addAll(hashSet, columns.getColumnNames());
                } finally {
                    columns.close();
                }
                // The split does not trim, so "a, b" looks for a column named " b". A missing
                // required column throws, and that SQLiteException is rethrown below after being
                // logged.
                String[] required = str3.split(",");
                for (String column : required) {
                    if (!hashSet.remove(column)) {
                        throw new SQLiteException("Table " + str + " is missing required column: " + column);
                    }
                }
                // Pairs of column name and the statement that adds the column when it is missing.
                if (strArr != null) {
                    // strArr holds name and statement pairs, so it must have an even length; an
                    // odd length throws ArrayIndexOutOfBoundsException on the last name.
                    for (int i = 0; i < strArr.length; i += 2) {
                        if (!hashSet.remove(strArr[i])) {
                            sQLiteDatabase.execSQL(strArr[i + 1]);
                        }
                    }
                }
                // Required and optional columns have been removed from the set, so whatever is
                // left is extra. Extra columns are reported, not dropped.
                if (!hashSet.isEmpty()) {
                    databaseMonitor.monitor.reportFailure(str, TextUtils.join(", ", hashSet), "Table has extra columns. table, columns");
                }
                return;
            } catch (SQLiteException e2) {
                // Every SQLiteException from the verification is logged here and then rethrown to
                // the caller.
                databaseMonitor.errorMonitor.error("Failed to verify columns on table that was just created", str);
                throw e2;
            }
        }
        ErrorReporter.logError("Monitor must not be null");
    }

    /**
     * Returns the value paired with the first key equal to str; a null str matches a null key.
     * Entries past the shorter array's length are ignored, and no match gives null.
     */
    public static String findMatchingValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if (str == null ? str2 == null : str.equals(str2)) {
                return strArr2[i];
            }
        }
        return null;
    }

    /**
     * Joins length elements starting at offset; for example, ["a", the collection itself] gives
     * "[a, (this Collection)]". Marking self-references this way keeps a collection that contains
     * itself from printing itself again.
     */
    public static final String subarrayToString(Object[] objArr, int offset, int length, BackedCollection collection) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = objArr[offset + i];
            if (element == collection) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    /**
     * A leading "." marks the identifier as local and is removed before parsing.
     */
    public static final ClassIdentifier parseClassId(String str) {
        boolean isLocal = StringTransforms.startsWith(str, ".", false);
        if (isLocal) {
            str = str.substring(1);
        }
        int i = StringUtils.lastIndexOf(str, '/', 0, 6);
        // The package part is everything before the last slash, with slashes turned into dots; for
        // example, "a/b/C" gives package "a.b". Without a slash the package is "".
        String packagePath = i == -1 ? "" : str.substring(0, i);
        return new ClassIdentifier(new QualifiedName(Objects.requireNonNull(packagePath.replace('/', '.'))),
                new QualifiedName(StringUtils.substringAfterLast('/', str, str)), isLocal);
    }

    /**
     * Uses the same inline-or-ids rule as getSupertypeList, applied to receiver types.
     */
    public static final List getReceiverTypeList(ClassProto classProto, ItemList2 itemList2) {
        classProto.getClass();
        List list = classProto.receiverTypes;
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) {
            Iterable ids = classProto.receiverTypeIds;
            ids.getClass();
            ArrayList arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(ids, 10));
            list = arrayList;
            for (Integer id : (Iterable<Integer>) ids) {
                id.getClass();
                arrayList.add(itemList2.getItem(id.intValue()));
            }
        }
        return list;
    }

    /**
     * The generated script calls window.AFMA_ReceiveMessage with 'openIntentAsync' and the JSON
     * object. When that function is undefined, the || falls back to an empty function, so running
     * the script does nothing.
     */
    public static void dispatchOpenIntentAsync(AdWebView adWebView, JSONObject object) {
        StringBuilder builder = PaintFactory.concatToBuilder("(window.AFMA_ReceiveMessage || function() {})('openIntentAsync',",
                object.toString(), ");");
        ClassIdMapper.logVerbose("Dispatching AFMA event: ".concat(builder.toString()));
        adWebView.runScript(builder.toString());
    }

    // Returns the index of the value, or -(insertion point + 1) when it is absent.
    public static final int binarySearch(long value, long[] sorted) {
        // The array must be sorted ascending. With duplicate values, whichever matching index is
        // reached first is returned.
        int high = sorted.length - 1;
        int low = 0;
        while (low <= high) {
            // The addition happens first, and >>> then halves it without sign, so a sum above
            // Integer.MAX_VALUE still gives the right midpoint.
            int mid = low + high >>> 1;
            long midValue = sorted[mid];
            if (value > midValue) {
                low = mid + 1;
                continue;
            }
            if (value >= midValue) {
                return mid;
            }
            high = mid - 1;
        }
        // After the loop, low is the insertion point. For example, searching 4 in [1, 3, 5] ends
        // with low = 2 and returns -3.
        low++;
        return -low;
    }

    /**
     * Requires either a key scheme or an explicit spec. Scheme 1 replaces any spec with a 256-bit
     * AES-GCM, no-padding, encrypt-and-decrypt spec under the fixed alias. The spec is then
     * checked field by field, and each failed check logs or throws and returns null.
     */
    public static MasterKey buildMasterKey(MasterKeyBuilder builder) throws IOException, GeneralSecurityException {
        int keyScheme = builder.keyScheme;
        if (keyScheme == 0 && (KeyGenParameterSpec) builder.spec == null) {
            ErrorReporter.logError("build() called before setKeyGenParameterSpec or setKeyScheme.");
            return null;
        }
        if (keyScheme == 1) {
            builder.spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setKeySize(256).build();
        }
        KeyGenParameterSpec spec = (KeyGenParameterSpec) builder.spec;
        if (spec != null) {
            Object lock = MasterKeyLock.LOCK;
            // Block modes and paddings must equal exactly one entry each, GCM and NoPadding, and
            // purposes must be exactly 3, so a spec listing extra modes fails.
            if (spec.getKeySize() == 256) {
                if (Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                    if (spec.getPurposes() == 3) {
                        if (Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                            // When user authentication is required, a validity of at least one
                            // second is needed, because per-operation authentication is rejected.
                            if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                                ErrorReporter.logError("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                                return null;
                            }
                            // Holding the shared lock makes the alias check and key generation one
                            // step, so two threads cannot both generate a key for the same alias.
                            // An existing key is kept, not replaced.
                            synchronized (MasterKeyLock.LOCK) {
                                String keystoreAlias = spec.getKeystoreAlias();
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                if (!keyStore.containsAlias(keystoreAlias)) {
                                    try {
                                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                                        keyGenerator.init(spec);
                                        keyGenerator.generateKey();
                                    } catch (ProviderException e) {
                                        throw new GeneralSecurityException(e.getMessage(), e);
                                    }
                                }
                            }
                            String keystoreAlias = spec.getKeystoreAlias();
                            return new MasterKey(keystoreAlias, (KeyGenParameterSpec) builder.spec);
                        }
                        ErrorMessages.failWith("invalid padding mode, want NoPadding got ", Arrays.toString(spec.getEncryptionPaddings()));
                        return null;
                    }
                    CryptoHelper.throwIllegalArgumentWithValue(spec.getPurposes(), "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ");
                    return null;
                }
                ErrorMessages.failWith("invalid block mode, want GCM got ", Arrays.toString(spec.getBlockModes()));
                return null;
            }
            ErrorReporter.logErrorWithValue(spec.getKeySize(), " bits", "invalid key size, want 256 bits got ");
            return null;
        }
        BindingLog.logError("KeyGenParameterSpec was null after build() check");
        return null;
    }

    /**
     * Looks up the google_app_id string resource in packageName, or in the context's resource
     * package when packageName is null or empty. It returns null when the identifier is 0 or the
     * string cannot be loaded.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        Checks.checkNotNull(context);
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ResourceUtils.getResourcePackageName(context) : packageName);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Expects a count followed by that many pairs of UTF URI text and a boolean. Null bytes, or a
     * count of 0 or less, give an empty result.
     */
    public static ContentUriTriggers fromBytes(byte[] bytes) {
        ContentUriTriggers triggers = new ContentUriTriggers();
        if (bytes != null) {
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            ObjectInputStream input = null;
            try {
                input = new ObjectInputStream(stream);
                for (int count = input.readInt(); count > 0; count--) {
                    Uri uri = Uri.parse(input.readUTF());
                    boolean readBoolean = input.readBoolean();
                    ContentUriTrigger trigger = new ContentUriTrigger(readBoolean, uri);
                    triggers.triggers.add(trigger);
                }
            } catch (IOException e) {
                // A read error is printed and the triggers read before it are kept, so a truncated
                // input yields a partial list instead of an exception.
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return triggers;
    }
}

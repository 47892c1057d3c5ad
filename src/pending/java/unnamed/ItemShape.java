/*
 * Gathers static helpers and shared constants for a map app's import flow, Compose tooling, and
 * text and audio handling, plus three abstract hooks for subclasses. Map import starts in
 * startMapImport or onPermissionsResult, which switch on an integer request code and either open
 * an import activity through startImport or reach openFilePicker. openFilePicker asks for storage
 * read permission with that same code, builds FilePickerOptions through createPickerOptions and
 * launches the shared FILE_PICKER. Reflective preview calls run from invokeComposable to
 * findComposableMethod and findMethod, then invokeComposableMethod fills in the Composer and
 * trailing int parameters. The remaining members stand alone: sync-frame parsing and header
 * writing over SAMPLE_COUNT_TABLE, Java-to-Kotlin name tables, ellipsis padding math, descriptor
 * lookup and continuation reuse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.BrowseMapsforgeMapsFragmentActivity;
import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import sun.misc.Unsafe;

/**
 * Apart from the three abstract methods at the end, which each concrete subclass must implement,
 * everything here is static and reads no instance state, so the helpers work without any instance.
 */
public abstract class ItemShape {

    /**
     * Cache for getArrowBackIcon. It is null until the first call builds the vector, and later
     * calls return it as is. The field is public and non-final, so assigning it from outside
     * replaces what the getter hands out, and setting it back to null makes the next call rebuild.
     */
    public static ImageVector arrowBackIcon;

    /**
     * One picker instance shared by every openFilePicker call. launch receives the activity and
     * request code each time, so no per-call state is kept here.
     */
    public static final FilePickerHelper FILE_PICKER = new FilePickerHelper();

    /**
     * Lowercase extensions without a leading dot, the same form detectMapFormat produces after
     * lowering with Locale.ROOT.
     */
    public static final String[] MAP_FILE_EXTENSIONS = {"map", "ozf2"};

    public static final LogMode LOG_MODE = LogMode.QUIET;

    /**
     * These ComposableContent values are created in the static block. Each wraps a ContentLambdas
     * or SlotLambdas holder, whose byte argument is the only thing telling the holders apart,
     * together with a fixed int and a false flag.
     */
    public static final ComposableContent SLOT_CONTENT_2;

    public static final ComposableContent CONTENT_25;

    public static final ComposableContent CONTENT_26;

    public static final ComposableContent CONTENT_27;

    /**
     * Each of these seven keys is built once in the static block from a fixed hyphenated name, so
     * all callers share the same instances for the whole process.
     */
    public static final PropertyKey LIST_ITEM_TYPE;

    public static final PropertyKey BULLET_LIST_ITEM_LEVEL;

    public static final PropertyKey ORDERED_LIST_ITEM_NUMBER;

    public static final PropertyKey HEADING_LEVEL;

    public static final PropertyKey LINK_DESTINATION;

    public static final PropertyKey PARAGRAPH_IS_IN_TIGHT_LIST;

    public static final PropertyKey CODE_BLOCK_INFO;

    /**
     * Set to 56.0F, the same value as ONE_LINE_CONTAINER_HEIGHT. They are separate fields, so
     * changing one does not move the other.
     */
    public static final float DEFAULT_HEIGHT;

    public static final ListItemLambdas LIST_ITEM_LAMBDA;

    /**
     * Several color fields below take their value from a field assigned just before them in the
     * static block instead of naming a ColorSchemeKey directly, so their order there decides what
     * they hold.
     */
    public static final ColorSchemeKey CONTAINER_COLOR;

    public static final ShapeKey CONTAINER_SHAPE;

    public static final ColorSchemeKey DISABLED_LABEL_TEXT_COLOR;

    /**
     * All three disabled opacities are 0.38F. They are independent constants, not derived from
     * each other.
     */
    public static final float DISABLED_LABEL_TEXT_OPACITY;

    public static final ColorSchemeKey DISABLED_LEADING_ICON_COLOR;

    public static final float DISABLED_LEADING_ICON_OPACITY;

    public static final ColorSchemeKey DISABLED_TRAILING_ICON_COLOR;

    public static final float DISABLED_TRAILING_ICON_OPACITY;

    public static final ColorSchemeKey LABEL_TEXT_COLOR;

    public static final TypographyKey LABEL_TEXT_FONT;

    public static final ColorSchemeKey LEADING_ICON_COLOR;

    /**
     * The one-, two- and three-line container heights are 56, 72 and 88, each 16 larger than the
     * last.
     */
    public static final float ONE_LINE_CONTAINER_HEIGHT;

    public static final ColorSchemeKey OVERLINE_COLOR;

    public static final TypographyKey OVERLINE_FONT;

    public static final ColorSchemeKey SUPPORTING_TEXT_COLOR;

    public static final TypographyKey SUPPORTING_TEXT_FONT;

    public static final float THREE_LINE_CONTAINER_HEIGHT;

    public static final ColorSchemeKey TRAILING_ICON_COLOR;

    public static final TypographyKey TRAILING_SUPPORTING_TEXT_FONT;

    public static final float TWO_LINE_CONTAINER_HEIGHT;

    /**
     * Zero-length array created once so callers can share it instead of allocating a new empty
     * array each time. Having no elements, it cannot be changed.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE;

    /**
     * Only ACCESSIBILITY_CLASS_NAME passes true as the second constructor argument. Each key gets
     * its own SemanticsMergePolicies instance, chosen by a byte selector of 10, 2 or 11.
     */
    public static final SemanticsPropertyKey TEST_TAGS_AS_RESOURCE_ID;

    public static final SemanticsPropertyKey ACCESSIBILITY_CLASS_NAME;

    public static final SemanticsPropertyKey CREDENTIAL_REQUEST;

    /**
     * Five plain objects with no state. They are useful only by identity, so compare them with ==
     * and never replace them with equal values.
     */
    public static final Object MARKER_ONE;

    public static final Object MARKER_TWO;

    public static final Object MARKER_THREE;

    public static final Object MARKER_FOUR;

    public static final Object MARKER_FIVE;

    /** Samples per frame, indexed by the sync frame's rate index. */
    public static final int[] SAMPLE_COUNT_TABLE;

    /**
     * Lambda holders created in the static block with selectors 24 and 18; the byte is their only
     * input.
     */
    public static final SharedLambdas SHARED_LAMBDA;

    public static final FallbackLambdas FALLBACK_LAMBDA;

    public static final FeatureFlag ADDITIONAL_VIDEO_CSI;

    /**
     * Lists every FeatureFlag declared here, which is ADDITIONAL_VIDEO_CSI alone. A new flag has
     * to be added both as a field and to this array.
     */
    public static final FeatureFlag[] ALL_FEATURES;

    static {
        // Runs once when the class is initialized. Assignments that read other static finals, such
        // as the color chain, depend on the order below, because reading a blank final by simple
        // name before it is assigned in this block does not compile.
        ContentLambdas contentLambdas = new ContentLambdas((byte) 24);
        new ComposableContent(-677464119, false, contentLambdas);
        SlotLambdas slotLambdas = new SlotLambdas((byte) 2);
        SLOT_CONTENT_2 = new ComposableContent(-1889778806, false, slotLambdas);
        ContentLambdas contentLambdas2 = new ContentLambdas((byte) 25);
        CONTENT_25 = new ComposableContent(1286631321, false, contentLambdas2);
        ContentLambdas contentLambdas3 = new ContentLambdas((byte) 26);
        CONTENT_26 = new ComposableContent(-1562516606, false, contentLambdas3);
        ContentLambdas contentLambdas4 = new ContentLambdas((byte) 27);
        CONTENT_27 = new ComposableContent(457394505, false, contentLambdas4);
        LIST_ITEM_TYPE = new PropertyKey("list-item-type");
        BULLET_LIST_ITEM_LEVEL = new PropertyKey("bullet-list-item-level");
        ORDERED_LIST_ITEM_NUMBER = new PropertyKey("ordered-list-item-number");
        HEADING_LEVEL = new PropertyKey("heading-level");
        LINK_DESTINATION = new PropertyKey("link-destination");
        PARAGRAPH_IS_IN_TIGHT_LIST = new PropertyKey("paragraph-is-in-tight-list");
        CODE_BLOCK_INFO = new PropertyKey("code-block-info");
        DEFAULT_HEIGHT = 56.0F;
        LIST_ITEM_LAMBDA = new ListItemLambdas((byte) 0);
        CONTAINER_COLOR = ColorSchemeKey.Surface;
        CONTAINER_SHAPE = ShapeKey.CornerNone;
        DISABLED_LABEL_TEXT_COLOR = ColorSchemeKey.OnSurface;
        DISABLED_LABEL_TEXT_OPACITY = 0.38F;
        // OnSurface is passed down a chain: DISABLED_LABEL_TEXT_COLOR to
        // DISABLED_LEADING_ICON_COLOR, then DISABLED_TRAILING_ICON_COLOR, then LABEL_TEXT_COLOR,
        // so all four end up as ColorSchemeKey.OnSurface.
        DISABLED_LEADING_ICON_COLOR = DISABLED_LABEL_TEXT_COLOR;
        DISABLED_LEADING_ICON_OPACITY = 0.38F;
        DISABLED_TRAILING_ICON_COLOR = DISABLED_LEADING_ICON_COLOR;
        DISABLED_TRAILING_ICON_OPACITY = 0.38F;
        LABEL_TEXT_COLOR = DISABLED_TRAILING_ICON_COLOR;
        LABEL_TEXT_FONT = TypographyKey.BodyLarge;
        LEADING_ICON_COLOR = ColorSchemeKey.OnSurfaceVariant;
        ONE_LINE_CONTAINER_HEIGHT = 56.0F;
        // OnSurfaceVariant passes from LEADING_ICON_COLOR to OVERLINE_COLOR, then
        // SUPPORTING_TEXT_COLOR, then TRAILING_ICON_COLOR.
        OVERLINE_COLOR = LEADING_ICON_COLOR;
        OVERLINE_FONT = TypographyKey.LabelSmall;
        SUPPORTING_TEXT_COLOR = OVERLINE_COLOR;
        SUPPORTING_TEXT_FONT = TypographyKey.BodyMedium;
        THREE_LINE_CONTAINER_HEIGHT = 88.0F;
        TRAILING_ICON_COLOR = SUPPORTING_TEXT_COLOR;
        // Copies OVERLINE_FONT, so the trailing supporting text also uses
        // TypographyKey.LabelSmall.
        TRAILING_SUPPORTING_TEXT_FONT = OVERLINE_FONT;
        TWO_LINE_CONTAINER_HEIGHT = 72.0F;
        EMPTY_STACK_TRACE = new StackTraceElement[0];
        TEST_TAGS_AS_RESOURCE_ID = new SemanticsPropertyKey("TestTagsAsResourceId", false, new SemanticsMergePolicies((byte) 10));
        SemanticsMergePolicies mergePolicy = new SemanticsMergePolicies((byte) 2);
        ACCESSIBILITY_CLASS_NAME = new SemanticsPropertyKey("AccessibilityClassName", true, mergePolicy);
        CREDENTIAL_REQUEST = new SemanticsPropertyKey("CredentialRequest", false, new SemanticsMergePolicies((byte) 11));
        MARKER_ONE = new Object();
        MARKER_TWO = new Object();
        MARKER_THREE = new Object();
        MARKER_FOUR = new Object();
        MARKER_FIVE = new Object();
        // Fourteen entries, so valid indexes are 0 to 13. Entries 8 and 9 are both 800, entries 11
        // and 12 are both 400, and index 13 is the only one parseSyncFrameInfo reads at 44100 Hz.
        SAMPLE_COUNT_TABLE = new int[]{2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
        SHARED_LAMBDA = new SharedLambdas((byte) 24);
        FALLBACK_LAMBDA = new FallbackLambdas((byte) 18);
        ADDITIONAL_VIDEO_CSI = new FeatureFlag("additional_video_csi");
        // Placed after ADDITIONAL_VIDEO_CSI is assigned, since the array reads that field.
        ALL_FEATURES = new FeatureFlag[]{ADDITIONAL_VIDEO_CSI};
    }

    /**
     * Routes an import request by its request code. Codes 4700, 4711, 4716, 4717, 4718 and 4720 go
     * to startImport with a fixed MapFormat. On API 29 and up, 4712 opens AddMapAssistantActivity
     * with pickMap 2; below that it prepares a subfolder under the cache root and opens the picker
     * there. 4714 always takes that folder path. Any other code opens the picker with no start
     * folder, leaving the choice to createPickerOptions.
     */
    public static void startMapImport(FragmentActivity activity, int requestCode) {
        switch (requestCode) {
            case 4700:
                startImport(activity, MapFormat.OZI, 4700);
                return;
            case 4711:
                startImport(activity, MapFormat.GDAL_GENERIC, 4711);
                return;
            case 4712:
                // SDK 29 is the version boundary used throughout this class. At 29 and above,
                // imports go through the assistant activity; below it, they go through
                // openFilePicker with its storage permission check.
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent(activity, AddMapAssistantActivity.class);
                    intent.putExtra("pickMap", 2);
                    activity.startActivity(intent);
                    return;
                }
                int flag = BrowseMapsforgeMapsFragmentActivity.defaultFlag;
                File cacheRoot = ModifierUtils.getCacheRoot(activity);
                File file = new File(cacheRoot, "mapsforge");
                // mkdir creates only this last folder level, and its boolean result is not
                // checked. The picker is therefore opened with this path even when creation did
                // not succeed.
                if (!file.exists()) {
                    file.mkdir();
                }
                openFilePicker(activity, 4712, file);
                return;
            case 4714:
                int flag2 = BrowseMapsforgeMapsFragmentActivity.defaultFlag;
                File cacheRoot2 = ModifierUtils.getCacheRoot(activity);
                File file2 = new File(cacheRoot2, "mapsforge");
                if (!file2.exists()) {
                    file2.mkdir();
                }
                // Passes 4712, not 4714, so the picker's title, its layer-class lookup and any
                // later permission callback all follow the 4712 branch.
                openFilePicker(activity, 4712, file2);
                return;
            case 4716:
                startImport(activity, MapFormat.MBTILES, 4716);
                return;
            case 4717:
                startImport(activity, MapFormat.GEOPDF, 4717);
                return;
            case 4718:
                startImport(activity, MapFormat.GTIFF, 4718);
                return;
            case 4720:
                // 4720 reaches startImport, whose first check sends it to
                // JPCAddCustomMapAsMBTilesActivity whatever the format argument is.
                startImport(activity, MapFormat.GEOPDF, 4720);
                return;
            default:
                // A null folder lets createPickerOptions fall back to the saved last_import_dir or
                // to the public Downloads folder.
                openFilePicker(activity, requestCode, null);
                return;
        }
    }

    /**
     * Opens the import UI for one format. The 4720 check comes before the API check, so that code
     * always starts JPCAddCustomMapAsMBTilesActivity. Otherwise, API 29 and up starts
     * AddMapAssistantActivity with the format's code in the pickMap extra, and older versions open
     * the picker with no start folder. Example: startImport(a, MapFormat.MBTILES, 4716) on API 30
     * sends pickMap = MapFormat.MBTILES.code.
     */
    public static void startImport(FragmentActivity activity, MapFormat mapFormat, int requestCode) {
        if (requestCode == 4720) {
            activity.startActivity(new Intent(activity, JPCAddCustomMapAsMBTilesActivity.class));
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            Intent intent = new Intent(activity, AddMapAssistantActivity.class);
            intent.putExtra("pickMap", mapFormat.code);
            activity.startActivity(intent);
            return;
        }
        openFilePicker(activity, requestCode, null);
    }

    /**
     * Resolves attribute i2 against the platform Animation_Activity style and returns the
     * referenced resource id, or -1 when that style does not define the attribute as a resource.
     * The TypedArray is recycled before returning, so it must not be used afterwards. Only index 0
     * exists because exactly one attribute is requested.
     */
    public static int getThemeResourceId(Context context, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i2});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /** Formats a corner radius packed as two float bit patterns (x in the high, y in the low 32 bits). */
    public static String cornerRadiusToString(long packed) {
        // Splits the long into two 32-bit halves and reinterprets each as a float. Equal floats
        // give the circular form with one value; otherwise both values are printed. Bits
        // 0x4000000040000000 give x = y = 2.0 and the circular form, while 0x4000000040400000 give
        // 2.0 and 3.0 and the elliptical form. The test is float ==, so NaN halves always print as
        // elliptical, and 0.0 against -0.0 prints as circular.
        int xBits = (int) (packed >> 32);
        float x = Float.intBitsToFloat(xBits);
        int yBits = (int) (packed & 0xffffffffL);
        if (x == Float.intBitsToFloat(yBits)) {
            return StringConcat.concat("CornerRadius.circular(", NumberFormatting.formatDecimal(Float.intBitsToFloat(xBits)), ")");
        }
        return StringConcat.concatAll("CornerRadius.elliptical(", NumberFormatting.formatDecimal(Float.intBitsToFloat(xBits)), ", ",
                NumberFormatting.formatDecimal(Float.intBitsToFloat(yBits)), ")");
    }

    /**
     * Reads a frame header field by field and returns the sample rate, the total frame size in
     * bytes and the samples per frame. Every read below must stay in this order, because each
     * readBits call moves the bit position forward.
     */
    public static SyncFrameInfo parseSyncFrameInfo(ParsableBits bits) {
        int syncWord = bits.readBits(16);
        int frameSize = bits.readBits(16);
        int headerSize;
        // An all-ones 16-bit size is an escape: the real size follows in 24 bits, and the header
        // counts 7 bytes instead of 4. Example: a size field of 100 gives a total of 104, while an
        // escape followed by 100000 gives 100007.
        if (frameSize == 65535) {
            frameSize = bits.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            // sync word with CRC appends two more bytes
            totalSize += 2;
        }
        // When this 2-bit field is 3, a variable-length value follows as 2-bit groups, each
        // followed by one continuation bit. The groups are read only to move past them.
        if (bits.readBits(2) == 3) {
            do {
                bits.readBits(2);
            } while (bits.readBit());
        }
        int sequenceCounter = bits.readBits(10);
        // Reads a flag. Only when it is set is a 3-bit value read, and a nonzero value there means
        // two more bits are skipped; a clear flag reads nothing more here.
        if (bits.readBit() && bits.readBits(3) > 0) {
            bits.skipBits(2);
        }
        int sampleRate;
        // A single bit chooses the rate: clear means 44100, set means 48000.
        if (!bits.readBit()) {
            sampleRate = 44100;
        } else {
            sampleRate = 48000;
        }
        int rateIndex = bits.readBits(4);
        int[] table = SAMPLE_COUNT_TABLE;
        int sampleCount;
        // Picks the samples per frame. At 44100 only rate index 13 is accepted, giving 2048
        // samples. At 48000, indexes 0 to 13 read the table, and then sequenceCounter % 5 may add
        // one: remainder 1 or 3 adds one for index 3 or 8, remainder 2 adds one for 8 or 11,
        // remainder 4 adds one for 3, 8 or 11, and remainder 0 never adds. Any other rate and
        // index pair gives 0.
        adjust: {
            if (sampleRate == 44100 && rateIndex == 13) {
                sampleCount = table[13];
            } else if (sampleRate == 48000 && rateIndex < 14) {
                sampleCount = table[rateIndex];
                int remainder = sequenceCounter % 5;
                // Examples at 48000: index 3 reads 1601. Counter 8 leaves remainder 3, so the
                // result is 1602, while counter 7 leaves remainder 2 and keeps 1601. Index 8 with
                // counter 4 gives 800 + 1 = 801.
                if (remainder != 1) {
                    if (remainder == 2) {
                        if (rateIndex != 8 && rateIndex != 11) {
                            break adjust;
                        }
                        sampleCount++;
                        break adjust;
                    }
                    if (remainder != 3) {
                        if (remainder == 4 && (rateIndex == 3 || rateIndex == 8 || rateIndex == 11)) {
                            sampleCount++;
                        }
                        break adjust;
                    }
                }
                // Reached only for remainders 1 and 3; the other remainders leave the block
                // through break adjust above.
                if (rateIndex == 3 || rateIndex == 8) {
                    sampleCount++;
                }
            } else {
                sampleCount = 0;
            }
        }
        return new SyncFrameInfo(sampleRate, totalSize, sampleCount);
    }

    /**
     * Writes a 7-byte header into parsableBytes after reset(7): two fixed bytes, then 0xFF 0xFF,
     * which parseSyncFrameInfo reads as the escape to a 24-bit size, then size in big-endian
     * order. Example: size 0x012345 becomes bytes 01 23 45. Only the low 24 bits are kept, so
     * sizes of 2^24 or more wrap.
     */
    public static void writeSyncHeader(int size, ParsableBytes parsableBytes) {
        parsableBytes.reset(7);
        byte[] bArr = parsableBytes.data;
        bArr[0] = -84;
        bArr[1] = 64;
        bArr[2] = -1;
        bArr[3] = -1;
        bArr[4] = (byte) ((size >> 16) & 255);
        bArr[5] = (byte) ((size >> 8) & 255);
        bArr[6] = (byte) (size & 255);
    }

    /**
     * Always throws IllegalArgumentException and never returns. index picks the parameter name: 1
     * and 2 name companionObject, 3 names memberDescriptor, and any other value names
     * propertyDescriptor. The method name is chosen separately for 1, 2 and 3, with every other
     * index falling to isPropertyWithBackingFieldInOuterClass. Example: index 3 gives a message
     * naming 'memberDescriptor' and hasJvmFieldAnnotation.
     */
    public static void throwNullArgument(int index) {
        Object[] args = new Object[3];
        if (index != 1 && index != 2) {
            if (index != 3) {
                args[0] = "propertyDescriptor";
            } else {
                args[0] = "memberDescriptor";
            }
        } else {
            args[0] = "companionObject";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil";
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    args[2] = "isPropertyWithBackingFieldInOuterClass";
                } else {
                    args[2] = "hasJvmFieldAnnotation";
                }
            } else {
                args[2] = "isMappedIntrinsicCompanionObject";
            }
        } else {
            args[2] = "isClassCompanionObjectWithBackingFieldsInOuter";
        }
        // String.format receives the three-element array as its varargs, filling the three %s
        // placeholders in order.
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Maps a Java class name in Class.getName form, a primitive name, or a kotlin.jvm.internal
     * companion class to its Kotlin qualified name. Anything else returns null, including arrays
     * and function types above Function22. Boxed and primitive names share a result, so "int" and
     * "java.lang.Integer" both give kotlin.Int. Matching is exact and case sensitive, nested
     * classes must use '$' as in java.util.Map$Entry, and a null name throws NullPointerException
     * from the string switch.
     */
    public static String mapJavaToKotlinQualifiedName(String name) {
        switch (name) {
            case "kotlin.jvm.internal.DoubleCompanionObject":
                return "kotlin.Double.Companion";
            case "java.lang.Integer":
                return "kotlin.Int";
            case "java.lang.Cloneable":
                return "kotlin.Cloneable";
            case "java.lang.annotation.Annotation":
                return "kotlin.Annotation";
            case "java.lang.Comparable":
                return "kotlin.Comparable";
            case "java.util.Map":
                return "kotlin.collections.Map";
            case "java.util.Set":
                return "kotlin.collections.Set";
            case "double":
                return "kotlin.Double";
            case "kotlin.jvm.internal.ByteCompanionObject":
                return "kotlin.Byte.Companion";
            case "java.lang.CharSequence":
                return "kotlin.CharSequence";
            case "java.util.Collection":
                return "kotlin.collections.Collection";
            case "java.lang.Float":
                return "kotlin.Float";
            case "java.lang.Short":
                return "kotlin.Short";
            case "kotlin.jvm.internal.CharCompanionObject":
                return "kotlin.Char.Companion";
            case "kotlin.jvm.internal.LongCompanionObject":
                return "kotlin.Long.Companion";
            case "java.util.Map$Entry":
                return "kotlin.collections.Map.Entry";
            case "int":
                return "kotlin.Int";
            case "byte":
                return "kotlin.Byte";
            case "char":
                return "kotlin.Char";
            case "long":
                return "kotlin.Long";
            case "boolean":
                return "kotlin.Boolean";
            case "java.util.List":
                return "kotlin.collections.List";
            case "kotlin.jvm.internal.ShortCompanionObject":
                return "kotlin.Short.Companion";
            case "float":
                return "kotlin.Float";
            case "short":
                return "kotlin.Short";
            case "java.lang.Character":
                return "kotlin.Char";
            case "kotlin.jvm.internal.EnumCompanionObject":
                return "kotlin.Enum.Companion";
            case "java.lang.Boolean":
                return "kotlin.Boolean";
            case "java.lang.Byte":
                return "kotlin.Byte";
            case "java.lang.Enum":
                return "kotlin.Enum";
            case "java.lang.Long":
                return "kotlin.Long";
            case "kotlin.jvm.internal.FloatCompanionObject":
                return "kotlin.Float.Companion";
            case "java.util.Iterator":
                return "kotlin.collections.Iterator";
            case "java.util.ListIterator":
                return "kotlin.collections.ListIterator";
            case "kotlin.jvm.internal.StringCompanionObject":
                return "kotlin.String.Companion";
            case "java.lang.Double":
                return "kotlin.Double";
            case "java.lang.Number":
                return "kotlin.Number";
            case "java.lang.Object":
                return "kotlin.Any";
            case "java.lang.String":
                return "kotlin.String";
            case "java.lang.Iterable":
                return "kotlin.collections.Iterable";
            case "kotlin.jvm.internal.BooleanCompanionObject":
                return "kotlin.Boolean.Companion";
            case "java.lang.Throwable":
                return "kotlin.Throwable";
            case "kotlin.jvm.internal.IntCompanionObject":
                return "kotlin.Int.Companion";
            case "kotlin.jvm.functions.Function0":
                return "kotlin.Function0";
            case "kotlin.jvm.functions.Function1":
                return "kotlin.Function1";
            case "kotlin.jvm.functions.Function2":
                return "kotlin.Function2";
            case "kotlin.jvm.functions.Function3":
                return "kotlin.Function3";
            case "kotlin.jvm.functions.Function4":
                return "kotlin.Function4";
            case "kotlin.jvm.functions.Function5":
                return "kotlin.Function5";
            case "kotlin.jvm.functions.Function6":
                return "kotlin.Function6";
            case "kotlin.jvm.functions.Function7":
                return "kotlin.Function7";
            case "kotlin.jvm.functions.Function8":
                return "kotlin.Function8";
            case "kotlin.jvm.functions.Function9":
                return "kotlin.Function9";
            case "kotlin.jvm.functions.Function10":
                return "kotlin.Function10";
            case "kotlin.jvm.functions.Function11":
                return "kotlin.Function11";
            case "kotlin.jvm.functions.Function12":
                return "kotlin.Function12";
            case "kotlin.jvm.functions.Function13":
                return "kotlin.Function13";
            case "kotlin.jvm.functions.Function14":
                return "kotlin.Function14";
            case "kotlin.jvm.functions.Function15":
                return "kotlin.Function15";
            case "kotlin.jvm.functions.Function16":
                return "kotlin.Function16";
            case "kotlin.jvm.functions.Function17":
                return "kotlin.Function17";
            case "kotlin.jvm.functions.Function18":
                return "kotlin.Function18";
            case "kotlin.jvm.functions.Function19":
                return "kotlin.Function19";
            case "kotlin.jvm.functions.Function20":
                return "kotlin.Function20";
            case "kotlin.jvm.functions.Function21":
                return "kotlin.Function21";
            case "kotlin.jvm.functions.Function22":
                return "kotlin.Function22";
            default:
                return null;
        }
    }

    /**
     * Draws the paragraphs top to bottom. Each one paints at the current origin, then the target
     * moves down by that paragraph's height so the next one starts under it. Example: heights 20
     * and 30 paint the second paragraph at y = 20. The translations are not reversed here, so the
     * caller gets the target shifted by the total height, 50 in that example, and must restore it
     * if needed.
     */
    public static final void paintParagraphs(MultiParagraphLayout multiParagraphLayout, DrawTarget drawTarget, Brush brush, float f4, Triple triple, Wrapper wrapper, DrawScope drawScope) {
        ArrayList list = multiParagraphLayout.paragraphs;
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutChild layoutChild = (LayoutChild) list.get(i2);
            layoutChild.node.paint(drawTarget, brush, f4, triple, wrapper, drawScope);
            drawTarget.translate(0.0F, layoutChild.node.height);
        }
    }

    /**
     * Compares the packed longs by value, so they are equal only when all 64 bits match.
     */
    public static final boolean isEqual(long j2, long j3) {
        return j2 == j3;
    }

    /**
     * Same lookup as findClassifier, but only AbstractDescriptor results are returned. A
     * classifier of any other kind, or no match at all, gives null.
     */
    public static final AbstractDescriptor findClass(TypeMembers typeMembers, ClassId classId) {
        ClassifierDescriptor classifierDescriptor = findClassifier(typeMembers, classId);
        if (classifierDescriptor instanceof AbstractDescriptor) {
            return (AbstractDescriptor) classifierDescriptor;
        }
        return null;
    }

    /**
     * Resolves a possibly nested class id one name at a time. The package scope finds the
     * outermost name, then each further name of the enclosing chain is looked up in the inner
     * scope of the previous result. Example: for A.B.C, A comes from the package, B from A's inner
     * scope and C from B's. Any miss, or a step landing on a non-AbstractDescriptor while names
     * remain, returns null. A single-name id returns whatever classifier the package holds,
     * unfiltered.
     */
    public static final ClassifierDescriptor findClassifier(TypeMembers typeMembers, ClassId classId) {
        // The lookup runs only when the ANCHOR capability resolves to null. Otherwise
        // BindingLog.unexpected() is called and null is returned.
        if (typeMembers.resolveArgument(Capabilities.ANCHOR) == null) {
            PackageFragment scopeFor = typeMembers.getScopeFor(classId.packageFqName);
            Segment segment = classId.relativeName.className;
            List enclosingChain = Segment.enclosingChain(segment);
            PackageMemberScope memberScope = scopeFor.memberScope;
            Name first = (Name) CollectionUtils.first(enclosingChain);
            LookupLocation lookupLocation = LookupLocation.FROM_DESERIALIZATION;
            ClassifierDescriptor classifierDescriptor = memberScope.findClassifier(first, lookupLocation);
            if (classifierDescriptor != null) {
                // Skips the first name, which was already resolved from the package scope. The
                // do-while returns as soon as the names run out.
                Iterator it = enclosingChain.subList(1, enclosingChain.size()).iterator();
                do {
                    if (!it.hasNext()) {
                        return classifierDescriptor;
                    }
                    Name name = (Name) it.next();
                    if (!(classifierDescriptor instanceof AbstractDescriptor)) {
                        return null;
                    }
                    ClassifierDescriptor inner = ((AbstractDescriptor) classifierDescriptor).innerScope().findClassifier(name, lookupLocation);
                    if (inner instanceof AbstractDescriptor) {
                        classifierDescriptor = (AbstractDescriptor) inner;
                    } else {
                        classifierDescriptor = null;
                    }
                } while (classifierDescriptor != null);
            }
            return null;
        }
        BindingLog.unexpected();
        return null;
    }

    /**
     * Scans methods in array order and returns the first one whose name fits and whose parameter
     * list fits clsArr. The name fits when it equals str or matches str followed by '-' through
     * StringTransforms.matchesPrefix. A parameter fits when its ClassRef from
     * ViewModelClassRef.FACTORY equals the expected one's, or when the declared type is assignable
     * from the expected type; the counts must be equal and every position must fit. When nothing
     * fits, throws NoSuchMethodException with str plus " not found".
     */
    public static Method findMethod(Method[] methodArr, String str, Class... clsArr) throws NoSuchMethodException {
        int length = methodArr.length;
        int i2 = 0;
        Method method;
        search: while (true) {
            if (i2 >= length) {
                method = null;
                break;
            }
            method = methodArr[i2];
            if (str.equals(method.getName()) || StringTransforms.matchesPrefix(method.getName(), str.concat("-"), false)) {
                Class[] parameterTypes = method.getParameterTypes();
                Class[] expectedTypes = Arrays.copyOf(clsArr, clsArr.length);
                if (parameterTypes.length == expectedTypes.length) {
                    ArrayList arrayList = new ArrayList<>(parameterTypes.length);
                    int i3 = 0;
                    for (Class cls : parameterTypes) {
                        int i4 = i3 + 1;
                        Class cls2 = expectedTypes[i3];
                        ClassRefFactory factory = ViewModelClassRef.FACTORY;
                        ClassRef classRef = factory.functionOf(cls);
                        // Example: an expected String fits a declared CharSequence parameter,
                        // because CharSequence.isAssignableFrom(String.class) is true; the reverse
                        // does not fit.
                        arrayList.add(Boolean.valueOf(classRef.equals(factory.functionOf(cls2)) || cls.isAssignableFrom(cls2)));
                        i3 = i4;
                    }
                    // A zero-parameter candidate has no flags to check, so this plain break leaves
                    // the search loop with that method chosen.
                    if (arrayList.isEmpty()) {
                        break;
                    }
                    Iterator it = arrayList.iterator();
                    // Walks the per-parameter flags. Reaching the end means all were true and ends
                    // the search with this method, while the first false flag exits the do-while
                    // and the scan moves on to the next method.
                    do {
                        if (!it.hasNext()) {
                            break search;
                        }
                    } while ((Boolean) it.next());
                }
            }
            i2++;
        }
        if (method == null) {
            throw new NoSuchMethodException(str.concat(" not found"));
        }
        return method;
    }

    /**
     * Builds the expected signature for a Composable from the call arguments and hands it to
     * findMethod. The signature is the runtime classes of the non-null arguments, then Composer,
     * then one int per started group of ten arguments, with at least one. Example: three arguments
     * give (A, B, C, Composer, int), and twelve give two trailing ints. Null arguments are left
     * out entirely, which also lowers the count used for the ints.
     */
    public static Method findComposableMethod(Class cls, String str, Object... objArr) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : objArr) {
            Class cls2 = obj == null ? null : obj.getClass();
            if (cls2 != null) {
                arrayList.add(cls2);
            }
        }
        Class[] clsArr = (Class[]) arrayList.toArray(new Class[0]);
        try {
            int argCount = clsArr.length;
            // With no non-null arguments, the count is forced to 1, since ceil(0 / 10.0) would
            // give none.
            int changedCount = argCount == 0 ? 1 : (int) Math.ceil(argCount / 10.0);
            Class<Integer> intType = int.class;
            TypeRange until = MathClamp.until(0, changedCount);
            ArrayList arrayList2 = new ArrayList<>(ListUtils.capacityOf(until, 10));
            Iterator it = until.iterator();
            while (((RangeIterator) it).hasNext) {
                ((RangeIterator) it).nextInt();
                arrayList2.add(intType);
            }
            Class[] changedTypes = (Class[]) arrayList2.toArray(new Class[0]);
            Method[] declaredMethods = cls.getDeclaredMethods();
            CheckedListener methods = new CheckedListener(3);
            ArrayList items = (ArrayList) methods.items;
            methods.addAll(clsArr);
            methods.add(Composer.class);
            methods.addAll(changedTypes);
            return findMethod(declaredMethods, str, (Class[]) items.toArray(new Class[items.size()]));
        } catch (ReflectiveOperationException unused) {
            try {
                if (false) {
                    throw (ReflectiveOperationException) null;
                }
                // Reached when findMethod finds no signature match. Falls back to the first
                // declared method matched by name alone, ignoring parameters, and returns null
                // when no name matches.
                for (Method method : cls.getDeclaredMethods()) {
                    if (Objects2.areEqual(method.getName(), str) || StringTransforms.matchesPrefix(method.getName(), str + "-", false)) {
                        return method;
                    }
                }
            } catch (ReflectiveOperationException unused2) {
            }
            return null;
        }
    }

    /**
     * Returns the existing class descriptor when findClass resolves it. Otherwise it builds a list
     * from a mapped sequence over classId's source and lets geoAppController.evaluateFunction
     * produce the result from the id and that list.
     */
    public static final AbstractDescriptor findOrCreateClass(TypeMembers typeMembers, ClassId classId, GeoAppController geoAppController) {
        AbstractDescriptor found = findClass(typeMembers, classId);
        if (found != null) {
            return found;
        }
        ClassIdSequence source = ClassRefs.createSource(classId, ClassLookup.DEFAULT);
        SequenceMappers mapper = SequenceMappers.INSTANCE;
        return geoAppController.evaluateFunction(classId, ClassRefs.toList(new MappedSequence(source, mapper)));
    }

    /**
     * Parses a record of at least five ';'-separated fields: an int, then four doubles. The
     * doubles reach BoundsRect in the order fields 1, 4, 3, 2, with the int last. Example:
     * "3;1.0;2.0;3.0;4.0" gives BoundsRect(1.0, 4.0, 3.0, 2.0, 3). Extra fields are ignored. Too
     * few fields call BindingLog.invalidFormat() and return null, while a field that does not
     * parse returns null without that call. Integer.parseInt rejects surrounding spaces, but
     * Double.parseDouble trims them.
     */
    public static BoundsRect parseBounds(String str) {
        List parts = StringUtils.split(str, new String[]{";"});
        if (parts.size() >= 5) {
            try {
                int parseInt = Integer.parseInt((String) parts.get(0));
                double value1 = Double.parseDouble((String) parts.get(1));
                double value4 = Double.parseDouble((String) parts.get(4));
                double value3 = Double.parseDouble((String) parts.get(3));
                double value2 = Double.parseDouble((String) parts.get(2));
                return new BoundsRect(value1, value4, value3, value2, parseInt);
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        BindingLog.invalidFormat();
        return null;
    }

    /**
     * Builds the 24 by 24 back-arrow vector on first use and caches it in arrowBackIcon. Traced in
     * viewport units, the outline runs from (20, 11) to (7.83, 11), (13.42, 5.41), (12, 4), (4,
     * 12), (12, 20), (13.41, 18.59), (7.83, 13) and (20, 13), then back up to (20, 11), where it
     * closes.
     */
    public static final ImageVector getArrowBackIcon() {
        ImageVector icon = arrowBackIcon;
        if (icon != null) {
            return icon;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
        int fillType = ZeroConstants.ZERO;
        Brush3 brush3 = new Brush3(Color3.DEFAULT_FILL);
        PathBuilder path = new PathBuilder();
        path.moveTo(20.0F, 11.0F);
        // The two HorizontalTo nodes go directly into path.nodes, the list later passed to
        // appendPath, at the points in the outline traced above.
        HorizontalTo horizontalTo = new HorizontalTo(7.83F);
        ArrayList nodes = path.nodes;
        nodes.add(horizontalTo);
        path.lineToRelative(5.59F, -5.59F);
        path.lineTo(12.0F, 4.0F);
        path.lineToRelative(-8.0F, 8.0F);
        path.lineToRelative(8.0F, 8.0F);
        path.lineToRelative(1.41F, -1.41F);
        path.lineTo(7.83F, 13.0F);
        nodes.add(new HorizontalTo(20.0F));
        path.verticalLineToRelative(-2.0F);
        path.close();
        ImageVectorBuilder.appendPath(builder, nodes, brush3);
        return arrowBackIcon = builder.build();
    }

    /**
     * Returns the extra left offset for an ellipsized left-to-right line whose left edge is at a
     * negative x, and 0 otherwise. It measures the kept text (ellipsis start x minus lineLeft)
     * plus one '…' drawn with paint. It then adds |lineLeft| to the free width, taking half of
     * that width when the alignment switch map yields 1 and all of it otherwise. Example: width
     * 100, lineLeft -20, kept 60, ellipsis 10 give visible 70, so the result is 15 + 20 = 35 or 30
     * + 20 = 50.
     */
    public static final float getEllipsizedLeftPadding(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        ThreadLocal threadLocal = LayoutCompat.LOCAL_CACHE;
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0F) {
            int lineStart = layout.getLineStart(line);
            float ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
            float visibleWidth = paint.measureText("\u2026") + ellipsisOffset;
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
            float shift;
            float free;
            // A null alignment maps to -1 and so takes the full-width branch.
            if ((paragraphAlignment == null ? -1
                    : AlignmentSwitchMap.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()]) == 1) {
                shift = Math.abs(lineLeft);
                free = (layout.getWidth() - visibleWidth) / 2.0F;
            } else {
                shift = Math.abs(lineLeft);
                free = layout.getWidth() - visibleWidth;
            }
            return free + shift;
        }
        return 0.0F;
    }

    /**
     * Mirror case for right-to-left lines (direction -1) whose right edge lies past the layout
     * width; other lines return 0. The kept width runs from the ellipsis start x to lineRight,
     * plus one '…'. The result is (width - lineRight) minus the free width, with the free width
     * halved when the switch map yields 1, so it is negative. Example: width 100, lineRight 120,
     * ellipsis start at 70, ellipsis 10 give visible 60 and overflow -20, so the result is -40 or
     * -60.
     */
    public static final float getEllipsizedRightPadding(Layout layout, int line, Paint paint) {
        ThreadLocal threadLocal = LayoutCompat.LOCAL_CACHE;
        if (layout.getEllipsisCount(line) > 0) {
            int paragraphDirection = layout.getParagraphDirection(line);
            int noAlignment = -1;
            if (paragraphDirection == -1 && layout.getWidth() < layout.getLineRight(line)) {
                int lineStart = layout.getLineStart(line);
                float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
                float ellipsisOffset = layout.getLineRight(line) - primaryHorizontal;
                float visibleWidth = paint.measureText("\u2026") + ellipsisOffset;
                Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
                float overflow;
                float free;
                if ((paragraphAlignment != null
                        ? AlignmentSwitchMap.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()] : noAlignment) == 1) {
                    overflow = layout.getWidth() - layout.getLineRight(line);
                    free = (layout.getWidth() - visibleWidth) / 2.0F;
                } else {
                    overflow = layout.getWidth() - layout.getLineRight(line);
                    free = layout.getWidth() - visibleWidth;
                }
                return overflow - free;
            }
        }
        return 0.0F;
    }

    /**
     * Guesses a map file's format from the extension of its display name, lowered with Locale.ROOT
     * so the result does not depend on the device language. mbtiles, pdf, tif and kmz map straight
     * to a format, and only the exact extension tif maps to GTIFF. For map, the first line of the
     * content decides. Any other extension, a missing name or extension, an unopenable stream or
     * an empty file gives UNKNOWN. An IOException from opening or reading propagates.
     */
    public static MapFormat detectMapFormat(Context context, Uri uri) throws IOException {
        String fileName = UriFiles.getFileName(context, uri);
        MapFormat unknown = MapFormat.UNKNOWN;
        if (fileName == null) {
            return unknown;
        }
        String extension = UriFiles.getExtension(fileName);
        if (extension == null) {
            return unknown;
        }
        String lowerExtension = extension.toLowerCase(Locale.ROOT);
        if ("mbtiles".equals(lowerExtension)) {
            return MapFormat.MBTILES;
        }
        if ("pdf".equals(lowerExtension)) {
            return MapFormat.GEOPDF;
        }
        if ("tif".equals(lowerExtension)) {
            return MapFormat.GTIFF;
        }
        if ("kmz".equals(lowerExtension)) {
            return MapFormat.KMZ;
        }
        if (lowerExtension.equals("map")) {
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return unknown;
            }
            // The reader is closed on every path: normally by the close calls below, and on
            // failure by closeQuietly before the original throwable is rethrown.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream));
            readHeader: {
                MapFormat detected;
                try {
                    Iterator it = ((LineSequence) ReaderUtils.lineSequence(bufferedReader)).iterator();
                    // An empty file breaks out of readHeader, closes the reader and returns
                    // UNKNOWN.
                    if (!it.hasNext()) {
                        break readHeader;
                    }
                    // OZI map files name the program in their first line
                    detected = StringUtils.contains((String) it.next(), "oziexplorer", true) ? MapFormat.OZI : MapFormat.MAPSFORGE;
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        MapUiUtils.closeQuietly(bufferedReader, e);
                    }
                }
                bufferedReader.close();
                return detected;
            }
            bufferedReader.close();
        } else {
            ActivityEnhancer.contains(MAP_FILE_EXTENSIONS, lowerExtension);
        }
        return unknown;
    }

    /**
     * Fills the picker options from the request code: a title, a start folder and, when available,
     * the accepted file extensions. Codes 4700, 4715 and 4712 get their own titles, and every
     * other code, 4711 included, gets the raster title. The start folder is the given file, else
     * the saved last_import_dir from the activity's private preferences, else the public Downloads
     * folder.
     */
    public static FilePickerOptions createPickerOptions(Activity activity, int i2, File file) {
        String str;
        FilePickerOptions options = new FilePickerOptions();
        if (i2 == 4700) {
            str = "Pick OZI Map file (.map)";
        } else if (i2 == 4715) {
            str = "Pick a Garmin file";
        } else if (i2 != 4711 && i2 == 4712) {
            str = "Pick a Mapsforge vector map file";
        } else {
            str = "Pick a raster file";
        }
        options.title = str;
        String[] strArr = null;
        if (file == null) {
            String string = activity.getPreferences(0).getString("last_import_dir", null);
            if (string != null) {
                file = new File(string);
            } else {
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
        }
        options.startPath = file.getAbsolutePath();
        // Except for 4711, the code selects a layer class key: 4700 gives tc.ozi, 4712 tc.mpsfrg,
        // 4715 tc.grmn, 4716 tc.mbtiles, 4717 tc.geopdf, 4718 tc.geotiff and anything else tc.gdl.
        // An instance of that class supplies getRequiredFiles as the extensions. A missing class,
        // or any exception while creating it, leaves extensions unset, so the picker gets no
        // filter from here.
        if (i2 != 4711) {
            LayerDatabaseHelper a4 = CoroutineScopes.get(activity);
            Class findLayerClass = i2 != 4700 ? i2 != 4711 ? i2 != 4712 ? i2 != 4715 ? i2 != 4716 ? i2 != 4717 ? i2 != 4718 ? a4.findLayerClass("tc.gdl") : a4.findLayerClass("tc.geotiff") : a4.findLayerClass("tc.geopdf") : a4.findLayerClass("tc.mbtiles") : a4.findLayerClass("tc.grmn") : a4.findLayerClass("tc.mpsfrg") : a4.findLayerClass("tc.gdl") : a4.findLayerClass("tc.ozi");
            if (findLayerClass != null) {
                try {
                    CoroutineScopes.get(activity);
                    strArr = ((Layer) LayerDatabaseHelper.instantiate(findLayerClass)).getRequiredFiles();
                } catch (Exception unused) {
                }
            }
        }
        if (strArr != null) {
            options.extensions = strArr;
            int length = strArr.length;
            for (int i3 = 0; i3 < length; i3++) {
                String str2 = strArr[i3];
            }
        }
        return options;
    }

    /**
     * Returns a cancellable continuation, reusing one parked on a DispatchedContinuation when
     * possible. Anything that is not a DispatchedContinuation gets a fresh Continuation2 built
     * with 1. Otherwise the reusable slot at REUSABLE_OFFSET is claimed atomically, and a fresh
     * Continuation2 built with 2 is the fallback when nothing reusable comes out.
     */
    public static final Continuation2 getCancellableContinuation(Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new Continuation2(1, continuation);
        }
        DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
        Symbol claimed = MapUiUtils.CLAIMED;
        long offset = DispatchedContinuation.REUSABLE_OFFSET;
        Unsafe unsafe;
        Continuation2 result;
        Continuation2 reusable;
        // Claim loop on the slot. A null slot is replaced by CLAIMED, with nothing to reuse. A
        // parked Continuation2 is swapped for CLAIMED by compare-and-swap and taken. CLAIMED or a
        // Throwable in the slot makes the loop read again until the value changes, and any other
        // value goes to Unreachable.illegalState.
        claim: while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object state = unsafe.getObjectVolatile(dispatchedContinuation, offset);
            result = null;
            if (state == null) {
                unsafe.putObjectVolatile(dispatchedContinuation, offset, claimed);
                reusable = null;
                break;
            }
            if (state instanceof Continuation2) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // A failed swap retries while the slot still holds the same object. If another
                    // thread changed it, continue restarts from a fresh read.
                    if (unsafe.compareAndSwapObject(dispatchedContinuation, DispatchedContinuation.REUSABLE_OFFSET, state, claimed)) {
                        reusable = (Continuation2) state;
                        break claim;
                    }
                } while (unsafe.getObjectVolatile(dispatchedContinuation, offset) == state);
                continue;
            }
            if (state != claimed && !(state instanceof Throwable)) {
                Unreachable.illegalState("Inconsistent state ", state);
                return null;
            }
        }
        // A taken continuation whose state is a ResultFailure with a cancel cause is released and
        // not reused. Otherwise its decision and state fields are reset to their start values
        // before it is handed back.
        if (reusable != null) {
            long stateOffset = Continuation2.STATE_OFFSET;
            Object state = unsafe.getObjectVolatile(reusable, stateOffset);
            if (state instanceof ResultFailure && ((ResultFailure) state).cancelCause != null) {
                reusable.releaseClaim();
            } else {
                unsafe.putIntVolatile(reusable, Continuation2.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(reusable, stateOffset, ActiveState.INSTANCE);
                result = reusable;
            }
            if (result != null) {
                return result;
            }
        }
        return new Continuation2(2, continuation);
    }

    /**
     * Loads class str, finds the Composable method str2 for the given arguments and calls it
     * through invokeComposableMethod. A static method gets a null receiver; otherwise the method
     * runs on a new instance from the public no-argument constructor. Failures are logged under
     * the PreviewLogger tag with the class and method name, then rethrown. The outer catch passes
     * any throwable on unchanged through rethrow, so checked exceptions escape without a throws
     * clause.
     */
    public static void invokeComposable(String str, String str2, Composer composer, Object... objArr) {
        try {
            try {
                Class cls = Class.forName(str);
                Method method = findComposableMethod(cls, str2, Arrays.copyOf(objArr, objArr.length));
                // findComposableMethod returns null only when not even a name match exists; this
                // turns that case into a NoSuchMethodException naming the class and method.
                if (method == null) {
                    throw new NoSuchMethodException("Composable " + str + "." + str2 + " not found");
                }
                method.setAccessible(true);
                if (Modifier.isStatic(method.getModifiers())) {
                    invokeComposableMethod(method, null, composer, Arrays.copyOf(objArr, objArr.length));
                    return;
                }
                invokeComposableMethod(method, cls.getConstructor(null).newInstance(null), composer, Arrays.copyOf(objArr, objArr.length));
                return;
            } catch (Exception e) {
                Log.w("PreviewLogger", StringConcat.concatAll("Failed to invoke Composable Method '", str, ".", str2, "'"), null);
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the full argument array for a Composable and invokes it. The last Composer parameter
     * splits the list: parameters before it take the caller's arguments, followed by the composer,
     * the int change words and any default-mask ints. There are ceil((receiver + composerIndex) /
     * 10) change words, where a non-null obj counts as 1, or exactly 1 change word when the
     * composer is first. When the counts do not add up, Logger3.error is called and nothing is
     * invoked.
     */
    public static void invokeComposableMethod(Method method, Object obj, Composer composer, Object... objArr) throws IllegalAccessException,
            InvocationTargetException {
        Integer zero = 0;
        Class[] parameterTypes = method.getParameterTypes();
        int length = parameterTypes.length;
        int composerIndex = -1;
        int index = length - 1;
        // Searches from the end so the last Composer parameter wins. With none, composerIndex
        // stays -1.
        if (index >= 0) {
            while (true) {
                int next = index - 1;
                if (Objects2.areEqual(parameterTypes[index], Composer.class)) {
                    composerIndex = index;
                    break;
                }
                if (next < 0) {
                    break;
                }
                index = next;
            }
        }
        int changedCount = composerIndex != 0 ? (int) Math.ceil(((obj != null ? 1 : 0) + composerIndex) / 10.0) : 1;
        int changedStart = composerIndex + 1;
        int defaultStart = changedCount + changedStart;
        int totalParams = method.getParameterTypes().length;
        // Default-mask words exist only when parameters remain after the change words, and then
        // there must be exactly ceil(composerIndex / 31.0) of them. Example: static (String, int,
        // Composer, int) has composerIndex 2, one change word, defaultStart 4 equal to the total,
        // and no masks. Adding a fifth int still passes, because ceil(2 / 31.0) = 1.
        if ((totalParams != defaultStart ? (int) Math.ceil(composerIndex / 31.0) : 0) + defaultStart == totalParams) {
            Object[] objArr2 = new Object[totalParams];
            for (int i6 = 0; i6 < totalParams; i6++) {
                Object value;
                if (i6 >= 0 && i6 < composerIndex) {
                    // Entries of objArr at or beyond composerIndex are never passed; the method
                    // sees only the first composerIndex of them.
                    if (i6 >= 0 && i6 < objArr.length) {
                        value = objArr[i6];
                    } else {
                        // missing arguments get the parameter type's default value
                        switch (method.getParameterTypes()[i6].getName()) {
                            case "double":
                                value = 0.0;
                                break;
                            case "int":
                                value = zero;
                                break;
                            case "byte":
                                value = (byte) 0;
                                break;
                            case "char":
                                value = '\0';
                                break;
                            case "long":
                                value = 0L;
                                break;
                            case "boolean":
                                value = Boolean.FALSE;
                                break;
                            case "float":
                                value = 0.0F;
                                break;
                            case "short":
                                value = (short) 0;
                                break;
                            default:
                                value = null;
                                break;
                        }
                    }
                } else if (i6 == composerIndex) {
                    value = composer;
                } else if (changedStart > i6 || i6 >= defaultStart) {
                    // Outside the change-word range, positions from defaultStart to the end get
                    // the fixed mask 2097151, and any other index calls Logger3.error and returns
                    // without invoking the method. Positions inside the range fall to the else
                    // below and get 0.
                    if (defaultStart > i6 || i6 >= totalParams) {
                        Logger3.error("Unexpected index");
                        return;
                    }
                    value = 2097151;
                } else {
                    value = zero;
                }
                objArr2[i6] = value;
            }
            method.invoke(obj, Arrays.copyOf(objArr2, totalParams));
            return;
        }
        Logger3.error("params don't add up to total params");
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, which marks a field as taking no text input; any other
     * type counts as editable.
     */
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Reads the current Configuration from the composition and masks uiMode with 0x30
     * (UI_MODE_NIGHT_MASK). Only UI_MODE_NIGHT_YES, 32, counts as dark, so an undefined night mode
     * reads as light.
     */
    public static final boolean isDarkTheme(Composer composer) {
        return (((Configuration) composer.consume(CompositionLocals.LOCAL_CONFIGURATION)).uiMode & 0x30) == 32;
    }

    /**
     * Handles a permission result for an import request. Only the first result is checked: no
     * results, or a first result other than 0 (PERMISSION_GRANTED), ends here. A grant re-runs the
     * step for that code the same way startMapImport would, and codes without a case here go to
     * startMapImport itself.
     */
    public static void onPermissionsResult(BaseActivity3 baseActivity3, int i2, String[] strArr, int[] iArr) {
        if (iArr.length == 0 || ActivityEnhancer.first(iArr) != 0) {
            return;
        }
        switch (i2) {
            case 4700:
                startImport(baseActivity3, MapFormat.OZI, 4700);
                return;
            case 4711:
                startImport(baseActivity3, MapFormat.GDAL_GENERIC, 4711);
                return;
            case 4712:
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent(baseActivity3, AddMapAssistantActivity.class);
                    intent.putExtra("pickMap", 2);
                    baseActivity3.startActivity(intent);
                    return;
                }
                int flag = BrowseMapsforgeMapsFragmentActivity.defaultFlag;
                File cacheRoot = ModifierUtils.getCacheRoot(baseActivity3);
                File file = new File(cacheRoot, "mapsforge");
                if (!file.exists()) {
                    file.mkdir();
                }
                openFilePicker(baseActivity3, 4712, file);
                return;
            case 4717:
                startImport(baseActivity3, MapFormat.GEOPDF, 4717);
                return;
            case 4718:
                startImport(baseActivity3, MapFormat.GTIFF, 4718);
                return;
            default:
                startMapImport(baseActivity3, i2);
                return;
        }
    }

    /**
     * Short-name twin of mapJavaToKotlinQualifiedName. The keys are the same, and each result is
     * the last dot-separated segment of that method's result, so every companion gives "Companion"
     * and java.util.Map$Entry gives "Entry". Adding a key to one table without the other makes
     * them disagree. Unknown names return null.
     */
    public static String mapJavaToKotlinSimpleName(String name) {
        switch (name) {
            case "kotlin.jvm.internal.DoubleCompanionObject":
                return "Companion";
            case "java.lang.Integer":
                return "Int";
            case "java.lang.Cloneable":
                return "Cloneable";
            case "java.lang.annotation.Annotation":
                return "Annotation";
            case "java.lang.Comparable":
                return "Comparable";
            case "java.util.Map":
                return "Map";
            case "java.util.Set":
                return "Set";
            case "double":
                return "Double";
            case "kotlin.jvm.internal.ByteCompanionObject":
                return "Companion";
            case "java.lang.CharSequence":
                return "CharSequence";
            case "java.util.Collection":
                return "Collection";
            case "java.lang.Float":
                return "Float";
            case "java.lang.Short":
                return "Short";
            case "kotlin.jvm.internal.CharCompanionObject":
                return "Companion";
            case "kotlin.jvm.internal.LongCompanionObject":
                return "Companion";
            case "java.util.Map$Entry":
                return "Entry";
            case "int":
                return "Int";
            case "byte":
                return "Byte";
            case "char":
                return "Char";
            case "long":
                return "Long";
            case "boolean":
                return "Boolean";
            case "java.util.List":
                return "List";
            case "kotlin.jvm.internal.ShortCompanionObject":
                return "Companion";
            case "float":
                return "Float";
            case "short":
                return "Short";
            case "java.lang.Character":
                return "Char";
            case "kotlin.jvm.internal.EnumCompanionObject":
                return "Companion";
            case "java.lang.Boolean":
                return "Boolean";
            case "java.lang.Byte":
                return "Byte";
            case "java.lang.Enum":
                return "Enum";
            case "java.lang.Long":
                return "Long";
            case "kotlin.jvm.internal.FloatCompanionObject":
                return "Companion";
            case "java.util.Iterator":
                return "Iterator";
            case "java.util.ListIterator":
                return "ListIterator";
            case "kotlin.jvm.internal.StringCompanionObject":
                return "Companion";
            case "java.lang.Double":
                return "Double";
            case "java.lang.Number":
                return "Number";
            case "java.lang.Object":
                return "Any";
            case "java.lang.String":
                return "String";
            case "java.lang.Iterable":
                return "Iterable";
            case "kotlin.jvm.internal.BooleanCompanionObject":
                return "Companion";
            case "java.lang.Throwable":
                return "Throwable";
            case "kotlin.jvm.internal.IntCompanionObject":
                return "Companion";
            case "kotlin.jvm.functions.Function0":
                return "Function0";
            case "kotlin.jvm.functions.Function1":
                return "Function1";
            case "kotlin.jvm.functions.Function2":
                return "Function2";
            case "kotlin.jvm.functions.Function3":
                return "Function3";
            case "kotlin.jvm.functions.Function4":
                return "Function4";
            case "kotlin.jvm.functions.Function5":
                return "Function5";
            case "kotlin.jvm.functions.Function6":
                return "Function6";
            case "kotlin.jvm.functions.Function7":
                return "Function7";
            case "kotlin.jvm.functions.Function8":
                return "Function8";
            case "kotlin.jvm.functions.Function9":
                return "Function9";
            case "kotlin.jvm.functions.Function10":
                return "Function10";
            case "kotlin.jvm.functions.Function11":
                return "Function11";
            case "kotlin.jvm.functions.Function12":
                return "Function12";
            case "kotlin.jvm.functions.Function13":
                return "Function13";
            case "kotlin.jvm.functions.Function14":
                return "Function14";
            case "kotlin.jvm.functions.Function15":
                return "Function15";
            case "kotlin.jvm.functions.Function16":
                return "Function16";
            case "kotlin.jvm.functions.Function17":
                return "Function17";
            case "kotlin.jvm.functions.Function18":
                return "Function18";
            case "kotlin.jvm.functions.Function19":
                return "Function19";
            case "kotlin.jvm.functions.Function20":
                return "Function20";
            case "kotlin.jvm.functions.Function21":
                return "Function21";
            case "kotlin.jvm.functions.Function22":
                return "Function22";
            default:
                return null;
        }
    }

    /**
     * Opens the file picker for a request code, or asks for storage read permission first. Without
     * the permission, it only sends the request with the same code and returns, leaving the picker
     * to the permission result. With it, a mapfiles folder under the app's external files
     * directory is ensured and passed to FILE_PICKER.launch together with options from
     * createPickerOptions. Any exception is caught and dropped, so a failure opens nothing and
     * reports nothing.
     */
    public static void openFilePicker(Activity activity, int i2, File file) {
        try {
            if (PermissionHelper.checkPermissionState(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                PermissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, i2);
                return;
            }
            File externalFilesDir = activity.getExternalFilesDir(null);
            File file2 = new File(externalFilesDir, "mapfiles");
            if (!file2.exists()) {
                file2.mkdir();
            }
            FilePickerOptions options = createPickerOptions(activity, i2, file);
            // Set after createPickerOptions, so options.closed is true for every launch from here.
            options.closed = true;
            FILE_PICKER.launch(activity, i2, options, file2);
        } catch (Exception unused) {
        }
    }

    /**
     * Subclasses supply these three: an int computed from a view and its margin layout params, a
     * spacing value, and a ViewPropertyAnimator for a view given an int.
     */
    public abstract int computeOffset(View view, ViewGroup.MarginLayoutParams layoutParams);

    public abstract int getSpacing();

    public abstract ViewPropertyAnimator animateTranslation(View view, int i2);

    /**
     * Throws the given throwable as is. Type inference picks RuntimeException for T at a call like
     * throw rethrow(x), and the cast to T is erased at run time, so checked exceptions pass
     * without a throws clause. The return type exists only so callers can write throw in front;
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

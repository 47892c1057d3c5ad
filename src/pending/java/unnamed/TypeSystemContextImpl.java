/*
 * Shared instances that differ only in a kind byte carry many static helpers and implement many
 * interfaces. The helpers cover files and content URIs, progress-reporting deletion, KML output,
 * license checks, file import and picking, color math, and turning constants into value wrappers.
 * wrapValue and wrapList call each other to handle primitive arrays. Most instance methods forward
 * type-system queries to ClassicTypeSystemOps, and the rest answer fixed display, layout, delay
 * and graph questions. kind affects only toString. The static fields LOG and sDeletedCount are the
 * only non-final state, and the progress deletion both resets and advances sDeletedCount.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.wizard.ImportSwitchActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TypeSystemContextImpl implements DisplayInfoProvider, DrawCacheParams, TypeSubstitutorOps, TypeArgumentOps, TypeAccessOps, TypeCaptureOps, TypeLookupOps, TypeBuilderOps, MessageSink, DelayCalculator, EntryRepository {

    public static DisplayLogger LOG;
    /**
     * Running count of files deleted by deleteRecursive. It is static, so one count is shared, and
     * deleteRecursive resets it to 0 before each run.
     */
    public static int sDeletedCount;
    /**
     * Shared instances that differ only in kind. Of the methods here, only toString reads kind.
     */
    public static final TypeSystemContextImpl KIND_1 = new TypeSystemContextImpl((byte) 1);
    public static final TypeSystemContextImpl KIND_2 = new TypeSystemContextImpl((byte) 2);
    public static final TypeSystemContextImpl KIND_3 = new TypeSystemContextImpl((byte) 3);
    public static final TypeSystemContextImpl KIND_4 = new TypeSystemContextImpl((byte) 4);
    public static final TypeSystemContextImpl KIND_7 = new TypeSystemContextImpl((byte) 7);
    public static final TypeSystemContextImpl KIND_8 = new TypeSystemContextImpl((byte) 8);
    public static final TypeSystemContextImpl KIND_9 = new TypeSystemContextImpl((byte) 9);
    public static final TypeSystemContextImpl KIND_10 = new TypeSystemContextImpl((byte) 10);
    /**
     * The layout direction that getLayoutDirection reports: left to right.
     */
    public static final LayoutDirectionMode LAYOUT_DIRECTION = LayoutDirectionMode.Ltr;
    /**
     * The density that getDensity reports, built from two factors of 1.0.
     */
    public static final SimpleScreenDensity UNIT_DENSITY = new SimpleScreenDensity(1.0F, 1.0F);
    public static final TypeSystemContextImpl KIND_11 = new TypeSystemContextImpl((byte) 11);
    /**
     * File-name characters to reject: path separators, control characters, wildcards, redirects,
     * pipe, quote and colon.
     */
    public static final char[] ILLEGAL_FILE_NAME_CHARS = {'/', '\n', '\r', '\t', '\0', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};
    public static final SharedOperations SHARED_OPERATIONS_1 = new SharedOperations((byte) 1);
    public static final SharedOperations SHARED_OPERATIONS_2 = new SharedOperations((byte) 2);
    public static final TypeSystemContextImpl KIND_13 = new TypeSystemContextImpl((byte) 13);
    public static final TypeSystemContextImpl KIND_15 = new TypeSystemContextImpl((byte) 15);
    public static final TypeSystemContextImpl KIND_16 = new TypeSystemContextImpl((byte) 16);
    public static final TypeSystemContextImpl KIND_17 = new TypeSystemContextImpl((byte) 17);
    public static final ValuePair EMPTY_VALUE_PAIR = new ValuePair(null, null);
    public static final String[] KML_NAMESPACE_ATTRIBUTES = {"xmlns", "xmlns:gx"};
    public static final String[] KML_NAMESPACE_URIS = {"http://earth.google.com/kml/2.2", "http://www.google.com/kml/ext/2.2"};
    public static final TypeSystemContextImpl KIND_19 = new TypeSystemContextImpl((byte) 19);
    public static final TypeSystemContextImpl KIND_20 = new TypeSystemContextImpl((byte) 20);
    public static final TypeSystemContextImpl KIND_21 = new TypeSystemContextImpl((byte) 21);
    public static final TypeSystemContextImpl KIND_22 = new TypeSystemContextImpl((byte) 22);
    public static final TypeSystemContextImpl KIND_23 = new TypeSystemContextImpl((byte) 23);
    public static final DefaultStateHolder DEFAULT_STATE_HOLDER = new DefaultStateHolder();
    public static final TypeSystemContextImpl KIND_25 = new TypeSystemContextImpl((byte) 25);
    public static final TypeSystemContextImpl KIND_27 = new TypeSystemContextImpl((byte) 27);
    public static final TypeSystemContextImpl KIND_28 = new TypeSystemContextImpl((byte) 28);
    public static final TypeSystemContextImpl KIND_29 = new TypeSystemContextImpl((byte) 29);
    public final byte kind;

    public TypeSystemContextImpl(byte kind) {
        this.kind = kind;
    }

    /**
     * Maps a constant to a value wrapper by its run-time type. Byte, Short, Integer, Long and
     * Character each get their own class. Float, Double and Boolean become PrimitiveValue, and
     * String becomes StringValue. A primitive array is boxed into a List and handed to wrapList
     * with value, which may be null. null gives NullValue, and any other type gives null.
     */
    public static ValueWrapper wrapValue(ValueContext value, Object obj) {
        if (obj instanceof Byte) {
            return new ByteValue(((Number) obj).byteValue());
        }
        if (obj instanceof Short) {
            return new ShortConstant(((Number) obj).shortValue());
        }
        if (obj instanceof Integer) {
            return new IntValue(((Number) obj).intValue());
        }
        if (obj instanceof Long) {
            return new LongValue(((Number) obj).longValue());
        }
        if (obj instanceof Character) {
            return new CharValue((Character) obj);
        }
        if (obj instanceof Float) {
            return new PrimitiveValue(((Number) obj).floatValue());
        }
        if (obj instanceof Double) {
            return new PrimitiveValue(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new PrimitiveValue((Boolean) obj);
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        // Array boxing uses the shared empty list for length 0, a singleton for length 1, and
        // otherwise an ArrayList sized to the array. Example: new byte[]{1, 2} becomes [1, 2] as
        // Bytes, and wrapList turns each into a ByteValue.
        if (obj instanceof byte[]) {
            byte[] arr = (byte[]) obj;
            List list = EmptyLists.EMPTY;
            switch (arr.length) {
                case 0:
                    break;
                case 1:
                    list = ListFactory.singletonList(Byte.valueOf(arr[0]));
                    break;
                default:
                    list = new ArrayList(arr.length);
                    for (byte b : arr) {
                        list.add(Byte.valueOf(b));
                    }
                    break;
            }
            return wrapList(list, value, PrimitiveKind.BYTE);
        }
        if (obj instanceof short[]) {
            short[] arr = (short[]) obj;
            List list = EmptyLists.EMPTY;
            switch (arr.length) {
                case 0:
                    break;
                case 1:
                    list = ListFactory.singletonList(Short.valueOf(arr[0]));
                    break;
                default:
                    list = new ArrayList(arr.length);
                    for (short b : arr) {
                        list.add(Short.valueOf(b));
                    }
                    break;
            }
            return wrapList(list, value, PrimitiveKind.SHORT);
        }
        if (obj instanceof int[]) {
            int[] arr = (int[]) obj;
            List list = EmptyLists.EMPTY;
            switch (arr.length) {
                case 0:
                    break;
                case 1:
                    list = ListFactory.singletonList(Integer.valueOf(arr[0]));
                    break;
                default:
                    list = new ArrayList(arr.length);
                    for (int b : arr) {
                        list.add(Integer.valueOf(b));
                    }
                    break;
            }
            return wrapList(list, value, PrimitiveKind.INT);
        }
        if (obj instanceof long[]) {
            // long[] and float[] are boxed by ArraysUtil instead of inline.
            return wrapList(ArraysUtil.longsToList((long[]) obj), value, PrimitiveKind.LONG);
        }
        if (obj instanceof char[]) {
            char[] arr = (char[]) obj;
            List list = EmptyLists.EMPTY;
            switch (arr.length) {
                case 0:
                    break;
                case 1:
                    list = ListFactory.singletonList(Character.valueOf(arr[0]));
                    break;
                default:
                    list = new ArrayList(arr.length);
                    for (char c : arr) {
                        list.add(Character.valueOf(c));
                    }
                    break;
            }
            return wrapList(list, value, PrimitiveKind.CHAR);
        }
        if (obj instanceof float[]) {
            return wrapList(ArraysUtil.floatsToList((float[]) obj), value, PrimitiveKind.FLOAT);
        }
        if (obj instanceof double[]) {
            double[] arr = (double[]) obj;
            List list = EmptyLists.EMPTY;
            switch (arr.length) {
                case 0:
                    break;
                case 1:
                    list = ListFactory.singletonList(Double.valueOf(arr[0]));
                    break;
                default:
                    list = new ArrayList(arr.length);
                    for (double b : arr) {
                        list.add(Double.valueOf(b));
                    }
                    break;
            }
            return wrapList(list, value, PrimitiveKind.DOUBLE);
        }
        if (obj instanceof boolean[]) {
            boolean[] arr = (boolean[]) obj;
            List list = EmptyLists.EMPTY;
            switch (arr.length) {
                case 0:
                    break;
                case 1:
                    list = ListFactory.singletonList(Boolean.valueOf(arr[0]));
                    break;
                default:
                    list = new ArrayList(arr.length);
                    for (boolean b : arr) {
                        list.add(Boolean.valueOf(b));
                    }
                    break;
            }
            return wrapList(list, value, PrimitiveKind.BOOLEAN);
        }
        // Reached only after every instanceof test has failed. An unsupported type returns null
        // rather than throwing, and wrapList drops such elements.
        if (obj == null) {
            return new NullValue(null);
        }
        return null;
    }

    /**
     * Returns true when the app is licensed. Otherwise it shows a GoProDialogFragment with the
     * boolean argument "piap" set to true, and returns false. A positive check is cached in the
     * static LicenseState.verified, so later calls skip the checker. A negative result is not
     * cached and is checked again on the next call.
     */
    public static boolean ensureLicensed(FragmentActivity activity) {
        Application application = activity.getApplication();
        boolean licensed;
        if (LicenseState.verified) {
            licensed = true;
        } else {
            Context applicationContext = application.getApplicationContext();
            LicenseChecker checker = AppServices.from(applicationContext).getLicenseChecker(application);
            licensed = checker.isLicensed(applicationContext);
            if (licensed) {
                LicenseState.verified = true;
            }
        }
        if (!licensed) {
            GoProDialogFragment dialog = new GoProDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("piap", true);
            dialog.setArguments(bundle);
            DialogHelper.showDialog(activity, dialog, "dialog");
            return false;
        }
        return true;
    }

    public static String buildSimpleArrayField(String name, String displayName) {
        // Builds a gx:SimpleArrayField declaration of type "float" with the given name, holding a
        // displayName element.
        StringBuilder sb = new StringBuilder(KmlUtils.elementWithAttrs("gx:SimpleArrayField", new String[]{"name", "type"}, new String[]{name, "float"}, false));
        sb.append(KmlUtils.textElement("displayName", displayName));
        sb.append(KmlUtils.closeElement("gx:SimpleArrayField"));
        return sb.toString();
    }

    /**
     * Builds a Style with the given id that shows the image at href as its icon at scale 1.0, with
     * a hotSpot at pixel offset x=32, y=1. It ends with a newline so several styles can be joined.
     */
    public static String buildIconStyle(String id, String href) {
        return new StringBuilder(KmlUtils.openElementWithAttr("Style", "id", id)).append(KmlUtils.openElement("IconStyle"))
                .append(KmlUtils.textElement("scale", String.valueOf(1.0F))).append(KmlUtils.openElement("Icon"))
                .append(KmlUtils.textElement("href", href))
                .append(KmlUtils.closeElement("Icon"))
                .append(KmlUtils.elementWithAttrs("hotSpot", new String[]{"x", "y", "xunits", "yunits"},
                        new String[]{String.valueOf(32), String.valueOf(1), "pixels", "pixels"}, true))
                .append(KmlUtils.closeElement("IconStyle")).append(KmlUtils.closeElement("Style")).append("\n").toString();
    }

    /**
     * Builds the "track" Style: a LineStyle with the color as unpadded hex from
     * Integer.toHexString and width 5, plus a directional arrow IconStyle if withIcon is set.
     * Example: color 0x00FF0000 is written as "ff0000".
     */
    public static String buildTrackStyle(int color, boolean withIcon) {
        // The US symbols keep '.' as the decimal separator in every locale, and "##.#" prints 5.0
        // as "5".
        DecimalFormat decimalFormat = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        StringBuilder sb = new StringBuilder(KmlUtils.openElementWithAttr("Style", "id", "track"));
        sb.append(KmlUtils.openElement("LineStyle"));
        sb.append(KmlUtils.textElement("color", Integer.toHexString(color)));
        sb.append(KmlUtils.textElement("width", decimalFormat.format(5.0d)));
        sb.append(KmlUtils.closeElement("LineStyle"));
        if (withIcon) {
            sb.append(KmlUtils.openElement("IconStyle"));
            sb.append(KmlUtils.textElement("scale", String.valueOf(1.0f)));
            sb.append(KmlUtils.openElement("Icon"));
            sb.append(KmlUtils.textElement("href", "http://earth.google.com/images/kml-icons/track-directional/track-0.png"));
            sb.append(KmlUtils.closeElement("Icon"));
            sb.append(KmlUtils.closeElement("IconStyle"));
        }
        return sb.append(KmlUtils.closeElement("Style")).toString();
    }

    /**
     * Track style with a fixed color and no icon.
     */
    public static String buildDefaultTrackStyle() {
        return buildTrackStyle(-855659947, false);
    }

    /**
     * Creates the directories along a relative path below {@code baseDir}; the last path segment is
     * treated as a file name. Returns the number of directories created.
     */
    public static int createDirectories(File baseDir, String relativePath, boolean createNoMedia) {
        // Splits on each '/' and keeps empty segments: "a//b/" gives "a", "", "b", "".
        Pattern compile = Pattern.compile("/");
        Matcher matcher = compile.matcher(relativePath);
        List parts;
        // Without any '/', the path is a single segment, so no directory is created.
        if (!matcher.find()) {
            parts = ListFactory.singletonList(relativePath.toString());
        } else {
            ArrayList arrayList = new ArrayList(10);
            int start = 0;
            do {
                arrayList.add(relativePath.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            arrayList.add(relativePath.subSequence(start, relativePath.length()).toString());
            parts = arrayList;
        }
        // drop trailing empty segments
        Collection segments = EmptyLists.EMPTY;
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    // nextIndex after previous() points at the last non-empty segment, so take
                    // keeps the segments up to it. A path made only of separators leaves segments
                    // empty.
                    segments = CollectionUtils.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        String[] pathParts = (String[]) segments.toArray(new String[0]);
        StringBuilder pathSb = new StringBuilder();
        int created = 0;
        try {
            // Every segment except the last is a directory level. Example: "maps/2024/x.kml" tries
            // baseDir/maps, then baseDir/maps/2024.
            for (int i = 0; i < pathParts.length - 1; i++) {
                pathSb.append(pathParts[i]);
                File child = new File(baseDir, pathSb.toString());
                // Counts only directories that were missing and that mkdir really created.
                // Existing or failed levels are skipped, and the loop continues with the next
                // level.
                if (!child.exists() && child.mkdir()) {
                    created++;
                    if (createNoMedia) {
                        try {
                            File noMedia = new File(child, ".nomedia");
                            if (!noMedia.exists()) {
                                // A failure to create .nomedia is ignored, and the directory stays
                                // counted.
                                noMedia.createNewFile();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
                pathSb.append("/");
            }
        } catch (Exception ignored) {
        }
        // Any exception stops the walk early, and the count so far is returned.
        return created;
    }

    /**
     * Deletes a directory and everything below it, children first, because only an empty directory
     * can be removed. A null argument or a plain file is left untouched, and failures are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // If listing fails, the directory itself is not deleted either.
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
                file.delete();
            }
        }
    }

    /**
     * Deletes a directory tree while reporting progress. A first pass with walkFiles and a
     * FileCounter gives the total number of plain files. sDeletedCount then restarts at 0 and the
     * tree is deleted. A plain file or missing path returns at once without deleting.
     */
    public static void deleteRecursive(File directory, DeleteProgress progress) {
        if (!directory.isDirectory()) {
            return;
        }
        int total;
        if (!directory.isDirectory()) {
            total = 0;
        } else {
            FileCounter counter = new FileCounter();
            walkFiles(directory, counter);
            total = counter.count;
        }
        sDeletedCount = 0;
        deleteRecursiveWithProgress(directory, progress, total);
    }

    /**
     * Deletes children depth first and calls onProgress after each plain file with the running
     * count and the total, for example (1, 3), (2, 3), (3, 3) for three files. Directories are not
     * counted, matching walkFiles, which visits only files. onProgress is called whether or not
     * the delete succeeded.
     */
    public static void deleteRecursiveWithProgress(File file, DeleteProgress progress, int total) {
        // Cancellation is checked only on entry to each directory. The current directory's files
        // are still deleted, and a cancelled call leaves its own directory in place.
        if (progress.cancelled) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    deleteRecursiveWithProgress(child, progress, total);
                } else {
                    child.delete();
                    progress.onProgress(++sDeletedCount, total);
                }
            }
        }
        // Removes the directory once its children are gone; this quietly fails if a child could
        // not be deleted.
        file.delete();
    }

    /**
     * Returns the file-system block size at the path through StatFs, or 8192 when StatFs rejects
     * the path.
     */
    public static long getBlockSize(File file) {
        if (file == null) {
            // A null file is reported through Failures.illegalArgument; the return of 0 below is
            // reached only if that call returns.
            Failures.illegalArgument("Cache root must not be null");
            return 0L;
        }
        try {
            return (int) new StatFs(file.getAbsolutePath()).getBlockSizeLong();
        } catch (IllegalArgumentException unused) {
            return 8192L;
        }
    }

    /** Returns the complementary color (hue turned by 180 degrees) with the given alpha. */
    public static int complementaryColor(int color, int alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int max = Math.max(Math.max(red, green), blue);
        float delta = max - Math.min(Math.min(red, green), blue);
        float saturation;
        // max is 0 only for black. Saturation 0 means a grey, whose hue is undefined and set to 0.
        if (max == 0.0) {
            saturation = 0.0F;
        } else {
            saturation = 100.0F * delta / max;
        }
        float hue;
        if (saturation != 0.0F) {
            // The largest channel picks the 120-degree third of the hue circle, and the other two
            // set the offset inside it. The red branch can go negative: (255, 0, 128) gives about
            // -30, which is wrapped to 330 below.
            if (red == max) {
                hue = (green - blue) * 60.0F / delta;
            } else if (green == max) {
                hue = (blue - red) * 60.0F / delta + 120.0F;
            } else if (blue != max) {
                hue = 0.0F;
            } else {
                hue = (red - green) * 60.0F / delta + 240.0F;
            }
        } else {
            hue = 0.0F;
        }
        float positiveHue = hue < 0.0 ? hue + 360.0F : hue;
        // max * 100 / 255 is integer division, so 254 gives value 99, not 100.
        float value = Math.round(max * 100 / 255);
        float roundedHue = Math.round(positiveHue);
        float roundedSaturation = Math.round(saturation);
        float oppositeHue;
        // These loops bring hue + 180 into the range 0 to 360: a hue of 300 gives 480, then 120.
        for (oppositeHue = roundedHue + 180.0F; oppositeHue >= 360.0; oppositeHue -= 360.0F) {
        }
        for (; oppositeHue < 0.0; oppositeHue += 360.0F) {
        }
        int outRed;
        int outGreen;
        int outBlue;
        // A grey stays grey: each channel becomes the value percent scaled back to the 0 to 255
        // range.
        if (roundedSaturation == 0.0F) {
            outBlue = MathUtils.round(value * 2.55);
            outRed = outBlue;
            outGreen = outRed;
        } else {
            // sector is the 60-degree slice holding the hue (0 to 5), and fraction is how far into
            // that slice the hue lies.
            float sector = oppositeHue / 60.0F;
            float sat = roundedSaturation / 100.0F;
            float val = value / 100.0F;
            int sectorIndex = (int) Math.floor(sector);
            double fraction = sector - sectorIndex;
            // the levels start as p (red) and q (blue) of the HSV formulas and are permuted per sector
            float redLevel = (1.0F - sat) * val;
            double valD = val;
            double satD = sat;
            float blueLevel = (float) ((1.0 - satD * fraction) * valD);
            float risingLevel = (float) ((1.0 - (1.0 - fraction) * satD) * valD);
            float greenLevel;
            // For sectors 0 to 5 the final (r, g, b) are (v, t, p), (q, v, p), (p, v, t), (p, q,
            // v), (t, p, v), (v, p, q). Here v is val, p the initial redLevel, q the initial
            // blueLevel and t risingLevel.
            if (sectorIndex != 0) {
                float swap;
                if (sectorIndex != 1) {
                    if (sectorIndex == 2) {
                        greenLevel = val;
                        blueLevel = risingLevel;
                    } else if (sectorIndex == 3) {
                        greenLevel = blueLevel;
                        blueLevel = val;
                    } else {
                        swap = val;
                        if (sectorIndex == 4) {
                            blueLevel = swap;
                            greenLevel = redLevel;
                            redLevel = risingLevel;
                        } else {
                            greenLevel = redLevel;
                            redLevel = swap;
                        }
                    }
                } else {
                    greenLevel = val;
                    swap = blueLevel;
                    blueLevel = redLevel;
                    redLevel = swap;
                }
            } else {
                blueLevel = redLevel;
                redLevel = val;
                greenLevel = risingLevel;
            }
            // The levels are fractions of 1 scaled to 0 to 255. The alpha comes from the argument,
            // not from color.
            outRed = Math.round(redLevel * 255);
            outGreen = Math.round(greenLevel * 255);
            outBlue = Math.round(blueLevel * 255);
        }
        return Color.argb(alpha, outRed, outGreen, outBlue);
    }

    /**
     * Looks up the _data column of the first row matching selection at uri. Returns null if the
     * cursor is null, has no row or lacks the column. An exception from query itself propagates to
     * the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        String result = null;
        try {
            if (cursor.moveToFirst()) {
                try {
                    result = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable thrown) {
            // Closes the cursor with the pending error as primary, then rethrows that error.
            CloseableUtils.closeFinally(cursor, thrown);
            throw thrown;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the text after the '.' that StringUtils.lastIndexOf finds. Returns "" when that '.'
     * ends the name, and null for a null name or one with no '.'. Example: "track.tar.gz" gives
     * "gz", and "track." gives "".
     */
    public static String getFileExtension(String fileName) {
        if (fileName != null) {
            int index = StringUtils.lastIndexOf(fileName, '.', 0, 6);
            if (index != -1) {
                if (index == fileName.length() - 1) {
                    return "";
                }
                return fileName.substring(index + 1);
            }
        }
        return null;
    }

    /**
     * Reads the display name and size of the first row for uri. Any failure gives null: a throwing
     * query, a null cursor, no row, a missing column or a null name. The cursor is closed on every
     * path.
     */
    public static FileInfo queryFileInfo(Context context, Uri uri) {
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
            if (cursor == null) {
                return null;
            }
        } catch (Exception unused) {
            return null;
        }
        try {
            FileInfo info;
            try {
                if (cursor.moveToFirst()) {
                    try {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                        // requireNonNull turns a null name into an exception, which the catch maps
                        // to null.
                        info = new FileInfo(Objects.requireNonNull(string), size);
                    } catch (Exception unused) {
                        info = null;
                    }
                } else {
                    info = null;
                }
            } catch (Throwable thrown) {
                // Closes the cursor without losing the pending error. The outer catch then maps an
                // Exception to null.
                CloseableUtils.closeFinally(cursor, thrown);
                throw thrown;
            }
            cursor.close();
            return info;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns the provider's display name for uri. If that is missing or blank, it returns the
     * last path segment after its last '/', or null when that is blank too. An exception thrown by
     * query propagates, unlike in queryFileInfo.
     */
    public static String queryDisplayName(Context context, Uri uri) throws IOException {
        String[] projection = {"_display_name"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String name;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    try {
                        name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    } catch (Exception unused) {
                        name = null;
                    }
                } else {
                    name = null;
                }
            } catch (Throwable thrown) {
                CloseableUtils.closeFinally(cursor, thrown);
                throw thrown;
            }
            cursor.close();
        } else {
            name = null;
        }
        if (name == null || StringUtils.isBlank(name)) {
            String fallback = null;
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null && !StringUtils.isBlank(lastPathSegment)) {
                String segment = uri.getLastPathSegment();
                if (segment != null) {
                    // getLastPathSegment is decoded and can itself contain '/'. Example: a segment
                    // that decodes to "primary:Download/track.gpx" yields "track.gpx".
                    int index = StringUtils.lastIndexOf(segment, '/', 0, 6);
                    if (index != -1) {
                        segment = segment.substring(index + 1);
                    }
                    if (!StringUtils.isBlank(segment)) {
                        fallback = segment;
                    }
                }
            }
            name = fallback;
        }
        return name;
    }

    /**
     * A directory counts as writable only if canWrite agrees and a temporary file can actually be
     * created in it. The probe file is deleted afterwards, and an IOException while creating it
     * gives false.
     */
    public static boolean canWriteTo(File file) {
        if (!file.canWrite()) {
            return false;
        }
        try {
            File tempFile = File.createTempFile(".writetest", null, file);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            return true;
        } catch (IOException unused) {
            return false;
        }
    }

    /**
     * Opens a class-path resource through this class's loader, or through the system loader when
     * the class has none. Returns null when the resource is missing. The URL connection has
     * caching turned off, so it does not reuse a cached jar file. I/O errors are rethrown
     * unchecked.
     */
    public static InputStream getResourceStream(String name) {
        try {
            ClassLoader classLoader = TypeSystemContextImpl.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(name);
            }
            URL resource = classLoader.getResource(name);
            if (resource == null) {
                return null;
            }
            URLConnection openConnection = resource.openConnection();
            openConnection.setUseCaches(false);
            return openConnection.getInputStream();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses "lon<sep>lat[<sep>alt]" into coordinate, longitude first. Example with ",":
     * "8.5,47.3,410" sets longitude 8.5, latitude 47.3, altitude 410 and hasAltitude. Blank text,
     * or a longitude or latitude that is not a number, gives false. A bad altitude is skipped,
     * leaving hasAltitude as it was. With fewer than two parts, the method returns true without
     * touching coordinate.
     */
    public static boolean parseCoordinates(String text, Coordinate coordinate, String separator) {
        if (StringUtils.isBlank(text)) {
            return false;
        }
        try {
            List split = StringUtils.split(text, new String[]{separator});
            if (split.size() >= 2) {
                coordinate.longitude = Double.parseDouble((String) split.get(0));
                coordinate.latitude = Double.parseDouble((String) split.get(1));
            }
            if (split.size() >= 3) {
                try {
                    coordinate.altitude = Double.parseDouble((String) split.get(2));
                    coordinate.hasAltitude = true;
                } catch (NumberFormatException unused) {
                }
            }
            return true;
        } catch (Exception unused2) {
            return false;
        }
    }

    public static DeclarationModality mapModality(ProtoModality modality) {
        // PROTO_MODALITY_MAP is indexed by the enum ordinal. null maps to -1, and -1 or any value
        // other than 1 to 4 falls through to FINAL.
        int i = modality == null ? -1 : ModalityMapping.PROTO_MODALITY_MAP[modality.ordinal()];
        if (i == 1) {
            return DeclarationModality.FINAL;
        }
        if (i == 2) {
            return DeclarationModality.OPEN;
        }
        if (i == 3) {
            return DeclarationModality.ABSTRACT;
        }
        if (i != 4) {
            return DeclarationModality.FINAL;
        }
        return DeclarationModality.SEALED;
    }

    /**
     * Handles the result of the two import pickers. On RESULT_OK (-1) with an Intent, both request
     * codes start ImportSwitchActivity with the picked URI and start_from_app=true, and return
     * true. 9846 is the code launchFilePicker uses without a launcher. For 9845, the parent of the
     * URI's path is first saved as last_import_dir in the activity's private preferences. Any
     * other case returns false, leaving it to the caller.
     */
    public static boolean handleImportResult(FragmentActivity fragmentActivity, int requestCode, int resultCode, Intent intent) {
        if (resultCode == -1 && intent != null) {
            Uri data = intent.getData();
            if (requestCode == 9845) {
                SharedPreferences preferences = fragmentActivity.getPreferences(0);
                String path = data.getPath();
                File file = new File(Objects.requireNonNull(path));
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("last_import_dir", file.getParent());
                edit.apply();
                Intent intent2 = new Intent(fragmentActivity, ImportSwitchActivity.class);
                intent2.setData(data);
                intent2.putExtra("start_from_app", true);
                fragmentActivity.startActivity(intent2);
                return true;
            }
            if (requestCode == 9846) {
                Intent intent3 = new Intent(fragmentActivity, ImportSwitchActivity.class);
                intent3.setData(data);
                intent3.putExtra("start_from_app", true);
                fragmentActivity.startActivity(intent3);
                return true;
            }
        }
        return false;
    }

    public static void pickFiles(FragmentActivity activity, String[] fileNames, ResultLauncher launcher) {
        // An unlicensed user gets the upgrade dialog from ensureLicensed instead of the picker.
        if (!ensureLicensed(activity)) {
            return;
        }
        // the collected MIME types are not handed to the picker, which accepts every type
        ArrayList mimeTypes = new ArrayList();
        ArrayList extensionMimeTypes = new ArrayList();
        // Each name's extension is mapped with KmlUtils.mimeTypeFor, and names whose type is
        // unknown add nothing.
        for (String fileName : fileNames) {
            String mimeType = KmlUtils.mimeTypeFor(getFileExtension(fileName));
            if (mimeType != null) {
                extensionMimeTypes.add(mimeType);
            }
        }
        String[] strArr = null;
        if (!extensionMimeTypes.isEmpty()) {
            strArr = (String[]) extensionMimeTypes.toArray(new String[0]);
        }
        if (strArr != null) {
            CollectionUtils.addAll(mimeTypes, strArr);
        }
        mimeTypes.add("application/xml");
        mimeTypes.add("text/plain");
        mimeTypes.add("text/xml");
        launchFilePicker(activity, launcher);
    }

    /**
     * Starts the system picker for openable documents of any type. It uses launcher when given;
     * otherwise it uses startActivityForResult with code 9846, the code handleImportResult
     * accepts. If the start fails, a long toast shows the exception.
     */
    public static void launchFilePicker(FragmentActivity activity, ResultLauncher launcher) {
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            if (launcher != null) {
                launcher.launch(intent, null);
                return;
            }
            activity.startActivityForResult(intent, 9846);
        } catch (Exception e) {
            Toast.makeText(activity, CommonUtils.concat("", e), 1).show();
        }
    }

    /**
     * Writes file as the single entry, named by its base name, of a new zip archive at file2, then
     * deletes file. Each stream is closed on both the success and the error path, inner before
     * outer. The source is deleted only after the archive closed without error, so a failure
     * leaves it in place. Errors are rethrown unchecked.
     */
    public static void zipFile(File file, File file2) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file2));
            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    CommonUtils.copy(in, out);
                    out.closeEntry();
                } catch (Throwable inError) {
                    CloseableUtils.closeFinally(in, inError);
                    throw inError;
                }
                in.close();
            } catch (Throwable zipError) {
                CloseableUtils.closeFinally(out, zipError);
                throw zipError;
            }
            out.close();
            file.delete();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies file into file2, creating or truncating it, with FileChannel.transferTo. The input
     * stream is closed if the output cannot be opened. Both channels and both streams are closed
     * in the finally block, and IOExceptions are rethrown unchecked.
     */
    public static void copyFile(File file, File file2) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(file2);
            } catch (Throwable openError) {
                inputStream.close();
                throw openError;
            }
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = inputStream.getChannel();
                outChannel = outputStream.getChannel();
                if (inChannel != null) {
                    inChannel.transferTo(0L, inChannel.size(), outChannel);
                }
            } finally {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
                inputStream.close();
                outputStream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls walker.visit on each non-directory entry below file and descends into subdirectories.
     * A null argument or a plain file visits nothing. isCancelled is checked before each entry: a
     * cancel stops the current level at once, and each enclosing level at its next entry.
     */
    public static void walkFiles(File file, FileWalker walker) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File f : listFiles) {
                    if (walker.isCancelled()) {
                        return;
                    }
                    if (f.isDirectory() && !walker.isCancelled()) {
                        walkFiles(f, walker);
                    } else {
                        walker.visit(f);
                    }
                }
            }
        }
    }

    /**
     * Writes a Data element named name whose value is the trimmed, escaped text. A null or blank
     * value writes nothing at all.
     */
    public static void writeDataElement(Writer writer, String name, String value) throws IOException {
        if (value != null && !StringUtils.isBlank(value)) {
            writer.write(KmlUtils.openElementWithAttr("Data", "name", name));
            writer.write(KmlUtils.textElement("value", KmlUtils.escapeXml(StringUtils.trim(value).toString())));
            writer.write(KmlUtils.closeElement("Data"));
        }
    }

    /**
     * Writes one tree level. The level's items go to visitor.map first, and this method writes
     * nothing for them. Then each child, in first-seen order, becomes a Folder with its escaped
     * name, an optional ExtendedData uuid and its subtree. So items always come before the
     * subfolders of the same level.
     */
    public static void writeFolders(Writer writer, FolderTree node, ItemMapper visitor) throws IOException {
        for (Object item : node.items) {
            visitor.map(item);
        }
        for (Map.Entry entry : (Set<Map.Entry>) node.children.entrySet()) {
            FolderEntry key = (FolderEntry) entry.getKey();
            FolderTree value = (FolderTree) entry.getValue();
            writer.write(KmlUtils.openBlockElement("Folder"));
            String name = key.name;
            String uuid = key.uuid;
            writer.write(KmlUtils.textElement("name", KmlUtils.escapeXml(name)));
            if (uuid != null && !StringUtils.isBlank(uuid)) {
                writer.write(KmlUtils.openElement("ExtendedData"));
                writeDataElement(writer, "uuid", uuid);
                writer.write(KmlUtils.closeElement("ExtendedData"));
            }
            writeFolders(writer, value, visitor);
            writer.write(KmlUtils.closeElement("Folder"));
        }
    }

    /**
     * Builds a folder tree from the FolderEntry list keyOf.map returns per item, then writes it
     * with writeFolders. Entries equal under FolderEntry.equals share a folder, and the
     * LinkedHashMap keeps folders in first-seen order and items in input order. A null path leaves
     * the item at the root. Example: paths [A], [A, B] give Folder A holding item 1 and Folder B
     * with item 2.
     */
    public static void writeGrouped(Writer writer, List items, ItemMapper keyOf, ItemMapper visitor) throws IOException {
        FolderTree root = new FolderTree();
        for (Object next : items) {
            Iterable path = (List) keyOf.map(next);
            FolderTree child = root;
            if (path != null) {
                Iterator iterator = path.iterator();
                while (iterator.hasNext()) {
                    FolderEntry folderEntry = (FolderEntry) iterator.next();
                    LinkedHashMap children = child.children;
                    Object obj = children.get(folderEntry);
                    if (obj == null) {
                        obj = new FolderTree();
                        children.put(folderEntry, obj);
                    }
                    child = (FolderTree) obj;
                }
            }
            child.items.add(next);
        }
        writeFolders(writer, root, visitor);
    }

    /**
     * Copies file into destDir under its own name and returns the target.
     */
    public static File copyToDirectory(File file, File destDir) {
        if (destDir.isDirectory() && destDir.exists()) {
            File target = new File(destDir, file.getName());
            copyFile(file, target);
            return target;
        }
        // If destDir is not an existing directory, Failures.illegalArgument is called; null is
        // returned only if that call returns.
        Failures.illegalArgument("destDir must be a directory and exist");
        return null;
    }

    /**
     * Saves a copy of file in Downloads. Below API 29 it copies into the public Downloads
     * directory and returns its absolute path. From API 29 on, it adds a pending MediaStore row at
     * Download/subDirectory, writes the file's bytes, marks the row finished, and returns that
     * relative path.
     */
    public static String exportToDownloads(Context context, File file, String subDirectory) {
        try {
            if (Build.VERSION.SDK_INT < 29) {
                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                copyToDirectory(file, downloadsDir);
                return downloadsDir.getAbsolutePath();
            }
            Uri collection = MediaStoreCompat.downloadsUri();
            // Example: subDirectory "Tracks" gives "Download/Tracks".
            String relativePath = StringConcat.concat(Environment.DIRECTORY_DOWNLOADS, "/", subDirectory);
            ContentValues values = new ContentValues();
            values.put("_display_name", file.getName());
            values.put("relative_path", relativePath);
            // The row stays invisible to other apps while is_pending is 1.
            values.put("is_pending", Integer.valueOf(1));
            ContentResolver contentResolver = context.getContentResolver();
            Uri itemUri = contentResolver.insert(collection, values);
            if (itemUri != null) {
                ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(itemUri, "w");
                try {
                    new ParcelFileDescriptor.AutoCloseOutputStream(descriptor).write(FileUtils.readBytes(file));
                } catch (Throwable writeError) {
                    CloseableUtils.closeFinally(descriptor, writeError);
                    throw writeError;
                }
                CloseableUtils.closeFinally(descriptor, null);
                values.clear();
                // Only is_pending changes here, which publishes the written file.
                values.put("is_pending", Integer.valueOf(0));
                contentResolver.update(itemUri, values, null, null);
                return relativePath;
            }
            return relativePath;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps each element with wrapValue and drops those it cannot map. Elements get no context,
     * since they are scalars. With a context, the array's type comes from the built-ins' primitive
     * array type for primitiveKind. Without one, primitiveKind is kept in a
     * PrimitiveArrayTypeFunction.
     */
    public static ArrayValue wrapList(List list, ValueContext context, PrimitiveKind primitiveKind) {
        Iterable items = CollectionUtils.toList(list);
        ArrayList values = new ArrayList<>();
        for (Object item : items) {
            ValueWrapper wrapped = wrapValue(null, item);
            if (wrapped != null) {
                values.add(wrapped);
            }
        }
        if (context != null) {
            return new TypedArrayValue(values, context.builtIns.primitiveArrayType(primitiveKind));
        }
        return new ArrayValue(values, new PrimitiveArrayTypeFunction(primitiveKind, (byte) 12));
    }

    /**
     * From here on, type-system queries forward to ClassicTypeSystemOps unless stated otherwise.
     * Calls that need the context receive this.
     */
    @Override
    public final SimpleTypeImpl lowerBound(FlexibleTypeRef type) {
        return ClassicTypeSystemOps.lowerBound(type);
    }

    @Override
    public final boolean hasDifferentBoundConstructors(KotlinTypeRef type) {
        // Compares the constructors of the two bounds. For a non-flexible type both sides are the
        // same simple type, so the result is false.
        return !ObjectUtils.areEqual(ClassicTypeSystemOps.typeConstructor(lowerBoundIfFlexible(type)),
                ClassicTypeSystemOps.typeConstructor(upperBoundIfFlexible(type)));
    }

    @Override
    public final SimpleTypeImpl upperBound(FlexibleTypeRef type) {
        return ClassicTypeSystemOps.upperBound(type);
    }

    @Override
    public final boolean isMarkedNullable(KotlinTypeRef type) {
        return ClassicTypeSystemOps.isMarkedNullable(type);
    }

    @Override
    public final SimpleTypeImpl lowerBoundIfFlexible(KotlinTypeRef type) {
        // A flexible type gives its lower bound. Any other type, or a flexible one whose lower
        // bound is null, is converted with asSimpleType.
        FlexibleTypeRef flexible = ClassicTypeSystemOps.asFlexibleType(type);
        if (flexible != null) {
            SimpleTypeImpl lower = ClassicTypeSystemOps.lowerBound(flexible);
            if (lower != null) {
                return lower;
            }
        }
        return ClassicTypeSystemOps.asSimpleType(type);
    }

    @Override
    public final void visitTypeConstructor(RigidTypeRef type, TypeConstructorRef constructor) {
    }

    @Override
    public final UnwrappedTypeRef lowerType(CapturedTypeRef type) {
        return ClassicTypeSystemOps.lowerType(type);
    }

    @Override
    public final TypeArgumentListRef asArgumentList(RigidTypeRef type) {
        return ClassicTypeSystemOps.asArgumentList(type);
    }

    @Override
    public final Collection supertypes(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.supertypes(constructor);
    }

    @Override
    public final UnwrappedTypeRef createFlexibleType(SimpleTypeRef lowerBound, SimpleTypeRef upperBound) {
        return ClassicTypeSystemOps.createFlexibleType(this, lowerBound, upperBound);
    }

    @Override
    public final boolean isDenotable(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isDenotable(constructor);
    }

    @Override
    public final KotlinTypeRef makeDefinitelyNotNullOrNotNull(KotlinTypeRef type) {
        return ClassicTypeSystemOps.makeDefinitelyNotNullOrNotNull(this, type);
    }

    @Override
    public final SimpleTypeImpl flexibleLowerBound(FlexibleTypeRef type) {
        return ClassicTypeSystemOps.lowerBound(type);
    }

    @Override
    public final TypeConstructorImpl typeConstructor(RigidTypeRef type) {
        return ClassicTypeSystemOps.typeConstructor(type);
    }

    @Override
    public final CapturedTypeConstructorRef capturedTypeConstructor(CapturedTypeRef type) {
        return ClassicTypeSystemOps.capturedTypeConstructor(type);
    }

    @Override
    public final boolean isDefinitelyNotNullType(KotlinTypeRef type) {
        SimpleTypeImpl simpleType = ClassicTypeSystemOps.asSimpleType(type);
        // True when the type is simple and ClassicTypeSystemOps sees it as definitely not null; a
        // non-simple type gives false.
        return (simpleType != null ? ClassicTypeSystemOps.asDefinitelyNotNullType(simpleType) : null) != null;
    }

    @Override
    public final SimpleTypeImpl asSimpleTypeOf(KotlinTypeImpl type) {
        return ClassicTypeSystemOps.asSimpleType(type);
    }

    @Override
    public final boolean isRigidDefinitelyNotNull(RigidTypeRef type) {
        return ClassicTypeSystemOps.asDefinitelyNotNullType(type) != null;
    }

    @Override
    public final VarianceKind argumentVariance(TypeArgumentRef argument) {
        return ClassicTypeSystemOps.argumentVariance(argument);
    }

    @Override
    public final boolean isClassType(RigidTypeRef type) {
        // Asks the type's constructor whether it is a class constructor.
        return ClassicTypeSystemOps.isClassTypeConstructor(ClassicTypeSystemOps.typeConstructor(type));
    }

    @Override
    public final CapturedTypeRef asCapturedType(SimpleTypeImpl type) {
        return ClassicTypeSystemOps.asCapturedType(this, type);
    }

    @Override
    public final CapturedArgumentsType captureFromArguments(RigidTypeRef type) {
        return ClassicTypeSystemOps.captureFromArguments(this, type);
    }

    @Override
    public final Collection possibleIntegerTypes(RigidTypeRef type) {
        return ClassicTypeSystemOps.possibleIntegerTypes(this, type);
    }

    @Override
    public final UnwrappedTypeRef unwrapType(KotlinTypeRef type) {
        return ClassicTypeSystemOps.unwrapType(type);
    }

    @Override
    public final UnwrappedTypeRef argumentType(TypeArgumentRef argument) {
        return ClassicTypeSystemOps.argumentType(this, argument);
    }

    @Override
    public final void checkRigidType(RigidTypeRef type) {
        ClassicTypeSystemOps.checkRigidType(type);
    }

    @Override
    public final int parametersCount(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.parametersCount(constructor);
    }

    @Override
    public final boolean hasRecursiveBounds(TypeParameterRef parameter, TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.hasRecursiveBounds(parameter, constructor);
    }

    @Override
    public final SimpleTypeImpl upperBoundIfFlexible(KotlinTypeRef type) {
        // The upper-bound twin of lowerBoundIfFlexible, with the same fallback to asSimpleType.
        FlexibleTypeRef flexible = ClassicTypeSystemOps.asFlexibleType(type);
        if (flexible != null) {
            SimpleTypeImpl upper = ClassicTypeSystemOps.upperBound(flexible);
            if (upper != null) {
                return upper;
            }
        }
        return ClassicTypeSystemOps.asSimpleType(type);
    }

    @Override
    public final SimpleTypeImpl makeNotNullable(RigidTypeRef type) {
        // The same type marked not nullable.
        return ClassicTypeSystemOps.withNullability(type, false);
    }

    @Override
    public final SimpleTypeImpl makeNullable(RigidTypeRef type) {
        // The same type marked nullable.
        return ClassicTypeSystemOps.withNullability(type, true);
    }

    public final TypeCheckerStateRef newTypeCheckerState() {
        // A new checker state with this as its type-system context.
        return TypeCheckerSupport.newState(false, this, null, 24);
    }

    @Override
    public final ScreenDensity getDensity() {
        return UNIT_DENSITY;
    }

    /**
     * Intersects types. An empty list fails through Failures.illegalState, and a single type is
     * returned as is. Otherwise each type contributes a simple type, a flexible one its lower
     * bound. Any error type yields an INTERSECTION_OF_ERROR_TYPES error carrying the list's text.
     * Without flexible types, the result intersects the simple types. With one or more, the result
     * is flexible: lower bounds intersected below, and the upperIfFlexible results intersected
     * above.
     */
    @Override
    public final UnwrappedTypeRef intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                Iterator iterator = types.iterator();
                boolean hasErrorType = false;
                boolean hasFlexibleType = false;
                while (iterator.hasNext()) {
                    UnwrappedTypeRef type = (UnwrappedTypeRef) iterator.next();
                    hasErrorType = hasErrorType || ErrorTypes.isError(type);
                    SimpleTypeImpl simpleType;
                    if (type instanceof SimpleTypeImpl) {
                        simpleType = (SimpleTypeImpl) type;
                    } else {
                        if (!(type instanceof FlexibleTypeRef)) {
                            // A type that is neither simple nor flexible goes to
                            // WhenBranches.noBranchMatched.
                            WhenBranches.noBranchMatched();
                            return null;
                        }
                        simpleType = ((FlexibleTypeRef) type).lowerBound;
                        hasFlexibleType = true;
                    }
                    lowerBounds.add(simpleType);
                }
                if (hasErrorType) {
                    String[] arguments = {types.toString()};
                    return ErrorTypeFactory.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
                }
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                if (!hasFlexibleType) {
                    return intersector.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                Iterator upperIterator = types.iterator();
                while (upperIterator.hasNext()) {
                    upperBounds.add(TypeCheckerSupport.upperIfFlexible((UnwrappedTypeRef) upperIterator.next()));
                }
                return FlexibleTypes.create(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
            }
            return (UnwrappedTypeRef) CollectionUtils.single(types);
        }
        Failures.illegalState("Expected some types");
        return null;
    }

    @Override
    public final long computeDelay(DelayRequest request, int index) {
        // request.layout must be a DelayLayout, or the cast throws ClassCastException.
        return ((DelayLayout) request.layout).lookupDelay(index);
    }

    @Override
    public final DynamicTypeRef asDynamicType(KotlinTypeRef type) {
        return ClassicTypeSystemOps.asDynamicType(type);
    }

    /**
     * Computes the activity's window bounds in pixels. It reads the platform's internal
     * Configuration.windowConfiguration by reflection, taking getBounds in multi-window mode and
     * getAppBounds otherwise. If a reflective step fails, it uses the default display's
     * getRectSize. Outside multi-window mode, the result is then widened over the navigation bar,
     * and over cutout insets when still smaller than the display.
     */
    @Override
    public final Rect computeWindowBounds(Activity activity) {
        try {
            Rect rect = new Rect();
            Configuration configuration = activity.getResources().getConfiguration();
            DisplayCutout cutout = null;
            try {
                Field windowConfigurationField = Configuration.class.getDeclaredField("windowConfiguration");
                windowConfigurationField.setAccessible(true);
                Object windowConfiguration = windowConfigurationField.get(configuration);
                if (activity.isInMultiWindowMode()) {
                    Object bounds = windowConfiguration.getClass().getDeclaredMethod("getBounds").invoke(windowConfiguration);
                    rect.set((Rect) bounds);
                } else {
                    Object bounds = windowConfiguration.getClass().getDeclaredMethod("getAppBounds").invoke(windowConfiguration);
                    rect.set((Rect) bounds);
                }
            } catch (Exception e) {
                // Only these four reflective failures are logged and handled. Any other exception
                // is rethrown and reaches the caller unchecked through the outer catch.
                if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException)
                        && !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
                    throw e;
                }
                Log.w(DisplayInfoDefaults.TAG, e);
                activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
            }
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            // getRealSize gives the full display including system bars, which is the size the
            // adjusted bounds are compared against.
            defaultDisplay.getRealSize(point);
            if (!activity.isInMultiWindowMode()) {
                // extend the bounds by the navigation bar when it sits at an edge of the display
                Resources resources = activity.getResources();
                int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                int navigationBarHeight;
                if (identifier > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(identifier);
                } else {
                    navigationBarHeight = 0;
                }
                // The bar counts as at the bottom if bounds plus its height reach the display
                // height. Otherwise it counts as at the right if the same holds for the width, or
                // at the left if left equals the bar height. Example: a 2400 px tall display with
                // a 126 px bar turns a bottom of 2274 into 2400.
                int bottom = rect.bottom + navigationBarHeight;
                if (bottom == point.y) {
                    rect.bottom = bottom;
                } else {
                    int right = rect.right + navigationBarHeight;
                    if (right == point.x) {
                        rect.right = right;
                    } else if (rect.left == navigationBarHeight) {
                        rect.left = 0;
                    }
                }
            }
            // The cutout is read only when the rectangle is still smaller than the display and the
            // activity is not in multi-window mode.
            if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode()) {
                try {
                    Constructor<?> constructor = Class.forName("android.view.DisplayInfo").getConstructor();
                    constructor.setAccessible(true);
                    Object displayInfo = constructor.newInstance();
                    Method getDisplayInfo = defaultDisplay.getClass().getDeclaredMethod("getDisplayInfo", displayInfo.getClass());
                    getDisplayInfo.setAccessible(true);
                    getDisplayInfo.invoke(defaultDisplay, displayInfo);
                    Field cutoutField = displayInfo.getClass().getDeclaredField("displayCutout");
                    cutoutField.setAccessible(true);
                    Object cutoutValue = cutoutField.get(displayInfo);
                    if (cutoutValue instanceof DisplayCutout) {
                        cutout = (DisplayCutout) cutoutValue;
                    }
                } catch (Exception e) {
                    if (!(e instanceof ClassNotFoundException) && !(e instanceof NoSuchMethodException)
                            && !(e instanceof NoSuchFieldException) && !(e instanceof IllegalAccessException)
                            && !(e instanceof InvocationTargetException) && !(e instanceof InstantiationException)) {
                        throw e;
                    }
                    Log.w(DisplayInfoDefaults.TAG, e);
                }
                // Each edge that matches the cutout's safe inset exactly is pushed to the display
                // edge. Example: top 80 with a safe top inset of 80 becomes 0, while an edge that
                // differs from the inset keeps its value.
                if (cutout != null) {
                    if (rect.left == cutout.getSafeInsetLeft()) {
                        rect.left = 0;
                    }
                    if (point.x - rect.right == cutout.getSafeInsetRight()) {
                        int right = rect.right;
                        rect.right = cutout.getSafeInsetRight() + right;
                    }
                    if (rect.top == cutout.getSafeInsetTop()) {
                        rect.top = 0;
                    }
                    if (point.y - rect.bottom == cutout.getSafeInsetBottom()) {
                        int bottom = rect.bottom;
                        rect.bottom = cutout.getSafeInsetBottom() + bottom;
                    }
                }
            }
            return rect;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SimpleTypeImpl flexibleUpperBound(FlexibleTypeRef type) {
        return ClassicTypeSystemOps.upperBound(type);
    }

    @Override
    public final boolean isFunctionAvailable(ClassDescriptorRef classDescriptor, FunctionDescriptorRef function) {
        // Every function counts as available for every class.
        return true;
    }

    @Override
    public final boolean identicalArguments(RigidTypeRef first, RigidTypeRef second) {
        return ClassicTypeSystemOps.identicalArguments(first, second);
    }

    @Override
    public final void reportIncompleteHierarchy(ClassDescriptorRef classDescriptor, ArrayList unresolvedClasses) {
        // An incomplete hierarchy fails immediately, naming the class and the unresolved classes.
        throw new IllegalStateException("Incomplete hierarchy for class " + classDescriptor.getName() + ", unresolved classes "
                + unresolvedClasses);
    }

    @Override
    public final TypeParameterRef getParameter(TypeConstructorRef constructor, int index) {
        return ClassicTypeSystemOps.getParameter(constructor, index);
    }

    @Override
    public final Iterable getNeighbors(Object node) {
        // node must be a CallableMemberRef. Its neighbours are the members its original
        // declaration overrides, so a graph walk from here climbs the override chain.
        CallableMemberRef member = (CallableMemberRef) node;
        return (Iterable) member.getOriginal().getOverriddenDescriptors();
    }

    @Override
    public final boolean areEqualTypeConstructors(TypeConstructorRef first, TypeConstructorRef second) {
        return ClassicTypeSystemOps.areEqualTypeConstructors(first, second);
    }

    @Override
    public final LayoutDirectionMode getLayoutDirection() {
        // A fixed left-to-right direction.
        return LAYOUT_DIRECTION;
    }

    @Override
    public final long getSize() {
        // packed NaN width and height, i.e. an unspecified size
        return 9205357640488583168L;
    }

    @Override
    public final boolean isCapturedType(RigidTypeRef type) {
        // A definitely-not-null type is unwrapped to its original before the capture check, so T!!
        // over a captured type also counts. A non-simple type is never captured.
        SimpleTypeImpl simpleType = ClassicTypeSystemOps.asSimpleType(type);
        CapturedTypeRef captured;
        if (simpleType != null) {
            DefinitelyNotNullTypeRef definitelyNotNull = ClassicTypeSystemOps.asDefinitelyNotNullType(simpleType);
            if (definitelyNotNull != null) {
                SimpleTypeImpl original = definitelyNotNull.original;
                if (original != null) {
                    simpleType = original;
                }
            }
            captured = ClassicTypeSystemOps.asCapturedType(this, simpleType);
        } else {
            captured = null;
        }
        return captured != null;
    }

    @Override
    public final float getDisplayDensity(Context context) {
        // Unlike getDensity, this reads the device's real density, for example 2.75 on a 440 dpi
        // screen.
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final boolean isUninferredParameter(KotlinTypeRef type) {
        return type instanceof UninferredParameterType;
    }

    @Override
    public final boolean equivalent(Object first, Object second) {
        // No two objects are ever equivalent, not even an object and itself.
        return false;
    }

    @Override
    public final void checkSimpleType(RigidTypeRef type) {
        ClassicTypeSystemOps.checkSimpleType(type);
    }

    @Override
    public final OptionsProvider getOptions() {
        // Options are not supported, and any call throws.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final int argumentsCount(KotlinTypeRef type) {
        return ClassicTypeSystemOps.argumentsCount(type);
    }

    @Override
    public final boolean isStarProjection(TypeArgumentRef argument) {
        return ClassicTypeSystemOps.isStarProjection(argument);
    }

    @Override
    public final boolean isOldCapturedType(CapturedTypeRef type) {
        return type instanceof OldCapturedType;
    }

    @Override
    public final FlexibleTypeRef asFlexibleType(KotlinTypeRef type) {
        return ClassicTypeSystemOps.asFlexibleType(type);
    }

    @Override
    public final boolean isStubType(RigidTypeRef type) {
        return ClassicTypeSystemOps.isStubType(type);
    }

    @Override
    public final TypeConstructorImpl typeConstructorOf(KotlinTypeRef type) {
        // Uses the type itself when it is simple, else the lower bound of a flexible type.
        SimpleTypeImpl simpleType = ClassicTypeSystemOps.asSimpleType(type);
        return ClassicTypeSystemOps.typeConstructor(simpleType == null ? lowerBoundIfFlexible(type) : simpleType);
    }

    @Override
    public final int argumentListSize(TypeArgumentListRef list) {
        // A rigid type is its own argument list, and a TypeArgumentArray reports its size. Any
        // other list goes to ErrorMessages.appendClassAndFail together with its class.
        if (list instanceof RigidTypeRef) {
            return ClassicTypeSystemOps.argumentsCount((KotlinTypeRef) list);
        }
        if (list instanceof TypeArgumentArray) {
            return ((TypeArgumentArray) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        ErrorMessages.appendClassAndFail(ClassReflection.INSTANCE.kotlinClass(listClass), builder);
        return 0;
    }

    @Override
    public final void checkFlexibleType(KotlinTypeRef type) {
        // Calls asFlexibleType and discards the result.
        ClassicTypeSystemOps.asFlexibleType(type);
    }

    @Override
    public final boolean isClassTypeConstructor(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isClassTypeConstructor(constructor);
    }

    @Override
    public final boolean isIntersection(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isIntersection(constructor);
    }

    @Override
    public final SimpleTypeImpl originalIfDefinitelyNotNull(RigidTypeRef type) {
        return ClassicTypeSystemOps.originalIfDefinitelyNotNull(type);
    }

    @Override
    public final CaptureStatusKind captureStatus(CapturedTypeRef type) {
        return ClassicTypeSystemOps.captureStatus(type);
    }

    @Override
    public final SimpleTypeImpl asSimpleType(KotlinTypeRef type) {
        return ClassicTypeSystemOps.asSimpleType(type);
    }

    @Override
    public final VarianceKind parameterVariance(TypeParameterRef parameter) {
        // Converts the descriptor's variance into a VarianceKind.
        DescriptorVariance variance = parameter.getVariance();
        return VarianceConversion.convert(variance);
    }

    @Override
    public final CapturedTypeRef asCapturedTypeUnwrappingDnn(RigidTypeRef type) {
        DefinitelyNotNullTypeRef definitelyNotNull = ClassicTypeSystemOps.asDefinitelyNotNullType(type);
        SimpleTypeRef original;
        // Without a definitely-not-null wrapper, or when its original is null, the type is cast
        // straight to SimpleTypeRef.
        if (definitelyNotNull == null || (original = definitelyNotNull.original) == null) {
            original = (SimpleTypeRef) type;
        }
        return ClassicTypeSystemOps.asCapturedType(this, original);
    }

    @Override
    public final void reportCannotInferVisibility(CallableMemberRef member) {
        // A member whose visibility cannot be inferred fails immediately.
        throw new IllegalStateException("Cannot infer visibility for " + member);
    }

    @Override
    public final boolean isCommonFinalClassConstructor(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isCommonFinalClassConstructor(constructor);
    }

    @Override
    public final String toString() {
        // Kind 11 prints "{}" and kind 22 prints "NeverEqualPolicy"; every other kind uses the
        // default Object text.
        switch (kind) {
            case 11:
                return "{}";
            case 22:
                return "NeverEqualPolicy";
            default:
                return super.toString();
        }
    }

    @Override
    public final TypeArgumentRef projection(CapturedTypeConstructorImpl constructor) {
        return ClassicTypeSystemOps.projection(constructor);
    }

    @Override
    public final boolean isProjectionNotNull(CapturedTypeRef type) {
        return ClassicTypeSystemOps.isProjectionNotNull(type);
    }

    @Override
    public final boolean isIntegerLiteralTypeConstructor(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isIntegerLiteralTypeConstructor(constructor);
    }

    @Override
    public final boolean isNothing(RigidTypeRef type) {
        // Nothing counts only when the type is not nullable, so Nothing? does not qualify.
        return ClassicTypeSystemOps.isNothingConstructor(typeConstructorOf(type)) && !ClassicTypeSystemOps.isNullableType(type);
    }

    @Override
    public final boolean isNothingConstructor(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isNothingConstructor(constructor);
    }

    @Override
    public final boolean isIntegerLiteralType(RigidTypeRef type) {
        return ClassicTypeSystemOps.isIntegerLiteralTypeConstructor(ClassicTypeSystemOps.typeConstructor(type));
    }

    @Override
    public final TypeArgumentRef argumentAt(TypeArgumentListRef list, int index) {
        // A simple type is its own argument list, and a TypeArgumentArray is indexed directly. Any
        // other list fails through ErrorMessages.appendClassAndFail.
        if (list instanceof SimpleTypeRef) {
            return ClassicTypeSystemOps.getArgument((KotlinTypeRef) list, index);
        }
        if (list instanceof TypeArgumentArray) {
            Object argument = ((TypeArgumentArray) list).get(index);
            return (TypeArgumentRef) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        ErrorMessages.appendClassAndFail(ClassReflection.INSTANCE.kotlinClass(listClass), builder);
        return null;
    }

    @Override
    public final boolean hasFlexibleNullability(UnwrappedTypeRef type) {
        // True when exactly one bound is marked nullable, as in a platform type String..String?. A
        // non-flexible type is compared with itself and gives false.
        return ClassicTypeSystemOps.isMarkedNullable(lowerBoundIfFlexible(type))
                != ClassicTypeSystemOps.isMarkedNullable(upperBoundIfFlexible(type));
    }

    @Override
    public final boolean isAnyConstructor(TypeConstructorRef constructor) {
        return ClassicTypeSystemOps.isAnyConstructor(constructor);
    }

    @Override
    public final TypeArgumentRef getArgumentOrNull(RigidTypeRef type, int index) {
        // A bounds-checked getArgument: any index outside 0 to argumentsCount - 1 gives null, for
        // example index 1 on a type with one argument.
        if (index >= 0 && index < ClassicTypeSystemOps.argumentsCount(type)) {
            return ClassicTypeSystemOps.getArgument(type, index);
        }
        return null;
    }

    @Override
    public final TypeArgumentRef getArgument(KotlinTypeRef type, int index) {
        return ClassicTypeSystemOps.getArgument(type, index);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original exception unchanged. The RuntimeException return
        // type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}

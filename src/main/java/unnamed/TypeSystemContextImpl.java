/*
 * Static file, content and KML helpers that hold no state; the fields are all static final
 * constants. The file helpers create and delete directory trees, copy a file into a directory or
 * into the shared Downloads area, open the system document picker, and read a name, size or data
 * path from a content URI. The KML helpers return style blocks as strings and write Data entries
 * and nested Folder elements to a Writer. writeGrouped builds a FolderTree from each item's key
 * path, then writeFolders writes that tree depth first. queryFileInfo turns any failure into null,
 * while the copy and export paths rethrow errors unchecked through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

// TEMPORARY partial copy of src/pending/java/unnamed/TypeSystemContextImpl.java (createDirectories
// for WaypointLoader, launchFilePicker for TrackingActivity, queryFileInfo for the map assistant, the KML
// styles, data elements and folder grouping for ExportFormatWriter, getDataColumn for DispatchingReceiver kind 6) until its owner brings the whole file in; the whole file replaces it.
public final class TypeSystemContextImpl {
    /**
     * Two shared filters built with opposite flags; FileTypeFilter decides what the flag selects.
     */
    public static final FileTypeFilter MARKER_1 = new FileTypeFilter(true);
    public static final FileTypeFilter MARKER_2 = new FileTypeFilter(false);
    /**
     * Characters a file name may not contain: both path separators, line breaks, tab, NUL, and the
     * wildcard, redirect, pipe, quote and colon characters.
     */
    public static final char[] ILLEGAL_FILE_NAME_CHARS = {'/', '\n', '\r', '\t', '\0', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    /**
     * Deletes a directory tree depth first, removing children before their parent, because
     * File.delete only removes an empty directory. A null argument or a plain file does nothing,
     * and failed deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error, and the directory itself is then left in
            // place.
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
     * Creates the directories of relativePath below baseDir one level at a time and treats the
     * last segment as a file name. Returns how many directories this call actually made. Example:
     * "a/b/c.gpx" tries baseDir/a, then baseDir/a/b, and returns 2 if neither existed. With
     * createNoMedia, each new directory also gets an empty .nomedia file.
     */
    public static int createDirectories(File baseDir, String relativePath, boolean createNoMedia) {
        // Splits on every '/', keeping empty segments, so "a//b/" gives "a", "", "b", "".
        Pattern compile = Pattern.compile("/");
        Matcher matcher = compile.matcher(relativePath);
        List parts;
        // With no separator the whole path is one segment, so the loop below runs zero times and
        // nothing is created.
        if (!matcher.find()) {
            parts = java.util.Collections.singletonList(relativePath.toString());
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
        Collection segments = kotlin.collections.CollectionsKt.emptyList();
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    // After previous(), nextIndex is the index of the last non-empty segment, so
                    // take keeps everything up to it: "a/b/" becomes "a", "b". If every segment is
                    // empty, segments stays the empty list.
                    segments = kotlin.collections.CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        String[] pathParts = (String[]) segments.toArray(new String[0]);
        StringBuilder pathSb = new StringBuilder();
        int created = 0;
        try {
            for (int i = 0; i < pathParts.length - 1; i++) {
                pathSb.append(pathParts[i]);
                File child = new File(baseDir, pathSb.toString());
                // Only a directory that did not exist and that mkdir really created is counted. An
                // existing or failed level is skipped and the next level is still tried; that
                // attempt fails as well if its parent is missing.
                if (!child.exists() && child.mkdir()) {
                    created++;
                    if (createNoMedia) {
                        try {
                            File noMedia = new File(child, ".nomedia");
                            if (!noMedia.exists()) {
                                // A failure to create .nomedia is ignored, and the directory still
                                // counts as created.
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
        // Any exception during the walk ends it early, and the count reached so far is returned.
        return created;
    }

    /**
     * Opens the system picker for openable documents of any MIME type. With a launcher, the result
     * arrives through the launcher's callback. Without one, the picker starts with request code
     * 9846, which the activity's result handling must recognise. A failure to start shows the
     * exception as a long toast.
     */
    public static void launchFilePicker(androidx.fragment.app.FragmentActivity activity, androidx.activity.result.ActivityResultLauncher<android.content.Intent> launcher) {
        try {
            android.content.Intent intent = new android.content.Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            if (launcher != null) {
                launcher.launch(intent, null);
                return;
            }
            activity.startActivityForResult(intent, 9846);
        } catch (Exception e) {
            android.widget.Toast.makeText(activity, "" + e, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the file-system block size at the file's path through StatFs. Returns 8192 when
     * StatFs rejects the path with IllegalArgumentException. A null file throws
     * IllegalArgumentException before any query.
     */
    public static long getBlockSize(File file) {
        if (file == null) {
            throw new IllegalArgumentException("Cache root must not be null");
        }
        try {
            return (int) new android.os.StatFs(file.getAbsolutePath()).getBlockSizeLong();
        } catch (IllegalArgumentException unused) {
            return 8192L;
        }
    }

    /**
     * Reads the display name and size from the first row the resolver returns for uri. Returns
     * null if the query throws or gives no cursor, if there is no row, if a column is missing or
     * if the name is null. The cursor is closed on every path.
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
                // Closes the cursor and rethrows the original error, keeping any close error as
                // suppressed. The outer catch then still maps an Exception to null.
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    thrown.addSuppressed(closeError);
                }
                throw thrown;
            }
            cursor.close();
            return info;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Attribute names and namespace values of the KML root element, paired by index.
     */
    public static final String[] KML_NAMESPACE_ATTRIBUTES = {"xmlns", "xmlns:gx"};
    public static final String[] KML_NAMESPACE_URIS = {"http://earth.google.com/kml/2.2", "http://www.google.com/kml/ext/2.2"};

    /**
     * Builds one KML Style block with the given id. Its IconStyle shows the image at href at scale
     * 1.0, with a hotSpot at pixel offset x=32, y=1. A trailing newline lets callers concatenate
     * several blocks.
     */
    public static String buildIconStyle(String id, String href) {
        return new StringBuilder(ComposeStates.openTagWithAttr("Style", "id", id)).append(ComposeStates.openTag("IconStyle"))
                .append(ComposeStates.element("scale", String.valueOf(1.0F))).append(ComposeStates.openTag("Icon"))
                .append(ComposeStates.element("href", href))
                .append(ComposeStates.closeTag("Icon"))
                .append(ComposeStates.openTagWithAttrs("hotSpot", new String[]{"x", "y", "xunits", "yunits"},
                        new String[]{String.valueOf(32), String.valueOf(1), "pixels", "pixels"}, true))
                .append(ComposeStates.closeTag("IconStyle")).append(ComposeStates.closeTag("Style")).append("\n").toString();
    }

    /**
     * Builds the Style block with id "track": a LineStyle with the given color and width 5, plus a
     * directional track IconStyle when withIcon is set. The color goes through Integer.toHexString
     * without zero padding, so 0x00FF0000 is written as "ff0000", and any negative int as eight
     * digits.
     */
    public static String buildTrackStyle(int color, boolean withIcon) {
        // Locale.US fixes '.' as the decimal separator, and the pattern "##.#" prints the width
        // 5.0 as "5".
        DecimalFormat decimalFormat = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        StringBuilder sb = new StringBuilder(ComposeStates.openTagWithAttr("Style", "id", "track"));
        sb.append(ComposeStates.openTag("LineStyle"));
        sb.append(ComposeStates.element("color", Integer.toHexString(color)));
        sb.append(ComposeStates.element("width", decimalFormat.format(5.0d)));
        sb.append(ComposeStates.closeTag("LineStyle"));
        if (withIcon) {
            sb.append(ComposeStates.openTag("IconStyle"));
            sb.append(ComposeStates.element("scale", String.valueOf(1.0f)));
            sb.append(ComposeStates.openTag("Icon"));
            sb.append(ComposeStates.element("href", "http://earth.google.com/images/kml-icons/track-directional/track-0.png"));
            sb.append(ComposeStates.closeTag("Icon"));
            sb.append(ComposeStates.closeTag("IconStyle"));
        }
        return sb.append(ComposeStates.closeTag("Style")).toString();
    }

    /**
     * The track style with a fixed line color and no icon.
     */
    public static String buildDefaultTrackStyle() {
        return buildTrackStyle(-855659947, false);
    }

    /**
     * Writes a KML Data element with the given name and the trimmed, XML-escaped value. A null or
     * blank value writes nothing, so an empty optional field leaves no trace in the output.
     */
    public static void writeDataElement(Writer writer, String name, String value) throws IOException {
        if (value != null && !StringUtils.isBlank(value)) {
            writer.write(ComposeStates.openTagWithAttr("Data", "name", name));
            writer.write(ComposeStates.element("value", ComposeStates.escape(StringUtils.trim(value).toString())));
            writer.write(ComposeStates.closeTag("Data"));
        }
    }

    /**
     * Writes one tree level. First each item stored at this level goes to visitor, and this method
     * writes nothing for items itself. Then, in insertion order, each child becomes a Folder
     * holding its escaped name, an ExtendedData uuid when the uuid is non-blank, and the child's
     * own contents written by recursion. Items therefore always precede the subfolders of the same
     * level.
     */
    public static void writeFolders(Writer writer, FolderTree node, Function1 visitor) throws IOException {
        for (Object item : node.items) {
            visitor.invoke(item);
        }
        for (Map.Entry entry : (Set<Map.Entry>) node.children.entrySet()) {
            FolderEntry key = (FolderEntry) entry.getKey();
            FolderTree value = (FolderTree) entry.getValue();
            writer.write(ComposeStates.startBlock("Folder"));
            String name = key.name;
            String uuid = key.uuid;
            writer.write(ComposeStates.element("name", ComposeStates.escape(name)));
            if (uuid != null && !StringUtils.isBlank(uuid)) {
                writer.write(ComposeStates.openTag("ExtendedData"));
                writeDataElement(writer, "uuid", uuid);
                writer.write(ComposeStates.closeTag("ExtendedData"));
            }
            writeFolders(writer, value, visitor);
            writer.write(ComposeStates.closeTag("Folder"));
        }
    }

    /**
     * Groups items into a folder tree using the FolderEntry list keyOf returns for each item, then
     * writes the tree. Each path entry descends one level, and a subtree is made on first sight.
     * Since children is a LinkedHashMap, entries equal under FolderEntry.equals share one folder,
     * and folders keep first-seen order. A null path puts the item at the root. Example: paths
     * [A,B], [A], null give item 3, then Folder A holding item 2 and Folder B with item 1.
     */
    public static void writeGrouped(Writer writer, List items, Function1 keyOf, Function1 visitor) throws IOException {
        FolderTree root = new FolderTree();
        for (Object next : items) {
            Iterable path = (List) keyOf.invoke(next);
            FolderTree child = root;
            if (path != null) {
                Iterator iterator = path.iterator();
                while (iterator.hasNext()) {
                    FolderEntry folderEntry = (FolderEntry) iterator.next();
                    LinkedHashMap children = child.children;
                    Object subtree = children.get(folderEntry);
                    if (subtree == null) {
                        subtree = new FolderTree();
                        children.put(folderEntry, subtree);
                    }
                    child = (FolderTree) subtree;
                }
            }
            child.items.add(next);
        }
        writeFolders(writer, root, visitor);
    }

    /**
     * Returns the _data column of the first row that matches selection at uri. Returns null when
     * the cursor is null or empty, or lacks the column. An exception from query itself is not
     * caught and reaches the caller.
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
            // Closes the cursor with the pending error kept as primary, then rethrows that error.
            kotlin.io.CloseableKt.closeFinally(cursor, thrown);
            throw thrown;
        }
        cursor.close();
        return result;
    }

    /**
     * Copies source to target with FileChannel.transferTo, creating target or truncating it. If
     * opening target fails, the already opened input stream is closed before the error propagates.
     * IOExceptions reach the caller unchecked through sneakyThrow.
     */
    public static void copyFile(File source, File target) {
        try {
            FileInputStream inputStream = new FileInputStream(source);
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(target);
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
                // Channels and streams are closed whether or not the transfer succeeded.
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
     * Copies file into destDir under the same name, replacing any file of that name, and returns
     * the new File. Throws IllegalArgumentException unless destDir is an existing directory.
     */
    public static File copyToDirectory(File file, File destDir) {
        if (destDir.isDirectory() && destDir.exists()) {
            File target = new File(destDir, file.getName());
            copyFile(file, target);
            return target;
        }
        throw new IllegalArgumentException("destDir must be a directory and exist");
    }

    /**
     * Puts a copy of file in the shared Downloads area and returns where it went. Below API 29 it
     * copies straight into the public Downloads directory and returns that directory's absolute
     * path. From API 29 on, it inserts a MediaStore Downloads row under Download/subDirectory,
     * writes the whole file into it and returns that relative path.
     */
    public static String exportToDownloads(Context context, File file, String subDirectory) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                copyToDirectory(file, downloadsDir);
                return downloadsDir.getAbsolutePath();
            }
            Uri collection = android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            // Example: subDirectory "Tracks" gives relative_path "Download/Tracks".
            String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + subDirectory;
            ContentValues values = new ContentValues();
            values.put("_display_name", file.getName());
            values.put("relative_path", relativePath);
            // The format's type where the platform knows its extension (kml, kmz); else (gpx, tcx)
            // the default type: the provider can't guess one from the name and refuses a type it
            // knows no extension for.
            String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(kotlin.io.FilesKt.getExtension(file));
            values.put("mime_type", mimeType != null ? mimeType : ContentResolver.MIME_TYPE_DEFAULT);
            // is_pending=1 keeps the new row hidden from other apps while its bytes are still
            // being written.
            values.put("is_pending", Integer.valueOf(1));
            ContentResolver contentResolver = context.getContentResolver();
            Uri itemUri = contentResolver.insert(collection, values);
            if (itemUri != null) {
                ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(itemUri, "w");
                try {
                    // The whole file is read into memory and written in one call.
                    new ParcelFileDescriptor.AutoCloseOutputStream(descriptor).write(kotlin.io.FilesKt.readBytes(file));
                } catch (Throwable writeError) {
                    kotlin.io.CloseableKt.closeFinally(descriptor, writeError);
                    throw writeError;
                }
                kotlin.io.CloseableKt.closeFinally(descriptor, null);
                // Clearing values first makes the update change only is_pending, which publishes
                // the finished file.
                values.clear();
                values.put("is_pending", Integer.valueOf(0));
                contentResolver.update(itemUri, values, null, null);
                return relativePath;
            }
            return relativePath;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged. The declared RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}

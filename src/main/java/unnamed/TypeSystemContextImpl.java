package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// TEMPORARY partial copy of src/pending/java/unnamed/TypeSystemContextImpl.java (createDirectories
// for WaypointLoader, launchFilePicker for TrackingActivity, queryFileInfo for the map assistant) until its owner brings the whole file in; the whole file replaces it.
public final class TypeSystemContextImpl {
    public static final FileTypeFilter MARKER_1 = new FileTypeFilter(true);
    public static final FileTypeFilter MARKER_2 = new FileTypeFilter(false);
    public static final char[] ILLEGAL_FILE_NAME_CHARS = {'/', '\n', '\r', '\t', '\0', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    /**
     * A directory whose listing returns null is left in place together with its contents. A plain
     * file passed in directly is not deleted.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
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

    public static int createDirectories(File baseDir, String relativePath, boolean createNoMedia) {
        Pattern compile = Pattern.compile("/");
        Matcher matcher = compile.matcher(relativePath);
        List parts;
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
        // When every segment is empty, for example for "" or "/", no segments remain and nothing
        // is created.
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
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
                // A .nomedia file is added only to directories this call created, and a failure to
                // create it is ignored.
                if (!child.exists() && child.mkdir()) {
                    created++;
                    if (createNoMedia) {
                        try {
                            File noMedia = new File(child, ".nomedia");
                            if (!noMedia.exists()) {
                                noMedia.createNewFile();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
                // The path is built up one segment at a time, so each mkdir runs on a parent that
                // already exists.
                pathSb.append("/");
            }
        } catch (Exception ignored) {
        }
        return created;
    }

    /**
     * With a launcher the result goes to that launcher. Without one it comes back through
     * onActivityResult with request code 9846. Any failure to start the picker is shown as a toast
     * and not rethrown.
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
            android.widget.Toast.makeText(activity, "" + e, 1).show();
        }
    }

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
     * Returns null when the query fails, no row is found, or either column is missing or the name
     * is null.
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
                        info = new FileInfo(Objects.requireNonNull(string), size);
                    } catch (Exception unused) {
                        info = null;
                    }
                } else {
                    info = null;
                }
            } catch (Throwable thrown) {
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
}

package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

/**
 * Import task run by ImportGeoDataFragment: reads the file behind the fragment's uri and stores
 * it, off the main thread, then hands the result to the import screen (import type 2 for
 * waypoints, flag 1; type 1 for tracks, flag 0).
 */
public class ImportAndSaveTask {
    public final ImportGeoDataFragment fragment;
    public final String name;
    public final int flag;
    // The type the file is opened as: the one the import switch found.
    public String type;

    public ImportAndSaveTask(ImportGeoDataFragment fragment, String name, int flag) {
        this.fragment = fragment;
        this.name = name;
        this.flag = flag;
    }

    public final void execute() {
        Context ctx = fragment.requireContext().getApplicationContext();
        Uri uri = fragment.getImportUri();
        type = fragment.requireActivity().getIntent().getType();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object out;
            try {
                out = store(ctx, uri);
            } catch (Exception e) {
                out = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : ctx.getString(R.string.error_occurred);
            }
            Object stored = out;
            main.post(() -> deliver(stored instanceof String ? new ImportResult((String) stored) : fragment.buildResult((long[]) stored)));
        }).start();
    }

    /** Stores what the file holds; returns the stored ids, null when nothing was stored. */
    public long[] store(Context ctx, Uri uri) throws Exception {
        ExportFormat format = formatOf(uri, type);
        if (format == ExportFormat.KMZ) {
            // The store reads KML; a KMZ's first .kml entry is copied out and read as KML.
            uri = kmlOfKmz(ctx, uri);
            format = ExportFormat.KML;
        }
        if (flag == 1) {
            return new WaypointStore(ctx).importFile(ctx, format, uri, name, null, null);
        }
        return ((TrackDatabase) TrackDatabase.holder.getInstance(ctx)).importTracks(ctx, format, uri, name, null, null);
    }

    public final int importType() {
        return flag == 4 ? 4 : flag == 1 ? 2 : 1;
    }

    public final void deliver(ImportResult result) {
        ImportGeoDataActivity activity = fragment.getImportActivity();
        if (activity != null) {
            activity.handleTaskResult(importType(), result);
        } else {
            fragment.setPendingTask(new PendingResult(importType(), result));
        }
    }

    static Uri kmlOfKmz(Context ctx, Uri kmz) throws java.io.IOException {
        java.io.File out = new java.io.File(ctx.getCacheDir(), "import.kml");
        try (java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(ctx.getContentResolver().openInputStream(kmz))) {
            java.util.zip.ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".kml")) {
                    java.nio.file.Files.copy(zin, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    return Uri.fromFile(out);
                }
            }
        }
        throw new java.io.FileNotFoundException("doc.kml");
    }

    public static ExportFormat formatOf(Uri uri, String type) {
        String ext = ChangeNotifier.extensionOf(uri, type);
        if (".kml".equals(ext)) {
            return ExportFormat.KML;
        } else if (".kmz".equals(ext)) {
            return ExportFormat.KMZ;
        } else if (".tcx".equals(ext)) {
            return ExportFormat.TCX;
        }
        return ExportFormat.GPX;
    }
}

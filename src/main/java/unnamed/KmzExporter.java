/*
 * Packs waypoints into one zip archive that owns the target file. The KML document is written
 * first as doc.kml through KmlExporter.writeDocument, over a writer that wraps the zip stream.
 * Then, only when the exporter was built with hasPhotos, each waypoint's photo file is copied in
 * as its own entry under files/. Any IOException along the way is reported and ends the export
 * with null.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes waypoints as a KMZ archive: doc.kml (KmlExporter) plus, when there are photos, the photos under files/. */
public final class KmzExporter extends FileExporter2 {
    public final Context context;
    /**
     * Fixed at construction; when false, no photo entries are written even if waypoints carry
     * photo extras.
     */
    public final boolean hasPhotos;

    public KmzExporter(Context context, boolean hasPhotos) {
        this.context = context;
        this.hasPhotos = hasPhotos;
    }

    @Override
    public File exportToFile(Context context, File file, List items, String title) {
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
            try {
                zip.putNextEntry(new ZipEntry("doc.kml"));
                // The writer wraps the zip stream itself, so it is flushed and never closed:
                // closing it would close the archive before the photo entries.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(zip, "UTF-8"));
                new KmlExporter(context).writeDocument(writer, items, title == null ? file.getName() : title);
                // Without this flush, buffered KML bytes would stay in the writer and never reach
                // doc.kml.
                writer.flush();
                zip.closeEntry();
                if (hasPhotos) {
                    // Names already stored. A repeated name adds no entry, whether it is the same
                    // photo or another file with that name, because ZipOutputStream throws on a
                    // duplicate entry name.
                    HashSet<String> added = new HashSet<>();
                    for (Object o : items) {
                        HashMap extras = ((Waypoint) o).extras;
                        // Waypoints without extras, or without a file under this key, are skipped.
                        File photo = extras == null ? null : (File) extras.get("wp_photo_file");
                        if (photo != null && photo.exists() && added.add(photo.getName())) {
                            zip.putNextEntry(new ZipEntry("files/" + photo.getName()));
                            InputStream in = new FileInputStream(photo);
                            try {
                                kotlin.io.ByteStreamsKt.copyTo(in, zip, 8192);
                            } finally {
                                in.close();
                            }
                            zip.closeEntry();
                        }
                    }
                }
            } finally {
                // Runs on failure too, so the file stream is released.
                zip.close();
            }
            return file;
        } catch (IOException e) {
            // A failed write gives null instead of the file, and the partly written file stays on
            // disk.
            ErrorReporter.reportError(e.toString());
            return null;
        }
    }
}

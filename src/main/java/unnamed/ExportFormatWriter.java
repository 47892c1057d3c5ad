package unnamed;

import android.content.Context;
import android.location.Location;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// TEMPORARY partial copy of src/pending/java/unnamed/ExportFormatWriter.java (kind 0, zipped
// waypoints with photos, only; kinds 1, 2 and other need the KML writers of other parts) until the
// whole file can come in; the whole file replaces it.

/**
 * Writes waypoints, tracks or shapes to a file in the format chosen by formatType, returning the
 * file on success or null when the input cannot be written.
 */
public final class ExportFormatWriter extends FileExporter2 {
    // 0: zipped waypoints with photos, 1: waypoint KML, 2: track KML, other: shape KML
    public final byte formatType;

    public ExportFormatWriter(byte b) {
        super();
        this.formatType = b;
    }

    /**
     * Writes one zip entry from the stream and always closes the stream; when str2 is non-null the
     * entry is placed under that folder, so "a.jpg" with "photos" becomes "photos/a.jpg".
     */
    public static void writeZipEntry(ZipOutputStream zipOutputStream, InputStream inputStream, String str, String str2) throws IOException {
        String entryName = str2 != null ? str2 + "/" + str : str;
        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        try {
            kotlin.io.ByteStreamsKt.copyTo(inputStream, zipOutputStream, 8192);
        } catch (Throwable th) {
            // Closing here keeps the original exception as the one thrown, so a failed close
            // cannot hide the copy failure.
            kotlin.io.CloseableKt.closeFinally(inputStream, th);
            throw th;
        }
        // The entry is closed only after a complete copy; on failure the whole archive is
        // abandoned by the caller.
        inputStream.close();
        zipOutputStream.closeEntry();
    }

    /**
     * Builds the JSON record for one waypoint; "uuid" and "alt" are written only when present, so
     * readers must treat both as optional.
     */
    public static JSONObject writeEntry(Waypoint entity) throws JSONException {
        Location location = entity.location;
        JSONObject json = new JSONObject();
        json.put("name", entity.name);
        String tag = entity.tag;
        if (tag != null) {
            json.put("uuid", tag);
        }
        json.put("desc", entity.description);
        json.put("mapicon_id", entity.sequence);
        json.put("zoom", entity.sourceType);
        if (location.hasAltitude()) {
            json.put("alt", entity.getAltitude());
        }
        json.put("lat", location.getLatitude());
        json.put("lon", location.getLongitude());
        json.put("timestamp", location.getTime());
        // Only the file name is stored, which matches the "photos/" entry name the zip writer uses
        // for the same file.
        if (entity.hasExtra("wp_photo_file")) {
            HashMap ext = entity.extras;
            File file = (File) (ext == null ? null : ext.get("wp_photo_file"));
            // A photo that is missing on disk is left out of the JSON, the same check the zip step
            // applies, so the listed names and the archived photos stay in step.
            if(file != null && file.exists()) {
                JSONArray array = new JSONArray();
                array.put(file.getName());
                json.put("photoInfoPaths", array);
            }
        }
        return json;
    }

    @Override
    public final File exportToFile(Context context, File file, List dataList, String str) {
        try {
            switch(formatType) {
                // The JSON index is built fully before the zip file is opened, so a JSONException
                // returns null without creating or truncating the target file.
                case 0:
                    context.getClass();
                    try {
                        JSONArray json = new JSONArray();
                        Iterator iterator = ((List<Waypoint>) dataList).iterator();
                        while(iterator.hasNext()) json.put(writeEntry((Waypoint)iterator.next()));
                        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
                        try {
                            byte[] configBytes = json.toString().getBytes(kotlin.text.Charsets.UTF_8);
                            // The index entry "wp.atlwp" goes first at the archive root, followed
                            // by the photos.
                            writeZipEntry(out, new ByteArrayInputStream(Objects.requireNonNull(configBytes)), "wp.atlwp", null);
                            Iterator i = dataList.iterator();
                            while (i.hasNext()) {
                                Waypoint entity = (Waypoint) i.next();
                                if (entity.hasExtra("wp_photo_file")) {
                                    HashMap ext = entity.extras;
                                    File file2 = (File) (ext == null ? null : ext.get("wp_photo_file"));
                                    // The existence check repeats the one in writeEntry; dropping
                                    // it here would add archive entries with no JSON reference, or
                                    // fail when a file is missing.
                                    if (file2 != null && file2.exists()) {
                                        file2.length();
                                        FileInputStream fileInputStream = new FileInputStream(file2);
                                        try {
                                            String name = file2.getName();
                                            name.getClass();
                                            writeZipEntry(out, fileInputStream, name, "photos");
                                        } catch (Throwable th) {
                                            kotlin.io.CloseableKt.closeFinally(fileInputStream, th);
                                            throw th;
                                        }
                                        fileInputStream.close();
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            kotlin.io.CloseableKt.closeFinally(out, th2);
                            throw th2;
                        }
                        out.close();
                        return file;
                    } catch (JSONException e) {
                        return null;
                    }
                default:
                    throw new IllegalStateException("kind " + formatType + " is not in the partial ExportFormatWriter");
            }
        } catch (Throwable ex) {
            // Checked exceptions leave this method unchanged in type even though it declares none.
            throw rethrow(ex);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

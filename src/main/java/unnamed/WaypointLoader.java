/*
 * Imports waypoints from a stream and passes each one to objectPool2.visit. The kind byte picks
 * the format. With 0, the input is a zip archive: its wp.atlwp entry is a JSON array read by
 * parseWaypoints, and the photos that array lists are extracted into the cache directory. With any
 * other value, the input is semicolon-separated text lines in CsvField column order. Both paths
 * collect all waypoints first and visit them only after the input is fully read and closed, so a
 * failure that ends reading delivers none of them. Checked exceptions leave load unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WaypointLoader extends Distribution {

    /**
     * Chooses the format in load: 0 for the zip archive, any other value for text lines.
     */
    public final byte kind;

    public WaypointLoader(byte kind) {
        this.kind = kind;
    }

    /**
     * Turns a JSON array of objects into waypoints and returns them together with the flat list of
     * every photo path they reference. name, lat, lon and timestamp are required: getString,
     * getDouble and getLong throw JSONException when one is missing, and that fails the whole
     * array. uuid, desc, alt, mapicon_id, zoom and photoInfoPaths are optional.
     */
    public static NamedValue parseWaypoints(JSONArray jSONArray) throws JSONException {
        ArrayList waypoints = new ArrayList();
        ArrayList photoPaths = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            // With a null fallback, a missing uuid leaves the waypoint's tag null.
            String uuid = jSONObject.optString("uuid", null);
            String name = jSONObject.getString("name");
            String description = jSONObject.has("desc") ? jSONObject.getString("desc") : null;
            double lat = jSONObject.getDouble("lat");
            double lon = jSONObject.getDouble("lon");
            long timestamp = jSONObject.getLong("timestamp");
            // Altitude is applied only when the key exists, so a missing alt stays distinct from
            // an alt of 0.
            boolean hasAltitude = jSONObject.has("alt");
            float altitude = 0.0f;
            if (hasAltitude) {
                altitude = (float) jSONObject.getDouble("alt");
            }
            boolean hasIcon = jSONObject.has("mapicon_id");
            int iconId = hasIcon ? jSONObject.getInt("mapicon_id") : 0;
            // -1 marks a missing zoom, so a stored zoom of -1 is treated as absent as well.
            int zoom = jSONObject.has("zoom") ? jSONObject.getInt("zoom") : -1;
            Waypoint waypoint = new Waypoint(-1L, Objects.requireNonNull(name), lat, lon, false, timestamp, -1);
            waypoint.description = description;
            if (hasAltitude) {
                waypoint.setAltitude(altitude);
            }
            // The icon id goes into sequence and the zoom into sourceType. Each is set only when
            // present, so otherwise the constructor's values stay.
            if (hasIcon) {
                waypoint.sequence = iconId;
            }
            if (zoom != -1) {
                waypoint.sourceType = zoom;
            }
            waypoint.tag = uuid;
            ArrayList paths;
            if (jSONObject.has("photoInfoPaths")) {
                JSONArray pathArray = jSONObject.getJSONArray("photoInfoPaths");
                int pathCount = pathArray.length();
                paths = new ArrayList();
                for (int k = 0; k < pathCount; k++) {
                    paths.add(pathArray.getString(k));
                }
            } else {
                paths = null;
            }
            // An empty photoInfoPaths array counts as missing, and no img_path extra is set. Two
            // paths, a.jpg and b.jpg, become the extra "a.jpg, b.jpg"; with a limit of -1 nothing
            // is truncated, so the "..." marker never appears.
            if (paths != null && (!paths.isEmpty())) {
                photoPaths.addAll(paths);
                // All paths are kept together in one joined attribute, while the flat list in
                // photoPaths lets the zip reader decide which entries to extract.
                waypoint.putExtra("img_path", kotlin.collections.CollectionsKt.joinToString(paths, ", ", "", "", -1, "...", null));
            }
            waypoints.add(waypoint);
        }
        return new NamedValue(waypoints, photoPaths);
    }

    @Override // unnamed.Distribution
    public final void load(Context context, ObjectPool2 objectPool2, InputStream inputStream, ResultCallback5 acquireCallback5) throws FileNotFoundException {
        try {
            switch (kind) {
                case 0: {
                    if (inputStream != null) {
                        ArrayList list = new ArrayList();
                        File cacheDir = context.getCacheDir();
                        ArrayList photoPaths = new ArrayList();
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        try {
                            ZipEntry nextEntry;
                            while ((nextEntry = zipInputStream.getNextEntry()) != null) {
                                // The name must match exactly, so the waypoint file is recognized
                                // only at the archive root, not inside a folder.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(nextEntry.getName(), "wp.atlwp")) {
                                    // readText stops at the end of the current entry, because the
                                    // zip stream reports end of data per entry. The reader is not
                                    // closed, since closing it would close the whole archive.
                                    String text = kotlin.io.TextStreamsKt.readText(new BufferedReader(new InputStreamReader(zipInputStream)));
                                    NamedValue parsed = parseWaypoints(new JSONArray(text));
                                    list.addAll((Collection) parsed.waypoints);
                                    photoPaths.addAll((Collection) parsed.photoPaths);
                                    continue;
                                }
                                if (nextEntry.isDirectory()) {
                                    continue;
                                }
                                // photoPaths fills only when wp.atlwp is read. A photo entry
                                // stored before that entry in the archive is therefore not matched
                                // and not extracted.
                                String name = nextEntry.getName();
                                // Everything up to and including the first slash is dropped, so
                                // photos/x.jpg is matched as x.jpg and a/b/x.jpg as b/x.jpg.
                                int slashIndex = kotlin.text.StringsKt.indexOf(name, '/', 0, false);
                                if (slashIndex != -1) {
                                    name = name.substring(slashIndex + 1, name.length());
                                }
                                // only photos referenced by the waypoints are extracted
                                if (!photoPaths.contains(name)) {
                                    continue;
                                }
                                nextEntry.getName();
                                File file = new File(cacheDir, name);
                                // Canonical paths resolve .. segments, so a name such as ../x.jpg
                                // lands outside cacheDir. Appending the separator to the cache
                                // path also rejects a sibling folder whose name merely begins with
                                // the cache folder's name.
                                String canonicalPath = file.getCanonicalPath();
                                String cacheDirPath = cacheDir.getCanonicalPath();
                                // skip entries that would end up outside the cache dir
                                if (!kotlin.text.StringsKt.startsWith(canonicalPath, cacheDirPath + File.separator, false)) {
                                    continue;
                                }
                                TypeSystemContextImpl.createDirectories(cacheDir, name, false);
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    // Copies in 8192-byte chunks until the current entry ends. An
                                    // existing file of the same name is truncated and overwritten.
                                    kotlin.io.ByteStreamsKt.copyTo(zipInputStream, fileOutputStream, 8192);
                                } catch (Throwable th) {
                                    // Closes the file while keeping th as the primary failure,
                                    // then rethrows it so the whole import stops.
                                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                            }
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(zipInputStream, th);
                            throw th;
                        }
                        zipInputStream.close();
                        // Waypoints are visited only after the archive is closed, and only when
                        // every entry was handled without an exception.
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            objectPool2.visit((Waypoint) next);
                        }
                    }
                    return;
                }
                default: {
                    if (inputStream != null) {
                        // Column i of a line is handled as fields[i], and the switch uses its
                        // ordinal. Ordinals 0 to 6 therefore read name, description, lat, lon,
                        // altitude, time and icon id, and columns beyond fields.length are
                        // ignored.
                        CsvField[] fields = CsvField.values();
                        ArrayList list = new ArrayList();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        try {
                            for (Iterator lines = kotlin.io.TextStreamsKt.lineSequence(bufferedReader).iterator(); lines.hasNext();) {
                                String line = (String) lines.next();
                                try {
                                    Iterator values = StringUtils.split(line, new String[]{";"}).iterator();
                                    String description = null;
                                    float altitude = 0.0f;
                                    String name = null;
                                    long timestamp = 0L;
                                    // NaN marks a coordinate that has not been read. A line
                                    // becomes a waypoint only if name, lat and lon were all read.
                                    double lat = Double.NaN;
                                    double lon = Double.NaN;
                                    int column = 0;
                                    boolean hasAltitude = false;
                                    int iconId = 0;
                                    // an unparsable number ends the parsing of this line
                                    columns:
                                    while (values.hasNext()) {
                                        // The column index must advance for every column, including
                                        // ignored ones, so that later columns keep their position.
                                        int nextColumn = column + 1;
                                        String value = (String) values.next();
                                        if (column < fields.length) {
                                            switch (fields[column].ordinal()) {
                                                case 0:
                                                    name = StringUtils.trim(value).toString();
                                                    break;
                                                case 1:
                                                    description = StringUtils.trim(value).toString();
                                                    break;
                                                case 2:
                                                    try {
                                                        // Breaking out keeps the values already parsed. For
                                                        // example, "A;;abc" stops at lat, which stays NaN,
                                                        // and the line is dropped. "A;d;1.0;2.0;bad" stops
                                                        // at altitude and still yields a waypoint without
                                                        // altitude, with timestamp 0 and icon 0.
                                                        lat = Double.parseDouble(value);
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                case 3:
                                                    try {
                                                        lon = Double.parseDouble(value);
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                case 4:
                                                    try {
                                                        altitude = Float.parseFloat(value);
                                                        hasAltitude = true;
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                case 5:
                                                    try {
                                                        SimpleDateFormat simpleDateFormat = DateFormats2.dateFormat;
                                                        // An unparsable date falls back to the current time
                                                        // and does not drop the line. A line with fewer than
                                                        // six columns keeps timestamp 0.
                                                        timestamp = DateParser.parseDate(value).getTime();
                                                    } catch (ParseException e) {
                                                        timestamp = System.currentTimeMillis();
                                                    }
                                                    break;
                                                case 6:
                                                    try {
                                                        iconId = Integer.parseInt(value);
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        column = nextColumn;
                                    }
                                    if (name != null && (!Double.isNaN(lat)) && (!Double.isNaN(lon))) {
                                        Waypoint waypoint = new Waypoint(-1L, name, lat, lon, false, timestamp, -1);
                                        if (description != null) {
                                            waypoint.description = description;
                                        }
                                        if (hasAltitude) {
                                            waypoint.setAltitude(altitude);
                                        }
                                        // Always assigned, so a line without an icon column gets
                                        // 0.
                                        waypoint.sequence = iconId;
                                        list.add(waypoint);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Throwable th) {
                            // Closes the reader while keeping th, so a read failure ends the
                            // import before any waypoint is visited.
                            kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                            throw th;
                        }
                        bufferedReader.close();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            objectPool2.visit((Waypoint) next);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Lets checked exceptions such as IOException from load escape unwrapped, because the generic
     * cast is erased at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

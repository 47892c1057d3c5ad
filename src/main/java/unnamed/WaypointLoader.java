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

/**
 * Loads waypoints from a stream in one of two formats chosen by kind: 0 reads a zip archive
 * holding "wp.atlwp" plus photos, any other value reads semicolon-separated lines. Parsed
 * waypoints go to the pool's visit only after the whole input has been read.
 */
public final class WaypointLoader extends Distribution {

    public final byte kind;

    public WaypointLoader(byte kind) {
        this.kind = kind;
    }

    /**
     * Builds waypoints from a JSON array and also returns every photo path they reference. "name",
     * "lat", "lon" and "timestamp" are required, so a missing one throws JSONException and aborts
     * the whole array. Optional keys keep the waypoint defaults when absent.
     */
    public static NamedValue parseWaypoints(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            String uuid = jSONObject.optString("uuid", null);
            String string = jSONObject.getString("name");
            String string2 = jSONObject.has("desc") ? jSONObject.getString("desc") : null;
            double d = jSONObject.getDouble("lat");
            double d2 = jSONObject.getDouble("lon");
            long j = jSONObject.getLong("timestamp");
            boolean has = jSONObject.has("alt");
            float f = 0.0f;
            if (has) {
                f = (float) jSONObject.getDouble("alt");
            }
            boolean has2 = jSONObject.has("mapicon_id");
            int i2 = has2 ? jSONObject.getInt("mapicon_id") : 0;
            // -1 marks "no zoom given", so a stored zoom of -1 is treated the same as a missing
            // one.
            int i3 = jSONObject.has("zoom") ? jSONObject.getInt("zoom") : -1;
            // The id passed here is -1, which leaves the waypoint without a stored id; the caller
            // assigns one.
            Waypoint waypoint = new Waypoint(-1L, Objects.requireNonNull(string), d, d2, false, j, -1);
            waypoint.description = string2;
            if (has) {
                waypoint.setAltitude(f);
            }
            if (has2) {
                waypoint.sequence = i2;
            }
            if (i3 != -1) {
                waypoint.sourceType = i3;
            }
            waypoint.tag = uuid;
            ArrayList copyToArrayList;
            // An empty "photoInfoPaths" array is handled like a missing one: no "img_path"
            // attribute is set and nothing is added to the returned paths.
            if (jSONObject.has("photoInfoPaths")) {
                JSONArray pathArray = jSONObject.getJSONArray("photoInfoPaths");
                int pathCount = pathArray.length();
                copyToArrayList = new ArrayList();
                for (int k = 0; k < pathCount; k++) {
                    copyToArrayList.add(pathArray.getString(k));
                }
            } else {
                copyToArrayList = null;
            }
            if (copyToArrayList != null && (!copyToArrayList.isEmpty())) {
                arrayList2.addAll(copyToArrayList);
                // All paths are kept together in one joined attribute, while the flat list in
                // arrayList2 lets the zip reader decide which entries to extract.
                waypoint.putExtra("img_path", kotlin.collections.CollectionsKt.joinToString(copyToArrayList, ", ", "", "", -1, "...", null));
            }
            arrayList.add(waypoint);
        }
        return new NamedValue(arrayList, arrayList2);
    }

    @Override // unnamed.Distribution
    public final void load(Context context, ObjectPool2 objectPool2, InputStream inputStream, ResultCallback5 acquireCallback5) throws FileNotFoundException {
        try {
            switch (kind) {
                case 0: {
                    if (inputStream != null) {
                        ArrayList list = new ArrayList();
                        File cacheDir = context.getCacheDir();
                        ArrayList arrayList = new ArrayList();
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        try {
                            ZipEntry nextEntry;
                            while ((nextEntry = zipInputStream.getNextEntry()) != null) {
                                // Photo entries are only extracted if their name was already
                                // collected from "wp.atlwp". The archive must therefore list
                                // "wp.atlwp" before the photos. Photos that come earlier are
                                // skipped, and if there are several waypoint files their path
                                // lists are merged.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(nextEntry.getName(), "wp.atlwp")) {
                                    String text = kotlin.io.TextStreamsKt.readText(new BufferedReader(new InputStreamReader(zipInputStream)));
                                    NamedValue parsed = parseWaypoints(new JSONArray(text));
                                    list.addAll((Collection) parsed.waypoints);
                                    arrayList.addAll((Collection) parsed.photoPaths);
                                    continue;
                                }
                                if (nextEntry.isDirectory()) {
                                    continue;
                                }
                                String name = nextEntry.getName();
                                // Drops everything up to and including the first '/', so
                                // "photos/a.jpg" is compared and stored as "a.jpg". Only the first
                                // slash is removed, so deeper names keep their remaining folders.
                                int slashIndex = kotlin.text.StringsKt.indexOf(name, '/', 0, false);
                                if (slashIndex != -1) {
                                    name = name.substring(slashIndex + 1, name.length());
                                }
                                // only photos referenced by the waypoints are extracted
                                if (!arrayList.contains(name)) {
                                    continue;
                                }
                                nextEntry.getName();
                                File file = new File(cacheDir, name);
                                // Comparing canonical paths resolves ".." and links, so a name
                                // such as "../x" lands outside cacheDir and is skipped instead of
                                // written.
                                String canonicalPath = file.getCanonicalPath();
                                String canonicalPath2 = cacheDir.getCanonicalPath();
                                // skip entries that would end up outside the cache dir
                                if (!kotlin.text.StringsKt.startsWith(canonicalPath, canonicalPath2 + File.separator, false)) {
                                    continue;
                                }
                                // Creates any parent folders that remain in the name before the
                                // file is opened, so that the FileOutputStream can be created.
                                TypeSystemContextImpl.createDirectories(cacheDir, name, false);
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    kotlin.io.ByteStreamsKt.copyTo(zipInputStream, fileOutputStream, 8192);
                                } catch (Throwable th) {
                                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                // An entry that already exists in cacheDir under the same name is
                                // overwritten.
                                fileOutputStream.close();
                            }
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(zipInputStream, th);
                            throw th;
                        }
                        zipInputStream.close();
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            objectPool2.visit((Waypoint) next);
                        }
                    }
                    return;
                }
                default: {
                    if (inputStream != null) {
                        // The column meaning comes from the position in CSV_FIELDS, not from a
                        // header. Columns beyond that array are read but ignored.
                        CsvField[] fields = CsvField.values();
                        ArrayList list = new ArrayList();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        try {
                            for (Iterator lines = kotlin.io.TextStreamsKt.lineSequence(bufferedReader).iterator(); lines.hasNext();) {
                                String str = (String) lines.next();
                                try {
                                    Iterator it3 = StringUtils.split(str, new String[]{";"}).iterator();
                                    String str3 = null;
                                    float f = 0.0f;
                                    String str2 = null;
                                    long j = 0L;
                                    // NaN marks a coordinate that was never parsed, so a line is
                                    // only kept if both coordinates were present and valid.
                                    double d = Double.NaN;
                                    double d2 = Double.NaN;
                                    int i3 = 0;
                                    boolean z2 = false;
                                    int i2 = 0;
                                    // an unparsable number ends the parsing of this line
                                    columns:
                                    while (it3.hasNext()) {
                                        // Index i3 must advance for every column, including
                                        // ignored ones, so that later columns keep their position.
                                        int i4 = i3 + 1;
                                        String str5 = (String) it3.next();
                                        if (i3 < fields.length) {
                                            switch (fields[i3].ordinal()) {
                                                case 0:
                                                    str2 = StringUtils.trim(str5).toString();
                                                    break;
                                                case 1:
                                                    str3 = StringUtils.trim(str5).toString();
                                                    break;
                                                case 2:
                                                    try {
                                                        d = Double.parseDouble(str5);
                                                    } catch (NumberFormatException e) {
                                                        // Leaving the loop keeps the fields already parsed.
                                                        // If name and both coordinates came before the bad
                                                        // value, the waypoint is still created and the
                                                        // remaining columns are lost.
                                                        break columns;
                                                    }
                                                    break;
                                                case 3:
                                                    try {
                                                        d2 = Double.parseDouble(str5);
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                case 4:
                                                    try {
                                                        f = Float.parseFloat(str5);
                                                        z2 = true;
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                case 5:
                                                    try {
                                                        SimpleDateFormat simpleDateFormat = DateFormats2.dateFormat;
                                                        // An unparsable date does not drop the line. The
                                                        // time of the import is used instead, so repeated
                                                        // imports give different timestamps.
                                                        j = DateParser.parseDate(str5).getTime();
                                                    } catch (ParseException e) {
                                                        j = System.currentTimeMillis();
                                                    }
                                                    break;
                                                case 6:
                                                    try {
                                                        i2 = Integer.parseInt(str5);
                                                    } catch (NumberFormatException e) {
                                                        break columns;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        i3 = i4;
                                    }
                                    // Name, latitude and longitude are the minimum for a waypoint.
                                    // Lines without them are silently skipped, and so is any line
                                    // whose parsing throws.
                                    if (str2 != null && (!Double.isNaN(d)) && (!Double.isNaN(d2))) {
                                        Waypoint waypoint = new Waypoint(-1L, str2, d, d2, false, j, -1);
                                        if (str3 != null) {
                                            waypoint.description = str3;
                                        }
                                        if (z2) {
                                            waypoint.setAltitude(f);
                                        }
                                        waypoint.sequence = i2;
                                        list.add(waypoint);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                            throw th;
                        }
                        bufferedReader.close();
                        Iterator it5 = list.iterator();
                        while (it5.hasNext()) {
                            Object next2 = it5.next();
                            objectPool2.visit((Waypoint) next2);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // Rethrows checked exceptions such as IOException or JSONException unwrapped, even
            // though the signature only declares FileNotFoundException.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

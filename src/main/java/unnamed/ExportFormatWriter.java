/*
 * Exports a list to a file in one of four formats, chosen at construction by formatType, through
 * the single exportToFile method. Waypoints become a zip holding a JSON index plus their photos,
 * or, for formatType 1, a KML document whose body TypeSystemContextImpl.writeGrouped writes. A
 * single track becomes a KML gx:Track, and a shape becomes a KML Polygon or LineString. The static
 * helpers build pieces of this: writeEntry turns one waypoint into JSON, writeZipEntry copies a
 * stream into the archive, and writeKmlHeader opens the shape document. exportToFile returns the
 * written file, returns null when the input is rejected, and rethrows I/O errors unchecked.
 */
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one format, since formatType is fixed and read on each export.
 */
public final class ExportFormatWriter extends FileExporter2 {
    // 0: zipped waypoints with photos, 1: waypoint KML, 2: track KML, other: shape KML
    public final byte formatType;

    public ExportFormatWriter(byte formatType) {
        super();
        this.formatType = formatType;
    }

    /**
     * Writes one zip entry from the stream and always closes the stream; when folder is non-null the
     * entry is placed under that folder, so "a.jpg" with "photos" becomes "photos/a.jpg".
     */
    public static void writeZipEntry(ZipOutputStream zipOutputStream, InputStream inputStream, String fileName, String folder) throws IOException {
        String entryName = folder != null ? folder + "/" + fileName : fileName;
        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        try {
            // Copies with an 8192-byte buffer; the copy does not close the stream, hence the
            // explicit close after it.
            kotlin.io.ByteStreamsKt.copyTo(inputStream, zipOutputStream, 8192);
        } catch (Throwable th) {
            // On a failed copy the stream is closed with the original throwable kept, then that
            // throwable is rethrown and the zip entry is left open.
            kotlin.io.CloseableKt.closeFinally(inputStream, th);
            throw th;
        }
        inputStream.close();
        zipOutputStream.closeEntry();
    }

    /**
     * Maps one waypoint to the JSON object stored in wp.atlwp. uuid is written only when tag is
     * non-null. alt is written only when the location has an altitude, and its value comes from
     * getAltitude rather than from the location. lat, lon and timestamp always come from location.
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
        if (entity.hasExtra("wp_photo_file")) {
            HashMap ext = entity.extras;
            // extras is checked for null apart from hasExtra; photoInfoPaths holds the bare file
            // name, such as a.jpg, which matches the photos/a.jpg entry that exportToFile adds to
            // the archive.
            File file = (File) (ext == null ? null : ext.get("wp_photo_file"));
            if(file != null && file.exists()) {
                JSONArray array = new JSONArray();
                array.put(file.getName());
                json.put("photoInfoPaths", array);
            }
        }
        return json;
    }

    /**
     * Writes the XML declaration, opens kml and Document, and adds the escaped series name, plus a
     * description when label is non-null; both elements are left open, so the caller must write
     * their closing tags.
     */
    public static void writeKmlHeader(BufferedWriter out, SampleSeries series) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.write("\n");
        out.write(ComposeStates.openTagWithAttr("kml", "xmlns", "http://earth.google.com/kml/2.2"));
        out.write(ComposeStates.openTagLine("Document"));
        out.write(ComposeStates.element("name", ComposeStates.escape(series.name)));
        String desc = series.label;
        if(desc != null) out.write(ComposeStates.element("description", ComposeStates.escape(desc)));
    }

    @Override
    public final File exportToFile(Context context, File file, List dataList, String str) {
        try {
            // The context is null-checked at the start of every branch, and only branch 1 passes
            // it on, to ActionHandler2.
            switch(formatType) {
                case 0:
                    context.getClass();
                    try {
                        // The whole JSON index is built before the archive file is opened, so a
                        // JSONException returns null without creating or truncating the file.
                        JSONArray json = new JSONArray();
                        Iterator iterator = ((List<Waypoint>) dataList).iterator();
                        while(iterator.hasNext()) json.put(writeEntry((Waypoint)iterator.next()));
                        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
                        try {
                            byte[] configBytes = json.toString().getBytes(kotlin.text.Charsets.UTF_8);
                            // wp.atlwp is written first, at the archive root, holding the UTF-8
                            // bytes of the JSON array.
                            writeZipEntry(out, new ByteArrayInputStream(Objects.requireNonNull(configBytes)), "wp.atlwp", null);
                            // A second pass over the same list adds each photo under photos/; the
                            // set is keyed on the file name, so of two different files with the
                            // same name only the first is stored.
                            Iterator i = dataList.iterator();
                            HashSet<String> added = new HashSet<>();
                            while (i.hasNext()) {
                                Waypoint entity = (Waypoint) i.next();
                                if (entity.hasExtra("wp_photo_file")) {
                                    HashMap ext = entity.extras;
                                    File photoFile = (File) (ext == null ? null : ext.get("wp_photo_file"));
                                    // The existence check repeats the one in writeEntry; dropping
                                    // it here would add archive entries with no JSON reference, or
                                    // fail when a file is missing.
                                    // A photo shared by two waypoints is archived once.
                                    if (photoFile != null && photoFile.exists() && added.add(photoFile.getName())) {
                                        photoFile.length();
                                        FileInputStream fileInputStream = new FileInputStream(photoFile);
                                        try {
                                            String name = photoFile.getName();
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
                        } catch (Throwable th) {
                            // On failure the archive is closed with the original error kept, and
                            // the error is rethrown out of exportToFile unchecked.
                            kotlin.io.CloseableKt.closeFinally(out, th);
                            throw th;
                        }
                        out.close();
                        return file;
                    } catch (JSONException e) {
                        return null;
                    }
                case 1:
                    context.getClass();
                    // Writes the same header as writeKmlHeader, but named after the output file,
                    // straight onto the FileWriter, then a default track style and the
                    // sh_grn-circle and sh_red-circle icon styles, before the grouped body.
                    FileWriter fileWriter = new FileWriter(file);
                    try {
                        fileWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                        fileWriter.write("\n");
                        fileWriter.write(ComposeStates.openTagWithAttr("kml", "xmlns", "http://earth.google.com/kml/2.2"));
                        fileWriter.write(ComposeStates.openTagLine("Document"));
                        fileWriter.write(ComposeStates.element("name", ComposeStates.escape(file.getName())));
                        fileWriter.write(TypeSystemContextImpl.buildDefaultTrackStyle());
                        fileWriter.write(TypeSystemContextImpl.buildIconStyle("sh_grn-circle", "http://maps.google.com/mapfiles/kml/paddle/grn-circle.png"));
                        fileWriter.write(TypeSystemContextImpl.buildIconStyle("sh_red-circle", "http://maps.google.com/mapfiles/kml/paddle/red-circle.png"));
                        // writeGrouped receives the whole list with a Formatter and an
                        // ActionHandler2, which holds the same fileWriter and the context.
                        TypeSystemContextImpl.writeGrouped(fileWriter, dataList, new Formatter((byte) 9), new ActionHandler2(fileWriter, context, (byte) 7));
                        fileWriter.write(ComposeStates.closeTag("Document"));
                        fileWriter.write(ComposeStates.closeTag("kml"));
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(fileWriter, th);
                        throw th;
                    }
                    fileWriter.close();
                    return file;
                case 2:
                    context.getClass();
                    // The checks run in order: an empty list, then more than one item, then no
                    // points. Each failure logs through ErrorReporter and returns null before the
                    // file is opened.
                    if (!dataList.isEmpty()) {
                        if (dataList.size() <= 1) {
                            TileSource2 track = (TileSource2) dataList.get(0);
                            FolderItem dataItem = track.track;
                            String name = dataItem == null ? null : dataItem.name;
                            // The placemark name falls back to Track when the item has no track or
                            // the track has no name.
                            if (name == null) name = "Track";
                            List list = null;
                            // The points of all non-empty segments are joined in order into one
                            // list, so segment breaks are lost and everything goes into a single
                            // gx:Track; segments of 3, 0 and 2 points give 5 points.
                            if (track.segments.size() > 0) {
                                list = new ArrayList();
                                for (Object segment : track.segments) {
                                    CachedSegmentList trackSegment = (CachedSegmentList) segment;
                                    if (trackSegment.items != null && !trackSegment.items.isEmpty()) list.addAll(trackSegment.items);
                                }
                            }
                            // With no segments, list stays null, and with only empty segments it
                            // is empty; both cases reach the log below.
                            if (list != null && list.size() >= 1) {
                                FileWriter writer = new FileWriter(file);
                                BufferedWriter out = new BufferedWriter(writer);
                                try {
                                    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                                    out.write("\n");
                                    out.write(ComposeStates.openTagWithAttrs("kml", TypeSystemContextImpl.KML_NAMESPACE_ATTRIBUTES, TypeSystemContextImpl.KML_NAMESPACE_URIS, false));
                                    out.write(ComposeStates.openTagLine("Document"));
                                    out.write(ComposeStates.element("open", "1"));
                                    out.write(ComposeStates.element("visibility", "1"));
                                    out.write(TypeSystemContextImpl.buildTrackStyle(-872414977, true));
                                    out.write(ComposeStates.openTagWithAttr("Placemark", "id", "tour"));
                                    out.write(ComposeStates.element("name", ComposeStates.escape(name)));
                                    out.write(ComposeStates.element("styleUrl", "#track"));
                                    out.write(ComposeStates.openTag("gx:MultiTrack"));
                                    out.write(ComposeStates.element("altitudeMode", "clampToGround"));
                                    out.write(ComposeStates.element("gx:interpolate", "1"));
                                    out.write(ComposeStates.openTag("gx:Track"));
                                    Iterator iterator = list.iterator();
                                    while(iterator.hasNext()) {
                                        TrackPoint point = (TrackPoint) iterator.next();
                                        // Each point writes its when element and then its gx:coord
                                        // as lon, lat and altitude separated by spaces, which
                                        // keeps the two sequences in step.
                                        out.write(ComposeStates.element("when", DateParser.formatDate(point.time)));
                                        out.write(ComposeStates.element("gx:coord", GeoUtils.formatDegrees(point.lon) + " " + GeoUtils.formatDegrees(point.lat) + " " + GeoUtils.formatCoord(point.altitude)));
                                    }
                                    out.write(ComposeStates.closeTag("gx:Track"));
                                    out.write(ComposeStates.closeTag("gx:MultiTrack"));
                                    out.write(ComposeStates.closeTag("Placemark"));
                                    out.write(ComposeStates.closeTag("Document"));
                                    out.write(ComposeStates.closeTag("kml"));
                                } catch (Throwable th) {
                                    kotlin.io.CloseableKt.closeFinally(out, th);
                                    throw th;
                                }
                                out.close();
                                return file;
                            }
                            ErrorReporter.log("Track contains less than 1 trackpoint");
                            return null;
                        }
                        ErrorReporter.log("Only one track is supported!");
                        return null;
                    }
                    ErrorReporter.log("Track must not be null!");
                    return null;
                default:
                    context.getClass();
                    // Only the first series in the list is exported, and any further items are
                    // ignored.
                    SampleSeries series = (SampleSeries) CollectionUtils.first(dataList);
                    FileWriter writer = new FileWriter(file);
                    BufferedWriter out = new BufferedWriter(writer);
                    try {
                        writeKmlHeader(out, series);
                        // count picks the geometry: exactly 1 gives a Polygon whose outer ring
                        // holds the points, and any other value gives a LineString; the points
                        // themselves come from series.points, not from count.
                        int size = series.count;
                        // A fixed yellow pushpin StyleMap with a normal and a highlight style,
                        // which the placemark below refers to as #m_ylw-pushpin.
                        out.write("<StyleMap id=\"m_ylw-pushpin\">\n" + "\t<Pair>\n" + "\t\t<key>normal</key>\n"
                                + "\t\t<styleUrl>#s_ylw-pushpin</styleUrl>\n" + "\t</Pair>\n" + "\t<Pair>\n" +
                                "\t\t<key>highlight</key>\n" + "\t\t<styleUrl>#s_ylw-pushpin_hl</styleUrl>\n"
                                + "\t</Pair>\n" + "</StyleMap>\n" + "<Style id=\"s_ylw-pushpin\">\n" +
                                "\t<IconStyle>\n" + "\t\t<scale>1.1</scale>\n" + "\t\t<Icon>\n" +
                                "\t\t\t<href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\n" +
                                "\t\t</Icon>\n" + "\t\t<hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\n" +
                                "\t</IconStyle>\n" + "</Style>\n" + "<Style id=\"s_ylw-pushpin_hl\">\n" +
                                "\t<IconStyle>\n" + "\t\t<scale>1.3</scale>\n" + "\t\t<Icon>\n" +
                                "\t\t\t<href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\n" +
                                "\t\t</Icon>\n" + "\t\t<hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\n" +
                                "\t</IconStyle>\n" + "</Style>");
                        out.write("\n");
                        out.write(ComposeStates.openTagLine("Placemark"));
                        out.write(ComposeStates.element("name", ComposeStates.escape(series.name)));
                        out.write("<styleUrl>#m_ylw-pushpin</styleUrl>\n");
                        if (size == 1) {
                            out.write(ComposeStates.openTagLine("Polygon"));
                            out.write("<tessellate>1</tessellate>\n" + "\t\t\t<outerBoundaryIs>\n" +
                                    "\t\t\t\t<LinearRing>\n" + "\t\t\t\t\t<coordinates>");
                        } else {
                            out.write(ComposeStates.openTagLine("LineString"));
                            out.write(ComposeStates.element("tessellate", "1"));
                            out.write(ComposeStates.openTagLine("coordinates"));
                        }
                        // Each point becomes lon,lat,alt followed by a space, so two points give
                        // lon1,lat1,alt1 lon2,lat2,alt2 with a trailing space.
                        StringBuilder sb = new StringBuilder();
                        Iterator iterator = series.points.iterator();
                        while(iterator.hasNext()) {
                            GeoPoint4 point = (GeoPoint4)iterator.next();
                            sb.append(GeoUtils.formatDegrees(point.longitude));
                            sb.append(",");
                            sb.append(GeoUtils.formatDegrees(point.latitude));
                            sb.append(",");
                            sb.append(GeoUtils.formatCoord(point.altitude));
                            sb.append(" ");
                        }
                        out.write(sb.toString());
                        // Closes, in reverse order, the elements opened for the same count value
                        // above.
                        if (size == 1) {
                            out.write("</coordinates>\n" + "\t\t\t\t</LinearRing>\n" + "\t\t\t</outerBoundaryIs>        ");
                            out.write(ComposeStates.closeTag("Polygon"));
                        } else {
                            out.write(ComposeStates.closeTag("coordinates"));
                            out.write(ComposeStates.closeTag("LineString"));
                        }
                        out.write(ComposeStates.closeTag("Placemark"));
                        // The Document and kml elements opened by writeKmlHeader are closed here
                        // with literal tags.
                        out.write("</Document>\n");
                        out.write("</kml>\n");
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(out, th);
                        throw th;
                    }
                    out.close();
                    return file;
            }
        } catch (Throwable ex) {
            // Checked exceptions such as IOException leave exportToFile unwrapped through rethrow,
            // so callers must expect them even though no throws clause declares them.
            throw rethrow(ex);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable is thrown as it is; the RuntimeException return type only lets
        // callers write throw rethrow(ex).
        throw (T) thrown;
    }

}

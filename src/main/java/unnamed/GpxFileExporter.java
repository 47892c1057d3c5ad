/*
 * Writes a list of either tracks or waypoints to a GPX file, chosen by the format byte given at
 * construction. The constructor builds a GpxWriter from the creator string, and exportToFile uses
 * it for the document header. The method then streams each element as text through ComposeStates
 * helpers into a writer on the target file. Format 0 expects TileSource2 items whose segments hold
 * TrackPoint lists. Any other format expects Waypoint items and looks up a symbol for each through
 * MapIconProvider. Any throwable, checked ones included, leaves exportToFile unchecked by way of
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GpxFileExporter extends FileExporter2 {

    /**
     * Selects the export path: 0 writes tracks, any other value writes waypoints.
     */
    public final byte format;
    public final GpxWriter xmlWriter;

    public GpxFileExporter(String creator, byte format) {
        this.format = format;
        // Both branches build the same GpxWriter from creator; the format only changes behaviour
        // inside exportToFile.
        switch (format)
        {
            default:
                xmlWriter = new GpxWriter(creator);
                break;
            case 1:
                xmlWriter = new GpxWriter(creator);
                break;
        }
    }

    /**
     * Exports the given tracks (format 0) or waypoints (any other format) to a GPX file.
     *
     * @param context The callers context.
     * @param f The target file.
     * @param items The tracks or waypoints to export.
     * @param title The name of the waypoint file, or null to use the file name.
     * @return the target file, or null if there was no track to export.
     */
    @Override
    public File exportToFile(Context context, File f, List items, String title) {
        try {
            // The casts of items are unchecked, so the caller must pass elements that match
            // format; a mismatch throws ClassCastException while the list is being read.
            switch (format)
            {
                case 0: {
                    // An empty list creates no file: control falls to the error report below and
                    // null is returned.
                    if (!items.isEmpty()) {
                        String trackName;
                        // The header title comes from the list size: a single track uses its
                        // track's name, falling back to "Track" when the track or its name is
                        // null, while three tracks give "3 Tracks".
                        if (items.size() == 1) {
                            FolderItem fi = ((TileSource2) kotlin.collections.CollectionsKt.first(items)).track;
                            trackName = "Track";
                            if (fi != null) {
                                if (fi.name != null) {
                                    trackName = fi.name;
                                }
                            }
                        } else {
                            trackName = items.size() + " Tracks";
                        }
                        // FileWriter truncates any existing content of f before the header is
                        // written.
                        BufferedWriter bw = new BufferedWriter(new FileWriter(f));
                        // On any failure closeFinally closes the writer, adding any close failure
                        // as suppressed, and the throwable is rethrown to the outer catch; on
                        // success the writer is closed explicitly after the closing gpx tag.
                        try {
                            bw.write(xmlWriter.toGpx10(trackName));
                            for (TileSource2 track : (List<TileSource2>) items) {
                                bw.write(ComposeStates.startTag("trk"));
                                TrackInfo ti = track.track;
                                if (ti != null) {
                                    // Name, description and activity are each written only when
                                    // not blank, trimmed first and passed through
                                    // ComposeStates.escape.
                                    if (!StringUtils.isBlank(ti.name)) {
                                        bw.write(ComposeStates.element("name", ComposeStates.escape(kotlin.text.StringsKt.trim(ti.name).toString())));
                                    }
                                    if (!StringUtils.isBlank(ti.description)) {
                                        bw.write(ComposeStates.element("desc", ComposeStates.escape(kotlin.text.StringsKt.trim(ti.description).toString())));
                                    }
                                    if (!StringUtils.isBlank(ti.activity)) {
                                        bw.write(ComposeStates.element("type", ComposeStates.escape(kotlin.text.StringsKt.trim(ti.activity).toString())));
                                    }
                                    // The uuid goes into a namespaced uuid element, written only
                                    // when non-null and non-blank, and unlike the other fields it
                                    // is not trimmed.
                                    String uuid = ti.uuid;
                                    if (uuid != null) {
                                        if (!StringUtils.isBlank(uuid)) {
                                            bw.write(ComposeStates.element("miberen:uuid", ComposeStates.escape(uuid)));
                                        }
                                    }
                                }
                                Iterator segments = track.segments.iterator();
                                while (segments.hasNext()) {
                                    CachedSegmentList seg = (CachedSegmentList) segments.next();
                                    ArrayList pts = seg.items;
                                    // Segments with a null or empty point list are skipped, so no
                                    // empty trkseg element is written.
                                    if (pts == null || pts.isEmpty()) {
                                        continue;
                                    }
                                    bw.write(new StringBuilder("<").append("trkseg").append(">\n").toString());
                                    // The attribute name array is shared by every point of the
                                    // segment; only the values array is rebuilt per point.
                                    String[] attNames = new String[] {"lat", "lon"};
                                    Iterator points = pts.iterator();
                                    while (points.hasNext()) {
                                        TrackPoint pt = (TrackPoint) points.next();
                                        String[] attValues = new String[] {
                                                GeoUtils.formatDegrees(pt.lat),
                                                GeoUtils.formatDegrees(pt.lon)
                                        };
                                        bw.write(ComposeStates.tagWithAttributes("trkpt", attNames, attValues, false));
                                        // Elevation is always written for track points, even when
                                        // the altitude is zero.
                                        bw.write(ComposeStates.element("ele", GeoUtils.formatCoord(pt.altitude)));
                                        // A time of zero or below counts as unknown and omits the
                                        // time element.
                                        if (pt.time > 0) {
                                            bw.write(ComposeStates.element("time", DateParser.formatDate(pt.time)));
                                        }
                                        // Speed is cast to double before formatting with the
                                        // shared speedFormat.
                                        bw.write(ComposeStates.element("speed", GeodesyDefaults.speedFormat.format((double) pt.speed)));
                                        bw.write(ComposeStates.endBlock("trkpt"));
                                    }
                                    bw.write(new StringBuilder("</").append("trkseg").append(">\n").toString());
                                }
                                bw.write(new StringBuilder("</").append("trk").append(">\n").toString());
                            }
                            bw.write(new StringBuilder("</").append("gpx").append(">\n").toString());
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(bw, th);
                            throw th;
                        }
                        bw.close();
                        return f;
                    }
                    ErrorReporter.reportError("Track must not be null!");
                    return null;
                }
                default: {
                    // Created once per export, so every waypoint's icon lookup shares one
                    // provider.
                    final MapIconProvider mip = new MapIconProvider(context);
                    FileWriter writer = new FileWriter(f);
                    try {
                        // A null title falls back to the file name, for example "home.gpx".
                        if (title == null) title = f.getName();
                        writer.write(xmlWriter.toGpx11(title));
                        String[] atts = new String[] {"lat", "lon"};
                        for (Waypoint wp : (List<Waypoint>) items) {
                            Location location = wp.location;
                            String[] ss = new String[] {
                                    GeoUtils.formatDegrees(location.getLatitude()),
                                    GeoUtils.formatDegrees(location.getLongitude())
                            };
                            writer.write(ComposeStates.tagWithAttributes("wpt", atts, ss, false));
                            // Elevation is written only when the Location reports an altitude, but
                            // its value comes from wp.getAltitude() rather than from the Location.
                            if (location.hasAltitude())
                            {
                                writer.write(ComposeStates.element("ele", GeoUtils.formatCoord(wp.getAltitude())));
                            }
                            // Only -1 is treated as a missing time here; any other value, zero
                            // included, is written, unlike track points where zero is skipped.
                            long time = location.getTime();
                            if (time != -1L)
                            {
                                writer.write(ComposeStates.element("time", ComposeStates.escape(DateParser.formatDate(time))));
                            }
                            // The name is always written, while the description is skipped only
                            // when null; an empty description is still written.
                            writer.write(ComposeStates.element("name", ComposeStates.escape(wp.name)));
                            if (wp.description != null)
                            {
                                writer.write(ComposeStates.element("desc", ComposeStates.escape(wp.description)));
                            }
                            // The symbol is resolved in two steps: the icon entry for the
                            // waypoint's sequence gives an id, and a linear scan of
                            // WaypointIcon.VALUES stops at the first icon with that id; no match
                            // writes no sym element.
                            MapIconEntry mie = mip.findIcon(wp.sequence);
                            if (mie != null) {
                                int iconId = mie.id;
                                WaypointIcon symbol = null;
                                Iterator symbols = WaypointIcon.VALUES.iterator();
                                while (symbols.hasNext()) {
                                    WaypointIcon candidate = (WaypointIcon) symbols.next();
                                    if (candidate.id == iconId) {
                                        symbol = candidate;
                                        break;
                                    }
                                }
                                if (symbol != null) {
                                    // A label from WAYPOINT_LABELS takes precedence over the
                                    // icon's own label, and if both are null the sym element is
                                    // omitted.
                                    String label = (String) GpxWriter.WAYPOINT_LABELS.get(symbol);
                                    if (label == null) {
                                        label = symbol.label;
                                    }
                                    if (label != null) {
                                        writer.write(ComposeStates.element("sym", ComposeStates.escape(label)));
                                    }
                                }
                            }
                            // The tag is stored inside an extensions block as the uuid element,
                            // and only when it is non-blank.
                            if (wp.tag != null && !StringUtils.isBlank(wp.tag)) {
                                writer.write(ComposeStates.startBlock("extensions"));
                                writer.write(ComposeStates.element("miberen:uuid", ComposeStates.escape(wp.tag)));
                                writer.write(ComposeStates.endBlock("extensions"));
                            }
                            writer.write(new StringBuilder("</").append("wpt").append(">\n").toString());
                            // An extra blank line separates consecutive waypoints in the output.
                            writer.write("\n");
                        }
                        writer.write(new StringBuilder("</").append("gpx").append(">\n").toString());
                    }catch (Throwable th)
                    {
                        kotlin.io.CloseableKt.closeFinally(writer, th);
                        throw th;
                    }
                    writer.close();
                    return f;
                }
            }
        } catch (Throwable th) {
            // The throwable is rethrown as-is, not wrapped; sneakyThrow only declares a return
            // type so this line can be written as a throw.
            throw sneakyThrow(th);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time and performs no check, so the original object is thrown
        // unchanged.
        throw (T) thrown;
    }
}

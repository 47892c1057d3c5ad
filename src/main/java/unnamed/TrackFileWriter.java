/*
 * Turns a list of tracks into one text file, choosing KML or CSV by the kind given at
 * construction. writeFile opens the file and hands the writer to one of two static writers, which
 * both walk each track's segments and each segment's points in list order. An IOException is
 * passed to ErrorReporter and yields null instead of the file, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes tracks (TileSource2 each): kind 2 as KML (one placemark a track, a LineString a
 * segment), kind 0 as CSV (one line a point: track, segment, lat, lon, altitude, time, speed).
 */
public final class TrackFileWriter {
    public final byte kind;

    public TrackFileWriter(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns the same file on success and null after an IOException. Any kind other than 2 writes
     * CSV, not only kind 0. A null title falls back to the file's name as the KML document name.
     */
    public final File writeFile(Context context, File file, List tracks, String title) {
        // try-with-resources flushes and closes the buffered writer before the file is returned,
        // and also when writing fails.
        try (Writer w = new BufferedWriter(new FileWriter(file))) {
            if (kind == 2) {
                writeKml(w, tracks, title == null ? file.getName() : title);
            } else {
                writeCsv(w, tracks);
            }
            return file;
        } catch (IOException e) {
            ErrorReporter.reportError(e.toString());
            return null;
        }
    }

    private static void writeKml(Writer w, List tracks, String name) throws IOException {
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        w.write(ComposeStates.openTagWithAttr("kml", "xmlns", "http://www.opengis.net/kml/2.2"));
        w.write(ComposeStates.openTagLine("Document"));
        w.write(ComposeStates.element("name", ComposeStates.escape(name)));
        for (Object o : tracks) {
            TileSource2 track = (TileSource2) o;
            w.write(ComposeStates.openTagLine("Placemark"));
            TrackInfo info = track.track;
            // Name and description elements appear only when the track info is present and the
            // text is not blank, so a track without info becomes an unnamed placemark.
            if (info != null && !StringUtils.isBlank(info.name)) {
                w.write(ComposeStates.element("name", ComposeStates.escape(info.name)));
            }
            if (info != null && !StringUtils.isBlank(info.description)) {
                w.write(ComposeStates.element("description", ComposeStates.escape(info.description)));
            }
            w.write(ComposeStates.openTagLine("MultiGeometry"));
            for (Object s : track.segments) {
                List points = ((CachedSegmentList) s).items;
                // Null or empty segments are skipped, so no LineString is written without
                // coordinates.
                if (points == null || points.isEmpty()) {
                    continue;
                }
                w.write(ComposeStates.openTagLine("LineString"));
                StringBuilder coords = new StringBuilder();
                for (Object p : points) {
                    TrackPoint tp = (TrackPoint) p;
                    // KML orders each tuple as longitude, latitude, altitude, with tuples
                    // separated by spaces; trim below drops the last trailing space.
                    coords.append(GeoUtils.formatDegrees(tp.lon)).append(',').append(GeoUtils.formatDegrees(tp.lat))
                            .append(',').append(GeoUtils.formatCoord(tp.altitude)).append(' ');
                }
                w.write(ComposeStates.element("coordinates", coords.toString().trim()));
                w.write(ComposeStates.closeTag("LineString"));
            }
            w.write(ComposeStates.closeTag("MultiGeometry"));
            w.write(ComposeStates.closeTag("Placemark"));
        }
        w.write(ComposeStates.closeTag("Document"));
        w.write(ComposeStates.closeTag("kml"));
    }

    private static void writeCsv(Writer w, List tracks) throws IOException {
        w.write("track,segment,lat,lon,alt,time,speed\n");
        for (Object o : tracks) {
            TileSource2 track = (TileSource2) o;
            // The name is written inside double quotes, so its own double quotes become
            // apostrophes; commas in it stay inside the quotes. A missing track info or name gives
            // "".
            String name = track.track == null || track.track.name == null ? "" : track.track.name.replace('"', '\'');
            int segment = 0;
            for (Object s : track.segments) {
                List points = ((CachedSegmentList) s).items;
                if (points != null) {
                    for (Object p : points) {
                        TrackPoint tp = (TrackPoint) p;
                        w.write("\"" + name + "\"," + segment + "," + GeoUtils.formatDegrees(tp.lat) + ","
                                + GeoUtils.formatDegrees(tp.lon) + "," + GeoUtils.formatCoord(tp.altitude) + ","
                                + (tp.time > 0 ? DateParser.formatDate(tp.time) : "") + ","
                                + GeodesyDefaults.speedFormat.format((double) tp.speed) + "\n");
                    }
                }
                // The counter also advances for segments with null points, so segment numbers keep
                // their position in the track's segment list, starting at 0 for each track.
                segment++;
            }
        }
    }
}

/*
 * Writes a list of routes to a given file as a GPX document and returns that same File object. The
 * constructor fixes the attribute names lat and lon and a GpxWriter built from a creator string.
 * exportToFile writes the header that the writer produces, then one rte element per route with its
 * points, then the closing gpx tag. Any I/O failure leaves the method unchecked through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.List;

/**
 * Exporter chosen by type: 0 writes semicolon-separated columns, 1 writes GPX routes, and any
 * other value writes KML.
 * PARTIAL: only type 1 (GPX routes), written from the first-commit class that waits in
 * src/pending/java/unnamed/FileExporter.java, with its names mended to the built route classes.
 */
public final class FileExporter extends FileExporter2 {
    public final byte type;
    /**
     * Attribute names for each rtept, ordered to match the latitude-then-longitude values written
     * per point.
     */
    public final Serializable options;
    public final Object payload;

    public FileExporter(String creator) {
        this.type = 1;
        this.options = new String[]{"lat", "lon"};
        this.payload = new GpxWriter(creator);
    }

    /**
     * Elements of tracks are cast to RouteOption, so a list of any other element type fails with
     * ClassCastException.
     */
    @Override
    public final File exportToFile(Context localContext, File noName, List tracks, String extension){
        try {
            localContext.getClass();
            FileWriter tag = new FileWriter(noName);

            try {
                String[] attr = (String[])this.options;
                GpxWriter writer = (GpxWriter)this.payload;
                String filename = noName.getName();
                filename.getClass();
                // Only the file name, not its path, is passed to the writer for the document
                // header.
                String doc = writer.toGpx11(filename);

                tag.write(doc);
                for (RouteOption rte : (List<RouteOption>) tracks) {
                    tag.write(ComposeStates.startBlock("rte"));
                    RouteItem folderItem = rte.item;
                    List<GeoPoint4> points = rte.contour;

                    // A blank route name is left out rather than written as an empty name element.
                    if (!StringUtils.isBlank(folderItem.name)) {
                        tag.write(ComposeStates.element("name", ComposeStates.escape(folderItem.name)));
                    }

                    String uuid = folderItem.uuid;
                    // The uuid is written inside an extensions block only when it is present and
                    // not blank.
                    if (uuid != null && !StringUtils.isBlank(uuid)) {
                        tag.write(ComposeStates.openTag("extensions"));
                        tag.write(ComposeStates.element("miberen:uuid", ComposeStates.escape(uuid)));
                        tag.write(ComposeStates.closeTag("extensions"));
                    }

                    // Falls back to the plain point list when no detailed points exist.
                    if (points == null || points.isEmpty()) {
                        points = rte.points;
                    }

                    for (GeoPoint4 pt : points) {
                        // Each point becomes an rtept with lat and lon formatted by
                        // GeoUtils.formatDegrees, followed by an explicit closing tag.
                        tag.write(ComposeStates.tagWithAttributes("rtept", attr, new String[]{GeoUtils.formatDegrees(pt.latitude), GeoUtils.formatDegrees(pt.longitude)}, false));
                        tag.write(ComposeStates.closeTag("rtept"));
                    }

                    tag.write("</" + "rte" + ">" + '\n');
                }
                tag.write("</" + "gpx" + ">" + '\n');
            } catch(Throwable error) {
                // Kotlin's closeFinally closes the writer. If closing also throws, that failure is
                // added to the original as a suppressed exception, so the first error is the one
                // rethrown.
                kotlin.io.CloseableKt.closeFinally(tag, error);
                throw error;
            }
            // On success the writer is closed here, which flushes the file before it is returned.
            tag.close();
            return noName;
        } catch (Throwable thrown) {
            // Anything thrown, including a checked IOException from FileWriter, passes through
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

package unnamed;

import android.content.Context;
import android.location.Location;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;

/** Writes waypoints as KML placemarks (name, description, time, point). */
public final class KmlExporter extends FileExporter2 {
    public final Context context;

    public KmlExporter(Context context) {
        this.context = context;
    }

    @Override
    public File exportToFile(Context context, File file, List items, String title) {
        try {
            Writer writer = new BufferedWriter(new FileWriter(file));
            try {
                writeDocument(writer, items, title == null ? file.getName() : title, false);
            } finally {
                writer.close();
            }
            return file;
        } catch (IOException e) {
            ErrorReporter.reportError(e.toString());
            return null;
        }
    }

    /** The whole KML document; with photos each photo shows in its description from "files/". */
    public static void writeDocument(Writer writer, List items, String name, boolean photos) throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        writer.write(ComposeStates.openTagWithAttr("kml", "xmlns", "http://www.opengis.net/kml/2.2"));
        writer.write(ComposeStates.openTagLine("Document"));
        writer.write(ComposeStates.element("name", ComposeStates.escape(name)));
        for (Object o : items) {
            Waypoint wp = (Waypoint) o;
            Location location = wp.location;
            writer.write(ComposeStates.openTagLine("Placemark"));
            writer.write(ComposeStates.element("name", ComposeStates.escape(wp.name)));
            HashMap extras = wp.extras;
            File photo = photos && extras != null ? (File) extras.get("wp_photo_file") : null;
            if (photo != null) {
                String text = StringUtils.isBlank(wp.description) ? "" : "<p>" + ComposeStates.escape(wp.description) + "</p>";
                writer.write(ComposeStates.element("description", "<![CDATA[<img style=\"max-width:500px;\" src=\"files/" + photo.getName() + "\">" + text + "]]>"));
            } else if (!StringUtils.isBlank(wp.description)) {
                writer.write(ComposeStates.element("description", ComposeStates.escape(wp.description)));
            }
            writer.write(ComposeStates.openTagLine("TimeStamp"));
            writer.write(ComposeStates.element("when", DateParser.formatDate(location.getTime())));
            writer.write(ComposeStates.closeTag("TimeStamp"));
            writer.write(ComposeStates.openTagLine("Point"));
            writer.write(ComposeStates.element("coordinates", GeoUtils.formatDegrees(location.getLongitude()) + "," + GeoUtils.formatDegrees(location.getLatitude()) + "," + GeoUtils.formatCoord(location.getAltitude())));
            writer.write(ComposeStates.closeTag("Point"));
            writer.write(ComposeStates.closeTag("Placemark"));
        }
        writer.write(ComposeStates.closeTag("Document"));
        writer.write(ComposeStates.closeTag("kml"));
    }
}

package unnamed;

import android.content.Context;
import android.location.Location;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Writes waypoints one a line, fields separated by ';' in CsvField order (name, description,
 * latitude, longitude, altitude, time, icon), the form WaypointLoader reads back.
 */
public final class CsvExporter extends FileExporter2 {

    @Override
    public File exportToFile(Context context, File file, List items, String title) {
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            try {
                for (Object o : items) {
                    Waypoint wp = (Waypoint) o;
                    Location location = wp.location;
                    writer.write(clean(wp.name) + ";" + clean(wp.description) + ";"
                            + GeoUtils.formatDegrees(location.getLatitude()) + ";" + GeoUtils.formatDegrees(location.getLongitude()) + ";"
                            + (location.hasAltitude() ? GeoUtils.formatCoord(location.getAltitude()) : "") + ";"
                            + DateParser.formatDate(location.getTime()) + ";" + wp.sequence + "\n");
                }
            } finally {
                writer.close();
            }
            return file;
        } catch (IOException e) {
            ErrorReporter.reportError(e.toString());
            return null;
        }
    }

    /** The separator and line breaks would split the line, so they become spaces. */
    private static String clean(String text) {
        return text == null ? "" : text.replace(';', ' ').replace('\n', ' ').replace('\r', ' ');
    }
}

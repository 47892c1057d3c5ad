package unnamed;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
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
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            try {
                writeDocument(writer, items, title == null ? file.getName() : title);
            } finally {
                writer.close();
            }
            return file;
        } catch (IOException e) {
            ErrorReporter.reportError(e.toString());
            return null;
        }
    }

    /**
     * The whole KML document; each waypoint's placemark is written by ActionHandler2 kind 6 (with a
     * photo extra, the photo shows in its description from "files/"). The writer is a BufferedWriter.
     */
    public final void writeDocument(BufferedWriter writer, List items, String name) throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        writer.write(ComposeStates.openTagWithAttr("kml", "xmlns", "http://www.opengis.net/kml/2.2"));
        writer.write(ComposeStates.openTagLine("Document"));
        writer.write(ComposeStates.element("name", ComposeStates.escape(name)));
        ActionHandler2 placemark = new ActionHandler2(this, writer, (byte) 6);
        for (Object o : items) {
            placemark.invoke(o);
        }
        writer.write(ComposeStates.closeTag("Document"));
        writer.write(ComposeStates.closeTag("kml"));
    }
}

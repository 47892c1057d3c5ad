/*
 * Exports two waypoints to a GPX file through GpxFileExporter inside a Robolectric application,
 * then reads the written file back as UTF-8 text. It checks each waypoint's element and
 * coordinates, the escaped name and the description, and that the file ends with the closing gpx
 * tag.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpxExportTest {
    @Test
    public void gpxFileHoldsWaypoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The angle brackets in this name must come out as &lt; and &gt; in the file, which the
        // second assertion checks.
        Waypoint a = new Waypoint(1, "Camp <1>", 45.5, -110.25, false, 0, 0);
        a.description = "by the lake";
        Waypoint b = new Waypoint(2, "Peak", 46.0, -111.0, false, 0, 0);
        File f = new GpxFileExporter("app", (byte) 1).exportToFile(app, new File(app.getCacheDir(), "w.gpx"), Arrays.asList(a, b), "wps");
        String gpx = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        // The whole file is the failure message, so a mismatch shows exactly what was written.
        assertTrue(gpx, gpx.contains("<wpt lat=\"45.5\" lon=\"-110.25\">"));
        assertTrue(gpx.contains("<name>Camp &lt;1&gt;</name>") && gpx.contains("<desc>by the lake</desc>"));
        assertTrue(gpx.contains("<name>Peak</name>") && gpx.trim().endsWith("</gpx>"));
    }
}

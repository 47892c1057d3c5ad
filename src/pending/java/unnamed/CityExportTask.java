/*
 * Three background jobs in one class, chosen by a mode byte: mode 0 returns the pinned shapes,
 * mode 1 the pinned waypoints, and any other mode exports every city in the city database as a GPX
 * file in the app's "shared" files directory and returns that File. b creates a new instance for
 * the given continuation with mode 0, 1 or otherwise 2. o creates one through b and returns what u
 * gives for t47.a, and u does the work.
 */
package unnamed;

import android.database.Cursor;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class CityExportTask extends ac6 implements v92 {
    public final byte mode;
    public final BaseMapActivity fragment;

    public CityExportTask(BaseMapActivity baseMapActivity, i01 continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = baseMapActivity;
    }

    @Override
    public final i01 b(i01 continuation, Object obj) {
        switch (this.mode) {
            case 0:
                return new CityExportTask(this.fragment, continuation, (byte) 0);
            case 1:
                return new CityExportTask(this.fragment, continuation, (byte) 1);
            default:
                return new CityExportTask(this.fragment, continuation, (byte) 2);
        }
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // All three branches do the same thing. The cast of obj to ContentSource still
                // throws ClassCastException for any other type, even though b ignores it.
                return ((CityExportTask) b((i01) obj2, (ContentSource) obj)).u(t47.a);
            case 1:
                return ((CityExportTask) b((i01) obj2, (ContentSource) obj)).u(t47.a);
            default:
                return ((CityExportTask) b((i01) obj2, (ContentSource) obj)).u(t47.a);
        }
    }

    @Override
    public final Object u(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    ResultUtil.checkResult(obj);
                    LayerInfo config = BaseMapActivity.appConfig;
                    ShapeDatabase shapeDatabase = (ShapeDatabase) this.fragment.shapeDatabase.getValue();
                    shapeDatabase.getClass();
                    // The selection "isPinned ==?" with argument "1" limits the result to pinned
                    // rows.
                    return ShapeDatabase.queryShapes(shapeDatabase, "isPinned ==?", new String[]{"1"}, 12);
                case 1:
                    ResultUtil.checkResult(obj);
                    LayerInfo config2 = BaseMapActivity.appConfig;
                    WaypointManager waypointManager = this.fragment.getWaypointManager();
                    waypointManager.getClass();
                    // Same pinned filter as mode 0, here applied through the WaypointManager.
                    return WaypointManager.findWaypoints(waypointManager, "isPinned ==?", new String[]{"1"}, null, 12);
                default:
                    ResultUtil.checkResult(obj);
                    File file = new File(this.fragment.getFilesDir(), "shared");
                    // The export file is created inside this directory, so the directory is made
                    // first if it is absent.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    CityDatabase cityDatabase = (CityDatabase) CityDatabase.holder.get(this.fragment);
                    cityDatabase.getClass();
                    ArrayList arrayList = new ArrayList<>();
                    // The export file name is built from the package name and "_cities.gpx", so
                    // every export of this app writes to the same file.
                    String fileName = PaintFactory.concat(this.fragment.getPackageName(), "_cities.gpx");
                    File file2 = new File(file, fileName);
                    // Every row and all columns of the cities table are read. Each row becomes a
                    // Waypoint built from its label, lat and lon, with lat passed before lon.
                    Cursor cursor = cityDatabase.db.query("cities", CityColumns.ALL, null, null, null, null, null);
                    try {
                        while (cursor.moveToNext()) {
                            double d = cursor.getDouble(cursor.getColumnIndex("lon"));
                            double d2 = cursor.getDouble(cursor.getColumnIndex("lat"));
                            String string = cursor.getString(cursor.getColumnIndex("label"));
                            // requireNonNull makes a row with a null label throw
                            // NullPointerException, which ends the export.
                            arrayList.add(new Waypoint(-1L, Objects.requireNonNull(string), d2, d, false, -1L, -1));
                        }
                    } catch (Throwable error) {
                        // On any failure the cursor is handed to closeQuietly together with the
                        // error, and the error is then rethrown. On success the cursor is closed
                        // right after the loop.
                        try {
                            throw error;
                        } finally {
                            MapUiUtils.closeQuietly(cursor, error);
                        }
                    }
                    cursor.close();
                    // The exporter receives the app name, the destination file, the collected
                    // waypoints and the file name.
                    new GpxFileExporter(Objects.requireNonNull(this.fragment.getString(R.string.app_name)), (byte) 1).exportToFile(this.fragment, file2, arrayList, fileName);
                    return file2;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves u through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

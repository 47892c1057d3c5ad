/*
 * A ViewModel that holds share or export state: selected ids, a numeric type code, preset items, a
 * format and whether the action is an export. getShareTitle turns type and isExport into a title,
 * and getItems returns the preset items or loads waypoints by ids. createLoader maps the same type
 * codes to store singletons. saveToDownloads copies a finished file into the shared Downloads
 * collection.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class ShareExporter extends androidx.lifecycle.ViewModel {
    public long[] ids;
    public boolean isExport;
    public int type;
    public final ArrayList items = new ArrayList();
    public ExportFormat format = ExportFormat.GPX;

    /**
     * Inserts a Downloads entry named after the file, under an app-name folder, and writes the
     * whole file into it. It then clears IS_PENDING and returns the new Uri. If insert returns
     * null, nothing is written and null is returned.
     */
    public static Uri saveToDownloads(Context context, File file) throws IOException {
        Uri downloadUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        String relPath = Environment.DIRECTORY_DOWNLOADS + "/" + context.getString(R.string.app_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relPath);
        // IS_PENDING set to 1 keeps the entry hidden from other apps while it is written, and the
        // update below sets it back to 0.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri downloads = resolver.insert(downloadUri, values);
        if (downloads != null) {
            ParcelFileDescriptor pf = resolver.openFileDescriptor(downloads, "w");
            try {
                ParcelFileDescriptor.AutoCloseOutputStream fis =
                        new ParcelFileDescriptor.AutoCloseOutputStream(pf);
                // The whole file is read into a single byte array before writing, so memory use
                // grows with the file size.
                fis.write(kotlin.io.FilesKt.readBytes(file));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(pf, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(pf, null);

            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(downloads, values, null, null);
        }
        return downloads;
    }

    /**
     * Maps a type code to a store singleton: 2 gives tracks, 3 routes, 10 shapes and 11
     * measurements. Any other code, including 0, yields null.
     */
    public static Object createLoader(Context context, int type) {
        if (type == 2) {
            return TrackDatabase.holder.getInstance(context);
        } else if (type == 3) {
            return RouteDatabase.holder.getInstance(context);
        } else if (type == 10) {
            return ShapeDatabase.instance.getInstance(context);
        } else if (type == 11) {
            return MeasurementStore.holder.getInstance(context);
        }
        return null;
    }

    public final String getShareTitle(Context ctx) {
        String name;
        String name2;
        // The type codes match createLoader. Code 0 gets the waypoint label, and any unmapped code
        // falls back to the share label.
        switch (type) {
            case 0:
                String string = ctx.getString(R.string.waypoint);
                name = string;
                break;
            case 2:
                String string2 = ctx.getString(R.string.track);
                name = string2;
                break;
            case 3:
                String string3 = ctx.getString(R.string.route);
                name = string3;
                break;
            case 10:
                String string4 = ctx.getString(R.string.shape);
                name = string4;
                break;
            case 11:
                String string5 = ctx.getString(R.string.measurement);
                name = string5;
                break;
            default:
                String string6 = ctx.getString(R.string.share);
                name = string6;
                break;
        }
        // The label fills the export or share format string. For example, type 2 with isExport
        // true formats export_0 with the track string.
        if (this.isExport) {
            name2 = ctx.getString(R.string.export_0, name);
        } else {
            name2 = ctx.getString(R.string.share_0, name);
        }
        return name2;
    }

    /**
     * Preset items win. Only when the list is empty are waypoints loaded for ids, and type is not
     * consulted here.
     */
    public final ArrayList getItems(Context context) {
        ArrayList shareItems = this.items;
        if (shareItems.isEmpty()) {
            ArrayList list = ((WaypointStore) WaypointStore.holder.getInstance(context))
                    .loadWaypoints(ids);
            return list;
        }
        return shareItems;
    }
}

package unnamed;

import android.content.Context;

import java.io.File;

/** A store whose items can be written to an export file. */
public interface DatabaseHolder {
    File exportWaypoints(Context context, ExportFormat format, File dir, String name, long[] ids);
}

/*
 * Checks that a raster file can be used as a map by asking the GDAL warp factory for its source
 * info. The file is accepted only when that info mentions "corners".
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.AGDLWarpFactory;

import java.io.File;

/** A raster map file read through GDAL (AGDLWarpFactory): usable when GDAL finds its georeferencing. */
public final class WarpStorage implements Storage {
    public final Context context;
    public final AGDLWarpFactory factory;
    public final File file;

    public WarpStorage(Context context, AGDLWarpFactory factory, File file) {
        this.context = context;
        this.factory = factory;
        this.file = file;
    }

    @Override
    public OptionalText validate() {
        String info = factory.getSourceInfo(file.getAbsolutePath());
        // A null result means GDAL returned no info at all, which is reported separately from a
        // missing georeference.
        if (info == null) {
            return new OptionalText(false, "Could not retrieve info!");
        }
        // A plain substring search for the quoted "corners" key decides this; an empty
        // OptionalText means the file passed.
        return info.contains("\"corners\"") ? new OptionalText() : new OptionalText(false, "The file has no georeference");
    }
}

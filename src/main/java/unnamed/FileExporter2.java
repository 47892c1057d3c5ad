package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;

/** Writes a list of items to a file in one export format. */
public abstract class FileExporter2 {

    /** Returns the written file, or null when nothing could be written. */
    public abstract File exportToFile(Context context, File file, List items, String title);
}

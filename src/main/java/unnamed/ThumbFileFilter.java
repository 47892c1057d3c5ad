/*
 * File filter whose rule depends on kind: kind 0 accepts non-null files whose names start with
 * thumb_map_, kind 1 accepts directories, and any other kind accepts everything that is not a
 * directory.
 */
package unnamed;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class ThumbFileFilter implements FileFilter {
    public final byte kind;

    public ThumbFileFilter(byte b) {
        this.kind = b;
    }

    @Override
    public final boolean accept(File pathname) {
        boolean z = true;
        switch (kind) {
            case 0:
                List maps = JPCCachedMapsListActivity.cachedMapList;
                if (pathname == null) {
                    return false;
                }
                String name = pathname.getName();
                // The prefix test is case-sensitive, so THUMB_MAP_a is rejected.
                if (name == null || !kotlin.text.StringsKt.startsWith(name, "thumb_map_", false)) {
                    z = false;
                }
                return z;
            case 1:
                return pathname.isDirectory();
            default:
                return !pathname.isDirectory();
        }
    }
}

/*
 * Accepts directory entries whose names start with layer_icon_, matched case-sensitively.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class LayerIconFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return kotlin.text.StringsKt.startsWith(name, "layer_icon_", false);
    }
}

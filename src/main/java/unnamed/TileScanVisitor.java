package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Looks through a zoom level folder of a picked tile folder for the first tile image (an extension
 * of AddLocalCacheLayerFragment.imageExtensions); its extension becomes the layer's, and the walk
 * stops there.
 */
public final class TileScanVisitor implements FileWalker {
    public final LayerFormState state;
    public final AddLocalCacheLayerFragment fragment;
    public boolean found;

    public TileScanVisitor(LayerFormState state, AddLocalCacheLayerFragment fragment) {
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void visit(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String imageExt : AddLocalCacheLayerFragment.imageExtensions) {
            if (imageExt.equals(ext)) {
                state.extension = name.substring(dot);
                found = true;
                return;
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        return found;
    }
}

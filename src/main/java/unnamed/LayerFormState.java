package unnamed;

import java.io.File;

/**
 * What the scan of a picked tile folder found (TileFolderScanTask): the folder, whether it holds
 * zoom level folders with tiles, their lowest and highest level, and the tiles' file extension
 * (with its dot, ".png").
 */
public final class LayerFormState {
    public final File file;
    public boolean valid;
    public int minZoom;
    public int maxZoom;
    public String extension;

    public LayerFormState(File file) {
        this.file = file;
    }
}

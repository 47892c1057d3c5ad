package unnamed;

import java.io.File;

/** The layer list screen's layer file waiting to be restored once the user confirms (dialog 134). */
public final class LayerFileProvider {
    public File file;
}

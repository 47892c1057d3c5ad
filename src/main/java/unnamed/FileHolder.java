package unnamed;

import java.io.File;

/**
 * Immutable holder for a single file reference; the reference may be null.
 */
public final class FileHolder {

    /**
     * The file held by this instance.
     */
    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }
}

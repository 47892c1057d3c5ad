/*
 * Keeps only directories when folders is true, and only non-directories when it is false.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts only folders, or only plain files. */
public final class FileTypeFilter implements FileFilter {
    public final boolean folders;

    public FileTypeFilter(boolean folders) {
        this.folders = folders;
    }

    @Override
    public final boolean accept(File file) {
        return file.isDirectory() == folders;
    }
}

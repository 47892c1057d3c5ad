package unnamed;

import java.io.File;

/**
 * Told the folder the user chose (as cache root).
 */
public interface FolderSelectionListener {
    void folderSelected(File folder);
}

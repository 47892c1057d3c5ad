package unnamed;

import java.io.File;

public final class FileUtils {
    /**
     * Cancellation is checked before each entry. Directories are walked into but never passed to
     * visit, so the walker sees only non-directory entries.
     */
    public static void walkFiles(File file, FileWalker walker) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File f : listFiles) {
                    if (walker.isCancelled()) {
                        return;
                    }
                    if (f.isDirectory() && !walker.isCancelled()) {
                        walkFiles(f, walker);
                    } else {
                        walker.visit(f);
                    }
                }
            }
        }
    }
}

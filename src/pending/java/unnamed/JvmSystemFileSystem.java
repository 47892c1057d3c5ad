/*
 * File system backed by java.io.File that creates single directories and moves files by renaming,
 * turning boolean failures into errors.
 */
package unnamed;

import java.io.IOException;

public class JvmSystemFileSystem extends FileSystem {
    @Override
    public java.lang.String toString() {
        return "JvmSystemFileSystem";
    }

    @Override
    public void createDirectory(FilePath dir) {
        dir.getClass();
        // mkdir also returns false when the path already exists, so a failure is reported only if
        // no directory is there afterwards; a missing parent still counts as a failure.
        if (!dir.toFile().mkdir()) {
            FileMetadata metadata = this.metadataOrNull(dir);
            if (metadata == null || !metadata.isDirectory) {
                Theme.reportFailure("failed to create directory: ", dir);
            }
        }
    }

    public void moveFile(FilePath source, FilePath target) {
        try {
            source.getClass();
            target.getClass();
            // renameTo signals failure only by returning false, which becomes an IOException
            // rethrown unchecked through sneakyThrow.
            if (!source.toFile().renameTo(target.toFile())) {
                throw new IOException("failed to move " + source + "" + target);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

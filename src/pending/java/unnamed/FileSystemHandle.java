/*
 * Closeable handle giving access to a root source, file system driver, storage and path.
 */
package unnamed;

public interface FileSystemHandle extends AutoCloseable {
    BufferedSource getRootDirectory();

    FileSystemDriver getFileSystem();

    ModifierUtils getStorage();

    FilePath getDescriptor();
}

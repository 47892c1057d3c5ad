/*
 * Hands out a BufferedSource until it is closed, guarding the closed flag with one private lock.
 * The source and descriptor accessors check that flag under the lock and throw
 * IllegalStateException once close has run. The file system and path are final and are returned
 * without locking.
 */
package unnamed;

import java.io.Closeable;

public final class FileSource2 implements FileSystemHandle {

    public final FileSystemProvider fileSystem;
    public final ModifierUtils path;
    /**
     * A private monitor, so outside code cannot block these checks by synchronizing on the
     * instance.
     */
    public final Object lock;
    public boolean closed;
    public final BufferedSource source;

    public FileSource2(BufferedSource source, FileSystemProvider fileSystem, ModifierUtils path) {
        super();
        this.fileSystem = fileSystem;
        this.path = path;
        this.lock = new Object();
        this.source = source;
    }

    @Override
    public final BufferedSource getRootDirectory() {
        synchronized(this.lock) {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (source == null) {
                throw null;
            }
            return source;
        }
    }

    @Override
    public final void close() {
        synchronized(this.lock) {
            // The flag is set before closing, so the next caller to take the lock sees closed even
            // if closing the source fails.
            this.closed = true;
            Closeable closeable = source;
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
        }
    }
    @Override
    public final FileSystemProvider getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public final ModifierUtils getStorage() {
        return this.path;
    }

    @Override
    public final FileMetadata getDescriptor() {
        synchronized(this.lock) {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            return null;
        }
    }

}

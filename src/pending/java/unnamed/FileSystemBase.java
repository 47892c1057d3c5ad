/*
 * Base file system that reaches the disk through Path.toFile() and java.io.File. Static setup uses
 * the NIO-backed implementation when java.nio.file.Files can be loaded, otherwise the plain one,
 * and records the JVM temp directory. Metadata, existence checks, listing and stream opening all
 * go through File. Missing paths lead to warnings and null results rather than exceptions in
 * listFiles and requireMetadata. The base delete rejects every call, while deleteFile performs the
 * real removal.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class FileSystemBase implements Closeable {
    public static final JvmSystemFileSystem fileSystem;
    public static final Path tempDir;

    static {
        JvmSystemFileSystem fs;

        try {
            // Class.forName probes for the NIO file API, and ClassNotFoundException selects the
            // plain java.io implementation instead.
            Class.forName("java.nio.file.Files");
            fs = new NioFileSystem();
        } catch (ClassNotFoundException ignore) {
            fs = new JvmSystemFileSystem();
        }

        fileSystem = fs;
        String separator = Path.SEPARATOR;
        String prop = System.getProperty("java.io.tmpdir");
        // An unset java.io.tmpdir throws here and fails class initialization.
        Objects.requireNonNull(prop);
        tempDir = FontKeyProvider.toByteString(prop);
        // The loader is built and not stored, and a null class loader throws here.
        new ResourceLoader(Objects.requireNonNull(ResourceLoader.class.getClassLoader()));
    }

    /**
     * Every call throws an IOException that names this file system as read-only.
     */
    public void delete(Path path) throws IOException {
        Objects.requireNonNull(path);
        StringBuilder message = new StringBuilder();
        message.append(this);
        message.append(" is read-only");
        throw new IOException(message.toString());
    }


    @Override
    public void close() {
        // Default no-op close
    }

    public void deleteFile(Path path) throws IOException {
        Objects.requireNonNull(path);
        // Thread.interrupted() also clears the interrupt flag. An interrupt turns into
        // InterruptedIOException before the disk is touched.
        if (Thread.interrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        File file = path.toFile();
        // A failed delete only warns when the file still exists, so a path that is already gone
        // counts as deleted.
        if (!file.delete() && file.exists()) {
            ParseLog.warn("failed to delete ", path);
        }
    }

    public final void removeFile(Path path) throws IOException {
        Objects.requireNonNull(path);
        deleteFile(path);
    }

    public final boolean exists(Path path) {
        Objects.requireNonNull(path);
        // Existence depends entirely on metadata returning null for missing paths.
        return metadata(path) != null;
    }

    public List listFiles(Path dir) {
        File file = dir.toFile();
        // File.list() returns null when the path is not a readable directory. The two warnings
        // below tell a missing path apart from other failures.
        String[] entries = file.list();

        if (entries == null) {
            if (!file.exists()) {
                Assertions.warn("no such file: ", dir);
            } else {
                ParseLog.warn("failed to list ", dir);
            }

            return null;
        }

        List files = new ArrayList();
        for (String entry : entries) {
            files.add(dir.resolve(entry));
        }

        CollectionsUtil.sort(files);
        return files;
    }

    public final FileMetadata requireMetadata(Path path) {
        Objects.requireNonNull(path);
        FileMetadata metadata = metadata(path);
        if (metadata != null) {
            return metadata;
        }
        Assertions.warn("no such file: ", path);
        return null;
    }

    public FileMetadata metadata(Path path) {
        Objects.requireNonNull(path);
        File file = path.toFile();
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        long lastModified = file.lastModified();
        long length = file.length();
        // File accessors report false and 0 for missing paths, so exists() is consulted only when
        // all four look empty. A real empty file with a zero timestamp still counts as present.
        if (!isFile && !isDirectory && lastModified == 0L && length == 0L && !file.exists()) {
            return null;
        } else {
            // Only the file and directory flags, the length and the modification time are filled
            // in. The other slots stay null.
            FileMetadata metadata = new FileMetadata(isFile, isDirectory, null, Long.valueOf(length), null, Long.valueOf(lastModified), null);
            return metadata;
        }
    }

    public RandomAccessSource openReader(Path file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file.toFile(), "r");
        RandomAccessSource source = new RandomAccessSource(randomAccessFile);
        return source;
    }

    public ByteSink openSink(Path file, boolean mustCreate) throws IOException {
        Objects.requireNonNull(file);
        // With mustCreate set, an existing path is rejected. Otherwise FileOutputStream opens with
        // append false and truncates existing content.
        if (mustCreate && this.exists(file)) {
            StringBuilder message = new StringBuilder();
            message.append(file);
            message.append(" already exists.");
            throw new IOException(message.toString());
        } else {
            File target = file.toFile();
            FileOutputStream stream = new FileOutputStream(target, false);
            ByteSink sink = new OutputSink(stream, new FileOptions());
            return sink;
        }
    }

    public Source2 openSource(Path file) throws IOException {
        Objects.requireNonNull(file);
        File target = file.toFile();
        FileInputStream stream = new FileInputStream(target);
        return new InputSource(stream, FileOptions.DEFAULT);
    }

    public final void deleteRecursively(Path dir) throws IOException {
        // Collect the missing paths up to the first existing ancestor, outermost first.
        PathStack missing = new PathStack();
        Path current = dir;

        // The walk goes upward while paths are missing. For a/b/c where only a exists, c and then
        // b are pushed to the front, giving b, c. If no ancestor exists, the walk ends at the
        // root's null parent.
        while (current != null && !this.exists(current)) {
            missing.addFirst(current);
            current = current.parent();
        }

        // Paths are passed to delete outermost first. The base delete throws on the first one.
        Iterator iterator = missing.iterator();

        while (iterator.hasNext()) {
            Path path = (Path) iterator.next();
            this.delete(path);
        }

    }
}
